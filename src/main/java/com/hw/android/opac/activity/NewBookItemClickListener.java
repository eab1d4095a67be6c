package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.hw.android.opac.bean.NewBookBean.Item;

import java.util.Map;

final class NewBookItemClickListener implements OnItemClickListener {

	final NewBookListActivity activity;
	
	NewBookItemClickListener(NewBookListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row is the map built by buildItems; the "data" entry holds the Item with the record
		// number.
		@SuppressWarnings("unchecked")
		Map<String, Object> book = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		// A null row, such as a header or footer position, is ignored.
		if (book != null)
			BookDetailActivity.loadBookDetail(NewBookListActivity.currentActivity, ((Item) book.get("data")).getMarcRecNo());
	}
}
