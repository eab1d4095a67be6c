/*
 * Keeps the tab highlight on the page the ViewPager shows by passing each selected position to
 * TabController.selectTab through the parent's tabCtl, so tab and page indices must line up.
 */
package com.hw.android.opac.component;

import android.support.v4.view.ViewPager;

/**
 * 页面发生切换时同步点击效果
 */
final class PagerSelectListener implements ViewPager.OnPageChangeListener {
	final PageSetupLayoutListener parent;

	PagerSelectListener(final PageSetupLayoutListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
		// 无需处理
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// 无需处理
	}

	@Override
	public final void onPageSelected(final int position) {
		// 移动点击效果
		parent.tabCtl.selectTab(position);
	}
}
