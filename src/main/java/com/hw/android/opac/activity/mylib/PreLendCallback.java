package com.hw.android.opac.activity.mylib;

import android.content.Intent;

import com.hw.android.opac.bean.PreLendApplyBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

/**
 * 优先借阅回调函数
 * 
 */
final class PreLendCallback implements ResultListener {

	final AsordHistActivity activity;
	
	PreLendCallback(AsordHistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			PreLendApplyBean bean = (PreLendApplyBean)result;
			// A successful reply with no copies shows a toast instead of opening PreLendActivity.
			if (ArrayUtil.isEmpty(bean.getBooks())) {
				DialogUtils.showToast(
						AsordHistActivity.currentActivity,					
						"此书刊无可优先借阅复本");
			} else {
				// The whole PreLendApplyBean is passed as the "data" extra, so it must be
				// serializable or parcelable for putExtra to accept it.
				activity.startActivity(
						new Intent(AsordHistActivity.currentActivity, PreLendActivity.class)
				           .putExtra("data", bean));
			}
		} else {
			DialogUtils.showMessage(
					AsordHistActivity.currentActivity,
					"获取优先借阅信息失败：" + result.getMsg());
		}
	}
}
