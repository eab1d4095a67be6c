/*
 * Runs on the Timer thread and only posts an empty message, which moves each polling tick onto the
 * handler's thread.
 */
package com.hw.android.opac;

import java.util.TimerTask;

/**
 * @description 定时任务处理类
 * 
 */
final class PushTimerTask extends TimerTask {
	final PushManager owner;

	PushTimerTask(PushManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendMessage(owner.handler.obtainMessage());
	}

}
