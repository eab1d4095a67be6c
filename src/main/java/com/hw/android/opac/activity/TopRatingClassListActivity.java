/*
 * Loads the list of book classes for the top-rated ranking. It works like the most-borrowed class
 * list, but requests the rating class list endpoint. TopRatingClassCallback receives the
 * ClassListBean reply, and TopRatingClassClickListener handles taps on rows. toClassMaps builds
 * "code.name" row titles from each Param.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.ClassListBean;
import com.hw.android.opac.bean.Param;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopRatingClassListActivity extends BaseActivity {

	PullListView resultList;

	SimpleAdapter adapter;

	List classes = new ArrayList();

	/**
	 * An empty array gives an empty list; "data" keeps the Param for the click handler.
	 */
	static List toClassMaps(Param[] params) {
		List list = new ArrayList();
		for (int i = 0; i < params.length; i++) {
			Param param = params[i];
			Map map = new HashMap();
			map.put("title", param.getCode() + "." + param.getName());
			map.put("data", param);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState,
				R.layout.p_layout_common_title_list);

		setHeaderTitle("热门评价");
		headerRightButton.setVisibility(View.GONE);

		resultList = (PullListView) findViewById(R.id.list);
		// The list starts hidden with pulling disabled; nothing in onCreate shows it again.
		resultList.setVisibility(View.GONE);
		resultList.reset();
		resultList.setPullEnabled(false);
		resultList.setOnItemClickListener(new TopRatingClassClickListener(
				this));

		resultList.reset();

		TopRatingClassCallback callback = new TopRatingClassCallback(
				this);

		URI uri = UriBuilder.buildUri(AppContext.instance.getString(
				R.string.uri_path_getTopRatingClassList));

		// Only the signed base parameters are sent.
		Map params = SignedParams.buildParams();

		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, ClassListBean.class).requestString();
	}

}
