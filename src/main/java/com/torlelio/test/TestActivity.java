/*
 * A full-width activity that takes a ticket from its launching intent and offers three actions.
 * One button closes the screen through ActivityManager. The login button calls the presenter's
 * doScanLogin with the ticket and 2, and the cancel button calls it with the same ticket and 1.
 */
package com.torlelio.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.view.base.parsent.PScanLogin;
import com.zenmelio.cashier.R;

public class TestActivity extends XActivity<PScanLogin> {
    String ticket;


    @Override
    public PScanLogin newP() {
        return new PScanLogin();
    }

    @Override
    public void initData(Bundle bundle) {
        // The window width is set to MATCH_PARENT so the screen spans the display width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置dialog宽度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        initIntent();
        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read from the extra keyed "title". If it is absent, ticket stays null and null is
            // what doScanLogin receives.
            ticket = intent.getStringExtra("title");
        }
    }

    private void initUI() {

        // This id comes from com.zenmelio.cashier.R, while the other ids and the layout come from
        // com.talvatec.qiweibao.R.
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        findViewById(com.talvatec.qiweibao.R.id.sb_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                getP().doScanLogin(context, ticket, 2);
            }
        });
        findViewById(com.talvatec.qiweibao.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                getP().doScanLogin(context, ticket, 1);
            }
        });


    }

    @Override
    public int getLayoutId() {
        return com.talvatec.qiweibao.R.layout.x_activity_test;
    }

}
