/*
 * Fills TopLendClassListActivity's class list from a server reply. The classes are sorted, turned
 * into row maps and bound through a SimpleAdapter, and then the list is told that loading is
 * complete. An empty reply only shows a toast and leaves the list as it was. A failed reply shows
 * the server's message along with a TopLendClassFinishTask that closes the activity.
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

final class TopLendClassCallback implements ResultListener {
	
	final TopLendClassListActivity activity;
	
	TopLendClassCallback(final TopLendClassListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			final Param[] clsMap = ((ClassListBean) result).getClsMap();
			
			if (ArrayUtil.isEmpty(clsMap)) {
				DialogUtils.showToast(TopLendClassListActivity.currentActivity, "图书分类信息为空！");
			} else {
				// 排序 (after the empty check: a reply without classes would crash in the sort)
				Arrays.sort(clsMap);
				activity.resultList.setVisibility(View.VISIBLE);
				// The rows are kept on the activity so the click listener can read them. Each map
				// supplies "title" and "content" for the two text views, and the Param under
				// "data". Arrays.sort above needs Param to be Comparable.
				activity.classes = TopLendClassListActivity.toClassMaps(clsMap);
				// 构造适配器
				activity.adapter = new SimpleAdapter(TopLendClassListActivity.currentActivity,
						activity.classes, R.layout.single_line_item,
						new String[] { "title", "content" },
						new int[] { R.id.txtTitle, R.id.txtContent });
				activity.resultList.setAdapter(activity.adapter);
				// 刷新列表
				activity.resultList.onLoadComplete();
			}
		} else {
			DialogUtils.showMessageWithCallback(TopLendClassListActivity.currentActivity, "获取图书分类信息失败："+ result.getMsg(),
					new TopLendClassFinishTask(this));
		}
	}
	
}
