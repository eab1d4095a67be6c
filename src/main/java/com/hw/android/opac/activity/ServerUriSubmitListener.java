package com.hw.android.opac.activity;

import com.hw.android.opac.component.OnSubmitListener;

final class ServerUriSubmitListener implements OnSubmitListener {

	final SetServerURIActivity activity;

	ServerUriSubmitListener(SetServerURIActivity activity) {
		this.activity = activity;
	}

	/**
	 * Submitting the address performs the same action as tapping the header's right button.
	 */
	@Override
	public final void onSubmit() {
		// Passing headerRightButton makes onClick take the same branch as a real tap.
		activity.onClick(activity.headerRightButton);
	}
}
