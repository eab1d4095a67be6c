/*
 * Fills TopRatingListActivity's book list from a server reply. The items become row maps bound
 * through a SimpleAdapter to the title and header views, and the list is then told that loading is
 * complete. An empty list only shows a toast. A failure shows the server's message along with a
 * TopRatingListFinishTask that closes the activity.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.TopRatingBean;
import com.hw.android.opac.bean.TopRatingBean.Item;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class TopRatingListCallback implements ResultListener {
	
	final TopRatingListActivity activity;
	
	TopRatingListCallback(final TopRatingListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			final Item[] items = ((TopRatingBean) result).getBooks();
			if (ArrayUtil.isEmpty(items)) {
				DialogUtils.showToast(TopRatingListActivity.currentActivity, "图书列表为空！");
			} else {
				// The books are bound in the order the server sent them, with no sort. ratingList
				// is the field that TopRatingItemClickListener's rows come from.
				activity.listView.setVisibility(View.VISIBLE);
				// 构造数据
				activity.ratingList = TopRatingListActivity.buildItemList(items);
				// 构造适配器
				activity.adapter = new SimpleAdapter(TopRatingListActivity.currentActivity,
						activity.ratingList, R.layout.common_item_list_item_no_content,
						new String[] { "title", "header" },
						new int[] { R.id.txtTitle, R.id.txtHeader });
				activity.listView.setAdapter(activity.adapter);
				// 刷新列表
				activity.listView.onLoadComplete();
			}
		} else {
			DialogUtils.showMessageWithCallback(TopRatingListActivity.currentActivity, "获取图书列表失败："+ result.getMsg(),
					new TopRatingListFinishTask(this));
		}
	}
	
}
