/*
 * Sets status bar color or translucency through the StatusBarUtil library, passing 100 as the
 * second argument in every call. Calls with a null activity or context are ignored. The colors
 * come from the dev.utils resource class.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

import dev.utils.R;

public class MyStatusBarUtil {

    private static MyStatusBarUtil MANAGER;

    public static MyStatusBarUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyStatusBarUtil();
        }
        return MANAGER;
    }

    /**
     * 状态栏颜色设置为白色
     */
    public void setColorWhite(Activity context) {
        if (context != null) {
            // Resources.getColor turns the resource id into the ARGB value that StatusBarUtil
            // expects.
            StatusBarUtil.setColor(context, context.getResources().getColor(R.color.white),100);
        }
    }

    /**
     * 状态栏颜色设置为蓝色
     */
    public void setColorBlue(Activity context) {
        if (context != null) {
            StatusBarUtil.setColor(context, context.getResources().getColor(R.color.blue),100);
        }
    }

    /**
     * 设置有ImageView背景的沉浸栏设置
     */
    public void setTranslucentForImageView(Activity activity, View imageView) {
        if (activity != null) {
            StatusBarUtil.setTranslucentForImageView(activity,100, imageView);
        }
    }


    /**
     * 将状态栏设置为透明的
     */
    public void setStatusBarTranslucent(Context context) {
        if (context != null) {
            // The context is cast to Activity, so passing a non-Activity context throws
            // ClassCastException.
            StatusBarUtil.setTranslucent((Activity) context,100);
        }
    }
}
