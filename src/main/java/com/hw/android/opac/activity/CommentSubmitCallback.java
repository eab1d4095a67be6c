/*
 * Handles the reply to posting a comment. A failure shows the server's message in a dialog. A
 * success clears the input field, shows a toast and reloads the list through loadComments.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class CommentSubmitCallback implements ResultListener {
	final CommentActivity activity;
	
	CommentSubmitCallback(CommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(ResultBean data) {
		if (!data.isSuccess()) {
			DialogUtils.showMessage(CommentActivity.currentActivity, data.getMsg());
		} else {
			activity.commentField.setText("");
			DialogUtils.showToast(CommentActivity.currentActivity, "新增评论成功");
			activity.loadComments();
		}
	}
}
