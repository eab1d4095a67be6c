/*
 * Fills the comment screen's list from a review reply. On failure it shows a toast with the server
 * message and leaves the list unchanged. On success it casts the result to ReviewBean, and
 * CommentActivity.parseComments turns its reviews into rows for a SimpleAdapter.
 */
package com.hw.android.opac.activity;

import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ReviewBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class CommentListCallback implements ResultListener {
    final CommentActivity activity;

    CommentListCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean data) {
        if (!data.isSuccess()) {
            DialogUtils.showToast(CommentActivity.currentActivity, "无法获取图书评论信息：" + data.getMsg());
            return;
        }

        // 设置评论列表适配器
        final ReviewBean reviewBean = (ReviewBean) data;

        // The "txt1" and "txt2" values in each row map go to the txt1 and txt2 views of
        // review_item. Each reply installs a new adapter in place of the previous one.
        activity.commentList.setAdapter(new SimpleAdapter(activity,
                CommentActivity.parseComments(reviewBean.getReviews()),
                R.layout.review_item, new String[] {"txt1", "txt2" },
                new int[] { R.id.txt1, R.id.txt2 }));
    }
}
