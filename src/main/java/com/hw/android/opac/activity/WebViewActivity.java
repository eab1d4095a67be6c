/*
 * Shows a SelfBean item in a WebView. requestType 1 renders the item's HTML content against the
 * library base URL, 2 loads its link, and any other value closes the screen.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.bean.SelfBean;
import com.hw.android.opac.component.DialogUtils;

public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.p_web_view);
        SelfBean.Item item = (SelfBean.Item) getIntent().getSerializableExtra("data");
        // Without a "data" item, the screen shows a toast and closes at once.
        if (item == null) {
            DialogUtils.showToast(currentActivity, "参数错误！");
            finish();
            return;
        }
        setHeaderTitle(item.getTitle());
        webView = (WebView) findViewById(R.id.web);
        UiUtils.setupWebView(webView);
        if (requestType == 1) {
            // The library state's key serves as the base URL, so relative links in the content
            // resolve against it.
            webView.loadDataWithBaseURL(AppContext.instance.getLibState().getKey(), item.getContent(), null, "utf-8", null);
        } else if (requestType == 2) {
            webView.loadUrl(item.getLink());
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate may finish before webView is set (no "data").
        if (webView != null)
            webView.setVisibility(View.GONE);
    }

}
