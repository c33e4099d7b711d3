/*
 * Hosts a web page in an in-app WebView and bridges it to native features: phone calls, QR
 * scanning, photo picking and location. The address and optional title come from the launching
 * intent, and the address is rewritten by MyUrlUtil unless url_Convert is false. The page reaches
 * native code through the JsApi object, and results go back through callHandler under names such
 * as call_scanCode, call_getLocation and call_phone_over. Activity results pass through doScan,
 * doPic and doLocation, while a pending file-chooser callback waits in a field until a picture
 * result or a cancel answers it.
 */
package com.torlelio.view.web.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.event.WebRefreshEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCallUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.web.model.WebLocation;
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

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Has no presenter, since newP returns null. It registers on the event bus so a WebRefreshEvent
 * can ask the page to refresh.
 */
public class WebX5Activity extends XActivity {
    private MyWebView mWebView;
    @BindView(R.id.parent)
    View parent;
    //加载条
    private WebViewProgressBar mProgressBar;
    //传输数据
    private String mUrl;
    private String mTitle;
    /**
     * Defaults to true, so the URL is rewritten unless the intent explicitly passes false.
     */
    private boolean isUrlConvert = true;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_web_x5;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread and calls the page's call_refresh handler with no arguments. It
     * relies on mWebView having been set up in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebRefreshEvent event) {
        //刷新网页
        mWebView.callHandler("call_refresh", new Object[0]);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
    }

    //******************************************拨打电话*******************************************************
    private long callTime;
    /**
     * Call tracking shared with MyPhoneListener. isCall marks that the line went off-hook,
     * firstCallTime records when that happened, and callTime holds the measured duration in
     * milliseconds.
     */
    private long firstCallTime;
    private boolean isCall = false;
    private TelephonyManager tm;
    /**
     * Named like its class. Both tm and this listener are replaced on every callPhone.
     */
    private MyPhoneListener MyPhoneListener;

    /**
     * Times a call started from the page. The off-hook state starts the timer, and the next idle
     * state reports the duration and stops listening.
     */
    class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 状态：空闲
                    System.err.println(" 空闲");
                    // An idle state that arrives before any off-hook state is ignored, because
                    // isCall is still false.
                    if (isCall) {
                        // Duration in milliseconds, e.g. off-hook at 10,000 and idle at 75,000
                        // gives 65,000, which is sent to the page as the JSON text "65000".
                        callTime = (System.currentTimeMillis() - firstCallTime);
                        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE); // 取消监听
                        //拨打电话（结束）
                        mWebView.callHandler("call_phone_over", new Object[]{JSON.toJSONString(callTime)});
                        isCall = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 状态：接听
                    isCall = true;
                    // The timer starts at off-hook, so callTime covers the span from off-hook
                    // until the line is idle again.
                    firstCallTime = System.currentTimeMillis();
                    System.out.println("通话状态!!!!!" + callTime);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 发现来电
                    System.out.println("发现来电!!!!!");
                    break;
                default:
                    break;
            }
        }
    }

    public void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing title extra leaves mTitle null, which hides the header in initHead.
            mTitle = intent.getStringExtra("title");
            mUrl = intent.getStringExtra("url");
            //特殊，某些页面Url无需转换
            isUrlConvert = intent.getBooleanExtra("url_Convert", true);
            // With conversion on, the raw url extra goes through MyUrlUtil.getUrl before it is
            // loaded.
            if (isUrlConvert) {
                mUrl = MyUrlUtil.getUrl(mUrl);
            }
        }
    }

    private void initUI() {
        //状态栏
        MyStatusBarUtil.getInstance().setColorBlue(context);
        initHead();
        initProgressBar();
        initWebViewClose();
        initWebView();
    }

    private void initHead() {
        View headView = findViewById(R.id.head);
        TextView mTvTitle = findViewById(R.id.tv_head_title);
        View viewLeft = findViewById(R.id.head_close);
        View viewLeft2 = findViewById(R.id.web_view_close);
        // With no title, the header bar is hidden and the separate web_view_close button is shown.
        // With a title, the header shows it and that button is hidden. Both buttons close the
        // activity.
        if (MyStringUtil.isEmpty(mTitle)) {
            headView.setVisibility(View.GONE);
            viewLeft2.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.VISIBLE);
            viewLeft2.setVisibility(View.GONE);
            mTvTitle.setText(mTitle);
        }
        //1.左边按钮
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        //2.左边按钮
        viewLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    private void initProgressBar() {
        ProgressBar mPb = findViewById(R.id.ProgressBar);
        // Wraps the layout's progress bar. onPageStarted and onProgressChanged drive it, and
        // onDestroy releases it.
        mProgressBar = new WebViewProgressBar(mPb);
    }

    private void initWebViewClose() {

    }

    private void initWebView() {
        mWebView = findViewById(R.id.web_view);
        WebSettings s = mWebView.getSettings();
        // JavaScript must stay on because the page talks to native code through the JsApi object
        // added below.
        s.setJavaScriptEnabled(true);               // 支持js功能
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(false);
        s.setSavePassword(false);                     //设置密码不保存
        s.setTextZoom(100);
        s.setDatabaseEnabled(true);
        s.setLoadsImagesAutomatically(true);

        s.setSupportMultipleWindows(false);
        s.setAllowFileAccess(true); // 允许访问文件
        s.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        s.setLoadWithOverviewMode(false);           // 不缩放至屏幕的大小
        s.setUseWideViewPort(false);                // 不使用宽视口
        s.setDomStorageEnabled(true);                   //dom
        s.setNeedInitialFocus(true);                    //当webview调用requestFocus时为webview设置节点
        s.setDefaultTextEncodingName("utf-8");          //设置编码格式
        s.setDefaultFontSize(16);                       //默认字体大小
        s.setMinimumFontSize(12);      // 最小字体大小
        s.setGeolocationEnabled(true);
        // App cache files go to a cache folder inside the app's private files directory, with no
        // size limit.
        s.setAppCachePath(context.getFilesDir().getAbsolutePath() + "/cache/");
        s.setAppCacheMaxSize(Long.MAX_VALUE);
        s.setAppCacheEnabled(true);
        s.setAllowFileAccess(true); //设置可以访问文件
        // Plain file access stays allowed, but scripts in file URLs may not read other files or
        // reach other origins.
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //5.0以上版本的处理
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //0-允许所有资源加载,1-不允许http和https混合加载应用于请求，http为请求https资源或https为请求http资源,2-不允许http/https/混合应用获取非安全资源
            s.setMixedContentMode(2);
        }
        s.setBlockNetworkImage(false);
        // Only the page-start callback affects the UI, by resetting the progress bar. The resource
        // and finish callbacks only log.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                Log.e("网页-开始加载。", "网页-开始加载");
                mProgressBar.onProgressStart();
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                Log.e("网页-加载资源", "网页-加载资源");
                Log.e("网页-s", s);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.e("网页-结束", "网页-结束");
                super.onPageFinished(webView, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                Log.e("网页-加载中", "网页-加载中");
                mProgressBar.onProgressChange(i);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer filePathCallback itself.
                // The callback is kept until doPic or a cancel delivers a result.
                openFileChooseForAndroid(filePathCallback);
                return true;
            }
        });
        // Location and call requests from the page arrive through these JsApi listeners. Location
        // results are sent straight back as JSON under call_getLocation.
        final JsApi jsApi = new JsApi(context);
        jsApi.setOnLocationListener(new JsApi.OnLocationListener() {
            @Override
            public void onLocationListener(WebLocation webLocation) {
                //获取定位
                mWebView.callHandler("call_getLocation", new Object[]{JSON.toJSONString(webLocation)});
            }
        });
        jsApi.setOnCallListener(new JsApi.OnCallListener() {
            @Override
            public void onCallPhone(String phone) {
                //拨打电话
                callPhone(phone);
            }
        });
        // The bridge is registered with a null namespace before loadUrl, so it already exists when
        // the page's scripts first run.
        mWebView.addJavascriptObject(jsApi, null);
        mWebView.loadUrl(mUrl);
    }

    /**
     * 拨打电话
     *
     * @param phone
     **/
    private void callPhone(String phone) {
        // Any earlier listener is stopped before being replaced, so only one call is tracked at a
        // time.
        if (tm != null) {
            tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        tm = (TelephonyManager) getSystemService("phone");
        MyPhoneListener = new MyPhoneListener();
        // Listening starts before dialling so that this call's off-hook change is seen.
        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        MyCallUtil.call(context, phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        // A scan-result listener is registered on every resume and released in onPause, so scan
        // results reach the page only while this screen is in front.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                //扫描二维码返回
                if (MyStringUtil.isNotEmpty(result)) {
                    //扫描二维码（返回）
                    mWebView.callHandler("call_scanCode", new Object[]{result});
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops call-state listening so the listener does not outlive the activity.
        if (tm != null) {
            tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mProgressBar != null) {
            mProgressBar.destroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 拦截返回事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history. Only when there is no history is the activity closed,
        // and the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            ActivityManager.getInstance().closeActivity(context);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no intent, a pending file chooser for either picture request code gets an empty
        // array, so the page's request is still answered. The other handlers are skipped.
        if (data == null) {
            if (mUploadMessageForAndroid5 != null && (requestCode == Constans.TAKE_PIC_XC || requestCode == Constans.TAKE_PIC_XJ)) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
            }
            return;
        }
        // Every result with an intent goes through all three handlers, and each one decides from
        // the request code whether it applies.
        doScan(requestCode, resultCode, data);
        doPic(requestCode, data);
        doLocation(requestCode, data);
    }

    /**
     * 扫描二维码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void doScan(int requestCode, int resultCode, Intent data) {
        String scanResult = MyScanUtil.getInstance().getScanResult(requestCode, data);
        //扫码回调
        if (MyStringUtil.isNotEmpty(scanResult)) {
            //扫描二维码（返回）
            mWebView.callHandler("call_scanCode", new Object[]{scanResult});
        }
    }

    /**
     * 拍照选择图片
     *
     * @param requestCode
     * @param data
     */
    private void doPic(int requestCode, Intent data) {
        //文件回调
        if (requestCode == Constans.TAKE_PIC_XC || requestCode == Constans.TAKE_PIC_XJ) {
            // Starts empty so that a missing list or a thrown exception still answers the page
            // with zero files.
            Uri[] results = new Uri[0];
            try {
                ArrayList<ImageItem> resultList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (MyCollectionUtil.isNotEmpty(resultList)) {
                    //创建数组，保存选小图片的Uri对象：
                    results = new Uri[resultList.size()];
                    for (int i = 0; i < resultList.size(); i++) {
                        ImageItem imageBean = resultList.get(i);
                        // Each picked item's path becomes a file Uri in pick order, e.g. two items
                        // give a two-element array.
                        Uri data_uri = Uri.fromFile(new File(imageBean.path));
                        results[i] = data_uri;
                    }
                }
            } catch (Exception e) {
                MyExceptionUtil.doTryCatch(e);
                results = new Uri[0];
            } finally {
                // The finally block answers the stored callback and then clears it, whatever
                // happened above, so it is never answered twice.
                if (mUploadMessageForAndroid5 != null) {
                    //将拿到的Uri数组返回给网页：
                    mUploadMessageForAndroid5.onReceiveValue(results);
                    mUploadMessageForAndroid5 = null;
                }
            }
        }
    }

    /**
     * 定位成功
     *
     * @param requestCode
     * @param data
     */
    private void doLocation(int requestCode, Intent data) {
        //定位回调
        if (requestCode == 205) {
            //地址返回
            String latitude = data.getStringExtra("latitude");
            // All location values arrive as string extras. The district is read from the area key.
            String longitude = data.getStringExtra("longitude");
            String street = data.getStringExtra("street");
            String streetNumber = data.getStringExtra("street_number");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("area");
            WebLocation webLocation = new WebLocation();
            // The result is always marked successful. Address fields stay null when their extras
            // are absent.
            webLocation.setState(true);
            webLocation.setMessage("定位成功");
            WebLocation.Data webData = new WebLocation.Data();
            webData.setProvince(province);
            webData.setCity(city);
            webData.setDistrict(district);
            webData.setStreet(street);
            webData.setStreetNumber(streetNumber);
            // Coordinates are set only when a latitude string is present, and are parsed as
            // doubles, e.g. "31.23" becomes 31.23.
            if (MyStringUtil.isNotEmpty(latitude)) {
                webData.setLat(Double.valueOf(latitude));
                webData.setLng(Double.valueOf(longitude));
            }
            webLocation.setData(webData);
            // Sent to the page as JSON through the same call_getLocation handler that JsApi's
            // location listener uses.
            mWebView.callHandler("call_getLocation", new Object[]{JSON.toJSONString(webLocation)});
        }
    }

    //***************************************************拍照*****************************************************
    //相机代码
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Stores the chooser callback, then shows the camera dialog. Picture results are delivered in
     * doPic, and a cancel answers with an empty array and clears the callback.
     */
    private void openFileChooseForAndroid(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        MyCameraDialog cameraDialog = new MyCameraDialog(context, 0, true);
        cameraDialog.show();
        cameraDialog.setOnCancelListener(new MyCameraDialog.OnCancelListener() {
            @Override
            public void onCancelListener() {
                if (mUploadMessageForAndroid5 != null) {
                    //将拿到的Uri数组返回给网页：
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    mUploadMessageForAndroid5 = null;
                }
            }
        });
    }
}
