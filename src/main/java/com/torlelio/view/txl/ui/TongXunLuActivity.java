/*
 * Hosts the contacts screen: initData paints the status bar white, sets the header title and back
 * button, then places a TongXunLuFragment into fl_content, which does all the tab work; PTongXunLu
 * is created as the presenter but none of its methods are called here.
 */
package com.torlelio.view.txl.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.txl.parsent.PTongXunLu;

/**
 * DESC：通讯录（应用菜单 txl_new）
 */
public class TongXunLuActivity extends XActivity<PTongXunLu> {

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_txl;
    }

    @Override
    public PTongXunLu newP() {
        return new PTongXunLu();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("通讯录");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // commitAllowingStateLoss lets the replace go through even after state was saved, at the
        // cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new TongXunLuFragment()).commitAllowingStateLoss();
    }
}
