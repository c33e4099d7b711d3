/*
 * Shows a statistics page in a WebView with JavaScript and zoom turned on, loading a server page
 * whose query carries the stored token. The back key first steps back through the WebView history
 * and finishes the activity only when there is nothing left to go back to. A WebViewClient shows
 * the progress view while each page loads.
 */
package com.talvatec.cnlife.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlelio.utils.SPUtils;
import com.talvatec.qiweibao.R;

/**
 * 统计
 */
public class TongJiActivity extends BaseNoTitleActivity implements View.OnClickListener {
    private WebView mWebView;
    private View pb_loading;

    /**
     * Built when the activity object is constructed, before onCreate, so the token is read once; a
     * later token change has no effect until the activity is created again.
     */
    private String mUrl ="http://app.example:8081/cnlife/web/taskzhixingpages?token="+ SPUtils.getTK();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_ji);
        initUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back with page history goes back inside the WebView; back without history finishes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        } else if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }

        // Only keys that were not handled reach the superclass. In the finish branch handled stays
        // false, so that back key reaches it as well.
        return handled != false ? handled : super.onKeyDown(keyCode, event);
    }

    private void initUI() {
        pb_loading = findViewById(R.id.pb_loading);
        findViewById(R.id.comm_back).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.webView1);
        WebSettings settings = mWebView.getSettings();
        //支持js交互
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        //加载时显示进度
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress view is shown at each page start and hidden again when the page
                // finishes.
                pb_loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pb_loading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        mWebView.loadUrl(mUrl);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                finish();
                break;
        }
    }
}
