/*
 * Closes the TopRatingListActivity that its callback belongs to. It is passed along with the
 * message about a failed book-list load.
 */
package com.hw.android.opac.activity;

final class TopRatingListFinishTask implements Runnable {
	
	final TopRatingListCallback callback;
	
	TopRatingListFinishTask(final TopRatingListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.activity.finish();
	}
	
}
