// Stand-in for the barcode scanner screen com.google.zxing.client.android.CaptureActivity (a camera device):
// the code is typed into a text box instead of being scanned.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ApiRequests;
import com.hw.android.opac.http.ResultListener;

/**
 * requestType 2: OK returns the typed code as the "SCAN_RESULT" extra with RESULT_OK; back
 * returns RESULT_CANCELED. requestType 1 (quick renew, not started for a result): OK renews the
 * book with that barcode and shows the server's answer.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

	public static final int ID_CODE = 1;
	public static final int ID_OK = 2;

	private EditText txtCode;
	private int requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestType = getIntent().getIntExtra("requestType", 2);
		setResult(RESULT_CANCELED);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		txtCode = new EditText(this);
		txtCode.setId(ID_CODE);
		txtCode.setSingleLine(true);
		txtCode.setHint("条形码");
		layout.addView(txtCode);
		Button btnOk = new Button(this);
		btnOk.setId(ID_OK);
		btnOk.setText("确定");
		btnOk.setOnClickListener(this);
		layout.addView(btnOk);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String code = txtCode.getText().toString().trim();
		if (code.length() == 0)
			return;
		if (requestType == 1) {
			ApiRequests.renew(new ResultListener() {
				@Override
				public void onResult(ResultBean result) {
					if (result.isSuccess())
						DialogUtils.showToast(CaptureActivity.this, "续借成功！");
					else
						DialogUtils.showMessage(CaptureActivity.this, "续借失败：" + result.getMsg());
				}
			}, this, code, AppContext.instance.getUserState().getUrl());
		} else {
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
			finish();
		}
	}
}
