/*
 * Reruns the current search through SearchActivity.doSearch when tab 0 or tab 1 becomes selected,
 * and selecting any other index does nothing.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.component.OnIndexSelectedListener;

final class SearchTabSelectListener implements OnIndexSelectedListener {

	final SearchActivity activity;

	SearchTabSelectListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndexSelected(int index) {
		switch (index) {
		case 0:
			activity.doSearch();
			break;
		case 1:
			activity.doSearch();
			break;
		}
	}
}
