/*
 * Requests the next page of search results when the list asks for more, reusing and mutating
 * SearchActivity's current request.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.component.OnLoadMoreListener;

final class SearchLoadMoreListener implements OnLoadMoreListener {

	final SearchActivity activity;

	SearchLoadMoreListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// Tab 0 pages by row offset: with 20 rows shown, "start" becomes "21". Other tabs copy the
		// "nextPage" value stored by EbookSearchCallback into "page".
		if (activity.tabController.getSelectedIndex() == 0) {
			activity.currentRequest.getParams().put("start",
				Integer.toString(activity.resultAdapter.getCount() + 1));
			activity.currentRequest.requestString();
		} else {
			activity.currentRequest.getParams().put("page",
				(String) activity.currentRequest.getParams().get("nextPage"));
			activity.currentRequest.requestString();
		}
	}
}
