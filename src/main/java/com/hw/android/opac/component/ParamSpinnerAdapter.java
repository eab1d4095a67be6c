/*
 * Spinner adapter over a Param array that uses the platform's simple spinner layouts; ArrayAdapter
 * shows each item's toString() in text1.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.hw.android.opac.bean.Param;

/**
 * 参数选择组件的扩展适配器
 */
public final class ParamSpinnerAdapter extends ArrayAdapter {
	public ParamSpinnerAdapter(final Context cxt, final Param[] items) {
		super(cxt, android.R.layout.simple_spinner_item, android.R.id.text1, items);
		// 设置下拉列表的风格
		this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
