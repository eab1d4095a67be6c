/*
 * Runnable that calls goRelegateApply on its BookDetailActivity, so that step can be handed to
 * code that runs it later.
 */
package com.hw.android.opac.activity;

final class BookDetailRelegateRunnable implements Runnable {
    final BookDetailActivity activity;

    BookDetailRelegateRunnable(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.goRelegateApply();
    }
}
