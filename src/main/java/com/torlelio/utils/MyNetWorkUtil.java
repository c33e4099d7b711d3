/*
 * Reads connectivity and Wi-Fi state from Android system services. The connection checks read the
 * active NetworkInfo through the application instance from MyApp.getI. They return false when the
 * service or the active network is missing.
 */
package com.torlelio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.torlelio.application.MyApp;

/**
 * 网络状态
 */
public class MyNetWorkUtil {

    private MyNetWorkUtil() {
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) MyApp.getI().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both connection checks treat as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkNotConnected() {
        return !isNetworkConnected();
    }

    /** 连的是WIFI */
    public static boolean isWifiContected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Mobile data or any other network type gives false, even when that network is connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static WifiInfo getWifInfo() {
        // The manager comes from the application context; this returns null when the service is
        // unavailable.
        WifiManager wm = (WifiManager) MyApp.getI().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** 连着的WIFI（路由器）的MAC地址 */
    public static String getConnectedWifiMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing manager or connection info gives "" instead of null.
        if (wm == null || wm.getConnectionInfo() == null) {
            return "";
        }
        // A null or "null" BSSID becomes "" through show.
        return MyStringUtil.show(wm.getConnectionInfo().getBSSID());
    }
}
