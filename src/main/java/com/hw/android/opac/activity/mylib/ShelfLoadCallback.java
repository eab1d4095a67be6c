package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.bean.ShelfBean.Item;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

/**
 * 加载书架信息回调函数
 * 
 */
final class ShelfLoadCallback implements ResultListener {

	final ShelfActivity activity;
	
	ShelfLoadCallback(ShelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			ShelfBean bean = (ShelfBean)result;
			Item[] shelves = bean.getShelfList();
			// A null or empty shelf array is shown as a count of zero in the header.
			int shelfCount = ArrayUtil.isEmpty(shelves) ? 0 : shelves.length;
			activity.setHeaderTitle("书架信息(" + shelfCount + ")");
			// With no shelves, only a toast is shown and the loading state ends. The list view is
			// not made visible and no adapter is set.
			if (ArrayUtil.isEmpty(shelves)) {
				DialogUtils.showToast(ShelfActivity.currentActivity, "书架信息为空！");
				activity.listView.onLoadComplete();
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				// The shelf list uses a plain SimpleAdapter with a single-line layout and no
				// per-row button. activity.items is replaced by the new list.
				activity.adapter = new SimpleAdapter(ShelfActivity.currentActivity,
						activity.items = ShelfActivity.toListData(shelves), 
						R.layout.single_line_item,
						new String[] {"title", "content"},
						new int[] {R.id.txtTitle, R.id.txtContent});
				activity.listView.setAdapter(activity.adapter);
				activity.listView.onLoadComplete();
			}
		} else {
			DialogUtils.showMessageWithCallback(
					ShelfActivity.currentActivity,
					"获取书架信息失败：" + result.getMsg(),
					new ShelfFinishTask(this));
		}
	}
}
