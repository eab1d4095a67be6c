/*
 * Fills TopLendListActivity's book list from a server reply. The items become row maps bound
 * through a SimpleAdapter to the title and header views, and the list is then told that loading is
 * complete. An empty list only shows a toast. A failure shows the server's message along with a
 * TopLendListFinishTask that closes the activity.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.TopLendBean;
import com.hw.android.opac.bean.TopLendBean.Item;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class TopLendListCallback implements ResultListener {
	
	final TopLendListActivity activity;
	
	TopLendListCallback(final TopLendListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			final Item[] items = ((TopLendBean) result).getBooks();
			if (ArrayUtil.isEmpty(items)) {
				DialogUtils.showToast(TopLendListActivity.currentActivity, "图书列表为空！");
			} else {
				// Unlike the class callbacks, this one binds the books in the order the server
				// sent them, with no sort.
				activity.resultList.setVisibility(View.VISIBLE);
				// 构造数据
				activity.books = TopLendListActivity.toBookMaps(items);
				// 构造适配器
				activity.adapter = new SimpleAdapter(TopLendListActivity.currentActivity,
						activity.books, R.layout.common_item_list_item_no_content,
						new String[] { "title", "header" },
						new int[] { R.id.txtTitle, R.id.txtHeader });
				activity.resultList.setAdapter(activity.adapter);
				// 刷新列表
				activity.resultList.onLoadComplete();
			}
		} else {
			DialogUtils.showMessageWithCallback(TopLendListActivity.currentActivity, "获取图书列表失败："+ result.getMsg(),
					new TopLendListFinishTask(this));
		}
	}
	
}
