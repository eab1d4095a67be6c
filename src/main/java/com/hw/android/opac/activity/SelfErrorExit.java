package com.hw.android.opac.activity;

/**
 * Run after the failure dialog is dismissed; it ends the self screen.
 */
final class SelfErrorExit implements Runnable {

	final SelfCallback adapter;

	SelfErrorExit(SelfCallback adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.activity.finish();
	}
}
