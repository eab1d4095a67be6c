/*
 * Shows the crash message as a toast on a thread of its own.
 */
package com.hw.android.opac;

import android.os.Looper;

import com.hw.android.opac.component.DialogUtils;

/**
 * 异常处理提示
 * 
 */
final class CrashReportThread extends Thread {
	private final String message;
	final CrashHandler owner;

	CrashReportThread(CrashHandler owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// A toast needs a Looper on the calling thread, and loop() keeps this thread alive so the
		// toast can actually display.
		Looper.prepare();
		DialogUtils.showToast(owner.context, "程序出错啦:" + message);
		Looper.loop();
	}
}
