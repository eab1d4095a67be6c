package com.hw.android.opac;

/**
 * 上传下载结果回调接口
 * 
 */
public interface ResultCallback {

	/**
	 * 上传下载类操作成功
	 */
	void onSuccess();

	/**
	 * 上传下载类操作失败
	 * 
	 * @param msg
	 */
	void onFailure(Object msg);
}
