/*
 * Answers the retry dialog shown after a failed update download. Retrying starts the download
 * again. Declining finishes setup, which is possible because the settings were already saved when
 * the update was offered.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class SetupUpdateRetryListener implements DialogInterface.OnClickListener {
	
	final SetupUpdateDownloadCallback parent;
	
	SetupUpdateRetryListener(final SetupUpdateDownloadCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// downloadCallback is left unchanged, so the retry reports back to
			// SetupUpdateDownloadCallback.
			parent.parent.parent.activity.startDownload();
			break;
		// 暂不下载
		case DialogInterface.BUTTON_NEGATIVE:
			SetServerURIActivity.finishSetup(parent.parent.parent.activity);
			break;
		default:
			break;
		}
	}
	
}
