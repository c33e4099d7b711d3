/*
 * Wraps one shared SharedPreferences instance, fetched lazily from the application, with typed
 * getters and setters for app settings and session data. The generic setters and getters
 * (setValues, getSValues and the like) pass each key through
 * MyStringUtil.replaceUserIdAndCompanyId before touching storage, while named accessors such as
 * getTK, getID or getCompanyId read fixed keys as written. Each write uses commit, so it reaches
 * disk before the method returns and blocks the calling thread meanwhile. Missing entries come
 * back as the default given in each method, not as null.
 */
package com.torlelio.utils;

import android.content.SharedPreferences;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.application.MyApp;
import com.torlelio.view.longconnection.TimeServiceImpl;

/**
 * sp存储
 */
public class SPUtils {

    /**
     * Cached store, null until the first getI call; every other method calls getI before using it.
     */
    private static SharedPreferences sp;

    private SPUtils() {

    }

    /**
     * The first call takes the preferences from MyApp.getI().getSP() and keeps them; later calls
     * return that same instance without asking the application again.
     */
    public static SharedPreferences getI() {
        if (sp == null) {
            sp = MyApp.getI().getSP();
        }
        return sp;
    }


    public static void setValues(String key, String value) {
        getI();
        // The rewritten key is what gets stored, so a reader must apply the same rewrite to find
        // this entry.
        key = MyStringUtil.replaceUserIdAndCompanyId(key);
        sp.edit().putString(key, value).commit();
    }

    public static void setintValues(String key, int value) {
        getI();
        key = MyStringUtil.replaceUserIdAndCompanyId(key);
        sp.edit().putInt(key, value).commit();
    }

    public static void setLongValues(String key, long value) {
        getI();
        key = MyStringUtil.replaceUserIdAndCompanyId(key);
        sp.edit().putLong(key, value).commit();
    }

    public static void setBoolean(String key, boolean value) {
        getI();
        key = MyStringUtil.replaceUserIdAndCompanyId(key);
        sp.edit().putBoolean(key, value).commit();
    }

    public static String getSValues(String key) {
        getI();
        key = MyStringUtil.replaceUserIdAndCompanyId(key);
        // A missing key yields an empty string here and 0 in getIValues, so callers cannot tell an
        // absent entry from a stored empty or zero value.
        return sp.getString(key, "");
    }

    public static int getIValues(String key) {
        getI();
        key = MyStringUtil.replaceUserIdAndCompanyId(key);
        return sp.getInt(key, 0);
    }

    // 私有的key，不存在为false
    public static boolean getBoolean(String s) {
        getI();
        s = MyStringUtil.replaceUserIdAndCompanyId(s);
        return sp.getBoolean(s, false);
    }


    // 私有的key，不存在为true
    public static boolean getBoolean_true(String s) {
        // Same rewritten key as getBoolean; only the default differs, so an unset flag reads true
        // here and false there.
        getI();
        s = MyStringUtil.replaceUserIdAndCompanyId(s);
        return sp.getBoolean(s, true);
    }

    public static String getTK() {
        getI();
        return sp.getString("token", "");
    }

    public static String getMicroTK() {
        getI();
        return sp.getString("micro_token", "");
    }

    public static void setMicToken(String value){
        getI();
        sp.edit().putString("micro_token", value).commit();
    }

    public static String getMicroUrl() {
        getI();
        return sp.getString("micro_url", "");
    }

    public static void setMicUrl(String value){
        getI();
        sp.edit().putString("micro_url", value).commit();
    }

    // MC接口切换
    public static String getMcHttp() {
        getI();
        // The default is the text false, not a boolean, so callers compare strings.
        return sp.getString("mc_http_type", "false");
    }

    public static void setMcHttp(String value){
        getI();
        sp.edit().putString("mc_http_type", value).commit();
    }

    /** 获取当前 id  */
    public static String getID() {
        getI();
        return sp.getString("memId", "");
    }

    public static String getUserName() {
        getI();
        return sp.getString("username", "");
    }
    public static String getMobile() {
        getI();
        return sp.getString("memberMobile", "");
    }

    public static String getCompanyName() {
        getI();
        return sp.getString("companyName", "");
    }

    public static String getCompanyId() {
        getI();
        return sp.getString("companyId", "");
    }


    public static boolean getLogin() {
        getI();
        // An absent entry reads as true.
        return sp.getBoolean("islogin", true);
    }

    public static void setLogin(boolean value) {
        getI();
        // Turning login on first calls TimeServiceImpl.setQueryWorkerStatus(false) and then stores
        // the flag; turning it off only stores it.
        if(value){
            TimeServiceImpl.setQueryWorkerStatus(false);
        }
        String key = MyStringUtil.replaceUserIdAndCompanyId("islogin");
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean hasAdmin() {
        getI();
        String temp = sp.getString("isUnitmng", "");
        // True whenever isUnitmng holds any value MyStringUtil.isNotEmpty accepts; the stored
        // content is not inspected further.
        if (MyStringUtil.isNotEmpty(temp)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取默认车销仓库id
     */
    public static String getCarNormalStkId() {
        getI();
        return sp.getString(ConstantUtils.Sp.CAR_DEFAULT_STORAGE, "");
    }

    /**
     * 获取默认车销仓库
     */
    public static String getCarNormalStkName() {
        getI();
        return sp.getString(ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME, "");
    }

    public static String getBaseUrl() {
        getI();
        return sp.getString(ConstantUtils.Sp.LOGIN_BASE_URL, "");
    }

    public static void setBaseUrl(String baseUrl) {
        // Goes through setValues, so the key is rewritten by replaceUserIdAndCompanyId before
        // storing.
        SPUtils.setValues(ConstantUtils.Sp.LOGIN_BASE_URL, baseUrl);
    }

    public static boolean getUploadServiceStatus() {
        getI();
        // Reads true when never set, and logs the value on each call.
        boolean uploadStatus = sp.getBoolean(ConstantUtils.Sp.UPLOAD_SERVICE, true);
        XLog.d("upload -----    getUploadServiceStatus status=" + uploadStatus);
        return uploadStatus;
    }

    public static void setUploadServiceStatus(boolean uploadStatus) {
        XLog.d("upload -----    setUploadServiceStatus status=" + uploadStatus);
        SPUtils.setBoolean(ConstantUtils.Sp.UPLOAD_SERVICE, uploadStatus);
    }
}
