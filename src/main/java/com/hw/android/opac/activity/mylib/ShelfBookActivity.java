/*
 * Lists the books on one shelf, which is passed as a serialized ShelfBean.Item under "data".
 * onCreate sets the title from the shelf's name and count, hides the list, wires the tap and
 * long-tap listeners and calls loadBooks. loadBooks requests the "detail" view of that shelf by
 * its class id and parses the reply as ShelfBookBean for ShelfBookLoadCallback.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.bean.ShelfBookBean;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShelfBookActivity extends BaseActivity {

	PullListView listView;
	SimpleAdapter adapter;
	int bookCount;
	/**
	 * Set once in onCreate from the intent and then read by loadBooks for the shelf id.
	 */
	ShelfBean.Item shelf;
	List items = new ArrayList();

	// 将书架中的书籍转换为列表数据
	static List toListData(ShelfBookBean.Item[] books) {
		List list = new ArrayList();
		for (int i = 0; i < books.length; i++) {
			ShelfBookBean.Item book = books[i];
			Map data = new HashMap();
			data.put("title", book.getmTitle());
			data.put("header", StringUtil.join(" / ", book.getmAuthor(),
					book.getmPublisher(), book.getmPubYear()));
			data.put("data", book);
			list.add(data);
		}
		return list;
	}

	final void loadBooks() {
		listView.showLoading();

		// 成功回调
		ResultListener callback = new ShelfBookLoadCallback(this);

		// 加载书籍
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance
				.getString(R.string.uri_path_shelf));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		// "detail" together with shelfNo asks for the books of that one shelf, using the same path
		// as the shelf list.
		params.put("type", "detail");
		// shelf must already be set, which is why onCreate reads the intent before calling
		// loadBooks.
		params.put("shelfNo", shelf.getClassId());
		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, ShelfBookBean.class).requestString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
		headerRightButton.setVisibility(View.GONE);

		// The intent must carry a ShelfBean.Item under "data", because the next line reads its
		// name and count.
		shelf = (ShelfBean.Item) getIntent().getSerializableExtra("data");
		
		// For example, a shelf named A with 5 books gets the title "A(5)". The count shown is the
		// one passed in, not a reloaded one.
		setHeaderTitle(shelf.getClassName() + "(" + shelf.getBookCount() + ")"); 

		listView = (PullListView) findViewById(R.id.list);
		listView.reset();
		listView.setPullEnabled(false);

		listView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new ShelfBookItemClickListener(this));
		listView.setOnItemLongClickListener(new ShelfBookItemLongClickListener(
				this));

		loadBooks();
	}
}
