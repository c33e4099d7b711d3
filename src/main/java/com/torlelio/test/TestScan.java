/*
 * Calls MyScanUtil's shared instance twice: startScan with the activity, then getScanResult with
 * the stored requestCode and data Intent.
 */
package com.torlelio.test;

import android.app.Activity;
import android.content.Intent;

import com.torlelio.utils.MyScanUtil;

/**
 * 扫描demo
 */
public class TestScan {

    private Activity context;
    int requestCode;
    Intent data;
    int resultCode;

    private void init() {
        MyScanUtil.getInstance().startScan(context);

        MyScanUtil.getInstance().getScanResult(requestCode, data);
    }
}
