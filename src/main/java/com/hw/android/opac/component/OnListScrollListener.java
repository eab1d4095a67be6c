package com.hw.android.opac.component;

import android.widget.AbsListView;

/**
 * 列表的滚动监听器
 */
public interface OnListScrollListener extends AbsListView.OnScrollListener {
	
}
