/*
 * Closes the TopLendClassListActivity that its callback belongs to. It is passed along with the
 * message about a failed class-list load.
 */
package com.hw.android.opac.activity;

final class TopLendClassFinishTask implements Runnable {
	
	final TopLendClassCallback callback;
	
	TopLendClassFinishTask(final TopLendClassCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.activity.finish();
	}
	
}
