package com.hw.android.opac.activity.mylib;

import android.view.View;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.RelegateBean;
import com.hw.android.opac.bean.RelegateBean.Item;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

/**
 * 加载委托信息回调函数
 * 
 */
final class RelegateLoadCallback implements ResultListener {

	final RelegateActivity activity;
	
	RelegateLoadCallback(RelegateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			RelegateBean bean = (RelegateBean)result;
			Item[] reles = bean.getItemList();
			// A null or empty array counts as zero, so the header always shows a number.
			int relegateCount = ArrayUtil.isEmpty(reles) ? 0 : reles.length;
			activity.setHeaderTitle("委托信息(" + relegateCount + ")");
			// When the result is empty only a toast is shown. The list keeps its visibility and
			// adapter, and its loading state ends.
			if (ArrayUtil.isEmpty(reles)) {
				DialogUtils.showToast(
						RelegateActivity.currentActivity,
						"委托信息为空！");
				activity.listView.onLoadComplete();
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				// A new adapter is built on every load, and activity.items is replaced by the
				// fresh list in the same expression.
				activity.adapter = new RelegateAdapter(
						RelegateActivity.currentActivity,
						activity.items = RelegateActivity
								.toListData(reles), 
						new String[] {"title", "content"},
						new int[] {R.id.txtTitle, R.id.txtContent});
				activity.listView.setAdapter(activity.adapter);
				activity.listView.onLoadComplete();
			}
		} else {
			// When loading fails, dismissing the message closes the activity through
			// RelegateFinishTask.
			DialogUtils.showMessageWithCallback(
					RelegateActivity.currentActivity,
					"获取委托信息失败：" + result.getMsg(),
					new RelegateFinishTask(this));
		}
	}
}
