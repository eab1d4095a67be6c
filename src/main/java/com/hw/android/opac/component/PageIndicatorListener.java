/*
 * Forwards each page selection from the ViewPager to PageIndicator.selectDot, so the highlighted
 * dot follows swipes; scroll progress and state changes are ignored.
 */
package com.hw.android.opac.component;

import android.support.v4.view.ViewPager;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final PageIndicator indicator;
	
	PageIndicatorListener(final PageIndicator indicator) {
		this.indicator = indicator;
	}
	
	@Override
	public final void onPageScrollStateChanged(final int state) {
		//不需要处理
	}
	
	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		//不需要处理
	}
	
	@Override
	public final void onPageSelected(final int position) {
		indicator.selectDot(position);
	}
}
