/*
 * Closes the AsordActivity that its AsordSubmitCallback belongs to. AsordSubmitCallback passes it
 * along with the message shown after a successful submission.
 */
package com.hw.android.opac.activity;

final class AsordFinishTask implements Runnable {
	
	final AsordSubmitCallback callback;
	
	AsordFinishTask(final AsordSubmitCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.activity.finish();
	}
	
}
