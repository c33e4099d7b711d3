/*
 * Hosts the Flutter ware manager screen and handles its channel calls, giving it the token and
 * base URL and relaying two kinds of scan. A camera scan starts on startScan and comes back
 * through onActivityResult as setScan, tagged with the last scanType. Separately, while the
 * activity is in the foreground, MyScanPhoneUtil results are forwarded as setCustomScan. Those
 * results are tagged with the customScanType that Flutter set beforehand with its own call. Both
 * tags are plain fields overwritten by each new call.
 */
package com.torlelio.flutter.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.flutter.util.ChannelUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.longconnection.MyTraceUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class WareManagerFlutterActivity extends FlutterActivity {
    /**
     * Holds the activity itself so the same object is handed to MyScanPhoneUtil in onResume and
     * onPause.
     */
    Activity context = this;
    MethodChannel mMethodChannel;
    String scanType;
    /**
     * Set only by the customScanType call; stays null until Flutter sends one, and is then sent
     * with every custom scan result.
     */
    String customScanType;


    public static void open(Activity aty) {
        aty.startActivity(
                new FlutterActivity
                        .NewEngineIntentBuilder(WareManagerFlutterActivity.class)
                        .initialRoute("ware_manager")
                        .build(aty)
        );
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        initMethodChannel(flutterEngine);
    }

    /**
     * 初始化Flutter -> Android 方法监听
     */
    private void initMethodChannel(FlutterEngine flutterEngine) {
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), ChannelUtil.method_channel);
        mMethodChannel.setMethodCallHandler((call, result) -> {
            Log.e("xxxxx", "method = " + call.method);

            switch (call.method) {
                case "getIntent":
                    // The stored base URL is used unless empty, in which case Constans.ROOT is
                    // sent.
                    String baseUrl = MyStringUtil.isNotEmpty(SPUtils.getBaseUrl()) ? SPUtils.getBaseUrl() : Constans.ROOT;
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", SPUtils.getTK());
                    map.put("baseUrl", baseUrl);
                    result.success(map);
                    break;

                case "startScan":
                    scanType = call.arguments.toString();
                    XLog.e("scanType", scanType);
                    MyScanUtil.getInstance().startScan(this);
                    break;
                case "customScanType":
                    // Only stores the tag; nothing starts, since custom scans arrive through the
                    // listener registered in onResume.
                    customScanType = call.arguments.toString();
                    XLog.e("customScanType", customScanType);
                    break;
                case "closeActivity":
                    finish();
                    break;
                case "logout":
                    // 安全退出
                    SPUtils.setLogin(false);
                    // 关闭追踪
                    MyTraceUtil.getInstance().close();
                    // 跳到登录页
                    ActivityManager.getInstance().jumpToLoginActivity(this, 0);
                    break;
            }
        });
    }


    private void setScan(int requestCode, Intent data) {
        String barCode = MyScanUtil.getInstance().getScanResult(requestCode, data);
        // Every activity result passes through here, so this check is the only filter before
        // setScan is sent.
        if (MyStringUtil.isNotEmpty(barCode)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("scanType", scanType);
            maps.put("barcode", barCode);
            XLog.e("map", maps);
            mMethodChannel.invokeMethod("setScan", maps);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setScan(requestCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Initialized and given a fresh listener on every resume and torn down in onPause, so
        // custom scans reach Flutter only while this screen is in front.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String scanResult) {
                if (MyStringUtil.isNotEmpty(scanResult)) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("customScanType", customScanType);
                    maps.put("scanResult", scanResult);
                    XLog.e("map", maps);
                    mMethodChannel.invokeMethod("setCustomScan", maps);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the onResume setup with the same context object, once per pause.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }


}
