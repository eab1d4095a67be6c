/*
 * Applies the search type picked from SearchActivity's type list, where the last entry opens a
 * barcode scanner instead of naming a type.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.zxing.client.android.CaptureActivity;

final class SearchTypeClickListener implements OnItemClickListener {

	final SearchActivity activity;

	SearchTypeClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the last entry starts the barcode scanner
		if (position == activity.searchTypeNames.length - 1) {
			// Before scanning, the type is set to the second-to-last entry: with 5 names, the
			// scanner row is 4 and type 3 is chosen. The scanner then starts in one-dimensional
			// mode with request code 0 and requestType 2.
			activity.setSearchType(activity.searchTypeNames.length - 2);
			activity.startActivityForResult(new Intent(activity, CaptureActivity.class)
					.putExtra("SCAN_MODE", "ONE_D_MODE").putExtra("requestType",
							2), 0);
		} else
			activity.setSearchType(position);
	}
}
