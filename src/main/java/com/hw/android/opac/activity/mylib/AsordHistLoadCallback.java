package com.hw.android.opac.activity.mylib;

import android.view.View;

import com.hw.android.opac.bean.AsordHistBean;
import com.hw.android.opac.bean.AsordHistBean.Item;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

import java.util.Map;

/**
 * 加载荐购历史回调函数
 * 
 */
final class AsordHistLoadCallback implements ResultListener {

	final AsordHistActivity activity;
	
	AsordHistLoadCallback(AsordHistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			AsordHistBean bean = (AsordHistBean)result;
			Item[] asords = bean.getBooks();
			Map<String, String> params = activity.request.getParams();
			// The page parameter of the request that just completed tells whether this is the
			// first load. A missing or non-numeric value throws a NumberFormatException.
			int currentPage = Integer.parseInt(params.get("page"));
			// 第一次加载
			if (currentPage == 1) {
				// total holds the total record count from the server. It is set
				// only on the first page and compared with items.size() on later pages.
				activity.total = bean.getTotal();
				activity
						.setHeaderTitle("荐购历史(" + activity.total + ")");
				if (ArrayUtil.isEmpty(asords)) {
					DialogUtils.showToast(
							AsordHistActivity.currentActivity,
							"荐购历史为空！");
				} else {
					activity.items.addAll(
							AsordHistActivity.buildItemList(asords));
					// 再次判断总记录数与当前记录数
					if (activity.total <= activity.items.size()) {
						// 不显示加载更多项
						activity.listView.setLoadMoreEnabled(false);
					} else {
						// 显示加载更多项
						activity.listView.setLoadMoreEnabled(true);
						// Only nextPage is updated, and page stays as it was. For example, after
						// page 1 this stores "2".
						activity.request.getParams().put("nextPage", Integer.toString(++currentPage));
					}

					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter.notifyDataSetChanged();
					activity.listView.onLoadComplete();
				}
			} else {
				// Later pages append to the existing items, and an empty page adds nothing.
				activity.items.addAll(
						AsordHistActivity.buildItemList(asords));
				// 再次判断总记录数与当前记录数
				if (activity.total <= activity.items.size()) {
					// 不显示加载更多项
					activity.listView.setLoadMoreEnabled(false);
				} else {
					// 显示加载更多项
					activity.listView.setLoadMoreEnabled(true);
					activity.request.getParams().put("nextPage", Integer.toString(++currentPage));
				}

				activity.adapter.notifyDataSetChanged();
				activity.listView.onLoadComplete();
			}
		} else {
			DialogUtils.showMessage(
					AsordHistActivity.currentActivity,
					"获取荐购历史失败：" + result.getMsg());
		}
	}
}
