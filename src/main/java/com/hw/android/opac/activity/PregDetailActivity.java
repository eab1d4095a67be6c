/*
 * Reservation form for one record. `onCreate` reads a `PregApplyBean` from the `data` extra, shows
 * its record's title, author, publication info and ISBN, and lists its locations through
 * `PregLocationAdapter`. `submitReservation` is called with a view inside one location row. It
 * resolves that row's `Location` and the pickup code chosen in the row's spinner, then posts them
 * with the user token and record number to the reservation URI.
 */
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
import com.hw.android.opac.bean.PregApplyBean;
import com.hw.android.opac.bean.PregApplyBean.Location;
import com.hw.android.opac.bean.SimpleMarc;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.Map;

public class PregDetailActivity extends BaseActivity {
	private ListView locationList;
	private PregApplyBean applyBean;
	private SimpleMarc marc;

	public final void submitReservation(View view) {
		// `view` must sit inside a row of `locationList`; the row's item and its spinner are both
		// found from it.
		Location l = (Location) ListViewUtil.getItemForView(view, locationList);
		Spinner spinner = (Spinner) ListViewUtil.getParentViewInList(view, locationList).findViewById(R.id.spinner);
		// The spinner must hold `Param` items; the selected one's code is sent as `takeLoca`.
		String takeLoca = ((Param) spinner.getSelectedItem()).getCode();

		PregDetailCallback callback = new PregDetailCallback(this);

		String token = AppContext.instance.getUserState().getUrl();
		String callNo = l.getCallNo();
		String location = l.getLocation();
		// `marc` is set in `onCreate` from the intent's bean, so every submit uses the record
		// shown on screen.
		String id = this.marc.getMarcRecNo();
		URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_preg));
		Map params = SignedParams.buildParams();
		params.put("token", token);
		params.put("callNo", callNo);
		params.put("location", location);
		params.put("takeLoca", takeLoca);
		params.put("id", id);
		new HttpRequest(new ResultHandler(callback, currentActivity), uri, params, PregApplyBean.class).requestString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.preg_detail);

		setHeaderTitle("图书预约");
		headerRightButton.setVisibility(View.GONE);

		// The intent must carry a `PregApplyBean` under `data`; its record info drives both the
		// display and the submitted id.
		applyBean = (PregApplyBean) getIntent().getSerializableExtra("data");
		marc = applyBean.getMarcInfo();

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		TextView txtAuthor = (TextView) findViewById(R.id.txtAuthor);
		TextView txtPubInfo = (TextView) findViewById(R.id.txtPubInfo);
		TextView txtISBN = (TextView) findViewById(R.id.txtISBN);
		TextView txtLabel = (TextView) findViewById(R.id.txtLabel);

		txtTitle.setText(marc.getTitle());
		txtAuthor.setText(marc.getAuthor());
		txtPubInfo.setText(StringUtil.join(" / ", marc.getPublisher(), marc.getPubYear()));
		txtISBN.setText(marc.getIsbn());
		txtLabel.setText("可预约书刊");

		locationList = (ListView) findViewById(R.id.list);
		PregLocationAdapter adapter = new PregLocationAdapter(this, applyBean.getLocation());
		locationList.setAdapter(adapter);
	}
}
