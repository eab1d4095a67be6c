/*
 * Opens the detail page of a tapped book in the top-lending list by passing the Item's MARC record
 * number to BookDetailActivity.loadBookDetail. Rows that yield no map are skipped.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.TopLendBean.Item;

import java.util.Map;

final class TopLendItemClickListener implements AdapterView.OnItemClickListener {
	
	final TopLendListActivity activity;
	
	TopLendItemClickListener(final TopLendListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// Rows come from TopLendListActivity.toBookMaps, with the Item stored under "data".
		final Map<String, Object> map = (Map<String, Object>) activity.resultList.getItemAtPosition(position);
		if (map != null) {
			final Item item = (Item) map.get("data");
			// The cast only holds for rows built with an Item under "data". Any other object
			// stored there throws ClassCastException.
			BookDetailActivity.loadBookDetail(TopLendListActivity.currentActivity, item.getMarcRecNo());
		}
	}
	
}
