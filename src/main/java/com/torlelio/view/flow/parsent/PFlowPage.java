/*
 * Supplies FlowPageActivity with a default date range and with pages of locally saved check-ins.
 * The range arrives asynchronously. Pages are read synchronously through
 * FlowQueryActivity.queryLocal and handed straight to refreshAdapter.
 */
package com.torlelio.view.flow.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.WaterMaskEnum;
import com.torlelio.common.inter.OnTimeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.flow.ui.FlowPageActivity;
import com.torlelio.view.flow.ui.FlowQueryActivity;
import com.torlelio.widget.dialog.search.SearchResult;

/**
 * 打卡查询：本地保存的打卡（流动打卡，我的足迹），按日期和备注关键字分页
 */
public class PFlowPage extends XPresent<FlowPageActivity> {

    //默认查询最近一个月
    public void getOffsetOneMonth() {
        MyParsentUtil.getInstance().getOffsetOneMonth().setOnTimeListener(new OnTimeListener() {
            @Override
            public void onTimeListener(TimeBean timeBean) {
                // The range may arrive after the screen is gone, so a detached view is skipped.
                if (getV() != null) {
                    getV().doQueryTimeSuccess(timeBean);
                }
            }
        });
    }

    public void queryFlow(WaterMaskEnum waterMaskEnum, int pageNo, SearchResult searchResult) {
        // Runs the database query on the calling thread, ten rows per page.
        getV().refreshAdapter(FlowQueryActivity.queryLocal(waterMaskEnum, pageNo, searchResult));
    }
}
