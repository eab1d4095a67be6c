package com.hw.android.opac.activity.mylib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.RelegateBean.Item;

import java.util.List;
import java.util.Map;

/**
 * 委托信息列表适配器
 * 
 */
public final class RelegateAdapter extends SimpleAdapter {

	public RelegateAdapter(Context context, List<? extends Map<String, ?>> data,
			String[] from, int[] to) {
		super(context, data,
				R.layout.common_item_list_item_button_no_header, from, to);
	}
	
	/**
	 * The unchecked cast assumes each row's "data" entry holds a RelegateBean.Item.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		TextView button = (TextView)view.findViewById(R.id.txtCommon);
		Map<String, Object> dataMap = (Map<String, Object>)getItem(position);
		Item item = (Item) dataMap.get("data");
		// The cancel button is shown only when getCanReleCancel equals "1". Null or any other
		// value hides it.
		if ("1".equals(item.getCanReleCancel())) {
			button.setVisibility(View.VISIBLE);
			button.setText("取消");
		} else {
			button.setVisibility(View.GONE);
		}
		
		return view;
	}
}
