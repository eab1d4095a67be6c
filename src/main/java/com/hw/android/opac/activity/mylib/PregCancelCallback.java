package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

/**
 * 取消预约回调函数
 * 
 */
final class PregCancelCallback implements ResultListener {

	final PregActivity activity;
	
	PregCancelCallback(PregActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			DialogUtils.showToast(PregActivity.currentActivity, "取消预约成功！");
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			// Clearing the items and refreshing the adapter first empties the list on screen while
			// the reservation list reloads from the server.
			activity.loadPregList();
		} else {
			DialogUtils.showMessage(
					PregActivity.currentActivity,
					"取消预约失败：" + result.getMsg());
		}
	}
}
