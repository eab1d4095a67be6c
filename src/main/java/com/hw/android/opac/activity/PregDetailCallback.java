/*
 * Handles the reply to a reservation request: success shows a toast and closes PregDetailActivity,
 * while failure shows the server message after a fixed prefix and leaves the screen open.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class PregDetailCallback implements ResultListener {

	final PregDetailActivity activity;
	
	PregDetailCallback(PregDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			DialogUtils.showToast(PregDetailActivity.currentActivity, "预约成功");
			activity.finish();
		} else
			DialogUtils.showMessage(PregDetailActivity.currentActivity, "预约失败："
					+ result.getMsg());
	}
}
