/*
 * Reads a nullable Boolean as a plain flag where null counts as false, so isTrue(null) is false
 * and notTrue(null) is true.
 */
package com.torlelio.utils;

/**
 * Boolean判断：null当false
 */
public class MyTrueUtil {

    private MyTrueUtil() {
    }

    public static boolean isTrue(Boolean b) {
        // The null check comes first so unboxing never happens on null.
        return b != null && b;
    }

    public static boolean notTrue(Boolean b) {
        return !isTrue(b);
    }
}
