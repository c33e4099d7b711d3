/*
 * Wraps device-specific behaviour behind a lazily created shared instance. Whether the build
 * targets a custom phone comes from the Constans.IS_CUSTOM_PHONE flag, and stopping the time
 * service and the scheduled shutdown are gated on that flag and a device check.
 */
package com.torlelio.view.longconnection;

import android.device.DeviceManager;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;

public class MyCustomPhoneUtil {

    private static MyCustomPhoneUtil instance;

    public static MyCustomPhoneUtil getInstance() {
        // Created on the first call and reused after that.
        if (instance == null) {
            instance = new MyCustomPhoneUtil();
        }
        return instance;
    }

    /**
     * 是否是定制手机
     * true:是自定义手机
     */
    public boolean isCustomPhone(){
        return Constans.IS_CUSTOM_PHONE;
    }

    /**
     * 是否是通用手机
     * true:不是自定义手机
     */
    public boolean isNotCustomPhone(){
        return (!Constans.IS_CUSTOM_PHONE);
    }

    /**
     * 非定制机停止服务
     */
    public void stopTimeService(){
        if (!isCustomPhone()) {
            TimeServiceImpl.stopService();
        }
    }

    /**
     * 定制机在03:00:00自动关机
     */
    public void shutDown(){
        try {
            // The current time string must equal "03:00:00" exactly, so the shutdown only happens
            // if this is called during that one second; any exception is handed to MyExceptionUtil
            // instead of propagating.
            if (MyScanPhoneUtil.getInstance().isPhoneByYBX() && MyStringUtil.eq("03:00:00", MyTimeUtils.getNowTimeHMS())){
                DeviceManager dManager = new DeviceManager();
                dManager.shutdown(true);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }


}
