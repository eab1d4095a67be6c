/*
 * Answers the retry dialog shown after a failed compatible download. The positive button calls
 * startDownload again, reaching SetServerURIActivity through three parent links. Any other button
 * does nothing, so setup is not finished, unlike in SetupUpdateRetryListener.
 */
package com.hw.android.opac.activity;

import android.content.DialogInterface;

final class CompatDownloadRetryListener implements DialogInterface.OnClickListener {
	
	final CompatDownloadCallback parent;
	
	CompatDownloadRetryListener(final CompatDownloadCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			parent.parent.parent.activity.startDownload();
			break;
		default:
			break;
		}
	}
	
}
