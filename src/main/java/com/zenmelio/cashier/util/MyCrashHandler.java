package com.zenmelio.cashier.util;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.zenmelio.cashier.data.event.CrashEvent;

/**
 * 自定义异常捕获类
 * 
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Only a CrashEvent is posted on the bus; the thread and throwable are not passed on.
		CrashEvent crash = new CrashEvent();
		BusProvider.getBus().post(crash);
	}
	
}
