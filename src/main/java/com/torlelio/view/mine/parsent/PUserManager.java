/*
 * Presenter for UserManagerActivity whose submit passes the tenant name, shop name and online flag
 * to the shared login helper.
 */
package com.torlelio.view.mine.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.inter.OnErrorListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.view.mine.ui.UserManagerActivity;

public class PUserManager extends XPresent<UserManagerActivity> {

    public void  submit(final Activity activity, String tenantname, String shopname, boolean onlinebz) {
        MyParsentUtil.getInstance().login(activity, tenantname, shopname, onlinebz,0,false,true).setOnErrorListener(new OnErrorListener() {
            @Override
            public void onErrorListener() {

                // Any login error sends the user from the given activity to the login screen,
                // passing 0.
                ActivityManager.getInstance().jumpToLoginActivity(activity,0);
            }
        });
    }
}
