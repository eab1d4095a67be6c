/*
 * Loads the next current-loans page. It copies the "nextPage" value stored by LendLoadCallback
 * into "page" and sends the activity's shared request again.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.component.OnLoadMoreListener;

final class LendNextPageCallback implements OnLoadMoreListener {
    final LendActivity activity;

    LendNextPageCallback(LendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.request.getParams().put("page",
                (String) activity.request.getParams().get("nextPage"));
        activity.request.requestString();
    }
}
