/*
 * Closes the TopLendListActivity that its callback belongs to. It is passed along with the message
 * about a failed book-list load.
 */
package com.hw.android.opac.activity;

final class TopLendListFinishTask implements Runnable {
	
	final TopLendListCallback callback;
	
	TopLendListFinishTask(final TopLendListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.activity.finish();
	}
	
}
