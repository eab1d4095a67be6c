package com.hw.android.opac.activity;

/**
 * Closes the top-lend class activity after the failure message is dismissed.
 */
final class TopLendClassFinishTask implements Runnable {
	
	final TopLendClassCallback activity;
	
	TopLendClassFinishTask(final TopLendClassCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.activity.finish();
	}
	
}
