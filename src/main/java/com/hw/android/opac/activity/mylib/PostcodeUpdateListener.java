/*
 * Turns an entered postcode into a reader-info update request. Email, phone and address are resent
 * from the activity's current readerInfo, so only the postcode changes. A PostcodeUpdateCallback
 * holding the same value and row position applies the reply.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.component.OnTextEnteredListener;
import com.hw.android.opac.http.ApiRequests;
import com.hw.android.opac.http.ResultListener;

final class PostcodeUpdateListener implements OnTextEnteredListener {

	final MyInfoActivity activity;
	private final int position;
	
	PostcodeUpdateListener(MyInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * The postcode goes in the last argument slot, after email, phone and address.
	 */
	@Override
	public final void onTextEntered(String value) {
		// 回调
		ResultListener callback = new PostcodeUpdateCallback(this, value, position);

		// 修改读者信息
		ApiRequests.modifyReaderInfo(callback, this.activity,
				AppContext.instance.getUserState().getUrl(),
				this.activity.readerInfo.getEmail(),
				this.activity.readerInfo.getTele(),
				this.activity.readerInfo.getAddress(), value);
	}
}
