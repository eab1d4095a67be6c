/*
 * Callback for a newly selected index, given as an int.
 */
package com.hw.android.opac.component;

/**
 * 索引发生变化时的监听器接口
 */
public interface OnIndexSelectedListener {
	public void onIndexSelected(final int index);
}
