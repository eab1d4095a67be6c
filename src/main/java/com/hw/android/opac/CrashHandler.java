/*
 * Installs itself as the process-wide handler for uncaught exceptions and chains to whatever
 * handler was installed before. On a crash it prints the stack trace, starts a CrashReportThread
 * to show the message as a toast, waits three seconds, then passes the same thread and exception
 * on. init must run after AppContext.instance is available.
 */
package com.hw.android.opac;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 崩溃处理器
 * 
 */
public final class CrashHandler implements UncaughtExceptionHandler {

	/** 默认处理器 */
	private UncaughtExceptionHandler defaultHandler;
	/**
	 * Read by CrashReportThread as the toast's context, so it is set in init before any crash can
	 * reach this handler.
	 */
	Context context;

	/**
	 * 初始化
	 */
	public void init() {
		context = AppContext.instance.getApplicationContext();
		// 获取系统默认的UncaughtException处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread
	 * , java.lang.Throwable)
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// May be null; the toast then ends in "null", because string concatenation prints null
		// that way.
		String msg = ex.getMessage();
		// 打印异常信息
		ex.printStackTrace();

		new CrashReportThread(this, msg).start();
		// 睡眠3000毫秒，让提示信息显示
		try {
			// Holds the crashing thread so the toast thread can display before control moves to
			// the previous handler.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}

		defaultHandler.uncaughtException(thread, ex);

	}

}
