/*
 * Builds a tab strip for a ViewPager. A GridView with one column per title is inserted into the
 * pager's parent just before the pager, and its item clicks and its first global layout are handed
 * to listeners that call back into this controller. selectTab recolours every tab, moves the pager
 * to the matching page and notifies the listener. Pages are capped at the last one, so extra tabs
 * share it. selectedIndex is the state that makes repeated selections of the same index do
 * nothing.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.android.opac.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tab标签控制器：在ViewPager上方插入一行标签，点击标签或滑动页面都会选中对应的索引。
 * 标签可以比页面多（多个标签共用最后一页）。
 */
public final class TabController {
	/**
	 * 标签行，读取于PageSetupLayoutListener
	 */
	AdapterView tabView;

	private final ViewPager viewPager;
	private final View[] pages;
	private final OnIndexSelectedListener listener;
	private final List items = new ArrayList();
	private final TabHeaderAdapter adapter;

	/**
	 * -1 until the first layout selects the initial tab, so that selection reaches the listener.
	 */
	private int selectedIndex = -1;

	public TabController(final ViewPager viewPager, final String[] titles, final View[] pages,
			final int index, final OnIndexSelectedListener listener) {
		this.viewPager = viewPager;
		this.pages = pages;
		this.listener = listener;
		final Context cxt = viewPager.getContext();

		// The pages are fixed views, served by TabPagerAdapter.
		viewPager.setAdapter(new TabPagerAdapter(pages));

		for (int i = 0; i < titles.length; i++) {
			final Map map = new HashMap();
			map.put("txt", titles[i]);
			items.add(map);
		}
		adapter = new TabHeaderAdapter(cxt, items, new String[] { "txt" }, new int[] { R.id.txt });
		final GridView grid = new GridView(cxt);
		// One column per title keeps all tabs in a single row.
		grid.setNumColumns(titles.length);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new ListItemClickListener(this));
		tabView = grid;

		// 标签行插在ViewPager的上方
		final ViewGroup parent = (ViewGroup) viewPager.getParent();
		// Inserting at the pager's own index pushes the pager down one slot, so the strip sits
		// directly above it. The LinearLayout params assume the parent is a LinearLayout.
		parent.addView(grid, parent.indexOfChild(viewPager), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		grid.getViewTreeObserver().addOnGlobalLayoutListener(
				new PageSetupLayoutListener(this, index, viewPager));
	}

	/**
	 * Selecting the tab already selected does nothing; otherwise a tab click and the page change it
	 * causes would both reach the listener.
	 */
	final void selectTab(final int index) {
		if (index == selectedIndex) {
			return;
		}
		selectedIndex = index;
		for (int i = 0; i < items.size(); i++) {
			final TextView txt = (TextView) adapter.getView(i, null, tabView).findViewById(R.id.txt);
			txt.setBackgroundResource(i == index ? R.color.tab_selected : R.color.tab_bg);
			txt.setTextColor(txt.getResources().getColor(
					i == index ? R.color.text_light : R.color.text_dark));
		}
		// Example: with 4 titles and 3 pages, index 3 shows page 2 while the listener still
		// receives 3.
		viewPager.setCurrentItem(Math.min(index, pages.length - 1));
		if (listener != null) {
			listener.onIndexSelected(index);
		}
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Edits the backing map in place; notifyDataSetChanged makes the grid bind the new text.
	 */
	public final void setTabTitle(final int index, final String title) {
		((Map) items.get(index)).put("txt", title);
		adapter.notifyDataSetChanged();
	}
}
