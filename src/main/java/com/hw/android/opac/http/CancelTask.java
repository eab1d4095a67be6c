/*
 * Sets the request's cancelled flag before closing its stream, so deliver drops any read error
 * that the close causes.
 */
package com.hw.android.opac.http;

import com.hw.util.Serializer;

final class CancelTask extends Thread {
	final HttpRequest request;

	CancelTask(HttpRequest request) {
		this.request = request;
	}

	@Override
	public final void run() {
		this.request.cancelled = true;
		Serializer.closeQuietly(this.request.stream);
	}
}
