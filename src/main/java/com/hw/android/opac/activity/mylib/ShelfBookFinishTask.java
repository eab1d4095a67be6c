package com.hw.android.opac.activity.mylib;

/**
 * Finishes the shelf book activity once the load-failure message has been dismissed.
 */
final class ShelfBookFinishTask implements Runnable {
	
	final ShelfBookLoadCallback owner;
	ShelfBookFinishTask(ShelfBookLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
