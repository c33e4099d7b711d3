/*
 * Starts, stops and checks Android services by class, falling back to the application instance
 * from MyApp when no context is given. Each named start helper except the one taking isForce=true
 * first looks for the service's class name among running services, so a running service does not
 * get another start request. Exceptions from starting or stopping are passed to
 * MyExceptionUtil.doTryCatch and not rethrown; stopService returns false in that case.
 * startMessageService sends XMessageService an unread-message action without that check.
 */
package com.torlelio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.torlelio.application.MyApp;
import com.torlelio.autoprint.AutoPrintService;
import com.torlelio.cache.CacheCustomerService;
import com.torlelio.cache.CacheWareService;
import com.torlelio.message.MessageService;
import com.torlelio.service.XMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统服务相关
 */
public class MyServiceUtil {


    /**
     * A null context falls back to MyApp.getI(), so every method here accepts null.
     */
    public static Context getContext(Context context) {
        return context == null ? MyApp.getI() : context;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        context = getContext(context);
        // Asks for up to Integer.MAX_VALUE entries, so the list is not cut short; recent Android
        // versions return only the calling app's own services here, which is enough for this app's
        // services.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        if (runningService == null || runningService.size() == 0)
            return false;
        for (int i = 0; i < runningService.size(); i++) {
            // ServiceName must be non-null because equals is called on it; the match is on the
            // exact fully qualified class name.
            if (ServiceName.equals(runningService.get(i).service.getClassName().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开服务
     */
    public static void startService(Context context, Class<?> mClass) {
        // Failures, for example Android refusing to start a service while the app is in the
        // background, are passed to doTryCatch instead of being thrown.
        try {
            context = getContext(context);
            Intent i = new Intent(context, mClass);
            context.startService(i);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 打开服务
     *
     * @param actions 每次开启要给指定服务设置的动作
     */
    public static void startService(Context context, Class<?> mClass, List<String> actions) {
        try {
            context = getContext(context);
            Intent i = new Intent(context, mClass);
            // An Intent holds one action, so each setAction overwrites the last; for ["A","B"] the
            // service receives "B".
            if (MyCollectionUtil.isNotEmpty(actions)) {
                for (String action : actions) {
                    i.setAction(action);
                }
            }
            context.startService(i);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * @param dats 设置数据，Integer 或 String 值会放入 Intent
     */
    public static void startService(Context context, Class<?> mClass, Map<String, Object> dats) {
        try {
            context = getContext(context);
            Intent intent = new Intent(context, mClass);
            // Only Integer and String values become extras and other types are dropped; a null map
            // throws inside the try and goes to doTryCatch.
            for (Map.Entry<String, Object> entry : dats.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intent.putExtra(key, ((Integer) value).intValue());
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                }
            }
            context.startService(intent);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 关闭服务
     */
    public static boolean stopService(Context context, Class<?> mClass) {
        try {
            context = getContext(context);
            Intent i = new Intent(context, mClass);
            // Returns the platform's stopService result, which is false when no such service was
            // running.
            return context.stopService(i);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }

    /**
     * 启动本地缓存商品服务
     */
    public static void startServiceByCacheWare(Context context) {
        try {
            // The literal must equal CacheWareService's fully qualified name, or the running check
            // never matches and every call sends a start.
            final String ServiceName = "com.torlelio.cache.CacheWareService";
            if (!isServiceRunning(context, ServiceName)) {
                startService(context, CacheWareService.class);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 启动本地缓存客户服务
     */
    public static void startServiceByCacheCustomer(Context context) {
        try {
            final String ServiceName = "com.torlelio.cache.CacheCustomerService";
            if (!isServiceRunning(context, ServiceName)) {
                startService(context, CacheCustomerService.class);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 启动自动打印服务
     *
     * @param isForce true:不判断服务是否已运行，直接启动
     */
    public static void startServiceByAutoPrint(Context context, boolean isForce) {
        try {
            // isForce skips the running check, so an already running service receives another
            // start request.
            if (isForce) {
                startService(context, AutoPrintService.class);
            } else {
                final String ServiceName = "com.torlelio.autoprint.AutoPrintService";
                if (!isServiceRunning(context, ServiceName)) {
                    startService(context, AutoPrintService.class);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public static void startServiceByMessage(Context context) {
        try {
            // Same check-then-start pattern as the cache services, keyed on MessageService's class
            // name.
            final String ServiceName = "com.torlelio.message.MessageService";
            if (!isServiceRunning(context, ServiceName)) {
                startService(context, MessageService.class);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }


    //******************************* 单独跟消息服务相关 ********************************************************/

    public static void startMessageService(Context context) {
        // No running check here, so each call delivers the unread-message action to
        // XMessageService again.
        List<String> actions = new ArrayList<>();
        actions.add(Constans.UnRreadMsg);
        startService(context, XMessageService.class, actions);
    }

}
