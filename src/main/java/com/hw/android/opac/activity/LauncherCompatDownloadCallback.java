/*
 * Download callback set by UpdateOptionListener. On success it installs the APK at the path
 * startDownload recorded in apkPath; on failure it offers a retry-or-exit dialog handled by
 * UpdateFailListener.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.ResultCallback;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.component.DialogUtils;

final class LauncherCompatDownloadCallback implements ResultCallback {

	final UpdateOptionListener owner;
	
	LauncherCompatDownloadCallback(UpdateOptionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSuccess() {
		UiUtils.installApk(LauncherActivity.currentActivity, owner.owner.parent.activity.apkPath);
	}

	@Override
	public final void onFailure(Object errMsg) {
		DialogUtils.showCustomConfirm(LauncherActivity.currentActivity, "下载应用程序失败：" + errMsg,
				new UpdateFailListener(this), "重新下载", "退出");
    }
}
