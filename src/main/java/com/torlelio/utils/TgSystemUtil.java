/*
 * Small Android helpers: starting a service the way each platform level requires, checking whether
 * a package is installed, and bringing this app's task to the front when it is not already in the
 * foreground. setTopApp relies on isRunningForeground to skip the move when the app's main process
 * is already foreground.
 */
package com.torlelio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class TgSystemUtil {

    /**
     * 开启一个后台service前先检查系统版本
     */
    public static void startService(Context context, Intent intent) {
        // From API 26 the system requires startForegroundService here, and the started service
        // must then call startForeground shortly afterwards or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean appIsExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty())
            return false;
        // MATCH_UNINSTALLED_PACKAGES also lists packages removed while keeping their data, so
        // those count as existing too.
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packageInfo.size(); i++) {
            if (packageInfo.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void setTopApp(Context context) {
        //判断应用在前台还是后台
        if (isRunningForeground(context)) {
            return;
        }
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        // Moves the first of up to 100 tasks whose top activity belongs to this package;
        // moveTaskToFront needs the REORDER_TASKS permission.
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                return;
            }
        }
    }


    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Compares with the application's main process name, so only that process being
                // foreground counts, not other processes of the app.
                if (processInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
