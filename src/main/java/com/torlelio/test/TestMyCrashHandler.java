/*
 * Installs MyCrashHandler as the default handler for exceptions that no thread catches itself.
 */
package com.torlelio.test;

import com.torlelio.widget.MyCrashHandler;

/**
 * 开启全局未捕获异常监听
 */
public class TestMyCrashHandler {

    public static void test() {
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
    }
}
