/*
 * Hosts the Flutter ware edit screen in its own engine and serves its calls over a method channel.
 * open stores whether the screen adds a ware and which ware id it edits in static fields. Flutter
 * fetches those fields through getIntentFromWareEdit along with the token and base URL. A
 * startScan call records a scan type and opens the scanner, and the next activity result is
 * decoded and sent back as setScan with that type attached.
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
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.longconnection.MyTraceUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class WareEditFlutterActivity extends FlutterActivity {
    /**
     * Static so they reach the activity instance started by open; each open call replaces them for
     * all instances.
     */
    private static Integer mWareId;
    private static boolean mHasAdd;

    MethodChannel mMethodChannel;
    /**
     * Last type tag from startScan, paired with the barcode so Flutter can tell which scan
     * answered.
     */
    String scanType;


    public static void open(Activity aty, boolean hasAdd, Integer wareId) {
        aty.startActivity(
                new FlutterActivity
                        .NewEngineIntentBuilder(WareEditFlutterActivity.class)
                        .initialRoute("ware_edit")
                        .build(aty)
        );
        mHasAdd = hasAdd;
        mWareId = wareId;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // Registered during engine setup so the handler exists before the Dart route makes its
        // first call.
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
                case "getIntentFromWareEdit":
                    // An empty stored base URL falls back to Constans.ROOT.
                    String baseUrl = MyStringUtil.isNotEmpty(SPUtils.getBaseUrl()) ? SPUtils.getBaseUrl() : Constans.ROOT;
                    Map<String, Object> map = new HashMap<>();
                    map.put("add", mHasAdd);
                    map.put("id", mWareId);
                    map.put("token", SPUtils.getTK());
                    map.put("baseUrl", baseUrl);
                    result.success(map);
                    break;

                case "startScan":
                    // The argument is used only through toString, so any type tag arrives as its
                    // text form.
                    scanType = call.arguments.toString();
                    XLog.e("scanType", scanType);
                    MyScanUtil.getInstance().startScan(this);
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


    /**
     * Sends a non-empty scan result to Flutter.
     */
    private void setScan(int requestCode, Intent data) {
        // Every activity result reaches here, so an empty barcode, whatever the reason, is not
        // forwarded.
        String barCode = MyScanUtil.getInstance().getScanResult(requestCode, data);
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
        // No request-code or resultCode filter here; setScan relies on the extracted barcode being
        // non-empty.
        setScan(requestCode, data);

    }


}
