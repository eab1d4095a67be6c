/*
 * Loads the list of book classes for the most-borrowed ranking. The list starts hidden with
 * pulling disabled. A request with only the signed base parameters goes to the class list
 * endpoint, and TopLendClassCallback receives the ClassListBean reply. toClassMaps turns each
 * Param into a row, and TopLendClassClickListener handles taps on rows.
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

public class TopLendClassListActivity extends BaseActivity {

	PullListView resultList;

	SimpleAdapter adapter;

	List classes = new ArrayList();

	/**
	 * Row title joins code and name with a dot, for example code "A" and name "X" give "A.X";
	 * "data" keeps the Param and an empty array gives an empty list.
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

		setHeaderTitle("热门借阅");
		headerRightButton.setVisibility(View.GONE);

		resultList = (PullListView) findViewById(R.id.list);
		resultList.setVisibility(View.GONE);
		resultList.reset();
		resultList.setPullEnabled(false);
		resultList.setOnItemClickListener(new TopLendClassClickListener(
				this));

		resultList.reset();

		TopLendClassCallback callback = new TopLendClassCallback(
				this);

		URI uri = UriBuilder.buildUri(AppContext.instance.getString(
				R.string.uri_path_getTopLendClassList));

		// No parameters are added beyond those from SignedParams.buildParams.
		Map params = SignedParams.buildParams();

		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, ClassListBean.class).requestString();
	}

}
