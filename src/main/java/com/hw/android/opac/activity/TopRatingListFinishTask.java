package com.hw.android.opac.activity;

/**
 * Closes the top-rating list activity after the failure message.
 */
final class TopRatingListFinishTask implements Runnable {
	
	final TopRatingListCallback activity;
	
	TopRatingListFinishTask(final TopRatingListCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.activity.finish();
	}
	
}
