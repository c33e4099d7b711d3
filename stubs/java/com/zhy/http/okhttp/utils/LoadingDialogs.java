// Part of the okhttputils stand-in (the app maker's additions): the plain loading dialog that
// MyHttpCallback, MyHttpFileCallback and RequestCall.execute(callback, context) show while a request runs.
package com.zhy.http.okhttp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialogs {

    private LoadingDialogs() {
    }

    /**
     * A shown loading dialog over the activity, or null when there is no live activity.
     */
    public static ProgressDialog show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
        }
    }
}
