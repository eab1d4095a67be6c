/*
 * Runnable that closes the activity behind ServerCheckCallback and opens SetServerURIActivity with
 * requestType 1. It uses LauncherActivity.currentActivity as the Intent context.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

final class OpenServerSettingRunnable implements Runnable {

    final ServerCheckCallback owner;

    OpenServerSettingRunnable(ServerCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.parent.activity.finish();
        owner.parent.activity.startActivity(new Intent(LauncherActivity.currentActivity, SetServerURIActivity.class).putExtra("requestType", 1));
    }
}
