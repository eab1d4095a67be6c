/*
 * Shows the reader's current loans as a paged pull list and lets each loan be renewed. onCreate
 * hides the error text and the list, attaches load-more and item-click listeners and a
 * RenewableAdapter over the shared items list, then calls loadLendList. loadLendList clears the
 * rows, shows the loading state and requests page 1, with LendBean results going to
 * LendLoadCallback. Because it is visible within the package, it can be called again to reload
 * from scratch. onClick finds the clicked row's bean and renews that loan by barcode through
 * ApiRequests.renew, reporting to LendRenewCallback.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.ListViewUtil;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.LendBean;
import com.hw.android.opac.bean.LendBean.Item;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.http.ApiRequests;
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

public class LendActivity extends BaseActivity {
    
	/**
	 * Row maps shared with the adapter by reference. loadLendList empties this same instance, so
	 * the field must not be reassigned.
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	List items = new ArrayList();
	
	int total;
	PullListView listView;
	TextView errorText;
	
	HttpRequest request;
	
	RenewableAdapter adapter;
	
	// Converts the loaded items into adapter rows
	@SuppressWarnings({"unchecked","rawtypes"})
	static List buildItemList(Item[] items) {
		List list = new ArrayList();
		// A null array gives an empty list because the check is part of the loop condition.
		for (int i = 0; items != null && i < items.length; i++) {
			Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getmTitle());
			map.put("content", StringUtil.join("\n"
				, "借书日期：" + item.getLendDate()
				, "应还日期：" + item.getNormRetDate()
				, "馆藏地点：" + item.getLocationName()
				, "续借次数：" + item.getRenewTimes()));
			// onClick relies on this entry to get the barcode of the loan to renew.
			map.put("data", item);
			list.add(map);
		}
		return list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_lend_list);

		// View bindings
		headerRightButton.setVisibility(View.GONE);
		setHeaderTitle("当前借阅");
		errorText = (TextView)findViewById(R.id.txtError);
		errorText.setVisibility(View.GONE);
		listView = (PullListView)findViewById(R.id.list);
		listView.setVisibility(View.GONE);
		listView.reset();
		listView.setOnLoadMoreListener(new LendNextPageCallback(this));
		listView.setOnItemClickListener(new LendItemClickListener(this));
		
		// The adapter reads the "title" and "content" keys produced by buildItemList into txtTitle
		// and txtContent.
		adapter = new RenewableAdapter(this, items
			, new String[]{"title", "content"}
			, new int[]{R.id.txtTitle, R.id.txtContent} );
		
		listView.setAdapter(adapter);
    	
    	// Load data
    	loadLendList();	

	}
	
	
	// Load page 1
	final void loadLendList() {
		
		// Clearing and then notifying the adapter drops rows from an earlier load before page 1
		// arrives. Without this, a reload would leave the old pages on screen.
		items.clear();
		adapter.notifyDataSetChanged();
		listView.showLoading();
		// The header title is set again on every reload, restoring the fixed text.
		setHeaderTitle("当前借阅");
		LendLoadCallback callback = new LendLoadCallback(this);
    	
    	String token = AppContext.instance.getUserState().getUrl();
    	URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getLendList));
    	Map<String, String> params = SignedParams.buildParams();
		params.put("token", token);
		params.put("page", Integer.toString(1));
    	// Stored in the request field, replacing the reference to any earlier page-1 request.
    	request = new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, LendBean.class);
    	request.requestString();
	}
	
	
	
	// Interface implementation
	@Override
    public void onClick(View v) {
    	
    	// Maps the clicked view back to its row and takes the loan bean stored under "data".
    	Item item = (Item)((Map)ListViewUtil.getItemForView(v, listView)).get("data");

		LendRenewCallback callback = new LendRenewCallback(this);
		
		// Renewal is keyed by the item's barcode and sends the same token value as the list
		// request.
		ApiRequests.renew( callback, currentActivity, item.getBarCode(), AppContext.instance.getUserState().getUrl() );
		
	}

}
