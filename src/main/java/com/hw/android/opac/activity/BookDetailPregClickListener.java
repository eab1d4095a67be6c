/*
 * Click listener that sends every click on its view to handleAction(0) on the BookDetailActivity
 * it holds, whichever view was clicked.
 */
package com.hw.android.opac.activity;

import android.view.View;

final class BookDetailPregClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailPregClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleAction(0);
    }
}
