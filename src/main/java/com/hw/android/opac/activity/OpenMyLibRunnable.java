/*
 * Runnable that opens MyLibActivity through MainActivity.openActivity whenever it is run.
 */
package com.hw.android.opac.activity;

final class OpenMyLibRunnable implements Runnable {

	final MainActivity activity;
	
	OpenMyLibRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.openActivity(MyLibActivity.class);
	}

}
