/*
 * Starts loading more items into the PullListView when the "more" view is clicked.
 */
package com.hw.android.opac.component;

import android.view.View;

/**
 * 单击更多的事件响应监听器
 */
final class PullListViewClickListener implements View.OnClickListener {
	final PullListView list;

	PullListViewClickListener(final PullListView list) {
		this.list = list;
	}

	@Override
	public final void onClick(final View v) {
		list.startLoadMore();
	}
}
