/*
 * Handles SetServerURIActivity's version-check reply and takes one of three paths by status.
 * Normal status saves the settings and finishes setup. Update status saves the settings and asks
 * whether to update. Any other status asks whether to download a compatible version. A failed
 * reply only shows a toast.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.CheckParamBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class VersionCheckCallback implements ResultListener {
	
	final SetServerURIActivity activity;
	
	VersionCheckCallback(final SetServerURIActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			// The reply is kept on the activity because CompatDownloadCallback saves it later,
			// once the compatible APK has been downloaded.
			activity.updateParam = (CheckParamBean) result;
			
			final String status = activity.updateParam.getStatus();
			// 直接进入主页面
			if (CheckParamBean.STATUS_VERSION_NORMAL.equals(status)) {
				SetServerURIActivity.saveSettings(activity, activity.updateParam);
				SetServerURIActivity.finishSetup(activity);
			}
			// 提示用户是否更新
			else if (CheckParamBean.STATUS_VERSION_UPDATE.equals(status)) {
				SetServerURIActivity.saveSettings(activity, activity.updateParam);
				DialogUtils.showCustomConfirm(SetServerURIActivity.currentActivity, "存在最新版本，是否执行更新？",
						new UpdateConfirmListener(this),
						"更新", "不更新");
			}
			// 提示用户是否下载兼容的版本
			else {
				// This path does not save settings. A null status also ends up here, because
				// equals called on a constant returns false for null.
				DialogUtils.showCustomConfirm(SetServerURIActivity.currentActivity, "当前版本和服务器不兼容，是否下载兼容的版本？",
						new CompatDownloadConfirmListener(this),
						"下载", "不下载");
			}
		} else {
			DialogUtils.showToast(SetServerURIActivity.currentActivity, "连接到服务器失败："+ result.msg);
		}
	}
	
}
