package com.kathline.library.util;

import android.util.Log;

/**
 * Stand-in for ZFile's log (com.kathline.library.util.ZFileLog).
 */
public class ZFileLog {
    private static final String TAG = "ZFileManager";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
