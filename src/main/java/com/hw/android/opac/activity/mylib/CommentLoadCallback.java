/*
 * Handles the reply to the review request of the comment screen. On success it sets the activity's
 * count and header. It then either shows an empty-list toast or builds a fresh SimpleAdapter from
 * CommentActivity.buildItemList, storing both the list and the adapter on the activity so that a
 * later delete can clear and refresh them. On failure it shows the message with a callback that
 * closes the activity.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ReviewBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class CommentLoadCallback implements ResultListener {
    final CommentActivity activity;

    CommentLoadCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            ReviewBean info = (ReviewBean) result;

            ReviewBean.Item[] reviews = info.getReviews();
            // count holds the number of reviews returned, not a page index: 5 reviews give a header
            // of "我的评论(5)", and a null or empty array gives 0.
            activity.count = ArrayUtil.isEmpty(reviews) ? 0
                    : reviews.length;
            activity.setHeaderTitle("我的评论(" + activity.count + ")");

            // An empty result still calls onLoadComplete, but it keeps the previous adapter and
            // items and leaves the list's visibility unchanged.
            if (ArrayUtil.isEmpty(reviews)) {
                DialogUtils.showToast(CommentActivity.currentActivity, "评论信息为空！");
                activity.listView.onLoadComplete();
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                // Each row map's "title" and "content" values are bound to txtTitle and
                // txtContent; the assignment inside the call also replaces activity.items, the
                // list CommentDeleteCallback clears.
                activity.adapter = new SimpleAdapter(CommentActivity.currentActivity,
                        activity.items = CommentActivity.buildItemList(reviews),
                        R.layout.common_item_list_item_no_header,
                        new String[]{"title", "content"},
                        new int[]{R.id.txtTitle, R.id.txtContent});
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onLoadComplete();
            }
        } else {
            DialogUtils.showMessageWithCallback(CommentActivity.currentActivity, "获取评论信息失败："
                    + result.getMsg(), new CommentLoadFailRunnable(
                    this));
        }
    }
}
