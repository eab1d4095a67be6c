/*
 * Static helpers that build and show the app's dialogs and toasts: messages, text input,
 * confirmations, the share and shelf pickers, and one shared loading dialog. Button and row clicks
 * go to listener classes in this package, which receive the button or row index. The loading
 * dialog lives in a static field, so showLoading and dismissLoading act on at most one dialog at a
 * time.
 */
package com.hw.android.opac.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.android.opac.R;
import com.hw.android.opac.WeiboShare;
import com.hw.android.opac.bean.ShelfBean;

public final class DialogUtils {
	/**
	 * 当前显示的加载进度对话框
	 */
	private static Dialog loadingDialog;
	
	/**
	 * 显示提示信息的通用方法，当前以对话框的方式显示
	 */
	public static void showMessage(final Context cxt, final String msg) {
		showTitledMessage(cxt, null, msg, null);
	}
	
	/**
	 * 显示提示信息，确认后执行callback方法
	 */
	public static void showMessageWithCallback(final Context cxt, final String msg, final Runnable callback) {
		showTitledMessage(cxt, null, msg, callback);
	}
	
	/**
	 * 显示自定义标题的信息提示框，完成后执行callback方法
	 */
	public static void showTitledMessage(final Context cxt, String title, final String msg,
			final Runnable callback) {
		// A null title falls back to "提示"; showInputDialog uses the same default.
		if (title == null) {
			title = "提示";
		}
		
		final AlertDialog dlg = new AlertDialog.Builder(cxt).setTitle(title)
				.setMessage(msg)
				.setPositiveButton("确定", new RunnableClickListener(callback))
				.create();
		// Any exception from show() is printed and swallowed, so callers carry on without an error
		// and without a dialog.
		try {
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示对话框并填写文本内容
	 */
	public static void showInputDialog(final Context cxt, String title, final String hint,
			final OnTextEnteredListener callback) {
		/* 要显示的body对话框的内容，填写文本的区域 */
		final View body = LayoutInflater.from(cxt).inflate(R.layout.txt, null);
		final EditText txtBody = (EditText) body.findViewById(R.id.txt);
		txtBody.setHint(hint);
		
		// One listener serves both buttons; EditTextConfirmListener acts only on the positive one
		// and drops empty input.
		final EditTextConfirmListener okClickListener = new EditTextConfirmListener(txtBody, callback);
		final AlertDialog dlg = new AlertDialog.Builder(cxt).setView(body).setTitle(
				title == null ? "提示" : title).setPositiveButton("确定", okClickListener)
				.setNegativeButton("取消", okClickListener).create();
		try {
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示分享对话框
	 */
	public static void showShareDialog(final Context cxt, final String msg,
			final WeiboShare callback) {
		// The order of these labels is the contract with ShareOptionListener, which switches on
		// the row index: 0 SMS, 1 email, 2 Sina Weibo.
		final String[] items = new String[] { "短消息", "电子邮件", "新浪微博" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		builder.setTitle("选择分享方式");
		builder.setItems(items, new ShareOptionListener(msg, cxt, callback));
		builder.create().show();
	}

	/**
	 * 显示书架选择对话框
	 */
	public static void showShelfPicker(final Context cxt, final ShelfBean.Item[] shelves,
			final String bookId) {
		// Labels are built in shelf order, so a tapped row index maps straight back to shelves in
		// AddToShelfClickListener; an empty array gives a list with no rows.
		final String[] items = new String[shelves.length];
		for (int i = 0; i < shelves.length; i++) {
			items[i] = shelves[i].getClassName();
		}
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		builder.setTitle( "选择书架" );
		builder.setItems( items, new AddToShelfClickListener(cxt, bookId, shelves) );
		
		builder.create().show();
	}
	
	/**
	 * 显示加载进度对话框
	 */
	public static void showLoading(final Context cxt) {
		// Creates a dialog only when none is showing and a context is given, so repeated calls
		// during loading do nothing.
		if ((loadingDialog == null || !loadingDialog.isShowing()) && cxt != null) {
			final View layout = LayoutInflater.from(cxt).inflate(R.layout.dialog_loading, null);
			final LinearLayout dialogView = (LinearLayout) layout.findViewById(R.id.dialog_view);
			final ImageView loadingImage = (ImageView) layout.findViewById(R.id.img);
			// 加载动画
			final Animation loadingAnimation = AnimationUtils.loadAnimation(cxt,
					R.anim.anim_loading);
			// 使用ImageView显示动画
			loadingImage.startAnimation(loadingAnimation);
			
			final Dialog dialog = new Dialog(cxt, R.style.dialog_loading);// 创建自定义样式dialog
			dialog.setCancelable(false);// 不可以用“返回键”取消
			dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
			
			// Kept in the static field so that dismissLoading can close it later.
			loadingDialog = dialog;
			loadingDialog.show();
		}
	}
	
	public static void dismissLoading() {
		// Does nothing when no loading dialog exists or it is already closed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 显示模拟小气泡的Toast信息。
	 */
	public static void showToast(final Context cxt, final String msg) {
		// The toast's default view is replaced by the inflated toast layout, whose txt view gets
		// the message; the toast sits at screen center for the short duration.
		final Toast toast = Toast.makeText(cxt, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		final View view = LayoutInflater.from(cxt).inflate(R.layout.toast, null);
		((TextView) view.findViewById(R.id.txt)).setText(msg);
		toast.setView(view);
		toast.show();
	}
	
	/**
	 * 显示确认信息，在用户确认后执行callback对应的方法
	 */
	public static AlertDialog showConfirm(final Context cxt, final String msg,
			final DialogInterface.OnClickListener callback) {
		// The same callback gets both buttons and must tell them apart by its which argument; the
		// dialog is returned so the caller can dismiss it.
		final AlertDialog dlg = new AlertDialog.Builder(cxt).setTitle("提示")
				.setMessage(msg)
				.setPositiveButton("确定", callback)
				.setNegativeButton("取消", callback)
				.create();
		try {
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dlg;
	}
	
	/**
	 * 显示自定义确认信息，在用户选择后执行callback对应的方法
	 */
	public static AlertDialog showCustomConfirm(final Context cxt, final String msg,
			final DialogInterface.OnClickListener callback, final String okButton,
			final String cancelButton) {
		// Works like showConfirm but takes the button labels from the caller and cannot be
		// cancelled, so the back key cannot close it without a choice.
		final AlertDialog dlg = new AlertDialog.Builder(cxt).setTitle("提示")
				.setMessage(msg)
				.setPositiveButton(okButton, callback)
				.setNegativeButton(cancelButton, callback)
				.setCancelable(false)
				.create();
		try {
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dlg;
	}
}
