/*
 * Runnable that runs AppContext.instance.initialize(), so app-wide setup can be scheduled as a
 * task from the launcher.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.AppContext;

final class LauncherInitRunnable implements Runnable {
    final LauncherActivity activity;

    LauncherInitRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppContext.instance.initialize();
    }
}
