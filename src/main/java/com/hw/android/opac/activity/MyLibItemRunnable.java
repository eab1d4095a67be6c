/*
 * Deferred action for MyLibItemClickListener that opens the MyLibActivity menu item whose index
 * equals the clicked list position.
 */
package com.hw.android.opac.activity;

final class MyLibItemRunnable implements Runnable {

	private final int position;
	final MyLibItemClickListener owner;

	MyLibItemRunnable(MyLibItemClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void run() {
		owner.activity.openMenuItem(position);
	}
}
