/*
 * When the download's progress window is cancelled with back, shows a yes/no question and stores
 * it on the shared AppDownloader so the other listeners can reach it.
 */
package com.hw.android.opac;

import android.content.DialogInterface;

import com.hw.android.opac.component.DialogUtils;

/**
 * Back on the progress window: ask whether to cancel the download.
 */
final class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final AppDownloader owner;

	DownloadCancelListener(AppDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		DownloadConfirmListener listener = new DownloadConfirmListener(owner);
		owner.confirmDialog = DialogUtils.showConfirm(owner.context, "确定取消下载？", listener);
		// One listener serves both the buttons and back on the question, so backing out of it
		// behaves like answering no.
		owner.confirmDialog.setOnCancelListener(listener);
	}
}
