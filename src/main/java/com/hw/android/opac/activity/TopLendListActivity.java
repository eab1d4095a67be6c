/*
 * Loads the most-borrowed books of one class, whose number arrives in the intent under "data". The
 * number is shown in the header title and sent as "clsNo". TopLendListCallback receives the
 * TopLendBean reply. toBookMaps turns items into title and header rows, and
 * TopLendItemClickListener handles taps on them.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.TopLendBean;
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

public class TopLendListActivity extends BaseActivity {

	PullListView resultList;

	SimpleAdapter adapter;

	private String classNo;

	List books = new ArrayList();

	/**
	 * The header joins author, publisher and year with " / ", there is no "content" key, and
	 * "data" keeps the raw item. An empty array gives an empty list.
	 */
	static List toBookMaps(TopLendBean.Item[] items) {
		List list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			TopLendBean.Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getmTitle());
			map.put("header", StringUtil.join(" / ", item.getmAuthor(),
					item.getmPublisher(), item.getmPubYear()));
			map.put("data", item);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState,
				R.layout.p_layout_common_title_list);
		// A missing extra leaves classNo null, which is then used in both the title and the
		// "clsNo" parameter.
		this.classNo = getIntent().getStringExtra("data");

		setHeaderTitle("图书分类【" + classNo + "】");
		headerRightButton.setVisibility(View.GONE);

		resultList = (PullListView) findViewById(R.id.list);
		// The list stays hidden with pulling disabled; nothing in onCreate shows it again.
		resultList.setVisibility(View.GONE);
		resultList.reset();
		resultList.setPullEnabled(false);
		resultList.setOnItemClickListener(new TopLendItemClickListener(
				this));

		resultList.reset();

		TopLendListCallback callback = new TopLendListCallback(this);


		URI uri = UriBuilder.buildUri(AppContext.instance.getString(
				R.string.uri_path_getTopLendList));

		Map params = SignedParams.buildParams();
		params.put("clsNo", classNo);

		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, TopLendBean.class).requestString();
	}

}
