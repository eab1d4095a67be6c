/*
 * Closes the class-list screen once the user dismisses the error dialog raised by
 * NewBookClassListCallback.
 */
package com.hw.android.opac.activity;

final class ClassListErrorExit implements Runnable {

	final NewBookClassListCallback listener;
	
	ClassListErrorExit(NewBookClassListCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.finish();
	}
}
