/*
 * Shows the signed-in account's name and mobile, read from SPUtils, and offers two actions: going
 * to the login screen to add another account, and logging out. initData sets the header's right
 * text to the logout label, and onClickView handles both actions by view id. The back button
 * closes the screen.
 */
package com.torlelio.view.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.mine.parsent.PUserManager;
import com.talvatec.qiweibao.R;

/**
 * 账号管理：当前账号，添加（切换）账号，退出登录
 */
public class UserManagerActivity extends XActivity<PUserManager> {

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_user_manager;
    }

    @Override
    public PUserManager newP() {
        return new PUserManager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("账号管理");
        ((TextView) findViewById(R.id.tv_head_right)).setText("退出登录");
        ((TextView) findViewById(R.id.tv_user_name)).setText(MyStringUtil.show(SPUtils.getUserName()));
        ((TextView) findViewById(R.id.tv_user_phone)).setText(MyStringUtil.show(SPUtils.getMobile()));
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    /**
     * Dispatches on the tapped view's id; any id other than these two does nothing.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_add_zh://添加账号：去登录
                ActivityManager.getInstance().jumpToLoginActivity(context, 0);
                break;
            case R.id.tv_head_right://退出登录
                // Logout is left entirely to MyLoginUtil; this screen does not close itself here.
                MyLoginUtil.logout(context);
                break;
        }
    }
}
