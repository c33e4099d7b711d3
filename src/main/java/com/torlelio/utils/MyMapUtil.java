/*
 * Gets one Baidu location fix and uploads positions to the server. A caller first passes a Context
 * to getLocationClient, which keeps its application context in the shared singleton. The caller
 * then calls setOnLocationListener, which builds a new LocationClient for that single fix. The fix
 * is checked with isValid and reported as a success, and the text from getAddress follows only if
 * it is non-empty. sendLocation wraps one position in a LocationBean and posts a one-element JSON
 * array through sendData, which reports the HTTP outcome to an optional OnSendListener.
 */
package com.torlelio.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torlelio.db.LocationBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 定位（百度定位）：定位一次，回调经纬度和地址；上报位置（考勤，轨迹）
 */
public class MyMapUtil {
    /** 精度（米）不大于这个的算GPS定位 */
    private static final float GPS_RADIUS = 40;

    /**
     * Created lazily on the first getInstance call; every caller shares it and the context it
     * stores.
     */
    private static MyMapUtil instance;

    /**
     * Set by getLocationClient and read by setOnLocationListener, so getLocationClient must run
     * first; otherwise mContext is still null when the client is built.
     */
    private Context mContext;

    public static MyMapUtil getInstance() {
        if (instance == null) {
            instance = new MyMapUtil();
        }
        return instance;
    }

    /**
     * For a valid fix, setOnSuccessListener runs before setAddressListener, and setAddressListener
     * is skipped when no address text can be built; for an invalid fix, only setErrorListener
     * runs.
     */
    public interface OnLocationListener {
        /** 定位成功 */
        void setOnSuccessListener(BDLocation location);

        /** 定位失败 */
        void setErrorListener();

        /** 定位的地址 */
        void setAddressListener(String address);
    }

    public interface OnSendListener {
        void onSendListener(boolean success);
    }

    /** 定位用的context（之后调setOnLocationListener开始定位） */
    public MyMapUtil getLocationClient(Context context) {
        // Keeps the application context so the long-lived singleton does not hold a short-lived
        // context such as an Activity.
        mContext = context.getApplicationContext();
        // Returns this so the call can chain straight into setOnLocationListener.
        return this;
    }

    /** 同getLocationClient：另开一次定位 */
    public MyMapUtil getLocationClient2(Context context) {
        return getLocationClient(context);
    }

    /**
     * 开始定位（定位一次）：成功回调位置，有地址再回调地址；失败回调错误
     */
    public void setOnLocationListener(final OnLocationListener listener) {
        // Each call creates a new client with its own listener, and that client is stopped on its
        // own first result.
        final LocationClient client = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(0);
        // Address data is requested because getAddress reads getAddrStr and the province-to-street
        // fields.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stops first, so the one-shot client is released even when there is no listener
                // or the fix is invalid.
                client.stop();
                if (listener == null) {
                    return;
                }
                // A fix with a zero or minimum-value coordinate on either axis goes to
                // setErrorListener and never reaches setOnSuccessListener.
                if (!isValid(location)) {
                    listener.setErrorListener();
                    return;
                }
                listener.setOnSuccessListener(location);
                // The success callback has already run here; an empty address, for example when
                // every address field is blank, only skips the address callback.
                String address = getAddress(location);
                if (MyStringUtil.isNotEmpty(address)) {
                    listener.setAddressListener(address);
                }
            }
        });
        client.start();
    }

    /** 有经纬度（不是0，也不是百度定位失败时的4.9E-324） */
    public static boolean isValid(BDLocation location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return lat != 0 && lng != 0 && lat != Double.MIN_VALUE && lng != Double.MIN_VALUE;
    }

    /** 地址：有完整地址用完整的，否则用省市区街道拼 */
    public String getAddress(BDLocation location) {
        if (location == null) {
            return "";
        }
        // A full address string wins. Otherwise the parts are joined with no separator, and any
        // blank or "null" part adds "" through show.
        if (MyStringUtil.isNotEmpty(location.getAddrStr())) {
            return location.getAddrStr();
        }
        return MyStringUtil.show(location.getProvince()) + MyStringUtil.show(location.getCity())
                + MyStringUtil.show(location.getDistrict()) + MyStringUtil.show(location.getStreet())
                + MyStringUtil.show(location.getStreetNumber());
    }

    /** 定位的来源：精度高的算GPS，否则是网络定位 */
    public String getLocationFrom(BDLocation location) {
        if (location == null) {
            return "";
        }
        // A radius of 0 or less counts as network. For example, radius 35 gives "gps", 40 gives
        // "gps" and 41 gives "network".
        return location.getRadius() > 0 && location.getRadius() <= GPS_RADIUS ? "gps" : "network";
    }

    /**
     * 上报一个位置（签到1，签退2，外勤签到6，外勤签退7...）
     */
    public void sendLocation(int workStatus, String latitude, String longitude, String address, String locationFrom) {
        // workStatus is sent as text, so 1 becomes "1"; the user and company ids are read from
        // SPUtils when the call runs.
        LocationBean bean = new LocationBean();
        bean.setUserId(SPUtils.getID());
        bean.setCompanyId(SPUtils.getCompanyId());
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        bean.setAddress(address);
        bean.setLocation_from(locationFrom);
        bean.setWork_status(String.valueOf(workStatus));
        // Time and date are taken when the upload is built, not when the fix was made.
        bean.setLocation_time(MyTimeUtils.getNowTimeYMDHMS());
        bean.setLocationDate(MyTimeUtils.getToday());
        bean.setOs("android");
        List<LocationBean> list = new ArrayList<>();
        list.add(bean);
        // Sends a one-element array, the same shape sendData takes for batches; with no listener,
        // the outcome is not reported.
        sendData(JSON.toJSONString(list), null);
    }

    /**
     * 上报位置（JSON数组）
     */
    public void sendData(String locations, final OnSendListener listener) {
        // Posts memId, upload_time and the JSON text as form parameters; a blank or "null"
        // locations string is sent as "".
        OkHttpUtils.post()
                .url(Constans.uploadLocation)
                .addParams("memId", SPUtils.getID())
                .addParams("upload_time", MyTimeUtils.getNowTimeYMDHMS())
                .addParams("location", MyStringUtil.show(locations))
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // Any call that reaches myOnResponse counts as success; the response body
                        // is not checked.
                        if (listener != null) {
                            listener.onSendListener(true);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (listener != null) {
                            // Errors report false; the exception itself is not passed on.
                            listener.onSendListener(false);
                        }
                    }
                });
    }
}
