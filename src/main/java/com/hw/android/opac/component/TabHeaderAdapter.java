/*
 * Tab header adapter that builds each position's view once through SimpleAdapter and caches it by
 * position. On every call it resets the view's txt label from the "txt" entry of that position's
 * map.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hw.android.opac.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab标签的适配器
 */
public final class TabHeaderAdapter extends SimpleAdapter {
	/**
	 * 已加载的子控件
	 */
	private Map viewCache = new HashMap();
	
	/**
	 * 集合
	 */
	private List items;
	
	public TabHeaderAdapter(final Context cxt, final List data, final String[] from,
			final int[] to) {
		super(cxt, data, R.layout.txt_tab_header, from, to);
		this.items = data;
	}
	
	/**
	 * 缓存每个位置的子控件，并设置标签文字
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// The cache key is the boxed position; once a view is cached, convertView is ignored and
		// the same view comes back for that position.
		View view = (View) viewCache.get(position);
		if (view == null) {
			view = super.getView(position, convertView, parent);
			viewCache.put(position, view);
		}
		final TextView txt = (TextView) view.findViewById(R.id.txt);
		txt.setText((String) ((Map) items.get(position)).get("txt"));
		return view;
	}
}
