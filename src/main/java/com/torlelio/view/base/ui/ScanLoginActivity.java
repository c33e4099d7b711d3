/*
 * Shows a full-window confirmation screen for a scan-login ticket read from the launching intent,
 * with close, login and cancel actions. Login and cancel both hand the ticket to the PScanLogin
 * presenter's doScanLogin. They differ only in the code passed: 2 for login and 1 for cancel.
 */
package com.torlelio.view.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.view.base.parsent.PScanLogin;
import com.talvatec.qiweibao.R;

public class ScanLoginActivity extends XActivity<PScanLogin> {

    String ticket;

    @Override
    public PScanLogin newP() {
        return new PScanLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_scan_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置满屏显示
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting both sides to MATCH_PARENT makes the window fill the screen whatever size the
        // theme gives it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        initIntent();

        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The ticket is read from the "title" extra. If there is no intent or no extra, it
            // stays null and reaches the presenter as null.
            ticket = intent.getStringExtra("title");
        }
    }

    private void initUI() {
        //关闭
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only closes the screen and does not call the presenter.
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        //登录
        findViewById(R.id.sb_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getP().doScanLogin(context, ticket, 2);
            }
        });
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getP().doScanLogin(context, ticket, 1);
            }
        });

    }


}
