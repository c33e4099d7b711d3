/*
 * Shows toasts for the app, mostly through Toasty with the application context from MyApp and a
 * long duration, so most methods need no Context of their own. The public isShow flag gates the
 * wrapper methods for plain text, resources, exceptions and server responses; error, success,
 * info, warning and normal do not check it and always show. The showToastByRequest overloads pull
 * a message from four response bean types with the same fallback. showByThread lets a thread
 * without a Looper show a toast by running a temporary Looper on it.
 */
package com.torlelio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torlelio.application.MyApp;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.BasePageBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.base.model.XbaseBean;
import com.xm.qwb.toast.Toasty;

/**
 *
 * toast一行代码搞定吐司
 * {@link android.widget.Toast#makeText(Context,CharSequence,int)}
 *
 */
public class ToastUtils {
    private ToastUtils() {
        // Throwing here stops even reflective instantiation; every member is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Global switch read on each call; setting it false silences every method that checks it.
     */
    public static boolean isShow = true;



    /**
     * 自定义吐司
     *
     * @param message
     */
    public static void showCustomToast(CharSequence message) {
        if (!isShow) return;
        // String.valueOf turns a null message into the text null; this and showLongCustomToast
        // both end in normal, so both show for the long duration.
        normal(String.valueOf(message));
    }

    public static  void  showShort(Context context,String text){
        // The context is only null-checked; the toast itself uses the application context inside
        // normal.
        if ((!isShow)||(context==null))  return;
        normal(String.valueOf(text));
    }

    /**
     * 自定义吐司
     *
     * @param message
     */
    public static void showLongCustomToast(CharSequence message) {
        if (!isShow) return;
        normal(String.valueOf(message));
    }

    /**
     * 吐司
     *
     * @param context
     * @param message
     */
    public static void showLong(Context context, int message) {
        if (!isShow) return;
        // This and the two show overloads use plain Toast with the caller's context, so they must
        // run on a thread with a Looper.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, CharSequence message, int duration) {
        if (!isShow) return;
        Toast.makeText(context, message, duration).show();
    }

    public static void show(Context context, int message, int duration) {
        if (!isShow) return;
        Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义显示异常。封装一下。
     *
     * @param e
     */
    public static void showError(Exception e) {
        if (!isShow) return;
        if (e!=null){
            e.printStackTrace();
            ToastUtils.error(e.getMessage());
        }
    }


    /**
     * 显示request的信息 msg
     *
     * @param ba
     */
    public static void showToastByRequest(XBaseDataBean ba) {
        if (!isShow) return;
        if (ba != null) {
            String msg = ba.getMsg();
            // getMsg is preferred and getMessage used only when it is empty; nothing shows when
            // both are empty. The other three overloads take the same steps.
            if (MyStringUtil.isEmpty(msg)) {
                msg = ba.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                ToastUtils.normal(msg);
            }
        }
    }

    /**
     * 显示request的信息 msg
     *
     * @param ba
     */
    public static void showToastByRequest(BaseBean ba) {
        if (!isShow) return;
        if (ba != null) {
            String msg = ba.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = ba.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                ToastUtils.normal(msg);
            }
        }
    }

    /**
     * 显示request的信息 msg
     *
     * @param ba
     */
    public static void showToastByRequest(XbaseBean ba) {
        if (!isShow) return;
        if (ba != null) {
            String msg = ba.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = ba.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                ToastUtils.normal(msg);
            }
        }
    }

    /** 显示request的信息 msg **/
    public static void showToastByRequest(BasePageBean ba) {
        if (!isShow) return;
        if (ba != null) {
            String msg = ba.getMsg();
            if (MyStringUtil.isEmpty(msg)) {
                msg = ba.getMessage();
            }
            if (MyStringUtil.isNotEmpty(msg)) {
                ToastUtils.normal(msg);
            }
        }
    }


        /**
     * 错误
     */
    public static void error(String message) {
        Toasty.error(MyApp.getI(), message, Toast.LENGTH_LONG, false).show();
    }

    /**
     * 成功
     */
    public static void success(String message) {
        Toasty.success(MyApp.getI(), message, Toast.LENGTH_LONG, false).show();
    }

    /**
     * 提示、告知
     */
    public static void info(String message) {
        Toasty.info(MyApp.getI(), message, Toast.LENGTH_LONG, false).show();
    }

    /**
     * 警告
     */
    public static void warning(String message) {
        Toasty.warning(MyApp.getI(), message, Toast.LENGTH_LONG, false).show();
    }

    /**
     * 普通显示
     */
    public static void normal(String message) {
        Toasty.normal(MyApp.getI(), message, Toast.LENGTH_LONG).show();
    }

    public static void custom(String message) {
    }

    /**
     * 子线程显示toast
     */
    public static void showByThread(String message) {
        // This throws if the thread already has a Looper, so it must not be called on the main
        // thread. loop() then blocks this thread until its Looper is quit, a little after the long
        // toast's 3.5 s.
        Looper.prepare();
        // Toast creation needs a Looper on the current thread, which is why prepare runs first.
        normal(String.valueOf(message));
        // This Handler binds to the Looper just prepared, so the quit runnable runs on this same
        // thread; quitSafely still delivers messages already due before stopping.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quitSafely();
            }
        }, 4000);
        Looper.loop();
    }

}
