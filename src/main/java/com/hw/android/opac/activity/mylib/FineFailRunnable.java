/*
 * Runs after the fine-load failure message and finishes the FineActivity reached through its
 * FineLoadCallback.
 */
package com.hw.android.opac.activity.mylib;

final class FineFailRunnable implements Runnable {
    final FineLoadCallback parent;

    FineFailRunnable(FineLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
