/*
 * Picks the launcher's next step from the stored library key. With no key it closes the launcher
 * and opens SetServerURIActivity with requestType 1. Otherwise it sends a checkParam request with
 * the key and the app version, and ServerCheckCallback handles the reply.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.http.ApiRequests;
import com.hw.util.StringUtil;

final class LauncherCheckRunnable implements Runnable {
    final LauncherActivity activity;

    LauncherCheckRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (StringUtil.isEmpty(AppContext.instance.getLibState().getKey())) {
            activity.finish();
            activity.startActivity(new Intent(LauncherActivity.currentActivity, SetServerURIActivity.class).putExtra("requestType", 1));
        } else {
            // The callback keeps this runnable so it can reach the launcher activity later through
            // parent.activity.
            ApiRequests.checkParam(new ServerCheckCallback(this), null,
                    AppContext.instance.getLibState().getKey(),
                    AppContext.versionName);
        }
    }
}
