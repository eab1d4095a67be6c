package com.hw.android.opac.activity.mylib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.PregBean;

import java.util.List;
import java.util.Map;

/**
 * 预约信息适配器
 * 
 */
public final class PregAdapter extends SimpleAdapter {

	/**
	 * Every row uses the shared item layout with a button; the from and to arrays bind the map
	 * keys to the text views.
	 */
	public PregAdapter(Context context, List<? extends Map<String, ?>> data,
			String[] from, int[] to) {
		super(context, data, R.layout.common_item_list_item_button_no_header, from, to);
	}

	/**
	 * The unchecked cast relies on each row being a map whose "data" entry holds a PregBean.Item.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		TextView button = (TextView)view.findViewById(R.id.txtCommon);
		Map<String, Object> dataMap = (Map<String, Object>)getItem(position);
		PregBean.Item item = (PregBean.Item) dataMap.get("data");
		// Only the string "1" shows the cancel button. A null or any other value hides it with
		// GONE, so the row takes no space for it.
		if ("1".equals(item.getCanPregCancel())) {
			button.setVisibility(View.VISIBLE);
			button.setText("取消");
		} else {
			button.setVisibility(View.GONE);
		}
		
		return view;
	}
}
