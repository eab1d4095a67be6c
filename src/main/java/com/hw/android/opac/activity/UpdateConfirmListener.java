/*
 * Answers the update offer from VersionCheckCallback. The positive button starts a download, with
 * a SetupUpdateDownloadCallback registered to receive its outcome. The negative button finishes
 * setup using the settings that were already saved.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	
	final VersionCheckCallback parent;
	
	UpdateConfirmListener(final VersionCheckCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// This is set on every click, always before startDownload, including clicks that start no
		// download.
		parent.activity.downloadCallback = new SetupUpdateDownloadCallback(this);
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			parent.activity.startDownload();
			break;
		// 不更新
		case DialogInterface.BUTTON_NEGATIVE:
			SetServerURIActivity.finishSetup(parent.activity);
			break;
		default:
			break;
		}
	}
	
}
