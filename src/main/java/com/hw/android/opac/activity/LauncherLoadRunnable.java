/*
 * Runnable that calls load on the LauncherActivity it holds, so the launcher's load step can run
 * later.
 */
package com.hw.android.opac.activity;

final class LauncherLoadRunnable implements Runnable {
    final LauncherActivity activity;

    LauncherLoadRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.load();
    }
}
