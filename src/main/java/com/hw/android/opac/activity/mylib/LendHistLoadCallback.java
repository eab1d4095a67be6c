/*
 * Handles each page of the borrowing-history reply. The page number is read back from the shared
 * request's "page" parameter. Page 1 sets the total and the header and shows a toast when it has
 * no rows; later pages append their rows without that check. While rows remain, the next page
 * number is stored in "nextPage", which LendHistNextPageCallback copies into "page" before sending
 * the same request again.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;

import com.hw.android.opac.bean.LendBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class LendHistLoadCallback implements ResultListener {
    final LendHistActivity activity;

    LendHistLoadCallback(LendHistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            LendBean info = (LendBean) result;

            LendBean.Item[] books = info.getBooks();
            // The "page" parameter must hold a decimal string; parseInt throws on a missing or
            // non-numeric value.
            int currentPage = Integer.parseInt((String) activity.request.getParams().get("page"));
            if (currentPage == 1) {
                // total holds the total reported on page 1 and is used as the cap for load-more.
                activity.total = info.getTotal();
                activity.setHeaderTitle("借阅历史(" + activity.total
                        + ")");

                if (ArrayUtil.isEmpty(books)) {
                    DialogUtils.showToast(LendHistActivity.currentActivity, "借阅历史为空！");
                } else {
                    activity.items.addAll(LendHistActivity.buildItemList(books));
                    // Load-more stays on while fewer rows are held than the total. With a total of
                    // 25 and pages of 10 rows, page 1 sets nextPage to "2", and once page 3 brings
                    // the count to 25, load-more is turned off.
                    if (activity.total <= activity.items.size()) {
                        activity.listView.setLoadMoreEnabled(false);
                    } else {
                        activity.listView.setLoadMoreEnabled(true);
                        activity.request.getParams().put("nextPage", Integer.toString(currentPage + 1));
                    }
                    activity.listView.setVisibility(View.VISIBLE);

                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onLoadComplete();
                }
            } else {
                activity.items.addAll(LendHistActivity.buildItemList(books));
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
            DialogUtils.showMessage(LendHistActivity.currentActivity, "获取借阅历史失败："
                    + result.getMsg());
        }
    }
}
