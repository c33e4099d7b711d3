package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;

/**
 * Stand-in for HelloDaemon's settings (com.xdandroid.hellodaemon.DaemonEnv): keeps the context,
 * the service to keep alive and its wake-up interval in milliseconds. No watchdog runs here.
 */
public final class DaemonEnv {
    public static Context sApp;
    public static Class<? extends Service> sServiceClass;
    public static int sWakeUpInterval = 6 * 60 * 1000;

    public static void initialize(Context app, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        sApp = app;
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) sWakeUpInterval = wakeUpInterval;
    }
}
