/*
 * Runnable that calls refreshBookInfo on the BookDetailActivity it holds, so the refresh can be
 * handed off and run later.
 */
package com.hw.android.opac.activity;

final class BookDetailInitRunnable implements Runnable {
    final BookDetailActivity activity;

    BookDetailInitRunnable(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshBookInfo();
    }
}
