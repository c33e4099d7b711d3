/*
 * Reads device identity and hardware details. getIMEI is the core: it chooses a source by device
 * type, a build constant and the READ_PHONE_STATE permission, and the login and update wrappers
 * differ only in how they handle a null context, errors and empty results. A separate device id is
 * made once, from ANDROID_ID or a hash of build data, and kept in SharedPreferences. Other helpers
 * read Build fields, format the wlan0 hardware address and check the shape of a phone number.
 */
package com.torlelio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.device.DeviceManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.torlelio.application.MyApp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 获取本机硬件信息的工具类
 */
public class MyPhoneUtil {

    public static void main(String args[]){

    }

    /**
     * 登录时获取IMEI，异常时返回null
     */
    public static String getIMEIByLogin(Context context) {
        if(context == null){
            context = MyApp.getI();
        }
        String imei = null;
        try {
            imei = getIMEI(context);
        }catch (Exception e){
            MyExceptionUtil.doTryCatch(e);
        }
        return imei;
    }

    /**
     * 获取IMEI，为空时返回"-1"
     */
    public static String getIMEIByUpdate(Context context) {
        String imei = getIMEI(context == null ? MyApp.getI() : context);
        return MyStringUtil.isEmpty(imei) ? "-1" : imei;
    }

    /**
     * 获取IMEI号
     */
    public static String getIMEI(Context context) {
        if(Build.VERSION.RELEASE.equals("11")
                && MyScanPhoneUtil.getInstance().isPhoneByYBX()){
            return new DeviceManager().getImei(0);
        }
        if(Constans.IS_CUSTOM_WEIXIA){
            return "wx-0001";
        }
        String imei = "";
        // Any non-Activity context, null included, is replaced by the application context, so the
        // permission request below runs only when an Activity was passed.
        if(!(context instanceof Activity)){
            context = MyApp.getI();
        }
        if((context instanceof Activity)
                && MyScanPhoneUtil.getInstance().isPhoneByYBX()){
            // The request is not awaited. The code below reads the current permission state at
            // once, and a denial only shows a toast.
            new RxPermissions((Activity) context)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if(!aBoolean){
                                ToastUtils.error("请在手机设置中打开权限，不然影响正常使用");
                            }
                        }
                    });
        }
        // Non-YBX devices without the permission get "000000". YBX devices skip this gate but
        // still meet the API 23 check below, which returns an empty string.
        if(!MyScanPhoneUtil.getInstance().isPhoneByYBX()
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED){
            return "000000";
        }else{
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                // When getDeviceId is null, the result stays an empty string; otherwise API 26+
                // uses getImei and older versions use getDeviceId.
                if (tm.getDeviceId() != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        imei = tm.getImei();
                    } else {
                        imei = tm.getDeviceId();
                    }
                }
            }catch (Exception ex){
                MyExceptionUtil.doTryCatch(ex);
            }
        }
        return imei;
    }

    /**
     * Android 10及以上返回IMEI，以下返回null
     */
    public static String getMacAddressByUpdate(Context context) {
        MyContextUtil.getContext(context);
        String mac = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mac= getIMEI(context);
            }
        }catch (Exception e){
            MyExceptionUtil.doTryCatch(e);
        }
        return mac;
    }

    /**
     * 获取wlan0的MAC地址
     */
    public static String getMacAddress(Context mContext) {
        String mac = null;
        try{
            WifiManager manager =(WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if(!manager.isWifiEnabled()){
                manager.setWifiEnabled(true);
                ToastUtils.normal("请先打开wifi开关");
            }
            for (Enumeration<NetworkInterface> enIf = NetworkInterface.getNetworkInterfaces(); enIf.hasMoreElements(); ) {
                NetworkInterface networkInterface = enIf.nextElement();
                byte[] bytes = networkInterface.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {//(0,0,0,0...0)
                    continue;
                }
                StringBuilder resultBuff = new StringBuilder();
                for (byte b : bytes) {
                    // Each byte becomes two uppercase hex digits and a colon, negative bytes
                    // included, so {0x0A, 0x1B} gives "0A:1B:" before the last colon is removed.
                    resultBuff.append(String.format("%02X:", b));
                }
                if (resultBuff.length() > 0) {
                    resultBuff.deleteCharAt(resultBuff.length() - 1);//去冒号
                }
                if(MyStringUtil.eq("wlan0",networkInterface.getName())){
                    mac = resultBuff.toString();
                }
            }
        }catch (Exception e){
            MyExceptionUtil.doTryCatch(e);
        }
        return mac;
    }


    public static String getSystemVersion(){

        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel(){
        return Build.MODEL;
    }
    public static String getSystemDevice(){
        return Build.DEVICE;
    }
    public static String getDeviceBrand(){
        return Build.BRAND;
    }
    public static String getDeviceBoard(){
        return Build.BOARD;
    }
    public static String getDeviceManufacturer(){
        return Build.MANUFACTURER;
    }
    public static String getSDKVersion(){
        return Build.VERSION.SDK;
    }

    /**
     * 是否为手机号码
     */
    public static boolean isPhoneNumber(String tel){
        // Only emptiness, a length of 11 and a leading "1" are checked; the other characters are
        // not examined.
        return MyStringUtil.isNotEmpty(tel) && tel.length()==11 && tel.startsWith("1");
    }

    /**
     * 自定义的一个专属设备Id
     */
    private static final String PREFS_FILE = "device_info_prefs";
    private static final String DEVICE_ID_KEY = "device_id";
    /**
     * The id is generated once and stored with apply(), which writes in the background; later
     * calls read the stored value.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(DEVICE_ID_KEY, null);

        if (deviceId == null) {
            deviceId = generateDeviceId(context);
            // 持久化存储
            prefs.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        }

        return deviceId;
    }

    private static String generateDeviceId(Context context) {
        // 优先尝试获取ANDROID_ID
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used unless it is null, the listed fixed value or "unknown"; in that case
        // an id is built from manufacturer, model, product and serial.
        if (androidId == null || "9774d56d682e549c".equals(androidId) || MyStringUtil.eq("unknown",androidId)) { // 某些设备可能为空或已知的常见值
            // 备用方案：结合硬件信息生成唯一标识
            String buildInfo = Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.SERIAL;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm != null ? tm.getDeviceId() : null;

            // 使用UUID结合硬件信息生成更稳定的ID
            UUID uuid = deviceId != null ?
                    new UUID(buildInfo.hashCode(), ((long)deviceId.hashCode() << 32) | (buildInfo.hashCode() & 0xFFFFFFFFL)) :
                    UUID.nameUUIDFromBytes(buildInfo.getBytes());
            return uuid.toString();
        } else{
            return androidId;
        }

    }
}
