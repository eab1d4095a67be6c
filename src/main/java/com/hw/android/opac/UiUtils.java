/*
 * Static helpers used across the screens: installing a downloaded APK, checking connectivity,
 * dismissing dialogs without failing, converting dip to pixels, opening a page in WebViewActivity,
 * configuring a WebView, sizing a ListView to all its rows and building grid-menu data. The
 * helpers without a Context argument reach the system through AppContext.instance, so
 * AppContext.onCreate must have run first.
 */
package com.hw.android.opac;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hw.android.opac.activity.WebViewActivity;
import com.hw.android.opac.bean.SelfBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面工具类
 */
public final class UiUtils {

	/**
	 * 安装下载的应用
	 */
	public static void installApk(Context context, String path) {
		// The manifest targets SDK 22, so a file:// Uri is accepted by the installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// A new task is needed when the context is not an activity, such as the application
		// context; without it startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 网络是否可用；也在请求线程上调用
	 */
	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) AppContext.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network getActiveNetworkInfo returns null, which gives false here.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 关闭窗口；窗口所属的界面可能已经关闭
	 */
	public static void forceDismiss(Dialog dialog) {
		// Dismissing a dialog whose window is already gone throws; the exception is swallowed so
		// callers need no check.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	public static float dipToPx(float dip) {
		// The result is a float and is not rounded: at density 2.0, 16 dip gives 32.0 px.
		return dip * AppContext.instance.getResources().getDisplayMetrics().density;
	}

	/**
	 * 在WebViewActivity中打开网页，title作为标题
	 */
	public static void openWebPage(Context context, String title, String url) {
		SelfBean.Item item = new SelfBean.Item();
		item.setTitle(title);
		item.setLink(url);
		// requestType 2 makes WebViewActivity load the item's link.
		context.startActivity(new Intent(context, WebViewActivity.class).putExtra("data", item)
				.putExtra("requestType", 2));
	}

	public static void setupWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Links open inside the view instead of the browser.
		webView.setWebViewClient(new WebViewClient());
	}

	/**
	 * 使ScrollView中的ListView显示全部行
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Both specs 0 mean UNSPECIFIED, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 40 px and a 1 px divider give 120 + 1 × 2 = 122 px.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 九宫格菜单数据，键与SimpleAdapter的from一致："img"、"txt"
	 */
	public static List buildItemList(int[] pics, String[] titles) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// pics sets the row count, so titles must have at least as many entries; the image is
		// stored as its int resource id.
		for (int i = 0; i < pics.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", pics[i]);
			map.put("txt", titles[i]);
			list.add(map);
		}
		return list;
	}
}
