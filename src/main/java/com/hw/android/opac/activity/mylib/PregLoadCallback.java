/*
 * Handles the reservation-list reply for PregActivity. On success it stores the count and shows it
 * in the header title. An empty list then gets a toast, while a non-empty one gets a new
 * PregAdapter and the list is made visible; both branches end the loading state. On failure an
 * error dialog is shown, and dismissing it finishes the activity through FinishActivityTask.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.PregBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class PregLoadCallback implements ResultListener {

	final PregActivity activity;

	PregLoadCallback(PregActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			// The cast holds because loadPregList asks for the reply to be parsed as
			// PregBean.class.
			PregBean.Item[] preItems = ((PregBean) result).getPregList();

			// For example, 3 items set count to 3 and the title to 预约信息(3); an empty list gives 0.
			activity.count = ArrayUtil.isEmpty(preItems) ? 0
					: preItems.length;
			activity.setHeaderTitle("预约信息("
					+ activity.count
					+ ")");

			// On an empty result only a toast is shown, and the loading state ends.
			if (ArrayUtil.isEmpty(preItems)) {
				DialogUtils.showToast(PregActivity.currentActivity, "预约信息为空！");
				activity.listView.onLoadComplete();
			} else {
				// 显示列表
				activity.listView.setVisibility(View.VISIBLE);

				// Adapter
				activity.items = PregActivity.toListData(preItems);
				// A new adapter is built on every load, binding "title" to txtTitle and "content"
				// to txtContent.
				activity.adapter = new PregAdapter(PregActivity.currentActivity,
						activity.items, new String[] { "title", "content" },
						new int[] { R.id.txtTitle, R.id.txtContent });
				activity.listView.setAdapter(activity.adapter);
				// UI
				activity.adapter.notifyDataSetChanged();
				activity.listView.onLoadComplete();
			}
		} else {
			// 显示错误信息
			DialogUtils.showMessageWithCallback(PregActivity.currentActivity,
					"获取预约信息失败：" + result.getMsg(), new FinishActivityTask(this));
		}
	}
}
