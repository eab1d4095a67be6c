/*
 * Reader purchase-suggestion form with six fields. The ISBN can be typed and submitted with the
 * keyboard action or scanned through CaptureActivity; either way searchIsbn asks the server about
 * it and AsordDetailCallback fills the form. The header button sends all six fields, as typed, in
 * one signed request whose reply goes to AsordSubmitCallback. Both requests carry the stored user
 * url as token.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureActivity;
import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.AsordSearchBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DelEditText;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.FormFieldBinder;
import com.hw.android.opac.component.OnSubmitListener;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.util.Map;

/**
 * 读者荐购: an ISBN (typed, then Done, or scanned) fills the form from the catalogue; 提交 sends the
 * suggestion.
 */
public class AsordActivity extends BaseActivity {

	/**
	 * Package-private, so callbacks in this package such as AsordDetailCallback can write into
	 * them; all are bound in onCreate.
	 */
	EditText titleField;
	EditText authorField;
	EditText publisherField;
	EditText pubYearField;
	EditText isbnField;
	EditText remarkField;

	/** Looks the ISBN up; AsordDetailCallback fills the form. */
	final void searchIsbn() {
		// A blank or space-only ISBN sends nothing; the trimmed value is what is looked up.
		String isbn = isbnField.getText().toString().trim();
		if (StringUtil.isEmpty(isbn))
			return;
		Map params = SignedParams.buildParams();
		params.put("token", AppContext.instance.getUserState().getUrl());
		params.put("isbn", isbn);
		new HttpRequest(new ResultHandler(new AsordDetailCallback(this), this),
				UriBuilder.buildUri(getString(R.string.uri_path_asordSearch)), params,
				AsordSearchBean.class).requestString();
	}

	/** The scan button (android:onClick in p_asord) or the header's 提交 button. */
	@Override
	public void onClick(View v) {
		// Any view other than the scan button takes the submit path below.
		if (v.getId() == R.id.btnScan) {
			// Request code 1: 0 is the login screen's (BaseActivity).
			startActivityForResult(new Intent(this, CaptureActivity.class)
					.putExtra("SCAN_MODE", "ONE_D_MODE").putExtra("requestType", 2), 1);
			return;
		}
		// No field is checked or trimmed here, so an empty form is still sent, and the ISBN is the
		// raw field text rather than the trimmed one searchIsbn uses.
		Map params = SignedParams.buildParams();
		params.put("token", AppContext.instance.getUserState().getUrl());
		params.put("title", titleField.getText().toString());
		params.put("author", authorField.getText().toString());
		params.put("publisher", publisherField.getText().toString());
		params.put("pubYear", pubYearField.getText().toString());
		params.put("isbn", isbnField.getText().toString());
		params.put("remark", remarkField.getText().toString());
		new HttpRequest(new ResultHandler(new AsordSubmitCallback(this), this),
				UriBuilder.buildUri(getString(R.string.uri_path_asord)), params,
				ResultBean.class).requestString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, including the login result 0, are handled only by BaseActivity in
		// the super call above.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// The scanned code replaces any typed ISBN and starts the lookup at once, so a
				// scan fills the form without pressing Done.
				isbnField.setText(data.getStringExtra("SCAN_RESULT"));
				searchIsbn();
			} else {
				DialogUtils.showToast(this, "扫描条形码失败！");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_asord);
		setHeaderTitle("读者荐购");
		headerRightButton.setText("提交");

		// Every field starts empty; the form is filled only by an ISBN lookup or by hand.
		isbnField = FormFieldBinder.bindField(findViewById(R.id.txt1), "ISBN", "输入ISBN后按完成查询", "");
		titleField = FormFieldBinder.bindField(findViewById(R.id.txt2), "题名", "请输入题名", "");
		authorField = FormFieldBinder.bindField(findViewById(R.id.txt3), "责任者", "请输入责任者", "");
		publisherField = FormFieldBinder.bindField(findViewById(R.id.txt4), "出版社", "请输入出版社", "");
		pubYearField = FormFieldBinder.bindField(findViewById(R.id.txt5), "出版年", "请输入出版年", "");
		remarkField = FormFieldBinder.bindField(findViewById(R.id.txt6), "推荐理由", "请输入推荐理由", "");

		((DelEditText) isbnField).setOnSubmitListener(new OnSubmitListener() {
			@Override
			public void onSubmit() {
				searchIsbn();
			}
		});
	}
}
