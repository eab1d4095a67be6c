/*
 * Shows the result of one server function passed in the intent as a Function under "data". Its
 * action becomes the request URI, its code becomes the "code" parameter, and SelfCallback receives
 * the SelfBean reply. The list starts hidden with pulling disabled. toTitleMaps and toContentMaps
 * build rows for SelfBean items and differ only in what goes into "content".
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.Function;
import com.hw.android.opac.bean.SelfBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfActivity extends BaseActivity {

	PullListView resultList;
	SimpleAdapter adapter;
	Function function;

	SelfBean selfBean;

	List items = new ArrayList();

	/**
	 * Each row shows the title with the publication time as content, and keeps the raw item under
	 * "data"; an empty array gives an empty list.
	 */
	static List toTitleMaps(SelfBean.Item[] items) {
		List list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			SelfBean.Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getTitle());
			map.put("content", item.getPubTime());
			map.put("data", item);
			list.add(map);
		}
		return list;
	}

	/**
	 * Like toTitleMaps, but content joins the publication time and the item body with a newline.
	 */
	static List toContentMaps(SelfBean.Item[] items) {
		List list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			SelfBean.Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getTitle());
			map.put("content",
					StringUtil.join("\n", item.getPubTime(), item.getContent()));
			map.put("data", item);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState,
				R.layout.p_layout_common_title_list);

		headerRightButton.setVisibility(View.GONE);

		function = (Function) getIntent().getSerializableExtra("data");
		// Without the extra the screen closes with a toast, before any view setup or request.
		if (function == null) {
			DialogUtils.showToast(currentActivity, "参数错误！");
			finish();
			return;
		}

		setHeaderTitle(function.getFuncName());

		resultList = (PullListView) findViewById(R.id.list);
		// Nothing in onCreate makes the list visible again.
		resultList.setVisibility(View.GONE);
		resultList.reset();
		resultList.setPullEnabled(false);

		resultList.reset();

		SelfCallback callback = new SelfCallback(this);

		String action = function.getAction();
		String code = function.getCode();

		URI uri = UriBuilder.buildUri(action);

		Map params = SignedParams.buildParams();
		params.put("code", code);

		new HttpRequest(new ResultHandler(callback, currentActivity), uri, params,
				SelfBean.class).requestString();
	}
}
