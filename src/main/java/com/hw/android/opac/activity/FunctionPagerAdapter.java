/*
 * Pager adapter whose position 0 is a fixed launcher view showing the library name. Later
 * positions show the layouts of the FunctionPage list, shifted by one. FunctionLoadCallback fills
 * the first page and appends more pages through addPages.
 */
package com.hw.android.opac.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;

import java.util.List;

final class FunctionPagerAdapter extends PagerAdapter {

	private View firstView;
	private List pages;
	final MainActivity activity;

	public FunctionPagerAdapter(MainActivity activity, List pages) {
		this.activity = activity;
		// The list is stored as given, so addPages also changes the caller's list.
		this.pages = pages;
		firstView = MainActivity.inflateLayout(R.layout.p_launcher);
		ImageView img = (ImageView) firstView.findViewById(R.id.img);
		TextView txtLibName = (TextView) firstView.findViewById(R.id.txtLibName);
		img.setImageResource(R.drawable.launcher);
		txtLibName.setText(AppContext.instance.getLibState().getValue());
	}

	/**
	 * Returns pages[0], which is pager position 1, so the list must not be empty.
	 */
	public final FunctionPage getFirstPage() {
		return (FunctionPage) pages.get(0);
	}

	public final void addPages(List pages) {
		this.pages.addAll(pages);
		notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		if (position == 0) {
			((ViewPager) container).removeView(firstView);
		} else {
			((ViewPager) container).removeView(((FunctionPage) pages.get(position - 1)).layout);
		}
	}

	@Override
	public final void finishUpdate(View container) {
	}

	@Override
	public final int getCount() {
		// The count is one more than the number of pages, to cover the launcher view; a null list
		// leaves only that view.
		return pages != null ? pages.size() + 1 : 1;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		if (position == 0) {
			((ViewPager) container).addView(firstView, 0);
			return firstView;
		} else {
			((ViewPager) container).addView(((FunctionPage) pages.get(position - 1)).layout, 0);
			return ((FunctionPage) pages.get(position - 1)).layout;
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {
	}
	
}
