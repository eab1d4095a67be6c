package com.hw.android.opac.activity;

import com.hw.android.opac.component.OnSubmitListener;

final class SetServerRetryListener implements OnSubmitListener {

	final SetServerURIActivity activity;

	SetServerRetryListener(SetServerURIActivity activity) {
		this.activity = activity;
	}

	/**
	 * Retry performs the same action as tapping the header's right button.
	 */
	@Override
	public final void onSubmit() {
		activity.onClick(activity.headerRightButton);
	}
}
