package com.hw.android.opac.activity.mylib;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.ShelfBean;

import java.util.Map;

/**
 * 书架列表项单击监听器
 * 
 */
final class ShelfItemClickListener implements AdapterView.OnItemClickListener {

	final ShelfActivity activity;
	
	ShelfItemClickListener(ShelfActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A null row is ignored. Otherwise the ShelfBean.Item is passed through the intent extra
	 * "data" to ShelfBookActivity.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, Object> selectedItem = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		if (selectedItem != null) {
			ShelfBean.Item shelfItem = (ShelfBean.Item)selectedItem.get("data");
			activity.startActivity(
					new Intent(ShelfActivity.currentActivity, ShelfBookActivity.class)
			        .putExtra("data", shelfItem));
		}
	}

}
