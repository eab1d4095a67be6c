/*
 * Click listener that sends every click on its view to handleAction(1) on the held
 * BookDetailActivity, whichever view was clicked.
 */
package com.hw.android.opac.activity;

import android.view.View;

final class BookDetailRelegateClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailRelegateClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleAction(1);
    }
}
