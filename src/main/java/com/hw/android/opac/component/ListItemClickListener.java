/*
 * Maps a tapped list row to the tab at the same position through TabController.selectTab, so list
 * order must match tab order.
 */
package com.hw.android.opac.component;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击listview item切换tab的事件处理器
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 对应的tab控件
	 */
	final TabController tabCtl;

	ListItemClickListener(final TabController tabCtl) {
		this.tabCtl = tabCtl;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		tabCtl.selectTab(position);
	}
}
