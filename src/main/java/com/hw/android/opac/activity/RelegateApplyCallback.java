/*
 * Handles the reply to a relegate request from the detail screen. A failed reply shows the server
 * message. Otherwise the result is cast to RelegateApplyBean, and a toast appears if isCanRelegate
 * is false or the location list is empty. Only when both checks pass does RelegateDetailActivity
 * open, with the bean as the "data" extra.
 */
package com.hw.android.opac.activity;

import android.content.Intent;

import com.hw.android.opac.bean.RelegateApplyBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class RelegateApplyCallback implements ResultListener {
    final BookDetailActivity activity;

    RelegateApplyCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean data) {
        if (!data.isSuccess()) {
            DialogUtils.showMessage(activity, data.getMsg());
            return;
        }

        final RelegateApplyBean relegateBean = (RelegateApplyBean) data;
        // The enabled flag is tested first, so the empty-location toast appears only when relegate
        // is enabled.
        if (!relegateBean.isCanRelegate()) {
            DialogUtils.showToast(activity, "本馆未开通委托业务");
        } else if (ArrayUtil.isEmpty(relegateBean.getLocation())) {
            DialogUtils.showToast(activity, "此书刊无可委托复本信息");
        } else {
            // 打开委托登记页
            activity.startActivity(new Intent(activity, RelegateDetailActivity.class).putExtra("data", relegateBean));
        }
    }
}
