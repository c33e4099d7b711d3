/*
 * Bill list for inbound bills; paging and filtering come from StorehouseListActivity.
 */
package com.torlelio.view.storehouse.ui;

import com.alibaba.fastjson.JSONObject;

import com.torlelio.utils.ActivityManager;
import com.torlelio.view.table.adapter.TableRowAdapter;

/**
 * 入库单
 */
public class StorehouseInListActivity extends StorehouseListActivity {

    @Override
    protected String getPath() {
        return "stkStorehouseInPage";
    }

    @Override
    protected String getTitleName() {
        return "入库单";
    }

    @Override
    protected TableRowAdapter newAdapter() {
        return new TableRowAdapter("billNo", new String[]{"stkName", "proName", "billTime", "statusName"}, new String[]{"仓库", "往来单位", "时间", "状态"});
    }

    /** 入库单：分派到库位 */
    @Override
    protected void onItemClick(JSONObject item) {
        // The row id goes in as inId with a null id, so the editor starts a new arrangement from
        // this inbound bill.
        ActivityManager.getInstance().jumpToStorehouseArrangeActivity(context, null, item.getString("id"));
    }
}
