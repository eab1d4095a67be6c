/*
 * Carries out the share choice made in DialogUtils.showShareDialog, where which is the row index.
 * 0 opens a messaging app with the text filled in, 1 sends it as email, and 2 hands it to the
 * WeiboShare callback. The dialog is closed afterwards in every case.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.hw.android.opac.WeiboShare;

/**
 * 选择一个分享方式执行的事件响应
 */
final class ShareOptionListener implements DialogInterface.OnClickListener {
	/**
	 * 要发送的信息
	 */
	private final String msg;

	/**
	 * 应用上下文
	 */
	private final Context cxt;

	/**
	 * 分享到新浪微博的回调
	 */
	private final WeiboShare weiboCallback;

	ShareOptionListener(final String msg, final Context cxt, final WeiboShare callback) {
		this.msg = msg;
		this.cxt = cxt;
		this.weiboCallback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case 0:
			final Intent sms = new Intent(Intent.ACTION_VIEW);
			sms.putExtra("sms_body", msg);
			sms.setType("vnd.android-dir/mms-sms");
			// If no app can handle the intent, startActivity throws, and a failure message is
			// shown instead.
			try {
				cxt.startActivity(sms);
			} catch (final Exception e) {
				DialogUtils.showTitledMessage(cxt, "分享失败", "找不到短信程序！", null);
			}
			break;
		case 1:
			final Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_TEXT, msg);
			email.putExtra(Intent.EXTRA_SUBJECT, "图书分享");
			// The subject is fixed as "图书分享" and the message/rfc822 type asks for an email app.
			email.setType("message/rfc822");
			try {
				cxt.startActivity(email);
			} catch (final Exception e) {
				DialogUtils.showTitledMessage(cxt, "分享失败", "找不到电子邮件程序！", null);
			}
			break;
		case 2:
			// 交给回调分享到新浪微博
			weiboCallback.shareText(msg);
			break;
		}
		
		dialog.dismiss();
	}
}
