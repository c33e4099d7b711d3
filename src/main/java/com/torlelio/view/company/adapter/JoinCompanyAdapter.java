/*
 * Binds each join-company request to a row of the x_adapter_join_company layout, showing the
 * member's name, mobile and creation time. The status decides which controls the row shows: status
 * 1 or 2 shows a text label, and any other status shows the agree and cancel buttons instead.
 * Clicks on those two buttons are registered here so that the hosting screen's child-click
 * listener receives them; the adapter itself holds no decision logic.
 */
package com.torlelio.view.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.company.model.JoinCompanyBean;
import com.talvatec.qiweibao.R;

public class JoinCompanyAdapter extends BaseQuickAdapter<JoinCompanyBean, BaseViewHolder> {

    private Context context;

    public JoinCompanyAdapter(Context context) {
        super(R.layout.x_adapter_join_company);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinCompanyBean item) {
        helper.addOnClickListener(R.id.item_sb_agree);
        helper.addOnClickListener(R.id.item_sb_cancel);

        TextView tvName = helper.getView(R.id.item_tv_name);
        TextView tvTel = helper.getView(R.id.item_tv_tel);
        TextView tvTime = helper.getView(R.id.item_tv_time);
        tvName.setText(item.getMemberName());
        tvTel.setText(item.getMemberMobile());
        tvTime.setText(item.getCreateTime());

        StateButton sbAgree = helper.getView(R.id.item_sb_agree);
        StateButton sbCancel = helper.getView(R.id.item_sb_cancel);
        TextView tvStatus = helper.getView(com.zenmelio.cashier.R.id.item_tv_status);
        // Everything starts hidden because rows are recycled; without this reset, a reused row
        // could keep the buttons or label from a previous item.
        sbAgree.setVisibility(View.GONE);
        sbCancel.setVisibility(View.GONE);
        //0待处理 1同意 2拒绝
        tvStatus.setVisibility(View.GONE);

        if (MyStringUtil.eq("1", item.getStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("同意");
        } else if (MyStringUtil.eq("2", item.getStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("拒绝");
        } else {
            sbAgree.setVisibility(View.VISIBLE);
            sbCancel.setVisibility(View.VISIBLE);
        }
    }

}
