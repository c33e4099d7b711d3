package com.torlelio.widget;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.torlelio.event.CrashEvent;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public MyCrashHandler() {
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        mDefaultHandler = h instanceof MyCrashHandler ? ((MyCrashHandler) h).mDefaultHandler : h;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Posts a CrashEvent, then passes the exception and thread on to the handler that was set
        // before any MyCrashHandler.
        BusProvider.getBus().post(new CrashEvent());
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }
}
