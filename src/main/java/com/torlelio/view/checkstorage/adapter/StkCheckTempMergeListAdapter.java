/*
 * Binds each StkCheckTempMergeBean to a temporary-merge list row, setting bill number, staff,
 * check time and stock name, plus a batch label shown only when getIsPc matches "1". The row and
 * its view-merge-orders link are registered as targets for the host's child-click listener, and
 * the adapter keeps no state.
 */
package com.torlelio.view.checkstorage.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.checkstorage.model.StkCheckTempMergeBean;
import com.talvatec.qiweibao.R;

/**
 * @描述 StkCheckTempMergeListAdapter临时合并列表
 */
public class StkCheckTempMergeListAdapter extends BaseQuickAdapter<StkCheckTempMergeBean, BaseViewHolder> {


    public StkCheckTempMergeListAdapter() {
        super(R.layout.x_adapter_stk_check_temp_merge_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StkCheckTempMergeBean item) {
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.addOnClickListener(R.id.tv_look_merge_order);

        helper.setText(R.id.tv_orderNo, item.getBillNo());
        helper.setText(R.id.tv_name, item.getStaff());
        helper.setText(R.id.tv_orderTime, item.getCheckTime());

        helper.setText(R.id.tv_stkName, item.getStkName());


        //设置批次字段
        TextView tv_is_pc = helper.getView(R.id.tv_is_pc);
        // The else branch clears the label so a recycled row does not keep a stale batch mark.
        if (MyStringUtil.eq("1",item.getIsPc())){
            tv_is_pc.setText("批次");
        }else {
            tv_is_pc.setText("");
        }
    }
}
