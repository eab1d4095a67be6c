/*
 * Fills the two tabs of the fines screen from one VoltFineInfoBean reply: tab 0 shows the Volt
 * list and tab 1 the Fine list, each titled with its count. A list gets its own SimpleAdapter only
 * when it has data. A failure shows the message and closes the activity through FineFailRunnable.
 */
package com.hw.android.opac.activity.mylib;

import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.VoltFineInfoBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class FineLoadCallback implements ResultListener {
    final FineActivity activity;

    FineLoadCallback(FineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            VoltFineInfoBean info = (VoltFineInfoBean) result;

            VoltFineInfoBean.Fine[] fines = info.getFineList();
            VoltFineInfoBean.Volt[] volts = info.getVoltList();

            // A null or empty array counts as 0, so 2 volts and no fines give the tab titles 违章(2)
            // and 欠款(0).
            int voltSize = ArrayUtil.isEmpty(volts) ? 0
                    : volts.length;
            activity.tabPager.setTabTitle(0, "违章"
                    + "(" + voltSize + ")");
            int fineSize = ArrayUtil.isEmpty(fines) ? 0
                    : fines.length;
            activity.tabPager.setTabTitle(1, "欠款"
                    + "(" + fineSize + ")");

            // An empty list is skipped entirely, which leaves that list view's visibility and
            // adapter as they were.
            if (!ArrayUtil.isEmpty(volts)) {
                activity.voltListView.setVisibility(View.VISIBLE);
                activity.voltAdapter = new SimpleAdapter(FineActivity.currentActivity,
                        activity.entries = FineActivity.buildVoltList(volts),
                        R.layout.single_line_item_no_action, new String[]{"title"}, new int[]{R.id.txtTitle});
                activity.voltListView.setAdapter(activity.voltAdapter);
                activity.voltAdapter.notifyDataSetChanged();
                activity.voltListView.onLoadComplete();
            }

            if (!ArrayUtil.isEmpty(fines)) {
                activity.fineListView.setVisibility(View.VISIBLE);
                // activity.entries is assigned here after the volt block, so when both lists have
                // data it ends up holding the fine rows.
                activity.fineAdapter = new SimpleAdapter(FineActivity.currentActivity,
                        activity.entries = FineActivity.buildFineList(fines),
                        R.layout.single_line_item_no_action, new String[]{"title"}, new int[]{R.id.txtTitle});
                activity.fineListView.setAdapter(activity.fineAdapter);
                activity.fineAdapter.notifyDataSetChanged();
                activity.fineListView.onLoadComplete();
            }
        } else {
            DialogUtils.showMessageWithCallback(FineActivity.currentActivity, "获取违章欠款信息失败："
                    + result.getMsg(), new FineFailRunnable(this));
        }
    }
}
