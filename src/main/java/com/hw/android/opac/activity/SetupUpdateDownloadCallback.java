/*
 * Ends the update download chosen in UpdateConfirmListener. On success it installs the APK without
 * saving settings, because VersionCheckCallback saved them before offering the update. On failure
 * it shows a retry dialog handled by SetupUpdateRetryListener.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.UiUtils;
import com.hw.android.opac.ResultCallback;
import com.hw.android.opac.component.DialogUtils;

final class SetupUpdateDownloadCallback implements ResultCallback {
	
	final UpdateConfirmListener parent;
	
	SetupUpdateDownloadCallback(final UpdateConfirmListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onSuccess() {
		UiUtils.installApk(SetServerURIActivity.currentActivity, parent.parent.activity.apkPath);
	}
	
	@Override
	public final void onFailure(final Object errmsg) {
		DialogUtils.showCustomConfirm(SetServerURIActivity.currentActivity, "下载应用程序失败："+ errmsg,
				new SetupUpdateRetryListener(this),
				"重新下载", "暂不下载");
	}
	
}
