/*
 * Hosts the Flutter customer edit screen in its own engine and answers the screen's calls over one
 * method channel. The static open method records whether the screen adds a customer and which id
 * it edits. Flutter reads these back together with the session token and server address. Location
 * requests take one of two paths, a one-shot device fix or the map picker activity. Both paths end
 * in a setLocation call whose locationType is whatever the last Flutter request supplied.
 */
package com.torlelio.flutter.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.location.BDLocation;
import com.torlelio.flutter.util.ChannelUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.view.longconnection.MyTraceUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class CustomerEditFlutterActivity extends FlutterActivity {
    /**
     * Static, so the values outlive the launching activity and reach the new instance; a later
     * open call overwrites them for every instance.
     */
    private static boolean mHasAdd;
    private static Integer customerId;

    /**
     * Created in configureFlutterEngine; the location callback and onActivityResult use it to push
     * results back, so they assume the engine was configured first.
     */
    MethodChannel mMethodChannel;
    /**
     * Tag sent by Flutter with the last location request and returned unchanged in each
     * setLocation map, so the two can be matched.
     */
    String locationType;


    public static void open(Activity aty, boolean hasAdd, Integer id) {
        aty.startActivity(
                new FlutterActivity
                        .NewEngineIntentBuilder(CustomerEditFlutterActivity.class)
                        .initialRoute("customer_edit")
                        .build(aty)
        );
        // These assignments run after startActivity returns; the new activity only reads them
        // later, when Flutter asks for getIntentFromCustomerEdit.
        mHasAdd = hasAdd;
        customerId = id;
    }


    private void startLocation() {
        MyMapUtil.getInstance().getLocationClient(this).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                // A null fix is dropped, and the error and address callbacks below are empty, so
                // Flutter gets no reply when locating fails.
                if (location != null) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("locationType", locationType);
                    maps.put("province", location.getProvince());
                    maps.put("city", location.getCity());
                    maps.put("area", location.getDistrict());
                    // Concatenating with an empty string turns each coordinate double into its
                    // decimal text, since the map carries only strings.
                    maps.put("latitude", location.getLatitude() + "");
                    maps.put("longitude", location.getLongitude() + "");
                    // String.replace removes every occurrence, so an address such as
                    // "<country><province><city><district> No. 5 Road" is sent as " No. 5 Road",
                    // without the region names.
                    maps.put("address", MyStringUtil.show(location.getAddress().address).replace(MyStringUtil.show(location.getCountry()), "")
                            .replace(MyStringUtil.show(location.getProvince()), "")
                            .replace(MyStringUtil.show(location.getCity()), "")
                            .replace(MyStringUtil.show(location.getDistrict()), ""));
                    XLog.e("map", maps);
                    mMethodChannel.invokeMethod("setLocation", maps);
                }
            }

            @Override
            public void setErrorListener() {
            }

            @Override
            public void setAddressListener(String addressName) {
            }

        });
    }


    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // The channel is set up while the engine is configured, before the Dart route runs, so its
        // first calls find a handler.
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
                case "getIntentFromCustomerEdit":
                    // A stored base URL wins; an empty one falls back to Constans.ROOT.
                    String baseUrl = MyStringUtil.isNotEmpty(SPUtils.getBaseUrl()) ? SPUtils.getBaseUrl() : Constans.ROOT;
                    Map<String, Object> map = new HashMap<>();
                    map.put("add", mHasAdd);
                    map.put("id", customerId);
                    map.put("token", SPUtils.getTK());
                    map.put("baseUrl", baseUrl);
                    result.success(map);
                    break;

                case "startMapLocation":
                    // Unchecked cast: the arguments are expected as a string-to-string map holding
                    // locationType and the current coordinates and address, which seed the picker.
                    Map<String, String> map2 = (Map) call.arguments;
                    locationType = map2.get("locationType");
                    // The picker's answer is handled in onActivityResult, not here.
                    ActivityManager.getInstance().jumpToLocationMarkActivity(this,
                            map2.get("latitude"), map2.get("longitude"), map2.get("address"),
                            map2.get("province"), map2.get("city"), map2.get("area"), true);
                    break;

                case "startLocation":
                    // Here the argument is the type tag alone, taken as text via toString.
                    locationType = call.arguments.toString();
                    startLocation();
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
     * Passes the location picked on the map page (LocationMarkActivity.REQUEST_CODE) back to Flutter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to forward, so Flutter keeps its previous location.
        if (data == null) {
            return;
        }
        int type = requestCode;
        switch (type) {
            // Other request codes are ignored; resultCode is not checked, so any result that
            // carries data is forwarded.
            case LocationMarkActivity.REQUEST_CODE:
                Map<String, String> maps = new HashMap<>();
                maps.put("locationType", locationType);
                maps.put("province", data.getStringExtra("province"));
                maps.put("city", data.getStringExtra("city"));
                maps.put("area", data.getStringExtra("area"));
                maps.put("latitude", data.getStringExtra("latitude"));
                maps.put("longitude", data.getStringExtra("longitude"));
                maps.put("address", data.getStringExtra("address"));
                XLog.e("map", maps);
                mMethodChannel.invokeMethod("setLocation", maps);
                break;

        }
    }


}
