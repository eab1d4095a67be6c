/*
 * Records the height of the PullListView's header content after the first global layout, when its
 * measured height is known. It then unregisters itself, so later layouts leave headerHeight
 * unchanged.
 */
package com.hw.android.opac.component;

import android.view.ViewTreeObserver;

/**
 * 初始化时设置顶部区域的高加载监听器
 */
final class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullListView list;

	HeaderHeightListener(final PullListView list) {
		this.list = list;
	}

	@Override
	public final void onGlobalLayout() {
		list.headerHeight = list.headerContent.getHeight();
		// 移除监听
		list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
