/*
 * Binds each StkCheckBean to a tab row showing bill number, time, stock name, member count, batch
 * mark, a staff name and a status label, along with add-order and order-list buttons. It keeps no
 * state of its own: the global IS_STK_CHECK flag picks which time is shown, and the status decides
 * whether the add-order button appears. Clicks on the row, both buttons and the member count go to
 * the adapter's item-child click listener.
 */
package com.torlelio.view.checkstorage.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.talvatec.qiweibao.R;

/**
 * @描述 我的盘点TabMultipleAdapter多列表
 */
public class StkCheckTabMultipleAdapter extends BaseQuickAdapter<StkCheckBean, BaseViewHolder> {

    public StkCheckTabMultipleAdapter() {
        super(R.layout.x_adapter_stk_check_tab_multiple);
    }

    @Override
    protected void convert(BaseViewHolder helper, StkCheckBean item) {
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.addOnClickListener(R.id.sb_add_order);
        helper.addOnClickListener(R.id.sb_order_list);
        helper.addOnClickListener(R.id.tv_member_count);

        helper.setText(R.id.tv_orderNo, item.getBillNo());
        if (ConstantUtils.IS_STK_CHECK) {
            helper.setText(R.id.tv_orderTime, item.getBillTime());
        } else {
            helper.setText(R.id.tv_orderTime, item.getCheckTimeStr());
        }

        helper.setText(R.id.tv_stkName, item.getStkName());

        TextView btn_name = helper.getView(R.id.tv_name);
        TextView tv_orderZt = helper.getView(R.id.tv_orderZt);
        StateButton sb_add_order = helper.getView(R.id.sb_add_order);
        StateButton sb_order_list = helper.getView(R.id.sb_order_list);

        //设置批次字段
        TextView tv_is_pc = helper.getView(R.id.tv_is_pc);

        TextView tv_member_count = helper.getView(R.id.tv_member_count);


        // A missing or zero count clears the text; e.g. a count of 3 shows "3人".
        if (item.getMemberCount() == null || item.getMemberCount() == 0) {
            tv_member_count.setText("");
        } else {
            tv_member_count.setText(item.getMemberCount() + "人");
        }

        // The label shows only when eq matches "1"; otherwise it is cleared so a recycled row does
        // not keep it.
        if (MyStringUtil.eq("1", item.getIsPc())) {
            tv_is_pc.setText("批次");
        } else {
            tv_is_pc.setText("");
        }

        // Falls back to the operator when staff is empty, and to an empty string when both are, so
        // the name view is always overwritten.
        String staffStr = "";
        if (MyStringUtil.isNotEmpty(item.getStaff())) {
            staffStr = item.getStaff();
        } else {
            if (MyStringUtil.isNotEmpty(item.getOperator())) {
                staffStr = item.getOperator();
            }
        }
        btn_name.setText(staffStr);
        // The order-list button is shown for every status.
        sb_order_list.setVisibility(View.VISIBLE);
        String statusStr = item.getStatus();
        // There is no -1 branch here: only draft (-2) shows the add-order button, statuses 0 to 4
        // hide it, and any other value leaves it as the recycled view had it.
        if ("-2".equals(statusStr)) {
            tv_orderZt.setText("暂存");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            sb_add_order.setVisibility(View.VISIBLE);
        } else if ("0".equals(statusStr)) {
            //   0 已合并
            tv_orderZt.setText("已合并");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            sb_add_order.setVisibility(View.GONE);
        } else if ("1".equals(statusStr)) {
            // 1 已审批
            tv_orderZt.setText("已审批");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            sb_add_order.setVisibility(View.GONE);
        } else if ("2".equals(statusStr)) {
            // 2 已作废
            tv_orderZt.setText("已作废");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            sb_add_order.setVisibility(View.GONE);
        } else if ("3".equals(statusStr)) {
            // 3 被冲红单
            tv_orderZt.setText("被冲红单");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.pink));
            sb_add_order.setVisibility(View.GONE);
        } else if ("4".equals(statusStr)) {
            // 4 冲红单
            tv_orderZt.setText("冲红单");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            sb_add_order.setVisibility(View.GONE);
        }
    }
}
