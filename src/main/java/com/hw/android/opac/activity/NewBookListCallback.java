/*
 * Handles the reply to a new-book list request. A non-empty list is shown in the activity's list
 * view through a SimpleAdapter, an empty one only raises a toast, and a failure shows a dialog
 * whose callback, NewBookListErrorExit, closes the screen.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.NewBookBean;
import com.hw.android.opac.bean.NewBookBean.Item;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class NewBookListCallback implements ResultListener {

	final NewBookListActivity activity;

	NewBookListCallback(NewBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			Item[] books = ((NewBookBean) result).getBooks();
			if (ArrayUtil.isEmpty(books))
				DialogUtils.showToast(NewBookListActivity.currentActivity, "图书列表为空！");
			else {
				activity.listView.setVisibility(View.VISIBLE);
				// Each map from buildItems supplies "title", "content" and "header", drawn into
				// the matching three TextViews of common_item_list_item. Both items and adapter
				// are kept on the activity.
				activity.adapter = new SimpleAdapter(NewBookListActivity.currentActivity,
						activity.items = NewBookListActivity.buildItems(books),
						R.layout.common_item_list_item, new String[] { "title",
								"content", "header" }, new int[] { R.id.txtTitle,
								R.id.txtContent, R.id.txtHeader });
				activity.listView.setAdapter(activity.adapter);
				activity.listView.onLoadComplete();
			}
		} else
			DialogUtils.showMessageWithCallback(NewBookListActivity.currentActivity, "获取图书列表失败："
					+ result.getMsg(), new NewBookListErrorExit(this));
	}
}
