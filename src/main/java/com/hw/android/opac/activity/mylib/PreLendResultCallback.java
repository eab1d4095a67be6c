/*
 * Reports the result of a priority-borrowing request. On success a toast is shown and the
 * PreLendActivity is finished. On failure a message with the server's text is shown and the
 * activity stays open.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class PreLendResultCallback implements ResultListener {

	final PreLendActivity activity;

	PreLendResultCallback(PreLendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			// The toast and message use the static currentActivity, while the finish call goes to
			// the held activity.
			DialogUtils.showToast(PreLendActivity.currentActivity, "优先借阅成功");
			activity.finish();
		} else {
			DialogUtils.showMessage(PreLendActivity.currentActivity, "优先借阅失败：" + result.getMsg());
		}
	}
}
