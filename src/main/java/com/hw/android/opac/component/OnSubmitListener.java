/*
 * Callback run when DelEditTextEditorListener sees Done or Enter.
 */
package com.hw.android.opac.component;

/**
 * 软键盘输入按钮监听事件
 */
public interface OnSubmitListener {
	public void onSubmit();
}
