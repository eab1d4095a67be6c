/*
 * Opens the book detail screen for a tapped current-loan row. It reads the LendBean.Item under
 * "data" in the row map and passes that item's record number to BookDetailActivity.loadBookDetail.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.bean.LendBean;

import java.util.Map;

final class LendItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final LendActivity activity;

    LendItemClickListener(LendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Map<String, Object> entry = (Map<String, Object>) activity.listView.getItemAtPosition(position);
        // A position with no row map behind it is ignored, so the tap does nothing.
        if (entry != null) {
            LendBean.Item item = (LendBean.Item) entry.get("data");

            BookDetailActivity.loadBookDetail(LendActivity.currentActivity,
                    item.getMarcRecNo());
        }
    }
}
