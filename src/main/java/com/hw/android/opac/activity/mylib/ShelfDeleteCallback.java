package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

/**
 * 删除书架回调函数
 * 
 */
final class ShelfDeleteCallback implements ResultListener {

	final ShelfOptionsListener owner;
	ShelfDeleteCallback(ShelfOptionsListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(ResultBean result) {
		if (result.isSuccess()) {
			DialogUtils.showToast(ShelfActivity.currentActivity, "删除书架成功！");
			// The shelf list is emptied and refreshed before reloading, so the deleted shelf
			// disappears at once.
			owner.parent.activity.items.clear();
			owner.parent.activity.adapter.notifyDataSetChanged();
			owner.parent.activity.loadShelves();
		} else {
			DialogUtils.showMessage(
					ShelfActivity.currentActivity,
					"删除书架失败：" + result.getMsg());
		}
	}
}
