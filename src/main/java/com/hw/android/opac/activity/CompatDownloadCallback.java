/*
 * Handles the end of downloading the compatible APK offered by VersionCheckCallback. On success it
 * saves the checked parameters and starts installing. On failure it offers a retry dialog handled
 * by CompatDownloadRetryListener.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.UiUtils;
import com.hw.android.opac.ResultCallback;
import com.hw.android.opac.component.DialogUtils;

final class CompatDownloadCallback implements ResultCallback {
	
	final CompatDownloadConfirmListener parent;
	
	CompatDownloadCallback(final CompatDownloadConfirmListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onSuccess() {
		// Settings are saved here because VersionCheckCallback's incompatible-version branch does
		// not save them. The path parent.parent.activity reaches SetServerURIActivity through the
		// confirm listener and then the version callback.
		SetServerURIActivity.saveSettings(parent.parent.activity, parent.parent.activity.updateParam);
		
		UiUtils.installApk(SetServerURIActivity.currentActivity, parent.parent.activity.apkPath);
	}
	
	@Override
	public final void onFailure(final Object errmsg) {
		DialogUtils.showCustomConfirm(SetServerURIActivity.currentActivity, "下载应用程序失败："+ errmsg,
				new CompatDownloadRetryListener(this),
				"重新下载", "不下载");
	}
	
}
