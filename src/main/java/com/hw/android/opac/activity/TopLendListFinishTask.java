package com.hw.android.opac.activity;

/**
 * Closes the top-lend list activity after the failure message.
 */
final class TopLendListFinishTask implements Runnable {
	
	final TopLendListCallback activity;
	
	TopLendListFinishTask(final TopLendListCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.activity.finish();
	}
	
}
