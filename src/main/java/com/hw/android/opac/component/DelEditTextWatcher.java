/*
 * Keeps a DelEditText's clear icon in step with its content by calling refreshClearIcon on every
 * text change; the before and after hooks do nothing.
 */
package com.hw.android.opac.component;

import android.text.Editable;
import android.text.TextWatcher;

final class DelEditTextWatcher implements TextWatcher {
	final DelEditText editText;

	DelEditTextWatcher(final DelEditText delEditText) {
		this.editText = delEditText;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		// not need to do anything
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
		// not need to do anything
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
		editText.refreshClearIcon();
	}
}
