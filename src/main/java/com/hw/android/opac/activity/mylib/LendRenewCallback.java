/*
 * Handles a renewal reply: on success it shows a toast and calls loadLendList on the LendActivity
 * to fetch the loans again; on failure it shows the server message in a dialog.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class LendRenewCallback implements ResultListener {
    final LendActivity activity;

    LendRenewCallback(LendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            DialogUtils.showToast(LendActivity.currentActivity, "续借成功！");
            activity.loadLendList();
        } else {
            DialogUtils.showMessage(LendActivity.currentActivity, "续借失败：" + result.getMsg());
        }
    }
}
