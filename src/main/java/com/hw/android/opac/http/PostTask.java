/*
 * Runs one request on its own thread. It checks connectivity and the address, encodes the
 * parameters as a UTF-8 form body, logs the address and a masked copy of the parameters, executes
 * the POST on the shared client and hands the response to the chosen ResponseHandler. Each early
 * failure is reported once through HttpRequest.handleResult with status "2" and ends the thread.
 */
package com.hw.android.opac.http;

import com.hw.android.opac.LogUtil;
import com.hw.android.opac.UiUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

final class PostTask extends Thread {
	final HttpRequest request;
	private final ResponseHandler handler;

	PostTask(HttpRequest request, ResponseHandler handler) {
		this.request = request;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Connectivity is checked first, so an offline device gets this message rather than a
		// connection error.
		if (!UiUtils.isNetworkConnected()) {
			HttpRequest.handleResult(this.request, "2", "请打开2G/3G网络或WIFI连接！");
			return;
		}

		// setURI takes a null URI (a malformed address) without a word.
		if (this.request.uri == null) {
			HttpRequest.handleResult(this.request, "2", "服务器地址格式错误！");
			return;
		}
		HttpPost httpPost = new HttpPost();
		try {
			httpPost.setURI(this.request.uri);
		} catch (final Exception e) {
			HttpRequest.handleResult(this.request, "2", new StringBuilder(
					"服务器地址格式错误：").append(e.getMessage()).toString());
			return;
		}

		// 将请求参数放入List中
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// Keys and values are cast to String, so every parameter must be a String; with no
		// parameters the POST is sent without a body.
		if (this.request.params != null && !this.request.params.isEmpty()) {
			Iterator iterator = this.request.params.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				nvps.add(new BasicNameValuePair((String) entry
						.getKey(), (String) entry.getValue()));
			}
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			} catch (final UnsupportedEncodingException e) {
				HttpRequest.handleResult(this.request, "2",
						"网络请求参数错误：系统不支持UTF-8编码！");
				return;
			}
		}
		LogUtil.logError("httpUri", this.request.uri.toString());
		// 输出日志内容
		if (this.request.params != null) {
			// 不在日志中输出密码和令牌
			final Map logged = new HashMap(this.request.params);
			if (logged.containsKey("passwd")) {
				logged.put("passwd", "***");
			}
			if (logged.containsKey("token")) {
				logged.put("token", "***");
			}
			LogUtil.logError("httpParams", logged.toString());
		}
		// 执行请求访问网络
		HttpResponse response;
		try {
			// An execute failure, such as an unreachable host, is reported with the exception
			// message appended.
			response = HttpRequest.client.execute(httpPost);
		} catch (final Exception e) {
			HttpRequest.handleResult(this.request, "2", new StringBuilder(
					"执行网络请求错误：").append(e.getMessage()).toString());
			return;
		}
		try {
			this.handler.handleResponse(response);
		} catch (final Exception e) {
			// 错误已经在handler.handleResponse()中处理了
		}
	}
}
