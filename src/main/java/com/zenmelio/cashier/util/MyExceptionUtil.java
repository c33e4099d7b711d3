package com.zenmelio.cashier.util;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;

import io.sentry.Sentry;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Reports caught exceptions: each is printed and sent to Sentry, and one overload can also show
 * its message to the user.
 */
public class MyExceptionUtil {
    public static void doTryCatch(Exception e, boolean one) {
        e.printStackTrace();
        // An exception with exactly this message is neither reported nor shown.
        if (MyNullUtil.isNotNull(e) && MyStringUtil.eq("v can not be null", e.getMessage())) {
            return;
        }

        Sentry.captureException(e);

        // The toast is shown only when asked for and the failure is not a connect, timeout or
        // unknown-host network error.
        if (one && !(e instanceof ConnectException) && !(e instanceof SocketTimeoutException) && !(e instanceof UnknownHostException)) {
            ToastUtils.normal(e.getMessage());
        }
    }

    public static void doTryCatch(Exception e) {
        e.printStackTrace();

        Sentry.captureException(e);
    }
}
