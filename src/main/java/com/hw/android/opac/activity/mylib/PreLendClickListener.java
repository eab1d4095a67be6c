/*
 * Forwards a row button's click to the PreLendActivity that serves as the adapter's context. The
 * button itself is passed so the activity can find the row it belongs to.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;

final class PreLendClickListener implements View.OnClickListener {

	final PreLendAdapter adapter;

	PreLendClickListener(PreLendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		PreLendActivity activity = (PreLendActivity) adapter.context;
		activity.submitPreLend(view);
	}
}
