package com.hw.android.opac.activity.mylib;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.ShelfBean;

import java.util.Map;

/**
 * 书架列表项长按监听器
 * 
 */
final class ShelfItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ShelfActivity activity;
	ShelfItemLongClickListener(ShelfActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returning true consumes the long press even when the row is null, so no click event follows
	 * it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, Object> map = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		if (map != null) {
			ShelfBean.Item item = (ShelfBean.Item)map.get("data");
			AlertDialog dialog = new AlertDialog.Builder(ShelfActivity.currentActivity)
					.setTitle("选择要执行的操作")
					.setItems(new String[] { "修改", "删除" },
							new ShelfOptionsListener(this, item)).create();
			dialog.show();
		}
		
		return true;
	}
}
