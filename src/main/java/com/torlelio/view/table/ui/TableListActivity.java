/*
 * Menu screen that lists the three reports. initData sets the title and the back action. jump then
 * binds each entry view so that a tap opens its report activity.
 */
package com.torlelio.view.table.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;

/**
 * 统计报表：客户拜访统计、产品订单统计、销售订单统计
 */
public class TableListActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_table_list;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("统计报表");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // View ids and report classes pair up one to one: table2 opens visit statistics, table3
        // product orders and table4 sales orders.
        jump(R.id.view_table2, TableActivity2.class);
        jump(R.id.view_table3, TableActivity3.class);
        jump(R.id.view_table4, TableActivity4.class);
    }

    /**
     * Takes a raw Class so any activity type can be passed. The click hands it to
     * ActivityManager.jumpActivity with this screen as the context.
     */
    private void jump(int id, final Class cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpActivity(context, cls);
            }
        });
    }
}
