package com.hw.android.opac.activity;

import android.view.View;

/**
 * The header's back image: closes the screen as the back key does.
 */
final class HeaderBackListener implements View.OnClickListener {
	final BaseActivity activity;

	HeaderBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Delegates to BaseActivity.finishActivity, so the closing logic lives in one place.
		activity.finishActivity();
	}
}
