package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.component.OnRefreshListener;

/**
 * Load-more handler for lending history: moves nextPage into page and resends the request.
 */
final class LendHistNextPageCallback implements OnRefreshListener {
    final LendHistActivity activity;

    LendHistNextPageCallback(LendHistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.request.getParams().put("page",
                (String) activity.request.getParams().get("nextPage"));
        activity.request.requestString();
    }
}
