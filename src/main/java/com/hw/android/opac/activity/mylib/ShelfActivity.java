/*
 * Shows the reader's bookshelves, each row titled with the shelf name and its book count, and
 * opens AddShelfActivity from onClick. Shelves are loaded through ApiRequests.loadShelf with the
 * user token, and ShelfLoadCallback receives the reply. Short and long taps on rows go to
 * ShelfItemClickListener and ShelfItemLongClickListener.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.AddShelfActivity;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.http.ApiRequests;
import com.hw.android.opac.http.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShelfActivity extends BaseActivity {

	PullListView listView;
	SimpleAdapter adapter;
	/**
	 * Starts as an empty list until a load fills it.
	 */
	List items = new ArrayList();

	// 将书架转换为列表数据
	static List toListData(ShelfBean.Item[] shelves) {
		List list = new ArrayList();
		for (int i = 0; i < shelves.length; i++) {
			ShelfBean.Item shelf = shelves[i];
			Map data = new HashMap();
			data.put("title", shelf.getClassName() + "(" + shelf.getBookCount()
					+ ")");
			data.put("data", shelf);
			list.add(data);
		}
		return list;
	}

	/**
	 * Unlike the other list screens here, onCreate does not call this method.
	 */
	final void loadShelves() {
		listView.showLoading();

		// 成功回调
		ResultListener callback = new ShelfLoadCallback(this);

		// 加载书架
		ApiRequests.loadShelf(callback, currentActivity, AppContext.instance
				.getUserState().getUrl());
	}

	@Override
	public void onClick(View view) {
		openActivity(AddShelfActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
		setHeaderTitle("我的书架");
		// The header button is relabelled "新增" (add) instead of being hidden as on the other
		// screens.
		headerRightButton.setText("新增");

		listView = (PullListView) findViewById(R.id.list);
		// The list starts hidden, and pull-to-refresh is off, so the only reloads come from
		// onResume.
		listView.setVisibility(View.GONE);
		listView.reset();
		listView.setPullEnabled(false);

		listView.setOnItemClickListener(new ShelfItemClickListener(this));
		listView.setOnItemLongClickListener(new ShelfItemLongClickListener(this));
	}

	// onResume always follows onCreate, so this one call loads the shelves on first open and
	// reloads them on return from AddShelfActivity.
	@Override
	protected void onResume() {
		super.onResume();
		loadShelves();
	}
}
