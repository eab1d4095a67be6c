package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

/**
 * 取消委托信息回调函数
 * 
 */
final class RelegateCancelCallback implements ResultListener {

	final RelegateActivity activity;

	RelegateCancelCallback(RelegateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResultBean result) {
		// After a successful cancel, the visible list is cleared before the full reload so stale
		// rows are not shown meanwhile.
		if (result.isSuccess()) {
			DialogUtils.showToast(
					RelegateActivity.currentActivity,
					"取消委托成功！");
			activity.items.clear();
			activity.adapter.notifyDataSetChanged();
			// 刷新
			activity.loadRelegateList();
		} else {
			DialogUtils.showMessage(
					RelegateActivity.currentActivity,
					"取消委托失败：" + result.getMsg());
		}
	}

}
