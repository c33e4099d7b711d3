/*
 * Sets the status bar color or translucency of an activity through StatusBarUtil, with alpha 100
 * in every call.
 */
package com.zenmelio.cashier.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.zenmelio.cashier.R;

public class MyStatusBarUtil {

    private static MyStatusBarUtil MANAGER;

    public static MyStatusBarUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyStatusBarUtil();
        }
        return MANAGER;
    }

    public void setColorWhite(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.white), 100);
    }

    public void setColorBlue(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.blue), 100);
    }

    public void setTranslucentForImageView(Activity activity, View view) {
        StatusBarUtil.setTranslucentForImageView(activity, 100, view);
    }

    public void setStatusBarTranslucent(Context context) {
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException.
        StatusBarUtil.setTranslucent((Activity) context, 100);
    }
}
