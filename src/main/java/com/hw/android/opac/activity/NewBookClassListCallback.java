/*
 * Handles the reply to a request for the new-book classes. On success the classes are sorted and
 * shown in the activity's list, and an empty list only raises a toast. A failure shows a dialog
 * whose callback, ClassListErrorExit, closes the screen.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ClassListBean;
import com.hw.android.opac.bean.Param;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

import java.util.Arrays;

final class NewBookClassListCallback implements ResultListener {

	final NewBookClassListActivity activity;
	
	NewBookClassListCallback(NewBookClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			Param[] clsList = ((ClassListBean) result).getClsList();
			if (ArrayUtil.isEmpty(clsList))
				DialogUtils.showToast(NewBookClassListActivity.currentActivity, "图书分类信息为空！");
			else {
				// Sorting comes after the empty check, so a null list reaches the toast instead of
				// failing inside Arrays.sort; Param must be Comparable.
				Arrays.sort(clsList);
				activity.listView.setVisibility(View.VISIBLE);
				// Both activity.items and activity.adapter are replaced here, so the item list the
				// activity holds is the one backing the adapter. Each map's "title" and "content"
				// fill txtTitle and txtContent of single_line_item.
				activity.adapter = new SimpleAdapter(NewBookClassListActivity.currentActivity,
						activity.items = NewBookClassListActivity.buildItems(clsList),
						R.layout.single_line_item, new String[] { "title",
								"content" }, new int[] { R.id.txtTitle,
								R.id.txtContent });
				activity.listView.setAdapter(activity.adapter);
				// Ends the list's loading state only after the new adapter is in place.
				activity.listView.onLoadComplete();
			}
		} else
			DialogUtils.showMessageWithCallback(NewBookClassListActivity.currentActivity, "获取图书分类信息失败："
					+ result.getMsg(), new ClassListErrorExit(this));
	}
}
