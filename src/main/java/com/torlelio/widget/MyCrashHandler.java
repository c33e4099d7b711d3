package com.torlelio.widget;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.event.CrashEvent;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only posts a CrashEvent; the exception and thread are never passed on.
        BusProvider.getBus().post(new CrashEvent());

    }
}
