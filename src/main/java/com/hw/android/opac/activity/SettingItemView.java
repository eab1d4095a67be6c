/*
 * Wraps the inflated view of one settings row, which SettingItemAdapter builds and caches.
 * SettingActivity uses it to change that row's summary text later.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.TextView;

import com.hw.android.opac.R;

final class SettingItemView {
	
	final SettingActivity activity;
	
	public SettingItemView(final SettingActivity activity, final View view) {
		this.activity = activity;
		
		this.view = view;
	}
	
	private View view;
	
	/**
	 * @return the view
	 */
	final public View getView() {
		return view;
	}
	
	public final void setSummary(final String summary) {
		// The lookup runs on each call and expects a view inflated from setting_item, which
		// contains txtSummary.
		final TextView txtSummary = (TextView) view.findViewById(R.id.txtSummary);
		txtSummary.setText(summary);
	}
	
}
