/*
 * Hub screen with no presenter: initData sets a white status bar and the title, then wires four
 * click targets. The back button closes this activity through ActivityManager. Two entries open
 * ShopOrderListActivity and ShopNoPrintActivity. The last passes the company id and mobile from
 * SPUtils to MyParsentUtil.toMall.
 */
package com.torlelio.view.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.SPUtils;

/**
 * 我的数据：商城订单、未打印的商城订单、进入商城
 */
public class ShopActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_shop;
    }

    @Override
    public XPresent newP() {
        // Returns null because every handler below only navigates and none of them calls getP().
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("我的数据");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        findViewById(R.id.view_shop_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, ShopOrderListActivity.class);
            }
        });
        findViewById(R.id.view_shop_no_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, ShopNoPrintActivity.class);
            }
        });
        findViewById(R.id.view_shop_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company id and mobile are read from SPUtils when the entry is tapped, not
                // when the screen starts, so a value changed in the meantime is picked up.
                MyParsentUtil.getInstance().toMall(context, SPUtils.getCompanyId(), SPUtils.getMobile());
            }
        });
    }
}
