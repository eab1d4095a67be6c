package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.bean.RelegateBean.Item;

import java.util.Map;

/**
 * 委托信息列表项单击监听器
 * 
 */
final class RelegateItemClickListener implements AdapterView.OnItemClickListener {

	final RelegateActivity activity;
	
	RelegateItemClickListener(RelegateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Rows are read back from the list view, so the position already accounts for any header rows.
	 * A null map is skipped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, Object> map = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		if (map != null) {
			Item item = (Item)map.get("data");
			// Opens the book detail page using the record number stored in the row's "data" entry.
			BookDetailActivity.loadBookDetail(RelegateActivity.currentActivity, item.getMarcRecNo());
		}
	}

}
