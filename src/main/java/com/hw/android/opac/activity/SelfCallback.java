/*
 * Handles the reply to a request for one of the user's own record lists, whose name comes from
 * activity.function. The reply is stored as activity.selfBean, which SelfItemClickListener later
 * reads to choose how an entry opens. A non-empty list is shown, an empty one raises a toast
 * naming the function, and a failure shows a dialog whose SelfErrorExit closes the screen.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.SelfBean;
import com.hw.android.opac.bean.SelfBean.Item;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class SelfCallback implements ResultListener {

	final SelfActivity activity;

	SelfCallback(SelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			activity.selfBean = (SelfBean) result;
			Item[] selfs = activity.selfBean.getData();
			if (ArrayUtil.isEmpty(selfs))
				DialogUtils.showToast(SelfActivity.currentActivity, activity.function.getFuncName()
						+ "为空！");
			else {
				activity.resultList.setVisibility(View.VISIBLE);
				// only local or linked entries can be opened
				if (!activity.selfBean.isLocal() && !activity.selfBean.isLink())
					activity.adapter = new SimpleAdapter(SelfActivity.currentActivity,
							activity.items = SelfActivity.toContentMaps(selfs),
							R.layout.self_list_no_action_item, new String[] { "title",
									"content" }, new int[] { R.id.txtTitle,
									R.id.txtContent });
				else {
					// The click listener is attached only on this branch, so rows of other lists
					// get no click handling from here. Those rows use toContentMaps and a layout
					// without an action, while these use toTitleMaps.
					activity.resultList.setOnItemClickListener(new SelfItemClickListener(this));
					activity.adapter = new SimpleAdapter(SelfActivity.currentActivity,
							activity.items = SelfActivity.toTitleMaps(selfs),
							R.layout.self_list_item, new String[] { "title",
									"content" }, new int[] { R.id.txtTitle,
									R.id.txtContent });
				}
				activity.resultList.setAdapter(activity.adapter);
				activity.resultList.onLoadComplete();
			}
		} else
			DialogUtils.showMessageWithCallback(SelfActivity.currentActivity, "获取"
					+ activity.function.getFuncName() + "失败："
					+ result.getMsg(), new SelfErrorExit(this));
	}
}
