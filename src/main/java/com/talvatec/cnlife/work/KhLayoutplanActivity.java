/*
 * Shows the web page from the url extra in a WebView titled as an operation guide, with a back
 * button that closes the screen.
 */
package com.talvatec.cnlife.work;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvatec.cnlife.base.BaseNoTitleActivity;
import com.talvatec.qiweibao.R;

/**
 * 网页说明（如操作指南）：url 为网页地址
 */
public class KhLayoutplanActivity extends BaseNoTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_webview);
		((TextView) findViewById(R.id.tv_title)).setText("操作指南");
		findViewById(R.id.iv_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links opening inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// Without a url the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
