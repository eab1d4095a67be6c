/*
 * "My library" menu: a 3-column grid of ten icons with titles. `openMenuItem` maps a position to
 * an action in the same order as those arrays. Position 0 requests reader info with a signed
 * token; positions 1–9 open the matching list screens. When the screen is opened with the push
 * request type, the `data` extra is shown as a message, both on create and on a new intent.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.activity.mylib.AsordHistActivity;
import com.hw.android.opac.activity.mylib.FineActivity;
import com.hw.android.opac.activity.mylib.LendActivity;
import com.hw.android.opac.activity.mylib.LendHistActivity;
import com.hw.android.opac.activity.mylib.LossActivity;
import com.hw.android.opac.activity.mylib.PregActivity;
import com.hw.android.opac.activity.mylib.RelegateActivity;
import com.hw.android.opac.activity.mylib.ShelfActivity;
import com.hw.android.opac.bean.ReaderInfoBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.Map;

public class MyLibActivity extends BaseActivity {

	/**
	 * Index values 0–9 must match the order of `pics` and `titles` in `onCreate`. For example,
	 * position 3 is 预约信息 and opens `PregActivity`.
	 */
	public final void openMenuItem(int index) {
		switch (index) {
		case 0:
			ReaderInfoCallback callback = new ReaderInfoCallback(this);
			BaseActivity activity = MyLibActivity.currentActivity;
			// The token sent to the server comes from the user state's `getUrl()`.
			String token = AppContext.instance.getUserState().getUrl();
			URI uri = UriBuilder
					.buildUri(AppContext.instance.getString(R.string.uri_path_getReaderInfo));
			Map params = SignedParams.buildParams();
			params.put("token", token);

			new HttpRequest(new ResultHandler(callback, activity), uri, params, ReaderInfoBean.class).requestString();
			break;
		case 1:
			openActivity(LendActivity.class);
			break;
		case 2:
			openActivity(LendHistActivity.class);
			break;
		case 3:
			openActivity(PregActivity.class);
			break;
		case 4:
			openActivity(RelegateActivity.class);
			break;
		case 5:
			openActivity(ShelfActivity.class);
			break;
		case 6:
			openActivity(com.hw.android.opac.activity.mylib.CommentActivity.class);
			break;
		case 7:
			openActivity(AsordHistActivity.class);
			break;
		case 8:
			openActivity(FineActivity.class);
			break;
		case 9:
			openActivity(LossActivity.class);
			break;
		// Indexes outside 0–9 do nothing.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_mylib);

		setHeaderTitle("我的图书馆");
		headerRightButton.setVisibility(View.GONE);

		GridView gridMenu = (GridView) findViewById(R.id.gridMenu);

		// Ten items in 3 columns give four rows, and the last row has a single item.
		gridMenu.setNumColumns(3);
		int[] pics = { R.drawable.mylib_user, R.drawable.mylib_dqjy, R.drawable.mylib_jyls,
				R.drawable.mylib_yyxx, R.drawable.mylib_wtxx, R.drawable.mylib_wdsj,
				R.drawable.mylib_dzjg, R.drawable.mylib_lsjg, R.drawable.mylib_wzqk,
				R.drawable.mylib_dzgs };
		String[] titles = { "个人信息", "当前借阅", "借阅历史", "预约信息", "委托信息", "我的书架", "我的评论", "荐购历史", "违章欠款",
				"读者挂失", };
		// `SimpleAdapter` binds map key `img` to `R.id.img` and `txt` to `R.id.txt`, so
		// `buildItemList` must produce maps with those keys.
		SimpleAdapter mapAdapter = new SimpleAdapter(this, UiUtils.buildItemList(pics, titles),
				R.layout.mylib_grid_item, new String[] { "img", "txt" }, new int[] { R.id.img,
						R.id.txt });
		gridMenu.setAdapter(mapAdapter);
		gridMenu.setOnItemClickListener(new MyLibItemClickListener(this));

		// When launched with the PUSH_REQUEST_TYPE request type, the "data" extra is shown as a message;
		// onNewIntent does the same for a reused instance.
		if (requestType == AppContext.PUSH_REQUEST_TYPE) {
			DialogUtils.showMessage(currentActivity, getIntent().getStringExtra("data"));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (requestType == AppContext.PUSH_REQUEST_TYPE) {
			DialogUtils.showMessage(currentActivity, intent.getStringExtra("data"));
		}
	}
}
