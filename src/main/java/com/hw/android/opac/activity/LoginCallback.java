/*
 * Makes an action wait on a login check. A failed reply opens LoginActivity for a result with
 * request code 0. On success it marks the app as logged in and then runs the given callback.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.http.ResultListener;

final class LoginCallback implements ResultListener {
	final BaseActivity activity;
	
	private final Runnable callback;
	
	LoginCallback(BaseActivity activity, Runnable callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public final void onResult(ResultBean data) {
		if (!data.isSuccess()) {
			activity.startActivityForResult(new Intent(BaseActivity.currentActivity, LoginActivity.class), 0);
		} else {
			// The flag is set before the callback runs, so the callback already sees the logged-in
			// state.
			AppContext.instance.setLoggedIn(true);
			callback.run();
		}
	}
}
