/*
 * Turns item clicks in a detail-screen list into activity actions by offsetting the position:
 * positions 0, 1 and 2 call handleAction with 2, 3 and 4.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;

final class BookDetailItemClickListener implements AdapterView.OnItemClickListener {
    final BookDetailActivity activity;

    BookDetailItemClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.handleAction(2);
                break;
            case 1:
                activity.handleAction(3);
                break;
            case 2:
                activity.handleAction(4);
                break;
            // Any other position does nothing; for example, position 3 reaches this branch and no
            // action is sent.
            default:
                break;
        }
    }
}
