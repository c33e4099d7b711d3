/*
 * Starts, stops and checks Android services, falling back to the app-wide context from
 * PubInterManager when the caller passes null. The cache and auto-print helpers use
 * isServiceRunning to start a service only when no service with that class name is running. The
 * plain start and stop helpers pass exceptions to MyExceptionUtil instead of throwing.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyCollectionUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.util.autoprint.AutoPrintService;

import java.util.List;
import java.util.Map;

public class MyServiceUtil {

    public static Context getContext(Context context) {
        // Every helper goes through here, so a null context is allowed as long as PubInterManager
        // already holds one.
        if (context == null) {
            context = PubInterManager.getInstance().getContext();
        }
        return context;
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        context = getContext(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 设置最多返回多少个正在运行的服务。
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null || runningServices.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : runningServices) {
            // Compares the full class name string, so serviceName must be the fully qualified
            // name, as with the names used below.
            if (serviceName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void startService(Context context, Class cls) {
        try {
            context = getContext(context);
            Intent intent = new Intent(context, cls);
            context.startService(intent);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public static void startService(Context context, Class cls, List<String> stringList) {
        try {
            context = getContext(context);
            Intent intent = new Intent(context, cls);
            if (MyCollectionUtil.isNotEmpty(stringList))
                for (String s : stringList) {
                    intent.setAction(s);
                }
            context.startService(intent);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public static void startService(Context context, Class cls, Map<String, Object> map) {
        try {
            context = getContext(context);
            Intent intent = new Intent(context, cls);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object obj = entry.getValue();
                // Only Integer and String values become extras; values of other types are skipped.
                // A null map throws inside the try and is passed to MyExceptionUtil, so no service
                // is started.
                if (obj instanceof Integer) {
                    intent.putExtra(key, ((Integer) obj).intValue());
                } else if (obj instanceof String) {
                    intent.putExtra(key, (String) obj);
                }
            }
            context.startService(intent);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 停止服务
     *
     * @param context
     */
    public static boolean stopService(Context context, Class cls) {
        try {
            context = getContext(context);
            Intent intent = new Intent(context, cls);
            // Returns what Context.stopService reports, and false when an exception was caught.
            return context.stopService(intent);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }

    /**
     * 用于同步商品
     *
     * @param context
     */
    public static void startServiceByCacheWare(Context context) {
        try {
            // Checks by name first, so a running sync service isn't sent a second start.
            if (!isServiceRunning(context, "com.torlelio.cache.CacheWareService")) {
                startService(context, CacheWareService.class);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 用于同步客户
     *
     * @param context
     */
    public static void startServiceByCacheCustomer(Context context) {
        try {
            if (!isServiceRunning(context, "com.torlelio.cache.CacheCustomerService")) {
                startService(context, CacheCustomerService.class);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public static void startServiceByAutoPrint(Context context, boolean isForce) {
        try {
            // isForce skips the running check. Starting a running service again delivers another
            // start command to it rather than creating a second instance.
            if (isForce) {
                startService(context, AutoPrintService.class);
            } else {
                if (!isServiceRunning(context, "com.torlelio.autoprint.AutoPrintService")) {
                    startService(context, AutoPrintService.class);
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }
}
