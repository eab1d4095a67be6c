// Stand-in for the Sina Weibo share SDK (sign-in and share service): accepts the calls, shares nothing.
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;

/** Share API handle. */
public class g {

	/** Registers the app; nothing to do here. */
	public boolean a() {
		return true;
	}

	/** Handles a response intent; there is never a response to hand on. */
	public boolean a(Intent intent, j handler) {
		return false;
	}

	/** Sends a share request; nothing is sent. */
	public boolean a(Activity activity, m request) {
		return false;
	}
}
