/*
 * After a successful password change, stores the new password in the user state through setType
 * and regenerates its getUrl() value. It persists that state under "userState" before marking the
 * user logged in and closing the screen; failure only shows the message.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.CheckDigitUtil;
import com.hw.android.opac.UserBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.db.PreferenceHelper;
import com.hw.android.opac.http.ResultListener;

final class ModifyPasswordCallback implements ResultListener {
    private final String password;
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResult(ResultBean result) {
        if (result.isSuccess()) {
            UserBean user = AppContext.instance.getUserState();
            user.setType(password);
            // The code input is the user's name, a comma, and the library state value with every
            // 图书馆 removed; for name A and value X图书馆 it is "A,X".
            String orig = user.getName() + "," + AppContext.instance.getLibState().getValue().replace("图书馆", "");
            user.setUrl(CheckDigitUtil.generateCode(orig));
            PreferenceHelper.INSTANCE.update("userState", user);

            AppContext.instance.setLoggedIn(true);
            DialogUtils.showToast(ModifyPasswordActivity.currentActivity, "修改密码成功");
            activity.finish();
        } else {
            DialogUtils.showMessage(ModifyPasswordActivity.currentActivity, "修改密码失败：" + result.getMsg());
        }
    }
}
