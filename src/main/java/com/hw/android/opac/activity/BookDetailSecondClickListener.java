package com.hw.android.opac.activity;

import android.view.View;

/**
 * Click handler that triggers action 1 on the detail activity.
 */
final class BookDetailSecondClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailSecondClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleAction(1);
    }
}
