/*
 * Forwards a tap on a location row's reservation button to PregDetailActivity.submitReservation
 * with the tapped view, so the adapter's context must be that activity or the cast fails.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PregClickListener implements OnClickListener {

	final PregLocationAdapter adapter;
	
	PregClickListener(PregLocationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		((PregDetailActivity) adapter.context).submitReservation(v);
	}
}
