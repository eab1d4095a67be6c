/*
 * Runnable that opens MainActivity through the launcher's openActivityAndClose, reaching the
 * launcher through ServerCheckCallback and then LauncherCheckRunnable.
 */
package com.hw.android.opac.activity;

final class MainStartRunnable implements Runnable {
	final ServerCheckCallback parent;
	
	MainStartRunnable(ServerCheckCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.parent.activity.openActivityAndClose(MainActivity.class, true);
	}
}
