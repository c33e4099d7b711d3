/*
 * Loads one web page chosen by the "key" extra. Key "6" uses the "mUrl" extra, and "12" uses the
 * "id" extra as the address itself. Any other key builds a detail URL from the server root, the
 * saved token, the id and the key as type. Back presses step through the page history before the
 * page closes.
 */
package com.talvatec.cnlife.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvatec.cnlife.utils.Constans;
import com.torlelio.utils.SPUtils;
import com.talvatec.qiweibao.R;

/**
 * 网页：key 6 打开 mUrl（标题 title），key 12 打开 id 给的地址，
 * 其余（4 公告，7 够开心，8 工作汇报）按 key 和 id 打开服务器上的详情页
 */
public class WebViewActivity extends BaseNoTitleActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cnlife_activity_webview);
		String key = getIntent().getStringExtra("key");
		String id = getIntent().getStringExtra("id");
		String title = getIntent().getStringExtra("title");
		String url;
		// Written as "6".equals(key), so a missing key falls through to the built URL instead of
		// throwing.
		if ("6".equals(key)) {
			url = getIntent().getStringExtra("mUrl");
		} else if ("12".equals(key)) {
			url = id;
		} else {
			url = Constans.ROOT + "/h5/detail?token=" + SPUtils.getTK() + "&id=" + id + "&type=" + key;
		}
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title == null ? "" : title);
		findViewById(R.id.iv_back).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this WebView instead of passing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		// With key 6 or 12 and no address supplied, url is null and nothing loads.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
