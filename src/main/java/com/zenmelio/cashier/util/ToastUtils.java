/*
 * Routes the app's toast requests through one static switch. Every show method except showByThread
 * checks isShow first, but error, success, info, warning and normal skip that check and always
 * build a long Toasty toast on the context held by PubInterManager. The showToastByRequest
 * overloads take a message from a response bean, reading getMsg and then getMessage, and pass it
 * to normal only when one is non-empty. The methods that take a Context use it for plain Toast
 * calls, except showShort, which only checks it for null.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.base.model.BaseBean;
import com.xm.qwb.toast.Toasty;

/**
 * Description : 自定义ToastUtils
 */


public class ToastUtils {
    /**
     * Global on/off switch read by the show methods. Being public and non-final, any caller can
     * mute them, yet error, success, info, warning, normal and showByThread still display.
     */
    public static boolean isShow = true;

    /**
     * ToastUtils类不可实例化
     */
    private ToastUtils() {
        // Throwing here also blocks creation through reflection, which the private modifier alone
        // does not stop.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showCustomToast(CharSequence message) {
        if (isShow) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            normal(String.valueOf(message));
        }
    }

    /**
     * 吐司
     *
     * @param context 上下文, 为空时不显示
     * @param message 信息
     */
    public static void showShort(Context context, String message) {
        if (isShow && context != null) {
            // Despite the name, this goes through normal, which uses Toast.LENGTH_LONG. The
            // context is only checked for null and is not used to build the toast.
            normal(String.valueOf(message));
        }
    }

    public static void showLongCustomToast(CharSequence message) {
        if (isShow) {
            normal(String.valueOf(message));
        }
    }

    /**
     * 长 吐司
     */
    public static void showLong(Context context, int message) {
        if (isShow) {
            // message is an int, so Toast.makeText treats it as a string resource id, not a number
            // to print.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void show(Context context, CharSequence content, int duration) {
        if (isShow) {
            // duration goes straight to Toast, so callers pass Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            Toast.makeText(context, content, duration).show();
        }
    }

    public static void show(Context context, int content, int duration) {
        if (isShow) {
            Toast.makeText(context, content, duration).show();
        }
    }

    public static void showError(Exception e) {
        if (isShow && e != null) {
            // The stack trace is printed before the toast. A null exception message reaches error
            // as null.
            e.printStackTrace();
            error(e.getMessage());
        }
    }

    public static void showToastByRequest(XBaseDataBean t) {
        if (isShow && t != null) {
            // Reads getMsg first and falls back to getMessage only when it is empty. For example,
            // msg "" with message "ok" shows "ok", and with both empty nothing is shown.
            String msg = t.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = t.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                normal(msg);
            }
        }
    }

    public static void showToastByRequest(BaseBean t) {
        if (isShow && t != null) {
            // Same msg-then-message fallback as the XBaseDataBean overload, here for BaseBean.
            String msg = t.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = t.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                normal(msg);
            }
        }
    }

    public static void showToastByRequest(XbaseBean t) {
        if (isShow && t != null) {
            // Same fallback for XbaseBean.
            String msg = t.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = t.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                normal(msg);
            }
        }
    }

    public static void showToastByRequest(BasePageBean t) {
        if (isShow && t != null) {
            // Same fallback for BasePageBean.
            String msg = t.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = t.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                normal(msg);
            }
        }
    }


    public static void error(String message) {
        // These five ignore isShow and always display. They use the context from PubInterManager,
        // so callers need no Context of their own.
        Toasty.error(PubInterManager.getInstance().getContext(), message, Toast.LENGTH_LONG, false).show();
    }

    public static void success(String message) {
        Toasty.success(PubInterManager.getInstance().getContext(), message, Toast.LENGTH_LONG, false).show();
    }

    public static void info(String message) {
        Toasty.info(PubInterManager.getInstance().getContext(), message, Toast.LENGTH_LONG, false).show();
    }

    public static void warning(String message) {
        Toasty.warning(PubInterManager.getInstance().getContext(), message, Toast.LENGTH_LONG, false).show();
    }

    public static void normal(String message) {
        // Unlike the other four, this calls Toasty.normal without the trailing boolean argument.
        Toasty.normal(PubInterManager.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Looper.prepare() throws if the calling thread already has a Looper, so this only works on a
     * plain worker thread. Looper.loop() then blocks that thread until its looper quits, a little
     * after the long toast's 3.5 s.
     */
    public static void showByThread(String msg) {
        Looper.prepare();
        normal(String.valueOf(msg));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quitSafely();
            }
        }, 4000);
        Looper.loop();
    }

    public static void custom(String message) {
    }
}
