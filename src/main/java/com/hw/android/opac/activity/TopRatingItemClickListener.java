/*
 * Opens the detail page of a tapped book in the top-rating list by passing the Item's MARC record
 * number to BookDetailActivity.loadBookDetail. The rows are read from the activity's listView, and
 * rows that yield no map are skipped.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.TopRatingBean.Item;

import java.util.Map;

final class TopRatingItemClickListener implements AdapterView.OnItemClickListener {
	
	final TopRatingListActivity activity;
	
	TopRatingItemClickListener(final TopRatingListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// Rows come from TopRatingListActivity.buildItemList, with the Item stored under "data".
		final Map<String, Object> map = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		if (map != null) {
			final Item item = (Item) map.get("data");
			// The cast only holds for rows built with a TopRatingBean.Item under "data". Any other
			// object stored there throws ClassCastException.
			BookDetailActivity.loadBookDetail(TopRatingListActivity.currentActivity, item.getMarcRecNo());
		}
	}
	
}
