/*
 * Changes the reader's password using three masked fields: old, new and repeated new. onCreate
 * binds the fields through FormFieldBinder and sets IME actions so the keyboard moves next, next,
 * then done. onClick first checks that no field is empty, then that the new and repeated values
 * match. Only then does it send a signed request with type "modifyPwd", the old and new passwords
 * and the token. The ResultBean result goes to ModifyPasswordCallback, which is also given the new
 * password.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.FormFieldBinder;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {
	
	// Views
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.modify_password);
		setHeaderTitle("修改密码");
		headerRightButton.setVisibility(View.GONE);
		((TextView)findViewById(R.id.txtCommon)).setText("保存");

		oldPasswordInput = FormFieldBinder.bindField(findViewById(R.id.txt1), "原密码", "", "");
		newPasswordInput = FormFieldBinder.bindField(findViewById(R.id.txt2), "新密码", "", "");
		confirmPasswordInput = FormFieldBinder.bindField(findViewById(R.id.txt3), "重复新密码", "", "");
		
		// Next on the first two fields and done on the last take the keyboard through the form in
		// order.
		oldPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		newPasswordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		confirmPasswordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		// Each field combines the text class with the password variation so its input is masked.
		oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	}
	
	// Interface implementation
	@Override
	public void onClick(View v) {
		
		String oldPwd = oldPasswordInput.getText().toString();
		String newPwd = newPasswordInput.getText().toString();
		String checkPwd = confirmPasswordInput.getText().toString();
		
		// The empty checks run first, so the mismatch message appears only when all three fields
		// hold text.
		if( StringUtil.isEmpty(oldPwd) || StringUtil.isEmpty(newPwd) || StringUtil.isEmpty(checkPwd) ) {
			DialogUtils.showToast(this, "密码不能为空");
		} else if( !newPwd.equals(checkPwd) ) {
			DialogUtils.showToast(this, "两次输入的密码不一致");
		} else {// modify
			ModifyPasswordCallback callback = new ModifyPasswordCallback(this, newPwd);
			String token = AppContext.instance.getUserState().getUrl();
			// The change goes to the reader-info endpoint, and the type parameter selects the
			// password change.
			URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getReaderInfo));
	    	Map<String, String> params = SignedParams.buildParams();
			params.put( "token", token );
			params.put( "type", "modifyPwd" );
			params.put( "oldPwd", oldPwd );
			params.put( "newPwd", newPwd );
			// The handler is given this activity rather than currentActivity.
			new HttpRequest(new ResultHandler(callback, this), uri, params, ResultBean.class).requestString();
		}
	}
	
}
