/*
 * Handles the server parameter check that LauncherCheckRunnable starts. A failed reply shows a
 * message whose callback leads to server settings. On success the CheckParamBean is stored on the
 * launcher activity, and its school name is written into the lib state, which is saved under
 * "libState". The launcher image and library name are then shown. Finally the status chooses the
 * next step: go on to MainStartRunnable through a RepeatTimer, offer an update, or offer a
 * compatible download.
 */
package com.hw.android.opac.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.RepeatTimer;
import com.hw.android.opac.bean.CheckParamBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.db.PreferenceHelper;
import com.hw.android.opac.http.ResultListener;

final class ServerCheckCallback implements ResultListener {
	final LauncherCheckRunnable parent;
	
	ServerCheckCallback(LauncherCheckRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onResult(ResultBean data) {
		if (!data.isSuccess()) {
			DialogUtils.showMessageWithCallback(LauncherActivity.currentActivity, "连接到服务器失败，请重新设置服务器地址！", new OpenServerSettingRunnable(this));
			return;
		}
		
		// 解析图书馆地址参数信息
		parent.activity.updateParam = (CheckParamBean) data;
		String status = parent.activity.updateParam.getStatus();
		AppContext.instance.getLibState().setValue(parent.activity.updateParam.getSchoolName());
		// Saving right after setValue keeps the stored lib state matched to the name just
		// received.
		PreferenceHelper.INSTANCE.update("libState", AppContext.instance.getLibState());
		
		ImageView img = (ImageView) parent.activity.findViewById(R.id.img);
		img.setImageResource(R.drawable.launcher);
		TextView txtName = (TextView) parent.activity.findViewById(R.id.txtLibName);
		txtName.setText(AppContext.instance.getLibState().getValue());
		
		// The constants call equals, so a null status takes the final else branch instead of
		// throwing.
		if (CheckParamBean.STATUS_VERSION_NORMAL.equals(status)) {
			new RepeatTimer(new EmptyRunnable(this), new MainStartRunnable(this), 2000L).start();
		} else if (CheckParamBean.STATUS_VERSION_UPDATE.equals(status)) {
			DialogUtils.showCustomConfirm(LauncherActivity.currentActivity, "存在最新版本，是否执行更新？", new UpdateAvailableListener(this), "更新", "不更新");
		} else {
			DialogUtils.showCustomConfirm(LauncherActivity.currentActivity, "当前版本和服务器不兼容，是否下载兼容的版本？", new UpdateOptionListener(this), "下载", "退出");
		}
	}
}
