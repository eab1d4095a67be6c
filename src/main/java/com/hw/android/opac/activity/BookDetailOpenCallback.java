/*
 * Handles the reply to a book-detail request. On success it opens BookDetailActivity and passes
 * the whole result bean as the "data" extra; on failure it shows a message with the server's text
 * appended.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class BookDetailOpenCallback implements ResultListener {
    private final BaseActivity activity;

    BookDetailOpenCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean data) {
        if (data.isSuccess()) {
            activity.startActivity(new Intent(activity, BookDetailActivity.class).putExtra("data", data));
        } else {
            DialogUtils.showMessage(activity, "获取图书详细信息失败：" + data.getMsg());
        }
    }
}
