package com.hw.android.opac.activity;

/**
 * Deferred task that runs goPregApply on the detail activity.
 */
final class BookDetailReloadRunnable implements Runnable {
    final BookDetailActivity activity;

    BookDetailReloadRunnable(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.goPregApply();
    }
}
