/*
 * Answers the incompatible-version dialog. Only the positive button starts a download, and a
 * CompatDownloadCallback is registered on the activity to receive its outcome.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class CompatDownloadConfirmListener implements DialogInterface.OnClickListener {
	
	final VersionCheckCallback parent;
	
	CompatDownloadConfirmListener(final VersionCheckCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// This is assigned on every click, including the negative button, and always before
		// startDownload is called.
		parent.activity.downloadCallback = new CompatDownloadCallback(this);
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			parent.activity.startDownload();
			break;
		default:
			break;
		}
	}
	
}
