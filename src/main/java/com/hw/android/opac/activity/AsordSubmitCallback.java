/*
 * Reports the outcome of a submission from AsordActivity. On success it shows a thank-you message
 * whose callback is an AsordFinishTask, which closes the activity. On failure it shows the
 * server's message and leaves the form open for another try.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class AsordSubmitCallback implements ResultListener {
	
	final AsordActivity activity;
	
	AsordSubmitCallback(final AsordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			DialogUtils.showMessageWithCallback(AsordActivity.currentActivity,
					"荐购成功。谢谢您的参与！",
					new AsordFinishTask(this));
		} else {
			DialogUtils.showMessage(AsordActivity.currentActivity, "荐购失败："+ result.getMsg());
		}
	}
	
}
