package com.hw.android.opac.activity.mylib;

/**
 * Finishes the owning activity once the load-failure message has been dismissed.
 */
final class RelegateFinishTask implements Runnable {
	
	final RelegateLoadCallback owner;
	RelegateFinishTask(RelegateLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
