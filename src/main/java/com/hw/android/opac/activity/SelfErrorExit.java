/*
 * Closes SelfActivity once the user dismisses the failure dialog raised by SelfCallback.
 */
package com.hw.android.opac.activity;

final class SelfErrorExit implements Runnable {

	final SelfCallback callback;

	SelfErrorExit(SelfCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.finish();
	}
}
