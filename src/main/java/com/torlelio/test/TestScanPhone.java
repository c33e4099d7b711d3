/*
 * Wires MyScanPhoneUtil to an activity: init registers a listener on the shared instance that
 * routes each result string to doScanResult, and onDestroy releases the instance for the same
 * context.
 */
package com.torlelio.test;

import android.app.Activity;
import android.content.Intent;

import com.torlelio.utils.MyScanPhoneUtil;

public class TestScanPhone {

    private Activity context;
    int requestCode;
    Intent data;
    int resultCode;


    private void init() {
        initScanListener();
    }

    /**
     * Pairs with initScanListener; both pass the same context field to the shared instance.
     */
    protected void onDestroy() {
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    private void initScanListener() {
        MyScanPhoneUtil.getInstance().init(context)
                .setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String result) {
                        doScanResult(result);
                    }
                });
    }

    /**
     * 处理扫描结果
     */
    private void doScanResult(String result) {
    }


}
