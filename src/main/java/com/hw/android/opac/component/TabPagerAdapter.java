/*
 * Serves a fixed array of views as ViewPager pages. Each page object is the View itself, added to
 * the container when created and removed when destroyed, so isViewFromObject is an identity check.
 */
package com.hw.android.opac.component;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * TabController的页面适配器，每页是一个固定的View
 */
final class TabPagerAdapter extends PagerAdapter {
	private final View[] pages;

	TabPagerAdapter(final View[] pages) {
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return pages.length;
	}

	@Override
	public final Object instantiateItem(final View container, final int position) {
		((ViewPager) container).addView(pages[position], 0);
		return pages[position];
	}

	@Override
	public final void destroyItem(final View container, final int position, final Object object) {
		((ViewPager) container).removeView(pages[position]);
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
}
