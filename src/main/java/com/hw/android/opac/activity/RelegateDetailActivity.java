package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.ListViewUtil;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.Param;
import com.hw.android.opac.bean.RelegateApplyBean;
import com.hw.android.opac.bean.RelegateApplyBean.Location;
import com.hw.android.opac.bean.SimpleMarc;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.Map;

/**
 * Delegation form for one record. It reuses the reservation layout, reads a `RelegateApplyBean`
 * from the `data` extra, shows the record details and lists locations through
 * `RelegateLocationAdapter`. `submitRelegate` resolves the `Location` of the row holding the
 * clicked view and the pickup code from that row's spinner. It then posts the token, record number
 * and all of that location's fields to the delegation URI for `RelegateDetailCallback`.
 */
public class RelegateDetailActivity extends BaseActivity {
	private ListView locationList;
	private RelegateApplyBean relegateBean;
	private SimpleMarc marc;

	public final void submitRelegate(View view) {
		Location l = (Location) ListViewUtil.getItemForView(view, locationList);
		// The spinner in the same row as `view` supplies the pickup location; its items must be
		// `Param`.
		Spinner spinner = (Spinner) ListViewUtil.getParentViewInList(view, locationList).findViewById(R.id.spinner);
		String takeLoca = ((Param) spinner.getSelectedItem()).getCode();

		RelegateDetailCallback callback = new RelegateDetailCallback(this);
		BaseActivity a = this;

		String token = AppContext.instance.getUserState().getUrl();
		String id = marc.getMarcRecNo();
		String callNo = l.getCallNo();
		String location = l.getLocation();
		int relegate = l.getRelegate();
		String locationProperty = l.getLocationProperty();
		String lendGrd = l.getLendGrd();
		String currentCircType = l.getCurrentCircType();
		int lend = l.getLend();
		int inLoca = l.getInLoca();
		URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_relegate));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		params.put("id", id);
		params.put("callNo", callNo);
		params.put("location", location);
		params.put("takeLoca", takeLoca);
		// Integer fields are sent as decimal strings, so a `relegate` of 1 becomes "1"; `lend` and
		// `inLoca` follow the same rule.
		params.put("relegate", relegate + "");
		params.put("locationProperty", locationProperty);
		params.put("lendGrd", lendGrd);
		params.put("currentCircType", currentCircType);
		params.put("lend", lend + "");
		params.put("inLoca", inLoca + "");
		new HttpRequest(new ResultHandler(callback, a), uri, params, RelegateApplyBean.class).requestString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The reservation layout is reused, so the ids `txtTitle`, `txtLabel` and `list` are the
		// same as on the reservation screen.
		super.setupLayout(savedInstanceState, R.layout.preg_detail);

		setHeaderTitle("图书委托");
		headerRightButton.setVisibility(View.GONE);
		// The later call wins, so the right button stays hidden but still takes up its space in
		// the header.
		headerRightButton.setVisibility(View.INVISIBLE);

		// The intent must carry a `RelegateApplyBean` under `data`; its record info supplies both
		// the display and the submitted id.
		relegateBean = (RelegateApplyBean) getIntent().getSerializableExtra("data");
		marc = relegateBean.getMarcInfo();

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		TextView txtAuthor = (TextView) findViewById(R.id.txtAuthor);
		TextView txtPubInfo = (TextView) findViewById(R.id.txtPubInfo);
		TextView txtISBN = (TextView) findViewById(R.id.txtISBN);
		TextView txtLabel = (TextView) findViewById(R.id.txtLabel);

		txtTitle.setText(marc.getTitle());
		txtAuthor.setText(marc.getAuthor());
		txtPubInfo.setText(StringUtil.join(" / ", marc.getPublisher(), marc.getPubYear()));
		txtISBN.setText(marc.getIsbn());
		txtLabel.setText("可委托书刊");

		locationList = (ListView) findViewById(R.id.list);
		RelegateLocationAdapter adapter = new RelegateLocationAdapter(this, relegateBean
				.getLocation());
		locationList.setAdapter(adapter);
	}
}
