/*
 * Runnable that calls addToFavor on the BookDetailActivity it was built with, so that call can run
 * later.
 */
package com.hw.android.opac.activity;

final class BookDetailFavorRunnable implements Runnable {
    final BookDetailActivity activity;

    BookDetailFavorRunnable(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.addToFavor();
    }
}
