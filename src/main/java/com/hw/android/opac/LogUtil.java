package com.hw.android.opac;

import android.util.Log;

/**
 * 日志输出
 * 
 */
public final class LogUtil {

	/** 是否显示 */
	private static boolean debug = false;

	/**
	 * 输出错误日志
	 * 
	 * @param tag
	 *            the tag
	 * @param msg
	 *            the msg
	 */
	public static void logError(String tag, String msg) {
		// With debug fixed at false, nothing is logged unless the flag is changed.
		if (debug) {
			Log.e(tag, msg);
		}
	}

	/**
	 * 输出错误日志
	 * 
	 * @param tag
	 *            the tag
	 * @param msg
	 *            the msg
	 */
	public static void logError(String tag, String msg, Throwable e) {
		if (debug) {
			Log.e(tag, msg, e);
		}
	}

}
