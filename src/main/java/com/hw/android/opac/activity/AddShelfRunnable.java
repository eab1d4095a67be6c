/*
 * Opens AddShelfActivity for a result with request code 9 from the detail activity held by the
 * ShelfLoadCallback that created this runnable.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

final class AddShelfRunnable implements Runnable {
	final ShelfLoadCallback owner;
	
	AddShelfRunnable(ShelfLoadCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.startActivityForResult(new Intent(BookDetailActivity.currentActivity, AddShelfActivity.class), 9);
	}
}
