/*
 * Handles the reply to a shelf change made in AddShelfActivity: success returns RESULT_OK to the
 * caller and closes the screen, while failure keeps it open and shows the server message.
 */
package com.hw.android.opac.activity;

import android.app.Activity;
import android.content.Intent;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class ModifyShelfCallback implements ResultListener {

	final AddShelfActivity activity;
	
	ModifyShelfCallback(AddShelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		} else
			DialogUtils.showMessage(activity, "修改书架失败："
					+ result.getMsg());
	}
}
