/*
 * Handles the reply to a loss report. Success shows a toast and closes the LossActivity, while
 * failure shows the server message and leaves the screen open.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class LossCallback implements ResultListener {
    final LossActivity activity;

    LossCallback(LossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            DialogUtils.showToast(LossActivity.currentActivity, "挂失成功");
            activity.finish();
        } else {
            DialogUtils.showMessage(LossActivity.currentActivity, "挂失失败：" + result.getMsg());
        }
    }
}
