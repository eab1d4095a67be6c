/*
 * Lets the reader report a loss by entering their password. onCreate sets up a single masked input
 * and the button label. onClick either shows a toast when the input is empty or sends a signed
 * loss request with the token and password, whose ResultBean result goes to LossCallback.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.Map;

public class LossActivity extends BaseActivity {
	
	// Views
	private EditText passwordInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_loss);
		setHeaderTitle("读者挂失");
		headerRightButton.setVisibility(View.GONE);
		((TextView)findViewById(R.id.txtCommon)).setText("挂失");
		
		passwordInput = (EditText)findViewById(R.id.txt);
		// Combining the text class with the password variation masks the typed characters.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setHint("请输入密码");

	}
	
	// Interface implementation
	@Override
	public void onClick(View v) {
		
		String password = passwordInput.getText().toString();
		// An empty password stops here with a toast, and no request is sent.
		if( StringUtil.isEmpty(password) ) {
			DialogUtils.showToast(this.currentActivity, "密码为空！");
		} else {
			
			String token = AppContext.instance.getUserState().getUrl();
			URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_loss));
	    	Map<String, String> params = SignedParams.buildParams();
			params.put( "token", token );
			// The password is sent exactly as typed, alongside the token.
			params.put("pwd", password);
			LossCallback callback = new LossCallback(this);
			new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, ResultBean.class).requestString();
		}
	}
	
}
