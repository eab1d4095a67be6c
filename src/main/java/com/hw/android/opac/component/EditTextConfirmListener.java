/*
 * Passes the text of a dialog's input field to an OnTextEnteredListener when the positive button
 * is pressed; other buttons do nothing here.
 */
package com.hw.android.opac.component;

import android.content.DialogInterface;
import android.widget.EditText;

import com.hw.util.StringUtil;

/**
 * 对话框中带有编辑框的输入的事件处理器
 */
final class EditTextConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 输入框
	 */
	private final EditText txtBody;

	/**
	 * 事件处理器
	 */
	private final OnTextEnteredListener callback;

	EditTextConfirmListener(final EditText editText, final OnTextEnteredListener callback) {
		this.txtBody = editText;
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dlg, final int which) {
		// 只处理确定按钮
		if (which == DialogInterface.BUTTON_POSITIVE) {
			final String body = txtBody.getText().toString();
			// Empty input never reaches the callback, so OnTextEnteredListener receives only text
			// that StringUtil.isEmpty rejects as empty.
			if (!StringUtil.isEmpty(body)) {
				callback.onTextEntered(body);
			}
		}
	}
}
