/*
 * Handles each polling tick from PushManager. When the current user has a url, it sends that url
 * as the token, together with signed parameters, to the push-info path. The reply is parsed as a
 * PushInfoBean and delivered to PushResultCallback.
 */
package com.hw.android.opac;

import android.os.Handler;
import android.os.Message;

import com.hw.android.opac.bean.PushInfoBean;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.Map;

/**
 * @description 轮询检查通知
 * 
 */
final class PushCheckHandler implements Handler.Callback {
	final PushManager owner;

	PushCheckHandler(PushManager owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		UserBean user = AppContext.instance.getUserState();
		/* 如果用户已经登陆,才进行轮询 */
		if (user.hasUrl()) {
			ResultListener listener = new PushResultCallback(this);
			// The user's url serves as the request token, which is why polling depends on hasUrl.
			String token = AppContext.instance.getUserState().getUrl();
			URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_push_info));
			Map<String, Object> params = SignedParams.buildParams();
			params.put("token", token);
			new HttpRequest(new ResultHandler(listener, null), uri, params, PushInfoBean.class).requestString();
		}
		// Returning false lets the Handler's own handleMessage run as well; a plain Handler does
		// nothing there.
		return false;
	}
}
