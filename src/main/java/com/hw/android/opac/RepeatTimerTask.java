package com.hw.android.opac;

import java.util.TimerTask;

final class RepeatTimerTask extends TimerTask {
	final RepeatTimer owner;

	RepeatTimerTask(RepeatTimer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// timerAction may be null; the UI step is still posted either way.
		Runnable action = owner.timerAction;
		if (action != null) {
			action.run();
		}
		owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage());
		// A one-shot timer ends its thread once the task has run.
		if (owner.period == 0) {
			owner.timer.cancel();
		}
	}
}
