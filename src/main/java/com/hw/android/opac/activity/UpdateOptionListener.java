/*
 * Dialog handler that sets LauncherCompatDownloadCallback as the download callback. The positive
 * button then starts the download and the negative one exits the app, unlike
 * UpdateAvailableListener.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class UpdateOptionListener implements DialogInterface.OnClickListener {

	final ServerCheckCallback owner;

	UpdateOptionListener(ServerCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.parent.activity.downloadCallback = new LauncherCompatDownloadCallback(this);
        switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				owner.parent.activity.startDownload();
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				owner.parent.activity.exitApp();
				break;
		}
	}
}
