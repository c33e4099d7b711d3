/*
 * Menu screen for location management. It sets the header and wires four entries, each of which
 * opens one bill-list activity. It sends no requests, so newP returns no presenter.
 */
package com.torlelio.view.storehouse.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;

/**
 * 库位管理：库位分派、入库单、出库单、库位商品
 */
public class StorehouseActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_storehouse;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("库位管理");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // Each entry opens its own list screen; the inbound list is the route into creating a new
        // arrangement.
        jump(R.id.view_storehouse_arrange, StorehouseArrangeListActivity.class);
        jump(R.id.view_storehouse_in, StorehouseInListActivity.class);
        jump(R.id.view_storehouse_out, StorehouseOutListActivity.class);
        jump(R.id.view_storehouse_ware, StorehouseWareListActivity.class);
    }

    /**
     * Binds a click on the view with the given id so that it opens cls through ActivityManager.
     * cls is final so the anonymous listener can capture it. The id must exist in
     * x_activity_storehouse, because the result of findViewById is used directly.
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
