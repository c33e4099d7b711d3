/*
 * Shows an order's number under a fixed title and lets the user open the full order screen.
 * initData reads orderId and orderNo from the launching Intent, and the img_more click later
 * passes both to ActivityManager.jumpToStep5Activity with the ORDER_DHXD_LIST type. No presenter
 * is created.
 */
package com.torlelio.view.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;

/**
 * 订单详情：单号；更多（img_more）打开订单
 */
public class OrderDetailActivity extends XActivity {

    private int orderId;
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order_detail;
    }

    @Override
    public XPresent newP() {
        // This screen has no presenter and makes no requests of its own.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // Defaults to 0 when the Intent has no orderId extra, and that 0 is then what the img_more
        // click passes on.
        orderId = getIntent().getIntExtra("orderId", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        ((TextView) findViewById(R.id.tv_head_title)).setText("订单详情");
        ((TextView) findViewById(R.id.tv_orderNo)).setText("订单号:" + MyStringUtil.show(orderNo));
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    public void onClick(View view) {
        // Only img_more is handled; clicks from any other view do nothing.
        if (view.getId() == R.id.img_more) {
            ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_LIST, orderId, null, null, null, orderNo, 0, false);
        }
    }
}
