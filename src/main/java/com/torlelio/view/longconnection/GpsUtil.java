package com.torlelio.view.longconnection;

import android.content.Context;
import android.location.LocationManager;

import com.torlelio.utils.ToastUtils;

/**
 * 定位开关
 */
public class GpsUtil {

    /**
     * Whether the device's GPS or network location is on.
     *
     * @param isPrompt true shows a toast asking the user to turn it on when it is off
     */
    public static boolean isOPen(Context context, boolean isPrompt) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean open = locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!open && isPrompt) {
            ToastUtils.showCustomToast("请打开手机定位");
        }
        return open;
    }
}
