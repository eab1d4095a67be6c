/*
 * Runs the owner's uiAction on the handler's thread for each message and reports the message as
 * handled; uiAction must not be null.
 */
package com.hw.android.opac;

import android.os.Handler;
import android.os.Message;

final class RepeatTimerHandler implements Handler.Callback {
	final RepeatTimer owner;

	RepeatTimerHandler(RepeatTimer owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		owner.uiAction.run();
		return true;
	}
}
