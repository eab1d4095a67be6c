/*
 * Turns an entered address into a reader-info update request. Email, phone and postcode are resent
 * from the activity's current readerInfo, so only the address changes. An AddressUpdateCallback
 * holding the same value and row position applies the reply.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.component.OnTextEnteredListener;
import com.hw.android.opac.http.ApiRequests;
import com.hw.android.opac.http.ResultListener;

final class AddressUpdateListener implements OnTextEnteredListener {

	final MyInfoActivity activity;
	private final int position;
	
	AddressUpdateListener(MyInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * position is passed through so that the callback updates the same row that was edited.
	 */
	@Override
	public final void onTextEntered(String value) {
		// 回调
		ResultListener callback = new AddressUpdateCallback(this, value, position);

		// 修改读者信息
		ApiRequests.modifyReaderInfo(callback, this.activity,
				AppContext.instance.getUserState().getUrl(),
				this.activity.readerInfo.getEmail(),
				this.activity.readerInfo.getTele(), value,
				this.activity.readerInfo.getPostcode());
	}
}
