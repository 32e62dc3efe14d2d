/*
 * Shows a web page with the base title bar and no presenter. onCreate lets the base run first,
 * then setView calls initTitleBar and initData, which read the title texts and the page URL from
 * the intent extras.
 */
package com.dd2007.app.zhxungeng.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dd2007.app.zhxungeng.R;
import com.dd2007.app.zhxungeng.base.BaseActivity;
import com.dd2007.app.zhxungeng.base.BasePresenter;

/**
 * Shows the page of extra "source_url", keeping its links inside; the title is extra
 * "right_title" and the right text "url_right_title".
 */
public class DDWeb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_web);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null tells the base to skip attaching and detaching a presenter.
        return null;
    }

    @Override
    protected void initTitleBar() {
        setStatusbar(this);
        setTopTitle(getIntent().getStringExtra("right_title"));
        setLeftButtonImage(R.mipmap.ic_action_return);
        // tvRight becomes visible even when this extra is absent, and then shows no text.
        setRightButtonText(getIntent().getStringExtra("url_right_title"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("source_url"));
    }
}
