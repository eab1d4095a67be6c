/*
 * Reads a text response for HttpRequest.requestString and reports the outcome through
 * HttpRequest.handleResult: the body with status "1" for parsing, or an error message with status
 * "2".
 */
package com.hw.android.opac.http;

import com.hw.android.opac.LogUtil;
import com.hw.util.Serializer;

import common.io.text.util.ReaderUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;

final class StringResponseHandler implements ResponseHandler {
	final HttpRequest request;

	StringResponseHandler(HttpRequest request) {
		this.request = request;
	}

	private String readBody(HttpResponse response) {
		BufferedReader reader = null;
		try {
			// The reader is opened before the status check, so the close in the finally block
			// covers every path, including non-200 replies.
			reader = new BufferedReader(new InputStreamReader(response.getEntity()
					.getContent(), "UTF-8"));
			// 如果返回状态码不对
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Example: a 404 reply delivers the message "404 Not Found", taking the reason
				// phrase from the server.
				HttpRequest.handleResult(this.request, "2", new StringBuilder(
						String.valueOf(response.getStatusLine().getStatusCode()))
						.append(" ").append(response.getStatusLine().getReasonPhrase()).toString());
				return null;
			}

			HttpRequest.handleResult(this.request, "1", ReaderUtils.readAll(reader));
		} catch (final Exception e) {
			LogUtil.logError("httpPost", "读取网络响应错误", e);
			HttpRequest.handleResult(this.request, "2", new StringBuilder(
					"读取网络响应错误：").append(e.getMessage()).toString());
		} finally {
			Serializer.closeQuietly(reader);
		}
		return null;
	}

	@Override
	public final Object handleResponse(HttpResponse response) {
		return readBody(response);
	}
}
