/*
 * Binds a mix of PlanBean and PlanLineBean rows into one two-line item layout, so the same adapter
 * serves both the plan list and the line list.
 */
package com.torlelio.view.plan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.plan.model.PlanBean;
import com.torlelio.view.plan.model.PlanLineBean;

/**
 * 计划（线路名称，日期）或线路（名称，客户）的一行
 */
public class PlanAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public PlanAdapter() {
        super(R.layout.x_adapter_call_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof PlanBean) {
            PlanBean plan = (PlanBean) item;
            helper.setText(R.id.item_tv_name, MyStringUtil.show(plan.getXlNm()));
            helper.setText(R.id.item_tv_content, MyStringUtil.show(plan.getPdate()));
        } else {
            PlanLineBean line = (PlanLineBean) item;
            helper.setText(R.id.item_tv_name, MyStringUtil.show(line.getXlNm()));
            helper.setText(R.id.item_tv_content, MyStringUtil.show(line.getKhNms()));
        }
    }
}
