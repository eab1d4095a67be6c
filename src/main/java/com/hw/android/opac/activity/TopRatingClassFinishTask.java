package com.hw.android.opac.activity;

/**
 * Closes the top-rating class activity after the failure message.
 */
final class TopRatingClassFinishTask implements Runnable {
	
	final TopRatingClassCallback activity;
	
	TopRatingClassFinishTask(final TopRatingClassCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.activity.finish();
	}
	
}
