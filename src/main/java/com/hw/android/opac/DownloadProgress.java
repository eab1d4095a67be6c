package com.hw.android.opac;

import android.app.ProgressDialog;

import com.hw.android.opac.component.DialogHolder;

/**
 * 下载进度窗口。The byte counts are kept here, not only in the bar, because the bar clamps at its
 * maximum and an overlong download must still show as a mismatch.
 */
final class DownloadProgress extends DialogHolder {
	private final ProgressDialog dialog;
	private final int max;
	/**
	 * May pass max; the bar stops at max but this count does not.
	 */
	private int progress;

	DownloadProgress(AppDownloader owner, int max) {
		this.max = max;
		dialog = new ProgressDialog(owner.context);
		dialog.setTitle("提示");
		dialog.setMessage("正在下载…");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar counts bytes, since max is the exact file length.
		dialog.setMax(max);
		// Touching outside does nothing; only back starts the cancel question.
		dialog.setCanceledOnTouchOutside(false);
		// Back asks whether to cancel the download.
		dialog.setOnCancelListener(new DownloadCancelListener(owner));
		setContext(owner.context);
		setDialog(dialog);
		dialog.show();
	}

	int getProgress() {
		return progress;
	}

	int getMax() {
		return max;
	}

	void setProgress(int progress) {
		this.progress = progress;
		dialog.setProgress(progress);
	}
}
