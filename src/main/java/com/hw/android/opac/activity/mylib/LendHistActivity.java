/*
 * Shows the reader's past loans as a paged pull list with load-more and item-click listeners.
 * onCreate builds a plain SimpleAdapter over the shared items list, using a row layout without a
 * header. It then sends one signed request for page 1; the result is parsed into the same LendBean
 * type as the current-loan screen and goes to LendHistLoadCallback. buildItemList turns loan beans
 * into rows with a title and three labelled content lines, keeping each bean under "data".
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.LendBean;
import com.hw.android.opac.bean.LendBean.Item;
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

public class LendHistActivity extends BaseActivity {

	int total;
	
	/**
	 * Row maps handed to the adapter by reference in onCreate. Update this instance rather than
	 * assigning a new list.
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	List items = new ArrayList();
	PullListView listView;
	SimpleAdapter adapter;
	
	HttpRequest request;
	
	// Converts the loaded items into adapter rows
	@SuppressWarnings({"unchecked","rawtypes"})
	static List buildItemList(Item[] items) {
		List list = new ArrayList();
		// The loop condition also checks for null, so a null array returns an empty list.
		for (int i = 0; items != null && i < items.length; i++) {
			Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getmTitle());
			// content holds three labelled lines joined with newlines, while the title comes from
			// the bean's own title getter.
			map.put("content", StringUtil.join("\n"
				, "借书日期：" + item.getLendDate()
				, "还书日期：" + item.getNormRetDate()
				, "馆藏地点：" + item.getLocationName()));
			map.put("data", item);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
		headerRightButton.setVisibility(View.GONE);
		setHeaderTitle("借阅历史");
		
		// View bindings
		listView = (PullListView)findViewById(R.id.list);
		listView.setVisibility(View.GONE);
		listView.reset();
		listView.setOnLoadMoreListener(new LendHistNextPageCallback(this));
		listView.setOnItemClickListener(new LendHistItemClickListener(this));
		
		// Unlike the current-loan and suggestion screens, this uses a stock SimpleAdapter with its
		// own row layout.
		adapter = new SimpleAdapter(this, items
			, R.layout.common_item_list_item_no_header
			, new String[]{"title", "content"}
			, new int[]{R.id.txtTitle, R.id.txtContent} );
		listView.setAdapter(adapter);
    	
    	// Load data
    	LendHistLoadCallback callback = new LendHistLoadCallback(this);
    	
    	String token = AppContext.instance.getUserState().getUrl();
    	URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getLendHist));
    	Map<String, String> params = SignedParams.buildParams();
		params.put("token", token);
		// The page number is sent as the string form of 1.
		params.put("page", Integer.toString(1));
    	// Kept in the request field after sending.
    	request = new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, LendBean.class);
    	request.requestString();
	}
	
}
