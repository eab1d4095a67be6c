/*
 * New-book list for one class. `onCreate` reads the class number from the `data` extra, shows it
 * in the header and requests that class's books with it as `clsNo`. The reply is parsed as
 * `NewBookBean` for `NewBookListCallback`. `buildItems` maps each book to a title row, a header
 * joining author, publisher and year with " / ", the in-date as content, and the item under
 * `data`.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.NewBookBean;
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

public class NewBookListActivity extends BaseActivity {
	PullListView listView;
	SimpleAdapter adapter;

	List items = new ArrayList();
	private String classNo;

	static List buildItems(NewBookBean.Item[] bookItems) {
		List list = new ArrayList();
		for (int i = 0; i < bookItems.length; i++) {
			NewBookBean.Item item = bookItems[i];
			Map map = new HashMap();
			map.put("title", item.getTitle());
			// Three values are joined into one header line, such as author / publisher / year.
			map.put("header", StringUtil.join(" / ", item.getAuthor(), item.getPublisher(), item.getPubYear()));
			map.put("content", item.getInDate());
			map.put("data", item);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);

		classNo = getIntent().getStringExtra("data");

		// A missing `data` extra leaves `classNo` null, which concatenation shows as 【null】.
		setHeaderTitle("图书分类【" + classNo + "】");
		headerRightButton.setVisibility(View.GONE);

		listView = (PullListView) findViewById(R.id.list);
		listView.setVisibility(View.GONE);
		listView.setLoadMoreEnabled(false);
		listView.setPullEnabled(false);
		listView.setOnItemClickListener(new NewBookItemClickListener(this));
		listView.showLoading();

		NewBookListCallback callback = new NewBookListCallback(this);
		URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getNewBookList));
		Map params = SignedParams.buildParams();
		params.put("clsNo", classNo);
		new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, NewBookBean.class).requestString();
	}
}
