/*
 * Handles the search-parameter response for MainActivity. It stores the e-book type and the cover
 * flag in SearchActivity's static fields and only then opens SearchActivity.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.EnterSearchBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class SearchParamCallback implements ResultListener {

    final MainActivity activity;

    SearchParamCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultBean result) {
        if (result.isSuccess()) {
            EnterSearchBean bean = (EnterSearchBean) result;
            // An e-book type that is null or not an integer, such as "x", shows an error and
            // returns without opening the search screen or touching showBookCovers.
            try {
                SearchActivity.searchMode = Integer.parseInt(bean.getEbookType());
            } catch (Exception e) {
                DialogUtils.showMessage(MainActivity.currentActivity, "获取图书检索参数失败：电子书类型错误！");
                return;
            }
            SearchActivity.showBookCovers = bean.isCanServerOut();
            activity.openActivity(SearchActivity.class);
        } else {
            DialogUtils.showMessage(MainActivity.currentActivity, "获取图书检索参数失败：" + result.getMsg());
        }
    }

}
