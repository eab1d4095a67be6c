package com.hw.android.opac.activity;

/**
 * Closes the recommendation activity once the success message is dismissed.
 */
final class AsordFinishTask implements Runnable {
	
	final AsordSubmitCallback activity;
	
	AsordFinishTask(final AsordSubmitCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.activity.finish();
	}
	
}
