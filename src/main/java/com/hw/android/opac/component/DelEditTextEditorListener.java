/*
 * Turns the keyboard's Done action or an Enter key press in a DelEditText into a call to its
 * submitListener.
 */
package com.hw.android.opac.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class DelEditTextEditorListener implements TextView.OnEditorActionListener {
	final DelEditText editText;

	DelEditTextEditorListener(final DelEditText delEditText) {
		this.editText = delEditText;
	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		boolean handled = false;
		// event is null for plain IME actions, hence the null check; only ACTION_DOWN of Enter
		// counts, so one key press submits once.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (editText.submitListener != null) {
				editText.submitListener.onSubmit();
				handled = true;
			}
		}
		// Stays false when no submitListener is set, which leaves the editor action to default
		// handling.
		return handled;
	}
}
