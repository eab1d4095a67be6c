package com.hw.android.opac;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.hw.android.opac.http.ApiRequests;
import com.hw.android.opac.http.HttpRequest;

/**
 * 下载应用程序，显示下载进度，可取消
 */
public final class AppDownloader {
	/** 进度窗口，DownloadHandler更新和关闭它 */
	DownloadProgress progressDialog;
	/** 取消下载确认窗口 */
	AlertDialog confirmDialog;
	Context context;
	ResultCallback callback;
	Handler handler;
	/** null when the address was bad; the failure is then already on its way to the handler */
	HttpRequest request;

	/**
	 * 下载url到apkPath，fileLength为文件的准确字节数
	 */
	public static void startDownload(Context context, String url, int fileLength, String apkPath,
			ResultCallback callback) {
		// The dialog and the handler exist before the request is made, because the handler updates
		// and closes the dialog.
		AppDownloader downloader = new AppDownloader();
		downloader.context = context;
		downloader.callback = callback;
		downloader.progressDialog = new DownloadProgress(downloader, fileLength);
		// Handler(Callback) binds to the calling thread's Looper, so this must run on the UI
		// thread.
		downloader.handler = new Handler(new DownloadHandler(downloader, callback));
		downloader.request = ApiRequests.createRequest(downloader.handler, url, apkPath);
	}
}
