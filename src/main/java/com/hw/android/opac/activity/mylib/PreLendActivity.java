/*
 * Shows one priority-borrowing application. The book's catalogue details come from the serialized
 * "data" extra, and each holding location is listed through PreLendAdapter. A row's button reaches
 * submitPreLend, which reads that row's location and its chosen pickup location and posts them
 * with the record number and user token. PreLendResultCallback then closes the screen on success
 * or shows the error.
 */
package com.hw.android.opac.activity.mylib;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.ListViewUtil;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.Param;
import com.hw.android.opac.bean.PreLendApplyBean;
import com.hw.android.opac.bean.PregApplyBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.SimpleMarc;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.Map;

public class PreLendActivity extends BaseActivity {

	private PreLendApplyBean preLendApply;
	private SimpleMarc marcInfo;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.prelend_detail);

		setHeaderTitle("优先借阅");
		headerRightButton.setVisibility(View.GONE);

		// The intent must carry a PreLendApplyBean under "data"; the next line dereferences it
		// immediately.
		preLendApply = (PreLendApplyBean) getIntent().getSerializableExtra(
				"data");
		marcInfo = preLendApply.getMarcInfo();

		// 初始化书籍信息
		((TextView) findViewById(R.id.txtTitle)).setText(marcInfo.getTitle());
		((TextView) findViewById(R.id.txtAuthor)).setText(marcInfo.getAuthor());
		((TextView) findViewById(R.id.txtPubInfo)).setText(StringUtil.join(
				" / ", marcInfo.getPublisher(), marcInfo.getPubYear()));
		((TextView) findViewById(R.id.txtISBN)).setText(marcInfo.getIsbn());
		((TextView) findViewById(R.id.txtSugDate)).setText(preLendApply
				.getAsordDate());

		((TextView) findViewById(R.id.txtLabel)).setText("可优先借阅书刊");

		// listView is kept in a field because submitPreLend needs it to map a clicked button back
		// to its row.
		listView = (ListView) findViewById(R.id.list);
		// The adapter's items are PregApplyBean.Location objects, which is the type submitPreLend
		// casts the row item to.
		listView.setAdapter(new PreLendAdapter(this, preLendApply.getBooks()));
	}

	/**
	 * Called from a row's button, so button is a view inside one list row, not the row
	 * itself.
	 */
	public final void submitPreLend(View button) {
		// Both the location and the spinner are resolved from the row that contains button, so the
		// values sent belong to the row that was pressed.
		PregApplyBean.Location location = (PregApplyBean.Location) ListViewUtil
				.getItemForView(button, listView);
		Spinner spinner = (Spinner) ListViewUtil.getParentViewInList(
				button, listView).findViewById(R.id.spinner);
		// The spinner is filled by ParamSpinnerAdapter in PreLendAdapter, and its selected item is
		// cast to Param here. The code of that Param is sent as the pickup location.
		String takeLocationCode = ((Param) spinner.getSelectedItem()).getCode();

		// 回调
		ResultListener callback = new PreLendResultCallback(this);

		// 优先借阅
		String token = AppContext.instance.getUserState().getUrl();
		URI uri = UriBuilder.buildUri(AppContext.instance
				.getString(R.string.uri_path_preLend));
		// buildParams gives the base map; the request's own fields are added to it before sending.
		Map params = SignedParams.buildParams();
		params.put("id", marcInfo.getMarcRecNo());
		params.put("token", token);
		params.put("callNo", location.getCallNo());
		params.put("location", location.getLocation());
		params.put("takeLocation", takeLocationCode);
		// The reply is parsed as a plain ResultBean and passed through ResultHandler, with
		// currentActivity, to PreLendResultCallback.
		new HttpRequest(new ResultHandler(callback, currentActivity), uri,
				params, ResultBean.class).requestString();
	}
}
