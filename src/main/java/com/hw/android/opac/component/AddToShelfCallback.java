/*
 * Reports the outcome of an add-to-shelf request sent by AddToShelfClickListener: a successful
 * ResultBean shows its message as a toast, and a failed one opens a message dialog.
 */
package com.hw.android.opac.component;

import android.content.Context;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.http.ResultListener;

/**
 * 加入书架的回调事件处理器
 */
final class AddToShelfCallback implements ResultListener {
	final AddToShelfClickListener parent;
	
	private final Context cxt;
	
	AddToShelfCallback(final AddToShelfClickListener addToShelfClickListener, final Context cxt) {
		this.parent = addToShelfClickListener;
		this.cxt = cxt;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		// Failure text gets the "收藏失败：" prefix and appears in a dialog the user must dismiss,
		// unlike the short toast used for success.
		if (result.isSuccess()) {
			DialogUtils.showToast(cxt, result.getMsg());
		}
		else {
			DialogUtils.showTitledMessage(cxt, null, "收藏失败：" + result.getMsg(), null);
		}
	}
}
