/*
 * Start-up screen that records itself as `rootActivity` and then checks connectivity. With no
 * network it shows a message whose callback is a `LauncherLoadRunnable`. Otherwise it starts a
 * `RepeatTimer` that pairs an init runnable with a check runnable.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;

import com.hw.android.opac.R;
import com.hw.android.opac.RepeatTimer;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.component.DialogUtils;

public class LauncherActivity extends UpdateAppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_launcher);

		rootActivity = currentActivity;

		load();
	}

	/**
	 * Also the retry after "网络不可用！" (LauncherLoadRunnable).
	 */
	final void load() {
		if (!UiUtils.isNetworkConnected()) {
			// 网络不可用
			DialogUtils.showMessageWithCallback(currentActivity, "网络不可用！",
					new LauncherLoadRunnable(this));
		} else {
			new RepeatTimer(new LauncherInitRunnable(this),
					new LauncherCheckRunnable(this), 0L).start();
		}
	}

}
