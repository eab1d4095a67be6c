package com.hw.android.opac.activity.mylib;

/**
 * Finishes the shelf activity once the load-failure message has been dismissed.
 */
final class ShelfFinishTask implements Runnable {
	
	final ShelfLoadCallback owner;
	ShelfFinishTask(ShelfLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
