package com.hw.android.opac.activity;

import com.hw.android.opac.component.OnSubmitListener;

final class SearchRefreshListener implements OnSubmitListener {

	final SearchActivity activity;

	SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Submitting from the refresh control reruns the current search.
	 */
	@Override
	public final void onSubmit() {
		activity.doSearch();
	}
}
