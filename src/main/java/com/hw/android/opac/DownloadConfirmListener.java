package com.hw.android.opac;

import android.content.DialogInterface;

/**
 * Answer to "确定取消下载？": yes cancels the download and reports it; no (or back) shows the
 * progress again and the download goes on.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {
	final AppDownloader owner;

	DownloadConfirmListener(AppDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The request is null when the address was bad.
			if (owner.request != null) {
				owner.request.cancel();
			}
			// After cancel the request delivers nothing more (HttpRequest.deliver), so the
			// failure is reported here; messages already queued are dropped.
			owner.handler.removeCallbacksAndMessages(null);
			UiUtils.forceDismiss(owner.progressDialog.getDialog());
			owner.callback.onFailure("下载已取消");
		} else {
			// No is handled like back: the progress window comes back.
			onCancel(dialog);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Back hid the progress window; showing it again keeps the download visible.
		owner.progressDialog.getDialog().show();
	}
}
