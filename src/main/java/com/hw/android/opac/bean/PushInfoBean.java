/*
 * Push reply: ResultBean's success flag and msg, plus a count of new messages.
 */
package com.hw.android.opac.bean;

/**
 * 推送消息：count 条新消息，msg 为消息内容
 */
public class PushInfoBean extends ResultBean {
	private int count;

	public int getCount() {
		return count;
	}
}
