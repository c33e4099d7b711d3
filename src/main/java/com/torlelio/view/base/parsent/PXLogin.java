/*
 * Presenter for XLoginActivity that passes the login to the shared MyParsentUtil instance, adding
 * two fixed true flags, and reports any error back to the view.
 */
package com.torlelio.view.base.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.inter.OnErrorListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.view.base.ui.XLoginActivity;

public class PXLogin extends XPresent<XLoginActivity> {
    public void login(Activity activity, String userName, String pwd, boolean isSaveUserName, int getVerificationCode) {
        MyParsentUtil.getInstance().login(activity, userName, pwd, isSaveUserName, getVerificationCode, true, true)
                .setOnErrorListener(new OnErrorListener() {
                    @Override
                    public void onErrorListener() {
                        // getV() returns the attached XLoginActivity, whose submitError lets the
                        // screen react when the login reports an error.
                        getV().submitError();
                    }
                });
    }
}
