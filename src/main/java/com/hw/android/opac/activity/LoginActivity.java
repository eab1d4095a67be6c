/*
 * Login form that pre-fills both fields from the stored user state. On click it rejects an empty
 * account or password with a toast. Otherwise it sends both values to `ApiRequests.login`, and the
 * `LoginResultCallback` receives the same account and password.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.FormFieldBinder;
import com.hw.android.opac.http.ApiRequests;
import com.hw.util.StringUtil;

public class LoginActivity extends BaseActivity {

	private EditText accountInput;

	private EditText passwordInput;

	@Override
	protected final void finishActivity() {
		// The cancel result is set before the parent finish runs, so the caller sees this exit as
		// a cancelled login.
		setResult(RESULT_CANCELED);
		super.finishActivity();
	}

	@Override
	public void onClick(View v) {
		String account = accountInput.getText().toString();
		String password = passwordInput.getText().toString();

		if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
			DialogUtils.showToast(currentActivity, "账号/密码不能为空");
		} else {
			ApiRequests.login(new LoginResultCallback(this, account, password), currentActivity,
					account, password);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_login);

		setHeaderTitle("读者登录");
		headerRightButton.setVisibility(View.GONE);

		((TextView) findViewById(R.id.txtCommon)).setText("登录");

		accountInput = FormFieldBinder.bindField(findViewById(R.id.txt1), "账号",
				"证件号/条码号/Email", AppContext.instance.getUserState().getId());
		passwordInput = FormFieldBinder.bindField(findViewById(R.id.txt2), "密码", "请输入密码",
				AppContext.instance.getUserState().getType());

		// `NEXT` on the account field moves the keyboard action to the password field, and `DONE`
		// ends entry there.
		accountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Adding the password variation to plain text makes the field mask what is typed.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
}
