/*
 * Pairs MyScanPhoneUtil setup with resume and teardown with pause: onResume inits the shared
 * instance with context and keeps each reported result in mScanResult, and onPause releases it for
 * that context.
 */
package com.torlelio.test;

import android.app.Activity;

import com.torlelio.utils.MyScanPhoneUtil;

public class TestPhoneScan {

    private Activity context;
    public String mScanResult;

    protected void onResume() {
        MyScanPhoneUtil.getInstance().init(context)
                .setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
                    @Override
                    public void onResultListener(String result) {
                        mScanResult = result;
                    }
                });
    }

    protected void onPause() {
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

}
