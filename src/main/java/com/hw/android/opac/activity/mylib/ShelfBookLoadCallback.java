package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBookBean;
import com.hw.android.opac.bean.ShelfBookBean.Item;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

/**
 * 加载书架图书信息回调函数
 * 
 */
final class ShelfBookLoadCallback implements ResultListener {

	final ShelfBookActivity activity;
	
	ShelfBookLoadCallback(ShelfBookActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			ShelfBookBean bean = (ShelfBookBean)result;
			Item[] books = bean.getBookList();
			// bookCount is stored on the activity and is zero when the array is null or empty.
			activity.bookCount = ArrayUtil.isEmpty(books) ? 0 : books.length;
			activity.setHeaderTitle("书架图书信息(" + activity.bookCount + ")");
			// An empty shelf shows only a toast and ends the loading state. No adapter is set.
			if (ArrayUtil.isEmpty(books)) {
				DialogUtils.showToast(ShelfBookActivity.currentActivity, "书架图书信息为空！");
				activity.listView.onLoadComplete();
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				// Rows bind "title" and "header" to a layout without content. activity.items is
				// replaced by the new list.
				activity.adapter = new SimpleAdapter(
						ShelfBookActivity.currentActivity, activity.items = ShelfBookActivity.toListData(books),
						R.layout.common_item_list_item_no_content,
						new String[] { "title", "header" }, new int[] {
						R.id.txtTitle, R.id.txtHeader });
				activity.listView.setAdapter(activity.adapter);
				activity.listView.onLoadComplete();
			}
		} else {
			DialogUtils.showMessageWithCallback(
					ShelfBookActivity.currentActivity, "获取书架图书信息失败："
							+ result.getMsg(), new ShelfBookFinishTask(this));
		}
	}
}
