package com.hw.android.opac.activity;

import com.hw.android.opac.component.OnSubmitListener;

/**
 * Connects the search field's submit action to SearchActivity.doSearch.
 */
final class SearchSubmitListener implements OnSubmitListener {

	final SearchActivity activity;

	SearchSubmitListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Submitting the search field reruns the current search.
	 */
	@Override
	public final void onSubmit() {
		activity.doSearch();
	}
}
