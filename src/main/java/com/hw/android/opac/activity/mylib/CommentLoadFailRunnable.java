/*
 * Runs after the load-failure message and finishes the comment activity reached through its
 * CommentLoadCallback.
 */
package com.hw.android.opac.activity.mylib;

final class CommentLoadFailRunnable implements Runnable {
    final CommentLoadCallback parent;

    CommentLoadFailRunnable(CommentLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
