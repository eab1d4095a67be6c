/*
 * Loads the next page of a history list by copying the request's "nextPage" parameter into "page"
 * and then reissuing the same request.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.component.OnLoadMoreListener;

final class AsordHistPageListener implements OnLoadMoreListener {

	final AsordHistActivity activity;

	AsordHistPageListener(AsordHistActivity owner) {
		activity = owner;
	}

	@Override
	public final void onLoadMore() {
		// "nextPage" has to be in the params already; this listener only copies it and does not
		// work it out.
		activity.request.getParams().put(
				"page",
				(String) activity.request.getParams().get("nextPage"));
		activity.request.requestString();
	}
}
