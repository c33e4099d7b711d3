/*
 * Calls SPUtils.getBoolean_true with key "init", discards the result, and passes any exception to
 * MyExceptionUtil.doTryCatch.
 */
package com.torlelio.utils;

public class MyInitUtil {

    public static void doInit() {
        try {
            SPUtils.getBoolean_true("init");
        } catch (Exception ex) {
            MyExceptionUtil.doTryCatch(ex, false);
        }
    }
}
