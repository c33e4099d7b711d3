/*
 * Reports caught exceptions to Sentry after printing their stack trace; the two-argument form can
 * also show the message as a toast.
 */
package com.torlelio.utils;

import io.sentry.Sentry;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class MyExceptionUtil {

    /**
     * @params toast 是否显示
     */
    public static void doTryCatch(Exception e, boolean toast) {
        e.printStackTrace();
        // An exception with exactly this message is only printed, neither reported nor shown.
        if (MyNullUtil.isNotNull(e) && MyStringUtil.eq("v can not be null", e.getMessage())) {
            return;
        }
        Sentry.captureException(e);
        // Connection, timeout and unknown-host errors are still reported but never toasted.
        if (toast && !(e instanceof ConnectException) && !(e instanceof SocketTimeoutException) && !(e instanceof UnknownHostException)) {
            ToastUtils.normal(e.getMessage());
        }
    }

    public static void doTryCatch(Exception e) {
        e.printStackTrace();
        Sentry.captureException(e);
    }

    public static void sendSentryMessage(String message) {
        Sentry.captureMessage(message);
    }
}
