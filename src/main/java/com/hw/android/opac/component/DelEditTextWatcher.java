package com.hw.android.opac.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the clear icon as the text changes.
 */
final class DelEditTextWatcher implements TextWatcher {
	final DelEditText editText;

	DelEditTextWatcher(final DelEditText delEditText) {
		this.editText = delEditText;
	}

	@Override
	public final void afterTextChanged(final Editable arg0) {
		// not need to do anything
	}

	@Override
	public final void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2,
			final int arg3) {
		// not need to do anything
	}

	@Override
	public final void onTextChanged(final CharSequence arg0, final int arg1, final int arg2,
			final int arg3) {
		editText.refreshClearIcon();
	}
}
