/*
 * Handles the retry-or-exit dialog after a failed download started from UpdateOptionListener.
 * Retry calls startDownload again with the same callback still set, while declining exits the app.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class UpdateFailListener implements DialogInterface.OnClickListener {

	final LauncherCompatDownloadCallback owner;

	UpdateFailListener(LauncherCompatDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				owner.owner.owner.parent.activity.startDownload();
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				owner.owner.owner.parent.activity.exitApp();
				break;
		}
	}
}
