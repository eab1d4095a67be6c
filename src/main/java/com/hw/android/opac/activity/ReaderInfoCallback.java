/*
 * Handles the reader-info response for MyLibActivity. On success it opens MyInfoActivity with the
 * ReaderInfo under the "data" extra; on failure it shows a toast carrying the server message.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.hw.android.opac.activity.mylib.MyInfoActivity;
import com.hw.android.opac.bean.ReaderInfoBean;
import com.hw.android.opac.bean.ReaderInfoBean.ReaderInfo;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class ReaderInfoCallback implements ResultListener {

	final MyLibActivity activity;
	
	ReaderInfoCallback(MyLibActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			// A successful result must be a ReaderInfoBean, because it is cast without a check.
			ReaderInfo info = ((ReaderInfoBean) result).getInfo();
			activity.startActivity(new Intent(MyLibActivity.currentActivity, MyInfoActivity.class).putExtra("data", info));
		} else {
			DialogUtils.showToast(MyLibActivity.currentActivity, "获取读者信息失败：" + result.getMsg());
		}
	}

}
