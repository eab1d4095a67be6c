/*
 * Handles the login response. On success it fills the shared UserBean from the reader record and
 * the entered credentials, and saves it under "userState". It then marks the app logged in,
 * returns RESULT_OK to the caller and restarts push polling.
 */
package com.hw.android.opac.activity;

import android.app.Activity;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.CheckDigitUtil;
import com.hw.android.opac.PushManager;
import com.hw.android.opac.UserBean;
import com.hw.android.opac.bean.ReaderBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.db.PreferenceHelper;

final class LoginResultCallback implements ResultListener {

	private final String userId;
	private final String password;

	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity, String userId, String password) {
		this.activity = activity;
		this.userId = userId;
		this.password = password;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			ReaderBean reader = (ReaderBean) result;
			UserBean user = AppContext.instance.getUserState();
			user.setName(reader.getCertId());
			user.setEmail(reader.getName());
			user.setProgress(reader.getMaxLendQty());
			user.setId(userId);
			user.setType(password);
			// The code is generated from the certificate id and the library name, with that suffix
			// removed, joined by a comma.
			user.setUrl(CheckDigitUtil.generateCode(reader.getCertId() + ","
					+ AppContext.instance.getLibState().getValue().replace("图书馆", "")));
			// The state is persisted before setLoggedIn and the polling restart, so the stored
			// state already holds the new reader at that point.
			PreferenceHelper.INSTANCE.update("userState", user);
			AppContext.instance.setLoggedIn(true);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			PushManager.INSTANCE.stopPolling();
			PushManager.INSTANCE.startPolling();
		} else {
			DialogUtils.showMessage(LoginActivity.currentActivity, "登录失败：" + result.getMsg());
		}
	}

}
