/*
 * Handles the reply to a preg request from the detail screen. A failed reply shows the server
 * message. Otherwise the result is cast to PregApplyBean and checked in order. If isCanPreg is
 * false, or the location list is empty, a toast explains why. Only when both checks pass does
 * PregDetailActivity open, with the bean as the "data" extra.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.hw.android.opac.bean.PregApplyBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class PregApplyCallback implements ResultListener {
    final BookDetailActivity activity;

    PregApplyCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean data) {
        if (!data.isSuccess()) {
            DialogUtils.showMessage(activity, data.getMsg());
            return;
        }

        final PregApplyBean pregBean = (PregApplyBean) data;
        // The enabled flag is tested first, so the empty-location toast appears only when preg is
        // enabled.
        if (!pregBean.isCanPreg()) {
            DialogUtils.showToast(BaseActivity.currentActivity, "本馆未开通预约业务");
        } else if (ArrayUtil.isEmpty(pregBean.getLocation())) {
            DialogUtils.showToast(BaseActivity.currentActivity, "此书刊无可预约复本信息");
        } else {
            // 打开预约登记页
            activity.startActivity(new Intent(BaseActivity.currentActivity, PregDetailActivity.class).putExtra("data", pregBean));
        }
    }
}
