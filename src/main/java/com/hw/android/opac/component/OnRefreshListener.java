package com.hw.android.opac.component;

/**
 * Called when a pull-to-refresh is released.
 */
public interface OnRefreshListener {
	public void onRefresh();
}
