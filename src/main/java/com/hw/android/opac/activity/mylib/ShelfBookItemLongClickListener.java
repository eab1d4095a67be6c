package com.hw.android.opac.activity.mylib;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.ShelfBookBean;

import java.util.Map;

/**
 * 书架图书列表项长按监听器
 * 
 */
final class ShelfBookItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ShelfBookActivity activity;
	ShelfBookItemLongClickListener(ShelfBookActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The long press is always consumed. The dialog has a single option, so
	 * ShelfBookDeleteListener does not check the index.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, Object> map = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		if (map != null) {
			ShelfBookBean.Item item = (ShelfBookBean.Item)map.get("data");
			AlertDialog dialog = new AlertDialog.Builder(ShelfBookActivity.currentActivity)
					.setTitle("选择要执行的操作")
					.setItems(new String[] { "删除" },
							new ShelfBookDeleteListener(this, item)).create();
			dialog.show();
		}
		
		return true;
	}
}
