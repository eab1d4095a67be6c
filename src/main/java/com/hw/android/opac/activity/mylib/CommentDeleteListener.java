/*
 * Runs when the delete item in the long-press dialog is chosen. It sends a signed request to the
 * review-delete path and identifies the review by its getMarcRecNo() and getReviewTime() values.
 * The reply goes to CommentDeleteCallback through a ResultHandler bound to the current
 * CommentActivity.
 */
package com.hw.android.opac.activity.mylib;

import android.content.DialogInterface;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ReviewBean;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.Map;

final class CommentDeleteListener implements DialogInterface.OnClickListener {
    /**
     * The row's review, captured when the dialog was built; its record number and time select the
     * comment to delete.
     */
    private final ReviewBean.Item review;
    /**
     * Kept so that CommentDeleteCallback can reach the CommentActivity as parent.parent.activity.
     */
    final CommentItemLongClickListener parent;

    CommentDeleteListener(CommentItemLongClickListener parent,
                          ReviewBean.Item review) {
        this.parent = parent;
        this.review = review;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // whichButton is not checked, because the dialog offers one item only, so any click on it
        // starts the delete.
        ResultListener callback = new CommentDeleteCallback(this);
        BaseActivity activity = CommentActivity.currentActivity;
        // The user state's getUrl() value is what goes out as the token parameter.
        String token = AppContext.instance.getUserState().getUrl();
        String marcRecNo = review.getMarcRecNo();
        String reviewTime = review.getReviewTime();
        URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_reviewDel));
        // Parameters are added after SignedParams.buildParams(), so the map carries token, id and
        // reviewTime on top of whatever buildParams() puts in.
        Map params = SignedParams.buildParams();
        params.put("token", token);
        params.put("id", marcRecNo);
        params.put("reviewTime", reviewTime);
        new HttpRequest(new ResultHandler(callback, activity), uri, params, ReviewBean.class).requestString();
    }
}
