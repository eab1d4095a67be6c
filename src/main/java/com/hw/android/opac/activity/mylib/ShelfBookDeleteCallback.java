package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

/**
 * 删除书架图书回调函数
 * 
 */
final class ShelfBookDeleteCallback implements ResultListener {

	final ShelfBookDeleteListener owner;
	ShelfBookDeleteCallback(ShelfBookDeleteListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			DialogUtils.showToast(ShelfBookActivity.currentActivity, "删除书架图书成功！");
			// Clearing the list before the reload hides the deleted book at once.
			owner.parent.activity.items.clear();
			owner.parent.activity.adapter.notifyDataSetChanged();
			owner.parent.activity.loadBooks();
		} else {
			DialogUtils.showMessage(
					ShelfBookActivity.currentActivity,
					"删除书架图书失败：" + result.getMsg());
		}
	}
}
