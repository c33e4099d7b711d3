/*
 * Binds each OtherOutBean to a row of a BaseQuickAdapter list, filling the customer, bill number,
 * out type, time, creator, salesperson and state texts. It then decides, from the item status, the
 * order type given at construction and two permission flags, whether the row's audit and cancel
 * buttons show. Clicks on the row content and on both buttons are registered as child clicks, so
 * the host handles them through the adapter's child-click listener.
 */
package com.torlelio.view.other.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.step.util.Step5Util;
import com.talvatec.qiweibao.R;

public class OtherOutAdapter extends BaseQuickAdapter<OtherOutBean, BaseViewHolder> {
    /**
     * Both permission flags are read once, when the adapter is created, and are then shared by
     * every row it binds.
     */
    boolean audit = MyMenuUtil.hasMenuReturnAudit();
    boolean cancel = MyMenuUtil.hasMenuReturnCancel();

    private OrderTypeEnum orderTypeEnum;

    public OtherOutAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_other_out);
        this.orderTypeEnum = orderTypeEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherOutBean item) {
        helper.addOnClickListener(dev.utils.R.id.content);
        TextView tvProName = helper.getView(R.id.item_tv_proName);
        TextView tvBillNo = helper.getView(R.id.item_tv_billNo);
        TextView tvInType = helper.getView(R.id.item_tv_inType);
        TextView tvTime = helper.getView(R.id.item_tv_time);
        TextView tvTotalAmt = helper.getView(R.id.item_tv_totalAmt);
        TextView tvMember = helper.getView(R.id.item_tv_member);
        TextView tvCreateName = helper.getView(R.id.item_tv_create_name);
        TextView tvStatus = helper.getView(R.id.item_tv_status);

        tvProName.setText(item.getKhNm());
        tvBillNo.setText(item.getBillNo());
        tvInType.setText(MyStringUtil.show(item.getOutType()));
        tvTime.setText(MyStringUtil.show(item.getBillTime()));

        // Prefers createdName when it is non-empty and otherwise falls back to createName, passed
        // through MyStringUtil.show.
        String createName = MyStringUtil.isNotEmpty(item.getCreatedName()) ? item.getCreatedName() : MyStringUtil.show(item.getCreateName());
        tvCreateName.setText(createName);
        // An empty staff value leaves the field blank instead of showing the label prefix alone.
        tvMember.setText(MyStringUtil.isEmpty(item.getStaff()) ? "" : "业务员：" + item.getStaff());
        tvStatus.setText(item.getBillState());
        // A null status is passed as 0 before it is mapped to a StatusEnum.
        doRight(helper,item.getStatus() == null ? 0 : item.getStatus());
    }

    private void doRight(BaseViewHolder helper,int status){
        // byType may be null, which is why both checks below test it before comparing.
        StatusEnum byType = StatusEnum.getByType(status);

        helper.addOnClickListener(R.id.tv_audit).addOnClickListener(R.id.tv_cancel);
        TextView tvAudit = helper.getView(R.id.tv_audit);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        // Both buttons are hidden first because rows are recycled and could still show a button
        // from a previously bound item.
        tvAudit.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);

        // For order types this check rejects, both buttons stay hidden whatever the permissions or
        // status.
        if (Step5Util.getInstance().isRetreatLossOut(orderTypeEnum)) {
            //有审核权限且状态为暂存，显示审核按钮
            if (audit && MyNullUtil.isNotNull(byType) && byType==StatusEnum.zc) {
                tvAudit.setVisibility(View.VISIBLE);
            }
            //有取消权限且状态为暂存或审核，显示取消按钮
            if (cancel && MyNullUtil.isNotNull(byType) && (byType==StatusEnum.zc || byType==StatusEnum.Audit)) {
                tvCancel.setVisibility(View.VISIBLE);
            }
        }
    }
}
