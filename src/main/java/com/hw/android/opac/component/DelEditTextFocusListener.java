/*
 * Shows the DelEditText's clear icon on the right only while the field has focus and holds text.
 */
package com.hw.android.opac.component;

import android.view.View;

final class DelEditTextFocusListener implements View.OnFocusChangeListener {
	final DelEditText editText;

	DelEditTextFocusListener(final DelEditText delEditText) {
		this.editText = delEditText;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus && editText.getText().toString().length() != 0) {
			editText.setCompoundDrawables(null, null, editText.clearDrawable,
					null);
		} else {
			// Clears all four compound drawables, not just the right one.
			editText.setCompoundDrawables(null, null, null, null);
		}
	}
}
