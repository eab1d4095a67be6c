/*
 * Base activity that downloads an APK update into an app folder on external storage. Callers must
 * set updateParam and downloadCallback before calling startDownload. The success handlers later
 * install the file from apkPath.
 */
package com.hw.android.opac.activity;

import android.os.Environment;

import com.hw.android.opac.ResultCallback;
import com.hw.android.opac.bean.CheckParamBean;
import com.hw.android.opac.AppDownloader;
import com.hw.util.StringUtil;

import java.io.File;

public class UpdateAppActivity extends BaseActivity {

	protected String apkPath;
	protected CheckParamBean updateParam;
	protected ResultCallback downloadCallback;

	protected final void startDownload() {
		String savePath = null;
		// If storage is not mounted or the folder cannot be created, the callback's onFailure runs
		// instead of a download.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			File savePathFile = new File(sdcardDir.toString() + "/示例手机opac");
			if (!savePathFile.exists() || !savePathFile.isDirectory())
				savePathFile.mkdirs();
			if (savePathFile.exists() && savePathFile.isDirectory()) {
				savePath = savePathFile.toString();
			}
		}
		if (savePath == null) {
			downloadCallback.onFailure("SD卡不存在或无法使用！");
			return;
		}
		String url = updateParam.getUrl();
		// The file name is the text after the last "/"; for example, ".../app/opac.apk" gives
		// "opac.apk". A URL ending in "/" falls back to the default name.
		String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		if (StringUtil.isEmpty(fileName)) {
			fileName = "opac.apk";
		}
		apkPath = savePath + "/" + fileName;
		AppDownloader.startDownload(currentActivity, url, updateParam.getFileLength(), apkPath, downloadCallback);
	}
}
