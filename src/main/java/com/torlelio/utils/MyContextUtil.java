/*
 * Returns the given context, or MyApp.getI() when it is null.
 */
package com.torlelio.utils;

import android.content.Context;

import com.torlelio.application.MyApp;

public class MyContextUtil {

    public static Context getContext(Context context) {
        if (context == null) {
            context = MyApp.getI();
        }
        return context;
    }
}
