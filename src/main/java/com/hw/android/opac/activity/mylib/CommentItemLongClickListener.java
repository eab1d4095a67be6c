/*
 * On a long press of a comment row, shows a dialog whose single item, 删除, is handled by a
 * CommentDeleteListener built from this listener and the row's ReviewBean.Item. Passing this
 * listener along lets the delete chain reach the CommentActivity.
 */
package com.hw.android.opac.activity.mylib;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.ReviewBean;

import java.util.Map;

final class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommentActivity activity;

    CommentItemLongClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Map<String, Object> entry = (Map<String, Object>) activity.listView.getItemAtPosition(position);
        if (entry != null) {
            ReviewBean.Item item = (ReviewBean.Item) entry.get("data");

            AlertDialog alert = new AlertDialog.Builder(CommentActivity.currentActivity)
                    .setTitle("选择要执行的操作")
                    .setItems(new String[]{"删除"},
                            new CommentDeleteListener(this, item)).create();
            alert.show();
        }

        // Returning true consumes the long press, also when the row has no map, so no ordinary
        // item click follows it.
        return true;
    }
}
