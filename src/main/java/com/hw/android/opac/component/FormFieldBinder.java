/*
 * Fills one form row: it sets the label from prompt and the hint and starting value of the edit
 * field. It returns that field so the caller can read it later; the view must contain txtLabel and
 * txtValue.
 */
package com.hw.android.opac.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.android.opac.R;

/**
 * 表单字段加载器
 */
public final class FormFieldBinder {
	
	public static EditText bindField(final View view, final String prompt, final String hint,
			final String value) {
		((TextView) view.findViewById(R.id.txtLabel)).setText(prompt);
		
		final EditText txtValue = (EditText) view.findViewById(R.id.txtValue);
		txtValue.setHint(hint);
		txtValue.setText(value);
		return txtValue;
	}
}
