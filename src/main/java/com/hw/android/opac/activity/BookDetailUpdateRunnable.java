package com.hw.android.opac.activity;

/**
 * Deferred task that runs addToFavor on the detail activity.
 */
final class BookDetailUpdateRunnable implements Runnable {
    final BookDetailActivity activity;

    BookDetailUpdateRunnable(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.addToFavor();
    }
}
