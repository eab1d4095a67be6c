/*
 * Runnable that finishes the PregActivity held by a PregLoadCallback; it runs when the load-error
 * dialog is dismissed.
 */
package com.hw.android.opac.activity.mylib;

final class FinishActivityTask implements Runnable {

	final PregLoadCallback owner;
	
	FinishActivityTask(PregLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.finish();
	}
}
