/*
 * Holds one request's address, form parameters and target bean type, and starts it on a PostTask
 * thread with either a string or a file response handler. Results go back through deliver to the
 * Android Handler given at construction. handleResult turns a status and a text into either an
 * error ResultBean or a parsed bean. Once cancelled is set, deliver sends nothing more.
 */
package com.hw.android.opac.http;

import android.os.Handler;
import android.os.Message;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.LogUtil;
import com.hw.android.opac.bean.ResultBean;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;

/**
 * One request object is shared by the worker thread, the cancel thread and the handler; cancelled
 * is volatile so the worker sees a cancel, and stream is a plain field written across threads.
 */
public final class HttpRequest {
	InputStream stream;
	volatile boolean cancelled;

	URI uri;
	Class beanClass;
	Map params;

    private Handler handler;
	/**
	 * All requests share one client taken from AppContext.
	 */
	static final HttpClient client = AppContext.httpClient;

	public HttpRequest(Handler handler, URI uri, Map params, Class beanClass) {
		this.stream = null;
        this.handler = handler;
		this.uri = uri;
		this.params = params;
		this.beanClass = beanClass;
	}

	/**
	 * Status "2" means data is an error message. Any other status treats data as JSON for
	 * beanClass, and a parse failure is delivered as a ResultBean with status "0" that quotes the
	 * JSON and the bean class.
	 */
	static void handleResult(final HttpRequest request, final String status, final String data) {
		if (status.equals("2")) {
			request.deliver(new ResultBean("2", data));
		} else {
			try {
				LogUtil.logError("httpResults", data);
				// 解析json数据并返回ResultBean
                request.deliver((ResultBean) AppContext.jsonParser.parse(data, request.beanClass));
			} catch (final Exception ex) {
				LogUtil.logError("jsonParse", data, ex);
				request.deliver(new ResultBean("0",
						new StringBuilder("数据格式解析错误->json串：").append(data).append(
								"\n，Bean类：").append(request.beanClass)
								.toString()));
			}
		}
	}

	public final Map getParams() {
		return this.params;
	}

	void deliver(Object result) {
		if (!this.cancelled) {
			Message msg = handler.obtainMessage();
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

    private void execute(ResponseHandler handler) {
		new PostTask(this, handler).start();
	}

	public final void downloadTo(String path) {
		this.execute(new FileDownloadHandler(this, path));
	}

	public final void requestString() {
		this.execute(new StringResponseHandler(this));
	}

	public final void cancel() {
		new CancelTask(this).start();
	}
}
