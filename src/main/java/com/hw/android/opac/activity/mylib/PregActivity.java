/*
 * Lists the reader's reservations and lets them be cancelled. onCreate hides the list, turns off
 * pulling and calls loadPregList, which shows the loading state and requests the reservations with
 * the user token. PregLoadCallback then fills count, items and adapter from the reply. Tapping a
 * row opens the book's details through PregItemClickListener, while onClick sends a cancel request
 * for the row containing the clicked view.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.ListViewUtil;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.PregBean;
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

public class PregActivity extends BaseActivity {

	/**
	 * The list view is shared with PregLoadCallback and PregItemClickListener, which show it, end
	 * its loading state and read rows from it.
	 */
	PullListView listView;
	SimpleAdapter adapter;
	/**
	 * Set by PregLoadCallback to the number of reservations returned, or 0 when none are returned.
	 */
	int count;
	/**
	 * Starts as an empty list; a successful non-empty load replaces it with the rows from
	 * toListData.
	 */
	List items = new ArrayList();

	// 将预约记录转换为列表数据
	static List toListData(PregBean.Item[] preItems) {
		List list = new ArrayList();
		for (int i = 0; i < preItems.length; i++) {
			PregBean.Item preItem = preItems[i];
			Map data = new HashMap();
			data.put("title", preItem.getTitle());
			data.put("content", StringUtil.join("\n",
					"预约日期：" + preItem.getPregDate(),
					"截止日期：" + preItem.getPregEndDate(),
					"馆藏地点：" + preItem.getLocation(),
					"取书地点：" + preItem.getTakeLocation(),
					"当前状态：" + preItem.getStatus()));
			data.put("data", preItem);
			list.add(data);
		}
		return list;
	}

	/**
	 * Must run after listView is assigned, because it calls showLoading on it first.
	 */
	final void loadPregList() {
		listView.showLoading();

		// 回调
		ResultListener callback = new PregLoadCallback(this);

		// 获取预约信息
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance
				.getString(R.string.uri_path_getPregInfo));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		// The reply is parsed as PregBean, which is what PregLoadCallback casts the result to.
		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, PregBean.class).requestString();
	}

	@Override
	public void onClick(View view) {
		// The clicked view must sit in a row built by toListData, because that row's Map is read
		// for its "data" entry.
		PregBean.Item item = (PregBean.Item) ((Map) ListViewUtil
				.getItemForView(view, listView)).get("data");

		// 回调
		ResultListener callback = new PregCancelCallback(this);

		// 取消预约
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance
				.getString(R.string.uri_path_pregCancel));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		// A cancel is identified by the record number, the call number and the location code of
		// the reservation.
		params.put("id", item.getMarcRecNo());
		params.put("callNo", item.getCallNo());
		params.put("location", item.getLocationCode());
		// Only a ResultBean is expected back; PregCancelCallback receives it.
		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, ResultBean.class).requestString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.p_layout_common_title_list);
		headerRightButton.setVisibility(View.GONE);
		setHeaderTitle("预约信息");

		listView = (PullListView) findViewById(R.id.list);
		// The list stays hidden until PregLoadCallback makes it visible for a non-empty result.
		listView.setVisibility(View.GONE);
		listView.reset();
		listView.setPullEnabled(false);

		listView.setOnItemClickListener(new PregItemClickListener(this));

		// 加载预约信息
		loadPregList();
	}
}
