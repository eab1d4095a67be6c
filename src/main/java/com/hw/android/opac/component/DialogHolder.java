/*
 * Plain holder that pairs a Dialog with a Context, plus two public type constants, TYPE_ONE and
 * TYPE_TWO.
 */
package com.hw.android.opac.component;

import android.app.Dialog;
import android.content.Context;

/**
 * 持有窗口的对象
 */
public class DialogHolder {
	/* 常量 */
	public static int TYPE_ONE = 1;
	public static int TYPE_TWO = 2;
	
	/* 域 */
	private Dialog dialog;
	private Context context;
	
	public final Dialog getDialog() {
		return dialog;
	}
	
	public final void setDialog( Dialog dialog ) {
		this.dialog = dialog;
	}
	
	public final void setContext( Context context ) {
		this.context = context;
	}
}
