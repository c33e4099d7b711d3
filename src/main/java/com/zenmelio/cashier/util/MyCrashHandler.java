package com.zenmelio.cashier.util;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.zenmelio.cashier.data.event.CrashEvent;

/**
 * 自定义异常捕获类
 * 
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	public MyCrashHandler() {
		Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
		mDefaultHandler = h instanceof MyCrashHandler ? ((MyCrashHandler) h).mDefaultHandler : h;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A CrashEvent is posted on the bus, then the thread and throwable go on to the handler
		// that was set before any MyCrashHandler.
		CrashEvent crash = new CrashEvent();
		BusProvider.getBus().post(crash);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
}
