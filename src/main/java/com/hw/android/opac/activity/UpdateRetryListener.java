/*
 * Handles the retry dialog from UpdateDownloadCallback. Retry dismisses the dialog before starting
 * the download again, while declining opens MainActivity and closes the current screen.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class UpdateRetryListener implements DialogInterface.OnClickListener {

	final UpdateDownloadCallback owner;

	UpdateRetryListener(UpdateDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				owner.owner.owner.parent.activity.startDownload();
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				owner.owner.owner.parent.activity.openActivityAndClose(MainActivity.class, true);
				break;
		}
	}

}
