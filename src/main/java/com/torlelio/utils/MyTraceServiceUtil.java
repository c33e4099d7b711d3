/*
 * Starts or stops the background TimeServiceImpl to match the login flag read from SPUtils. When
 * logged in, the service is started through the application context. Otherwise
 * TimeServiceImpl.stopService is called.
 */
package com.torlelio.utils;

import android.content.Intent;

import com.torlelio.application.MyApp;
import com.torlelio.view.longconnection.TimeServiceImpl;

/**
 * 常驻服务（轨迹上传，拜访补传...）：登录了开启，没登录关闭
 */
public class MyTraceServiceUtil {
    private static MyTraceServiceUtil instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static MyTraceServiceUtil getInstance() {
        if (instance == null) {
            instance = new MyTraceServiceUtil();
        }
        return instance;
    }

    public void startOrStopService() {
        if (SPUtils.getLogin()) {
            // Any exception thrown while starting the service goes to MyExceptionUtil and is not
            // rethrown, so callers need no try block.
            try {
                MyApp.getI().startService(new Intent(MyApp.getI(), TimeServiceImpl.class));
            } catch (Exception e) {
                MyExceptionUtil.doTryCatch(e);
            }
        } else {
            TimeServiceImpl.stopService();
        }
    }
}
