/*
 * Wraps == null and != null as static boolean helpers.
 */
package com.torlelio.utils;

/**
 * 空对象判断
 */
public class MyNullUtil {

    private MyNullUtil() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
