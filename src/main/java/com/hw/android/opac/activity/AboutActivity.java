/*
 * Shows the application name and the version read in AppContext.onCreate, under the standard
 * header with its right button hidden.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setupLayout stands in for super.onCreate and must run before any findViewById or header
		// call.
		super.setupLayout(savedInstanceState, R.layout.p_about);
		setHeaderTitle("关于示例");
		headerRightButton.setVisibility(View.GONE);

		((TextView) findViewById(R.id.txtAppName)).setText(R.string.app_name);
		((TextView) findViewById(R.id.txtVersion)).setText("版本：" + AppContext.versionName);
	}
}
