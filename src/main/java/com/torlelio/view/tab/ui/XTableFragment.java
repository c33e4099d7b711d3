/*
 * Shows a mobile reports web page inside the fragment's WebView, with the header views hidden and
 * a progress bar driven by page loading. initData first builds the URL from the root address and
 * the stored token, then configures the WebView and loads it. A ChangeCompanyEvent rebuilds the
 * URL and reloads. Page starts and progress updates feed the WebViewProgressBar wrapper, and
 * file-chooser requests from the page are kept in mUploadMessageForAndroid5 while a camera dialog
 * is shown.
 */
package com.torlelio.view.tab.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.torlelio.event.ChangeCompanyEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.widget.WebViewProgressBar;
import com.torlelio.widget.dialog.MyCameraDialog;
import com.torlelio.widget.web.JsApi;
import com.torlelio.widget.web.MyWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.utils.MyUrlUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XTableFragment extends XFragment {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_close)
    View headClose;
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    MyWebView mWebView;
    @BindView(R.id.web_view_close)
    View head2;

    /**
     * Wrapper created in initProgressBar around the bound progressBar; the web clients call it, so
     * initUI runs initProgressBar before initWebView installs them.
     */
    WebViewProgressBar mProgressBar;

    //接口B，由接口A赋值，用来存放图片数据，并通过它的onReceiveValue方法，将图片设置到input上
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Set by initIntent and loaded by initWebView and onEvent, so initIntent has to run before
     * either of them.
     */
    private String mUrl;

    //切换单位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCompanyEvent event) {
        // The URL is rebuilt before reloading, so the page is requested with the token read from
        // SPUtils now rather than the one used at startup.
        initIntent();
        mWebView.loadUrl(mUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_table;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
    }


    public void initIntent() {
        // The token goes in the query string and the trailing '#/' opens the page's root route;
        // the result passes through MyUrlUtil.getUrl before it is stored.
        String url = Constans.ROOT+"/reports/mobile/?token=" + SPUtils.getTK() + "#/";
        mUrl = MyUrlUtil.getUrl(url);
    }

    private void initUI() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        initHead();
        initProgressBar();
        initWebViewClose();
        initWebView();
    }


    private void initHead() {
        // Both bound header views are hidden here, and nothing in this class shows them again.
        head.setVisibility(View.GONE);
        head2.setVisibility(View.GONE);
    }


    private void initProgressBar() {
        mProgressBar = new WebViewProgressBar(progressBar);
    }


    private void initWebViewClose() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        //是否支持放大缩小
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        //禁止密码保存
        webSetting.setSavePassword(false);
        // Fixed at 100 percent so the system font-size setting does not scale the page text.
        webSetting.setTextZoom(100);

        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);

        webSetting.setSupportMultipleWindows(false);

        webSetting.setBlockNetworkImage(false);

        webSetting.setAllowFileAccess(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setLoadWithOverviewMode(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setDomStorageEnabled(true);

        webSetting.setNeedInitialFocus(true);
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式

        webSetting.setDefaultFontSize(16);
        webSetting.setMinimumFontSize(12);//设置最小的字体

        webSetting.setGeolocationEnabled(true);
        // The cache lives under the app's private files directory, and a maximum of Long.MAX_VALUE
        // sets no practical size limit.
        webSetting.setAppCachePath(context.getFilesDir().getAbsolutePath() + "/cache/");// 设置缓存路径
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓存大小
        webSetting.setAppCacheEnabled(true);// 设置是否开启本地缓存
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        // File access stays on, but pages loaded from file URLs cannot read other files or content
        // from other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        webSetting.setAllowContentAccess(true);// 允许应用访问内容提供者

        // 设置webview渲染优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // This overrides the earlier setBlockNetworkImage(false). Network images stay blocked
        // while a page loads and are unblocked in onPageFinished, so text renders first.
        webSetting.setBlockNetworkImage(true); // 进入页面默认屏蔽图片


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                Log.e("开始加载网页。", "开始加载网页。");
                mProgressBar.onProgressStart();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                Log.e("加载资源。", "加载资源");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.e("网页加载结束", "网页加载结束");
                // Lifts the image block set in initWebView, so the images held back during loading
                // are fetched now.
                webView.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(webView, s);
            }

        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The engine's progress value, 0 to 100, goes straight to the wrapper.
                mProgressBar.onProgressChange(newProgress);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // 点击上传文件
                openFileChooseForAndroid(filePathCallback);
                // Returning true tells the engine that this class owns filePathCallback and will
                // answer it.
                return true;
            }

        });
        // JsApi is registered with a null namespace before loadUrl, so it is in place when the
        // first page's script runs.
        mWebView.addJavascriptObject(new JsApi(context), null);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            // The WebView is paused and resumed together with the fragment. The null check covers
            // the case where the view is not bound.
            mWebView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the WebView and the progress helper created in initProgressBar.
        if (mWebView != null) {
            // Loading is stopped before the WebView is destroyed.
            mWebView.stopLoading();
            mWebView.destroy();
        }

        super.onDestroy();

        if (mProgressBar != null) {
            mProgressBar.destroy();
        }
    }


    private void openFileChooseForAndroid(ValueCallback<Uri[]> filePathCallback) {
        // Stored in the field so the dialog's cancel listener can answer it later; a new request
        // replaces any callback still stored.
        mUploadMessageForAndroid5 = filePathCallback;

        MyCameraDialog dialog = new MyCameraDialog(context, 0, true);
        dialog.show();
        // Only the cancel path is wired here, and the dialog gets no reference to the callback.
        dialog.setOnCancelListener(new MyCameraDialog.OnCancelListener() {
            @Override
            public void onCancelListener() {
                // 取消选择时回传空结果，释放网页的文件选择回调
                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    mUploadMessageForAndroid5 = null;
                }
            }
        });

    }

}
