/*
 * Home screen. `onCreate` places the side icons on an `AbsoluteLayout` at positions scaled to the
 * screen width. The first `onResume` fills the pager with one page of three fixed items, requests
 * the server's function list and restarts push polling. `openMenuItem` turns a menu index into a
 * search request, a login-gated runnable, a list screen or a `SelfActivity` launch. Back needs two
 * presses within three seconds to exit.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.PushManager;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.EnterSearchBean;
import com.hw.android.opac.bean.FunctionBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
	/** 是否第一次打开 */
	public static boolean firstResume = true;

	ViewPager viewPager;
	private int[] iconIds = new int[] { R.drawable.setting };
	private AbsoluteLayout menuLayout;
	Map menuData;
	double screenHeight;
	double screenWidth;
	/**
	 * Layout is measured in abstract units; `totalUnits` is 10 + 90 + 3 + 24 + 9 = 136, and each
	 * length is its share of 136 times the screen width.
	 */
	double marginUnit = 10.0, iconSize = 45.0, spacingUnit = 3.0;
	private double paddingLarge = 12.0, paddingSmall = 9.0;
	double totalUnits = marginUnit + iconSize * 2 + spacingUnit + paddingLarge * 2 + paddingSmall;
	private View.OnClickListener itemClickListener = new MainSettingClickListener(this);
	private long lastBackPressTime = 0;

	/**
	 * `titles` and `index` must be at least as long as `pics`. Each map carries `img`, `txt`, `bg`
	 * and `index`, and `bg` is picked from the icon id.
	 */
	public static List buildMenuItems(int[] pics, String[] titles, int[] index) {
		List items = new ArrayList();
		for (int i = 0; i < pics.length; i++) {
			Map map = new HashMap();
			map.put("img", pics[i]);
			map.put("txt", titles[i]);
			// Any icon other than book search or my library falls back to `box_color_2`.
			int bgId = R.color.box_color_2;
			// 按图标ID确定背景颜色ID
			if (pics[i] == R.drawable.item_booksearch)
				bgId = R.color.box_color_0;
			else if (pics[i] == R.drawable.item_mylib)
				bgId = R.color.box_color_1;
			map.put("bg", bgId);
			map.put("index", index[i]);
			items.add(map);
		}
		return items;
	}

	@Override
	protected final void finishActivity() {
		// `lastBackPressTime` starts at 0, so the first press always shows the toast. Only a
		// second press under 3000 ms later exits.
		long t = System.currentTimeMillis();
		if (t - lastBackPressTime < 3000L) {
			exitApp();
		} else {
			lastBackPressTime = t;
			DialogUtils.showToast(currentActivity, "再按一次退出程序");
		}
	}

	/**
	 * Flags 0–6 are fixed actions. Any other flag is boxed to an `Integer` key for `menuData`, so
	 * entries must be stored under `Integer` keys to be found.
	 */
	public final void openMenuItem(int flag) {
		switch (flag) {
		case 0:
			SearchParamCallback callback = new SearchParamCallback(this);
			BaseActivity activity = MainActivity.currentActivity;
			URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_enterSearch));

			// The search-entry request is sent with a null parameter map, unlike the signed
			// requests elsewhere in this file.
			new HttpRequest(new ResultHandler(callback, activity), uri, null, EnterSearchBean.class).requestString();
			break;
		case 1:
			runAfterLogin(new OpenMyLibRunnable(this));
			break;
		case 2:
			runAfterLogin(new OpenScanRunnable(this));
			break;
		case 3:
			openActivity(NewBookClassListActivity.class);
			break;
		case 4:
			openActivity(TopLendClassListActivity.class);
			break;
		case 5:
			openActivity(TopRatingClassListActivity.class);
			break;
		case 6:
			runAfterLogin(new OpenAsordRunnable(this));
			break;
		default:
			startActivity(new Intent(MainActivity.currentActivity, SelfActivity.class).putExtra("data", (Serializable) menuData.get(flag)));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_main);
		// A new home screen (rotation, or opened again in the same process) has an empty pager.
		firstResume = true;

		rootActivity = currentActivity;

		menuLayout = (AbsoluteLayout) findViewById(R.id.absLayout);

		// 按屏幕宽度比例摆放右侧图标，自下而上排列
		screenWidth = AppContext.screenWidth;
		screenHeight = AppContext.screenHeight;
		// On a 720px-wide screen: `height` = 45/136·720 ≈ 238.2, `size` ≈ 47.6 and `x` =
		// 115/136·720 ≈ 608.8.
		double height = iconSize / totalUnits * screenWidth;
		double size = paddingSmall / totalUnits * screenWidth;
		double x = (marginUnit + iconSize * 2 + spacingUnit + paddingLarge) / totalUnits * screenWidth;
		// This vertically centres a block of four icon heights plus three gaps. With height 1280
		// and width 720: (1280 − (952.9 + 47.6)) / 2 ≈ 139.7, then y = 1280 − 139.7 − 47.6 ≈
		// 1092.7, the bottom slot of the block.
		double y = (screenHeight - (height * 4 + spacingUnit / totalUnits * screenWidth * 3)) / 2;
		y = screenHeight - y - size;

		for (int i = 0; i < iconIds.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(iconIds[i]);
			iv.setId(iconIds[i]);
			iv.setOnClickListener(itemClickListener);
			// The box is 5px larger than the computed size on each axis; casting truncates, so
			// 47.6 becomes a 52px square at x 608.
			menuLayout.addView(iv, new AbsoluteLayout.LayoutParams((int) size + 5, (int) size + 5, (int) x, (int) y));
			// Each further icon moves up by half of one icon-plus-gap span, so icons stack upward
			// from the bottom slot.
			y -= (iconSize + spacingUnit) / totalUnits * screenWidth / 2;
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// `onCreate` sets this flag to true, so the pager setup, the function request and the
		// polling restart run once per created screen, not on every resume.
		if (firstResume) {
			firstResume = false;

			FunctionPage page = new FunctionPage(this);
			int[] pics = { R.drawable.item_booksearch, R.drawable.item_mylib, R.drawable.item_qurebow };
			String[] titles = { "图书检索", "我的图书馆", "快速续借" };
			int[] index = { 0, 1, 2 };
			page.addItems(buildMenuItems(pics, titles, index));
			List pages = new ArrayList();
			pages.add(page);
			FunctionPagerAdapter fpa = new FunctionPagerAdapter(this, pages);
			viewPager.setAdapter(fpa);
			// 设置到第二页
			viewPager.setCurrentItem(1);

			FunctionLoadCallback callback = new FunctionLoadCallback(this);
			URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getMainFuncs));
			Map params = SignedParams.buildParams();
			new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, FunctionBean.class).requestString();

			// 启动推送服务
			PushManager.INSTANCE.stopPolling();
			PushManager.INSTANCE.startPolling();
		}
	}
}
