/*
 * Handles the add-to-shelf response for AddShelfActivity. On success it returns RESULT_OK with an
 * empty Intent and closes the screen; on failure it keeps the screen open and shows the server
 * message.
 */
package com.hw.android.opac.activity;

import android.app.Activity;
import android.content.Intent;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class AddShelfCallback implements ResultListener {

	final AddShelfActivity activity;
	
	AddShelfCallback(AddShelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
		} else {
			DialogUtils.showMessage(activity, "添加书架失败：" + result.getMsg());
		}
	}

}
