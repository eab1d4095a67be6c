// Stand-in for the Sina Weibo share SDK (sign-in and share service): accepts the calls, shares nothing.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.g;

public final class a_2 {

	private a_2() {
	}

	/** Returns the share API handle for the app key. */
	public static g a(Context context, String appKey) {
		return new g();
	}
}
