/*
 * Adapts a list of maps to setting_item rows, with SimpleAdapter binding "title" and "value".
 * getView then shows the next arrow only on rows whose map has a non-null "hint". buildItems makes
 * such maps from three parallel arrays.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读者信息列表的适配器：每行显示标题和值，可修改的行（hint不为null）右侧显示箭头。
 */
public final class ReaderInfoAdapter extends SimpleAdapter {
	private final List items;

	public ReaderInfoAdapter(final Context cxt, final List data) {
		super(cxt, data, R.layout.setting_item, new String[] { "title", "value" },
				new int[] { R.id.txtTitle, R.id.txtSummary });
		// Kept as the same list the superclass binds, so getView's position reads the map behind
		// the row being drawn.
		this.items = data;
	}

	/**
	 * One map per index with the keys "title", "value" and "hint"; the edit callbacks replace
	 * "value".
	 */
	public static List buildItems(final String[] titles, final String[] values, final String[] hints) {
		final List list = new ArrayList();
		// The loop runs to titles.length; values and hints must be at least that long or indexing
		// throws.
		for (int i = 0; i < titles.length; i++) {
			final Map map = new HashMap();
			map.put("title", titles[i]);
			map.put("value", values[i]);
			map.put("hint", hints[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final View view = super.getView(position, convertView, parent);
		final boolean editable = ((Map) items.get(position)).get("hint") != null;
		// Resource 0 clears the background, so a recycled row that was editable loses its arrow.
		view.findViewById(R.id.imgRight).setBackgroundResource(editable ? R.drawable.next : 0);
		return view;
	}
}
