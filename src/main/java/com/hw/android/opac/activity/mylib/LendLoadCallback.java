/*
 * Handles each page of the current-loans reply with the same paging as the history screen. Page 1
 * sets the total and the header, later pages only append, and "nextPage" is set for
 * LendNextPageCallback while rows remain. On page 1 it also shows any non-empty message of a
 * successful reply in errorText and uses that message to switch the adapter's renew label. A
 * failure shows the message in a dialog.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;

import com.hw.android.opac.bean.LendBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;
import com.hw.util.StringUtil;

final class LendLoadCallback implements ResultListener {
    final LendActivity activity;

    LendLoadCallback(LendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            LendBean info = (LendBean) result;

            LendBean.Item[] books = info.getBooks();
            // The current page is parsed from the shared request's "page" parameter, so
            // LendNextPageCallback must have copied "nextPage" there before sending again.
            int currentPage = Integer.parseInt((String) activity.request.getParams().get("page"));
            if (currentPage == 1) {
                // total holds the server total, not a page number; it is compared with the loaded
                // count to decide on load-more.
                activity.total = info.getTotal();
                activity.setHeaderTitle("当前借阅(" + activity.total
                        + ")");

                if (ArrayUtil.isEmpty(books)) {
                    DialogUtils.showToast(LendActivity.currentActivity, "当前借阅为空！");
                } else {
                    activity.items.addAll(LendActivity.buildItemList(books));

                    // A successful reply can still carry a message; when it does, the message is
                    // shown in errorText, and nothing in this class hides the text again.
                    if (!StringUtil.isEmpty(info.getMsg())) {
                        activity.errorText.setVisibility(View.VISIBLE);
                        activity.errorText.setText(info.getMsg());
                    }
                    // With a total of 3 and 3 rows held, load-more is turned off; with a total of
                    // 12 and 10 rows held, it stays on and nextPage becomes "2".
                    if (activity.total <= activity.items.size()) {
                        activity.listView.setLoadMoreEnabled(false);
                    } else {
                        activity.listView.setLoadMoreEnabled(true);
                        activity.request.getParams().put("nextPage", Integer.toString(currentPage + 1));
                    }
                    activity.listView.setVisibility(View.VISIBLE);

                    // 通过是否存在错误信息来判断是否可以续借
                    activity.adapter.setRenewable(StringUtil.isEmpty(info.getMsg()));

                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onLoadComplete();
                }
            } else {
                // Later pages are appended without an empty check; buildItemList must cope with null
                // books.
                activity.items.addAll(LendActivity.buildItemList(books));
                if (activity.total <= activity.items.size()) {
                    activity.listView.setLoadMoreEnabled(false);
                } else {
                    activity.listView.setLoadMoreEnabled(true);
                    activity.request.getParams().put("nextPage", Integer.toString(currentPage + 1));
                }

                activity.adapter.notifyDataSetChanged();
                activity.listView.onLoadComplete();
            }
        } else {
            DialogUtils.showMessage(LendActivity.currentActivity, "获取当前借阅失败：" + result.getMsg());
        }
    }
}
