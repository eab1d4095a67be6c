/*
 * Closes the TopRatingClassListActivity that its callback belongs to. It is passed along with the
 * message about a failed class-list load.
 */
package com.hw.android.opac.activity;

final class TopRatingClassFinishTask implements Runnable {
	
	final TopRatingClassCallback callback;
	
	TopRatingClassFinishTask(final TopRatingClassCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.activity.finish();
	}
	
}
