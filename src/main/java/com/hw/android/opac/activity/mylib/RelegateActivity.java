/*
 * Lists the reader's relegate records as title-and-details rows and lets them be cancelled.
 * onCreate hides the list, turns off pulling, registers RelegateItemClickListener and calls
 * loadRelegateList. That method shows the loading state and requests the records with the user
 * token, parsing the reply as RelegateBean for RelegateLoadCallback. onClick sends a cancel
 * request for the record in the row containing the clicked view, handled by
 * RelegateCancelCallback.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.ListViewUtil;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.RelegateBean;
import com.hw.android.opac.bean.ResultBean;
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

public class RelegateActivity extends BaseActivity {

	PullListView listView;
	SimpleAdapter adapter;
	/**
	 * Has no initial value, unlike the other list screens here, so it stays null until it is
	 * assigned.
	 */
	List items;

	// 将委托记录转换为列表数据
	static List toListData(RelegateBean.Item[] relegateItems) {
		List list = new ArrayList();
		for (int i = 0; i < relegateItems.length; i++) {
			RelegateBean.Item relegateItem = relegateItems[i];
			Map data = new HashMap();
			data.put("title", relegateItem.getmTitle());
			data.put("content", StringUtil.join("\n",
					"委托日期：" + relegateItem.getRelegateDate(),
					"截止日期：" + relegateItem.getRelegateEndDate(),
					"馆藏地点：" + relegateItem.getLocationName(),
					"当前状态：" + relegateItem.getStatus()));
			data.put("data", relegateItem);
			list.add(data);
		}
		return list;
	}

	/**
	 * Must run after listView is assigned, because it calls showLoading on it first.
	 */
	final void loadRelegateList() {
		listView.showLoading();

		// 回调
		ResultListener callback = new RelegateLoadCallback(this);

		// 获取委托信息
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance
				.getString(R.string.uri_path_getRelegateInfo));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		// The reply is parsed as RelegateBean before it reaches RelegateLoadCallback.
		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, RelegateBean.class).requestString();
	}

	@Override
	public void onClick(View view) {
		// The clicked view must sit in a row built by toListData, because that row's Map is read
		// for its "data" entry.
		RelegateBean.Item item = (RelegateBean.Item) ((Map) ListViewUtil
				.getItemForView(view, listView)).get("data");

		// 回调
		ResultListener callback = new RelegateCancelCallback(this);

		// 取消委托
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance
				.getString(R.string.uri_path_relegateCancel));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		params.put("id", item.getMarcRecNo());
		params.put("callNo", item.getCallNo());
		// Unlike the reservation cancel, the location sent here comes from getLocation, while the
		// list shows getLocationName.
		params.put("location", item.getLocation());
		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, ResultBean.class).requestString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
		headerRightButton.setVisibility(View.GONE);
		setHeaderTitle("委托信息");

		listView = (PullListView) findViewById(R.id.list);
		// The list is hidden at creation and pull-to-refresh is turned off, so loading is driven
		// only by loadRelegateList.
		listView.setVisibility(View.GONE);
		listView.reset();
		listView.setPullEnabled(false);

		listView.setOnItemClickListener(new RelegateItemClickListener(this));

		// 加载委托信息
		loadRelegateList();
	}
}
