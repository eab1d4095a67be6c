/*
 * Runs once, after the first global layout of the tab view. It selects the starting tab, then
 * hooks PagerSelectListener onto the ViewPager so later page changes move the tab highlight, and
 * unregisters itself.
 */
package com.hw.android.opac.component;

import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;

final class PageSetupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TabController tabCtl;
	private final int index;
	private final ViewPager viewPager;

	PageSetupLayoutListener(final TabController tabCtl, final int index, final ViewPager viewPager) {
		this.tabCtl = tabCtl;
		this.index = index;
		this.viewPager = viewPager;

	}

	@Override
	public final void onGlobalLayout() {
		// 选中指定项
		tabCtl.selectTab(index);
		viewPager.setOnPageChangeListener(new PagerSelectListener(this));
		// 移除监听
		tabCtl.tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
