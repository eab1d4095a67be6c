/*
 * Applies a confirmed email change. On success it stores the new email in the activity's reader
 * info, writes it into the "value" entry of the adapter row at the given position and refreshes
 * the list; on failure it shows the server message.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

import java.util.Map;

final class EmailEditCallback implements ResultListener {
    private final int position;
    private final String email;
    final EmailEditListener parent;

    EmailEditCallback(EmailEditListener parent, String email, int position) {
        this.parent = parent;
        this.email = email;
        this.position = position;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            parent.activity.readerInfo.setEmail(email);
            ((Map<String, String>) parent.activity.adapter.getItem(position)).put("value", email);
            parent.activity.adapter.notifyDataSetChanged();
        } else {
            DialogUtils.showMessage(parent.activity, "修改信息失败：" + result.getMsg());
        }
    }
}
