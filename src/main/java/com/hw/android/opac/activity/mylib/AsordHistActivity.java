/*
 * Shows the signed-in reader's history of suggested titles as a paged pull list. Each row shows
 * the publication details, the suggestion date and the processing status. onCreate sets up the
 * list, its load-more listener and an adapter over the shared items list. It then sends one signed
 * request for page 1, and the parsed AsordHistBean goes to AsordHistLoadCallback. buildItemList
 * keeps each bean under "data" in its row map. onClick reads that bean back from the clicked row
 * and sends a preLendApply request, answered through PreLendCallback.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.ListViewUtil;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.AsordHistBean;
import com.hw.android.opac.bean.AsordHistBean.Item;
import com.hw.android.opac.bean.PreLendApplyBean;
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

public class AsordHistActivity extends BaseActivity {

	int total;
	
	/**
	 * Row maps backing the adapter. This same instance is handed to the adapter in onCreate, so
	 * rows must be added to or removed from this list rather than assigning a new one.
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
		// The null check sits in the loop condition, so a null array yields an empty list instead
		// of throwing.
		for (int i = 0; items != null && i < items.length; i++) {
			Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getmTitle());
			// content is one block of labelled lines joined by newlines, and the publication line
			// joins year and publisher with " / ". The "title" and "content" keys must match the
			// from-keys given to the adapter.
			map.put("content", StringUtil.join("\n"
				, "出版信息：" + StringUtil.join(" / ", item.getmPubYear(), item.getmPublisher())
				, "荐购日期：" + item.getSugDate()
				, "处理状态：" + item.getStatus()));
			// Keeps the bean in the row so onClick can recover its MARC record number from the
			// clicked view.
			map.put("data", item);
			list.add(map);
		}
		return list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
		headerRightButton.setVisibility(View.GONE);
		setHeaderTitle("荐购历史");
		
		// View bindings
		listView = (PullListView)findViewById(R.id.list);
		// The list starts hidden and reset, and the loading state is shown only after the adapter
		// is attached.
		listView.setVisibility(View.GONE);
		listView.reset();
		listView.setOnLoadMoreListener(new AsordHistPageListener(this));
		
		// Binds each row's "title" and "content" values to txtTitle and txtContent by array
		// position.
		adapter = new PriorityLendAdapter(currentActivity, items
			, new String[]{"title", "content"}
			, new int[]{R.id.txtTitle, R.id.txtContent} );
		listView.setAdapter(adapter);
    	
    	// Load data
		listView.showLoading();
    	AsordHistLoadCallback callback = new AsordHistLoadCallback(this);
    	
    	// The user state's URL value is what the server receives as the token parameter.
    	String token = AppContext.instance.getUserState().getUrl();
    	URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getAsordList));
    	Map<String, String> params = SignedParams.buildParams();
		params.put("token", token);
		// Only the first page is requested here; later pages are fetched through the load-more
		// listener set on the list.
		params.put("page", Integer.toString(1));
    	// Kept in the request field, whereas the apply request sent from onClick is not stored.
    	request = new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, AsordHistBean.class);
    	request.requestString();
    	
	}
	
	
	
	// Interface implementation
	@Override
    public void onClick(View v) {
    	
    	// Maps the clicked view back to its row map and takes the bean stored there under "data".
    	Item item = (Item)((Map)ListViewUtil.getItemForView(v, listView)).get("data");
    	
    	PreLendCallback callback = new PreLendCallback(this);
    	
    	String token = AppContext.instance.getUserState().getUrl();
    	String marcRecNo = item.getMarcRecNo();
    	URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_preLendApply));
    	Map<String, String> params = SignedParams.buildParams();
		// The record is identified by its MARC record number, not by the row position.
		params.put("id", marcRecNo);
		params.put("token", token);
		
		new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, PreLendApplyBean.class).requestString();

	}
	
}
