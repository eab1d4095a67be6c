/*
 * Loads the next borrowing-history page. It copies the "nextPage" value that LendHistLoadCallback
 * stored into "page" and sends the activity's shared request again with those parameters.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.component.OnLoadMoreListener;

final class LendHistNextPageCallback implements OnLoadMoreListener {
    final LendHistActivity activity;

    LendHistNextPageCallback(LendHistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.request.getParams().put("page",
                (String) activity.request.getParams().get("nextPage"));
        activity.request.requestString();
    }
}
