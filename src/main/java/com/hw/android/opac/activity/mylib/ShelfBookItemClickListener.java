package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.bean.ShelfBookBean;

import java.util.Map;

/**
 * 书架图书列表项单击监听器
 * 
 */
final class ShelfBookItemClickListener implements AdapterView.OnItemClickListener {

	final ShelfBookActivity activity;
	ShelfBookItemClickListener(ShelfBookActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> map = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		if (map != null) {
			ShelfBookBean.Item item = (ShelfBookBean.Item)map.get("data");
			BookDetailActivity.loadBookDetail(ShelfBookActivity.currentActivity, item.getMarcRecNo());
		}
	}
}
