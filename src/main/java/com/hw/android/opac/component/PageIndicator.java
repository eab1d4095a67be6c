/*
 * Shows one dot per ViewPager page and keeps the highlighted dot in step with the current page.
 * The constructor builds the dots and registers PageIndicatorListener, which calls selectDot on
 * each page change.
 */
package com.hw.android.opac.component;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hw.android.opac.R;

/**
 * 页面的索引组件，左右切页时中间的点会相应移动
 */
public final class PageIndicator {
	/**
	 * -1 means no dot is highlighted yet, so selectDot skips resetting a previous one.
	 */
	private int selectedIndex = -1;
	private ViewPager pager;
	private LinearLayout dotContainer;
	
	public PageIndicator(final ViewPager pager, final LinearLayout dotContainer) {
		this.pager = pager;
		this.dotContainer = dotContainer;
		
		//根据页数初始化索引的点
		dotContainer.removeAllViews();
		// The pager's adapter must be set before construction, because its count decides how many
		// dots are inflated; removeAllViews first keeps a reused container from piling up dots.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			dotContainer.addView(LayoutInflater.from(pager.getContext()).inflate(R.layout.img_dot,
					null));
		}
		
		pager.setOnPageChangeListener(new PageIndicatorListener(this));
		selectDot(1);
	}

	/**
	 * 选中一页
	 */
	public final void selectDot(final int index) {
		if (selectedIndex != -1) { // 去掉上一个选中的圆点
			((ImageView) dotContainer.getChildAt(selectedIndex)).setImageResource(R.drawable.dot_unselected);
		}
		((ImageView) dotContainer.getChildAt(index)).setImageResource(R.drawable.dot_selected); // 显示为当前选中的圆点
		// Also moves the pager, so selectDot serves both direct jumps and swipe updates.
		pager.setCurrentItem(index);
		selectedIndex = index;
	}
}
