package com.hw.android.opac.component;

/**
 * Called when the list asks for its next page: a pull-up past the footer or a tap on it.
 */
public interface OnLoadMoreListener {
	/**
	 * Takes no page number; implementations track which page comes next.
	 */
	public void onLoadMore();
}
