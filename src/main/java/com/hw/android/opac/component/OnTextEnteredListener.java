package com.hw.android.opac.component;

/**
 * 文本输入后触发的事件
 */
public interface OnTextEnteredListener {
	/**
	 * 用户完成输入时执行的动作
	 */
	public void onTextEntered(final String text);
}
