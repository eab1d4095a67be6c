/*
 * Runnable that does nothing; ServerCheckCallback passes it to RepeatTimer as its first action.
 */
package com.hw.android.opac.activity;

final class EmptyRunnable implements Runnable {
	final ServerCheckCallback parent;
	
	EmptyRunnable(ServerCheckCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
	}
}
