/*
 * Opens the book detail screen for a tapped comment row. It reads the ReviewBean.Item stored under
 * the key "data" in the row's map and passes that item's record number to
 * BookDetailActivity.loadBookDetail.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.bean.ReviewBean;

import java.util.Map;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentActivity activity;

    CommentItemClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Map<String, Object> entry = (Map<String, Object>) activity.listView.getItemAtPosition(position);
        // A position with no row map behind it is ignored, so such a tap does nothing.
        if (entry != null) {
            ReviewBean.Item item = (ReviewBean.Item) entry.get("data");

            BookDetailActivity.loadBookDetail(CommentActivity.currentActivity,
                    item.getMarcRecNo());
        }
    }
}
