/*
 * Lists the signed-in reader's own reviews, each row showing a title, the review time and the
 * text, in a pull list with pulling turned off. onCreate hides the list, attaches click and
 * long-click listeners, and calls loadReviews. loadReviews shows the loading state and sends one
 * signed request carrying only the token; its ReviewBean result goes to CommentLoadCallback.
 * buildItemList converts review beans into row maps that keep the bean under "data".
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ReviewBean;
import com.hw.android.opac.bean.ReviewBean.Item;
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

@SuppressWarnings("unused")
public class CommentActivity extends BaseActivity {
    
	@SuppressWarnings({"unchecked","rawtypes"})
	List items = new ArrayList();
	int count;
	PullListView listView;
	SimpleAdapter adapter;
	
	// Converts the loaded reviews into adapter rows
	@SuppressWarnings({"unchecked","rawtypes"})
	static List buildItemList(Item[] items) {
		List list = new ArrayList();
		// There is no null guard here because the loop reads items.length directly. Callers must
		// pass an array, possibly empty.
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getTitle());
			map.put("content", StringUtil.join("\n"
				, "评论时间：" + item.getReviewTime()
				, "评论内容：" + item.getReview()));
			// The bean is kept under "data" beside the display strings, so listeners can recover
			// it from a row map.
			map.put("data", item);
			list.add(map);
		}
		return list;
	}
	
	// Load reviews (no paging)
	final void loadReviews() {
		// Shows the loading state before the request goes out. The signed parameters get only the
		// token, with no page parameter.
		listView.showLoading();
		
		CommentLoadCallback callback = new CommentLoadCallback(this);
		
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getMyReview));
    	Map<String, String> params = SignedParams.buildParams();
		params.put("token", token);
		
		new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, ReviewBean.class).requestString();
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
	    
		headerRightButton.setVisibility(View.GONE);
		setHeaderTitle("我的评论");
		
		// View bindings
		listView = (PullListView)findViewById(R.id.list);
		listView.setVisibility(View.GONE);
		listView.reset();
		// Pulling is turned off here, while the lending screens attach load-more listeners
		// instead.
		listView.setPullEnabled(false);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		listView.setOnItemLongClickListener(new CommentItemLongClickListener(this));
		
		// Load reviews (no paging)
		loadReviews();

	}
	
		
}
