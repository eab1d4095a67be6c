/*
 * Runnable that calls goPregApply on its BookDetailActivity, so that step can be passed around and
 * run later.
 */
package com.hw.android.opac.activity;

final class BookDetailPregRunnable implements Runnable {
    final BookDetailActivity activity;

    BookDetailPregRunnable(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.goPregApply();
    }
}
