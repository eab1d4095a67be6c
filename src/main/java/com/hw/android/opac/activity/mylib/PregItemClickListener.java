/*
 * Opens the detail page of the reserved book when a reservation row is tapped, using the record
 * number of the item stored under "data" in that row.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.bean.PregBean;

import java.util.Map;

final class PregItemClickListener implements AdapterView.OnItemClickListener {

	final PregActivity activity;

	PregItemClickListener(PregActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Map data = (Map) activity.listView
				.getItemAtPosition(position);
		// Positions with no row Map are ignored, so no detail page is opened for them.
		if (data != null) {
			PregBean.Item item = (PregBean.Item) data
					.get("data");
			BookDetailActivity.loadBookDetail(PregActivity.currentActivity,
					item.getMarcRecNo());
		}
	}
}
