/*
 * Closes the new-book list screen after the user dismisses the failure dialog raised by
 * NewBookListCallback.
 */
package com.hw.android.opac.activity;

final class NewBookListErrorExit implements Runnable {

	final NewBookListCallback listener;

	NewBookListErrorExit(NewBookListCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.finish();
	}
}
