/*
 * Runnable that opens AsordActivity through MainActivity.openActivity, so the action can be passed
 * around and run later.
 */
package com.hw.android.opac.activity;

final class OpenAsordRunnable implements Runnable {

    final MainActivity activity;

    OpenAsordRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openActivity(AsordActivity.class);
    }

}
