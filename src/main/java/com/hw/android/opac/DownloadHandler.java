/*
 * Turns download messages from AppDownloader into progress-bar updates and a single final
 * ResultCallback call. An Integer payload is a progress code, and any other payload is read as a
 * failure ResultBean.
 */
package com.hw.android.opac;

import android.os.Handler;
import android.os.Message;

import com.hw.android.opac.bean.ResultBean;

/**
 * 下载回调处理
 * 
 */
final class DownloadHandler implements Handler.Callback {
	private final ResultCallback callback;
	final AppDownloader owner;

	DownloadHandler(AppDownloader owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// 更新下载进度与下载结果
		if (msg.obj instanceof Integer) {
			int cnt = (Integer) msg.obj;
			// -1 closes both dialogs and then judges the result; -2 is ignored; any other value is
			// added to the progress bar.
			if (cnt == -1) { // 下载完成
				if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
					owner.confirmDialog.dismiss();
				}
				// 关闭进度提示
				UiUtils.forceDismiss(owner.progressDialog.getDialog());
				// A download counts as complete only when progress reached the maximum exactly.
				// With a max of 1000 and progress at 990, onFailure is called.
				if (owner.progressDialog.getProgress() != owner.progressDialog.getMax()) {
					callback.onFailure("文件下载错误！");
				} else {
					// 执行回调
					callback.onSuccess();
				}
			} else if (cnt != -2) { // 更新进度条，-2 表示开始下载，不做处理
				owner.progressDialog.setProgress(owner.progressDialog.getProgress() + cnt);
			}
		} else {
			if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
				owner.confirmDialog.dismiss();
			}
			// 下载失败
			UiUtils.forceDismiss(owner.progressDialog.getDialog());
			callback.onFailure(((ResultBean) msg.obj).getMsg());
		}
		// Returning true marks the message as handled, so the Handler's own handleMessage is
		// skipped.
		return true;
	}

}
