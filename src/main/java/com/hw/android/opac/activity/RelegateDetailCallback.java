/*
 * Handles the reply to a relegate request: success shows a toast and closes
 * RelegateDetailActivity, while failure shows the server message after a fixed prefix and keeps
 * the screen open.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class RelegateDetailCallback implements ResultListener {

	final RelegateDetailActivity activity;
	
	RelegateDetailCallback(RelegateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			DialogUtils.showToast(activity, "委托成功");
			activity.finish();
		} else
			DialogUtils.showMessage(activity, "委托失败："
					+ result.getMsg());
	}
}
