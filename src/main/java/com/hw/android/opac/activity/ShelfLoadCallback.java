/*
 * Handles the shelf-list reply for the book on the detail screen. A failure shows the server
 * message. An empty list shows a message whose callback, AddShelfRunnable, opens AddShelfActivity.
 * Otherwise a shelf picker opens with the list and the book's MARC record number.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class ShelfLoadCallback implements ResultListener {
    final BookDetailActivity activity;

    ShelfLoadCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean data) {
        if (!data.isSuccess()) {
            DialogUtils.showMessage(BookDetailActivity.currentActivity, "获取书架信息失败：" + data.msg);
            return;
        }

        final ShelfBean shelfBean = (ShelfBean) data;
        ShelfBean.Item[] shelfList = shelfBean.getShelfList();

        // 没有书架则提示新增书架
        if (ArrayUtil.isEmpty(shelfList)) {
            DialogUtils.showMessageWithCallback(activity, "要收藏该图书必须先新增书架", new AddShelfRunnable(this));
        } else {
            // The bookDetail and its MARC info must already be loaded here, because this chain of
            // getters fails on null.
            DialogUtils.showShelfPicker(BookDetailActivity.currentActivity, shelfList, activity.bookDetail.getMarcInfo().getMarcRecNo());
        }
    }
}
