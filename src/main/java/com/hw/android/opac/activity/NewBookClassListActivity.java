/*
 * New-book class list. `onCreate` hides the list, turns off pull and load-more, shows the loading
 * state, and posts a signed request that is parsed as `ClassListBean` and handed to
 * `NewBookClassListCallback`. `buildItems` turns each returned `Param` into a row map with a
 * display title and the `Param` itself under `data`. Row clicks go to `NewBookClassClickListener`.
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

public class NewBookClassListActivity extends BaseActivity {
	PullListView listView;
	SimpleAdapter adapter;

	List items = new ArrayList();

	static List buildItems(Param[] params) {
		List list = new ArrayList();
		for (int i = 0; i < params.length; i++) {
			Param param = params[i];
			Map map = new HashMap();
			// String concatenation builds the title, so code "A" with name "X" gives "A.X", and a
			// null name shows as "A.null".
			map.put("title", param.getCode() + "." + param.getName());
			map.put("data", param);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);

		setHeaderTitle("新书通报");
		headerRightButton.setVisibility(View.GONE);

		listView = (PullListView) findViewById(R.id.list);
		// The list starts hidden while loading is shown.
		listView.setVisibility(View.GONE);
		listView.setLoadMoreEnabled(false);
		listView.setPullEnabled(false);
		listView.setOnItemClickListener(new NewBookClassClickListener(this));
		listView.showLoading();

		NewBookClassListCallback callback = new NewBookClassListCallback(this);
		URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getNewBookClassList));
		Map params = SignedParams.buildParams();
		new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, ClassListBean.class).requestString();
	}
}
