/*
 * Forwards a tap on a location row's action button to RelegateDetailActivity.submitRelegate with
 * the tapped view, so the adapter's context must be that activity or the cast fails.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RelegateClickListener implements OnClickListener {

	final RelegateLocationAdapter adapter;
	
	RelegateClickListener(RelegateLocationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		((RelegateDetailActivity) adapter.context).submitRelegate(v);
	}
}
