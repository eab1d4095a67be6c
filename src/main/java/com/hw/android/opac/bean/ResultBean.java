package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 请求结果基类
 */
public class ResultBean implements Serializable {
	/**
	 * Public, because JsonBeanParser fills success and msg only through public fields. "1" means
	 * success; the client itself uses "2" for network failures and "0" for a bad reply.
	 */
	public String success;
	public String msg;

	public ResultBean() {
	}

	public ResultBean(String success, String msg) {
		this.success = success;
		this.msg = msg;
	}

	public boolean isSuccess() {
		// The constant comes first, so a null success counts as failure instead of throwing.
		return "1".equals(success);
	}

	public String getMsg() {
		return msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
