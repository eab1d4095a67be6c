/*
 * Handles the server's reply to a comment deletion: on success it shows a toast and reloads the
 * comment list of the CommentActivity, which it reaches through the listener chain; on failure it
 * shows the server message in a dialog.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class CommentDeleteCallback implements ResultListener {
    final CommentDeleteListener parent;

    CommentDeleteCallback(CommentDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            DialogUtils.showToast(CommentActivity.currentActivity, "删除评论成功！");
            // The list is emptied and the adapter notified before loadReviews() runs, so the
            // deleted row disappears at once.
            parent.parent.activity.items.clear();
            parent.parent.activity.adapter.notifyDataSetChanged();
            parent.parent.activity.loadReviews();
        } else {
            DialogUtils.showMessage(CommentActivity.currentActivity, "删除评论失败：" + result.getMsg());
        }
    }
}
