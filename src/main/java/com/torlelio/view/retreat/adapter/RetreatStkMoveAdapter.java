/*
 * Binds each StkMoveBean transfer bill to a card showing bill number, date, out warehouse,
 * car-sale warehouse, creator and status. Clicks on the audit button, the cancel button and the
 * card content are registered so the host receives them as item child clicks. convert first sets
 * status text and button visibility from the raw status. doRight then recomputes button visibility
 * from the two permission flags, which are read once when the adapter is created, and from the
 * StatusEnum mapped from that status.
 */
package com.torlelio.view.retreat.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.car.model.StkMoveBean;
import com.zenmelio.cashier.R;

/**
 * 退货-调拨单
 */
public class RetreatStkMoveAdapter extends BaseQuickAdapter<StkMoveBean, BaseViewHolder> {
    // 审批
    Boolean audit = MyMenuUtil.hasMenuReturnAudit();
    // 弃审
    Boolean cancel = MyMenuUtil.hasMenuReturnCancel();

    /**
     * The x_adapter_car_stk_move layout must contain every view id used in convert and doRight.
     */
    public RetreatStkMoveAdapter() {
        super(R.layout.x_adapter_car_stk_move);
    }

    @Override
    protected void convert(BaseViewHolder helper, StkMoveBean item) {
        // addOnClickListener registers ids for BaseQuickAdapter's child-click callback; it does
        // not attach a handler of its own.
        helper.addOnClickListener(com.talvatec.qiweibao.R.id.tv_audit);
        helper.addOnClickListener(com.talvatec.qiweibao.R.id.tv_cancel);
        helper.addOnClickListener(dev.utils.R.id.content);

        TextView itemTvOrderNo = helper.getView(R.id.item_tv_order_no);
        TextView itemTvTime = helper.getView(com.talvatec.qiweibao.R.id.item_tv_time);
        TextView itemTvStkOut = helper.getView(R.id.item_tv_stk_out);
        TextView itemTvStkIn = helper.getView(R.id.item_tv_stk_in);
        TextView itemTvName = helper.getView(com.talvatec.qiweibao.R.id.item_tv_name);
        TextView itemTvStatus = helper.getView(R.id.item_tv_status);

        TextView tvAudit = helper.getView(com.talvatec.qiweibao.R.id.tv_audit);
        TextView tvCancel = helper.getView(com.talvatec.qiweibao.R.id.tv_cancel);

        itemTvOrderNo.setText("单号:"+item.getBillNo());
        itemTvTime.setText("日期:"+ MyTimeUtils.getStrByDate(item.getBillTime()));
        itemTvStkOut.setText("出库仓库:"+item.getStkName());
        itemTvStkIn.setText("车销仓库:"+item.getStkInName());

        itemTvName.setText("创建人:"+item.getOperator());

        Integer status = item.getStatus();
        // null、0、-2:暂存，1:已审批，其他:已作废
        if(status ==null || status ==0 || status==-2){
            itemTvStatus.setText("状态:暂存");
            tvAudit.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }else if(status != null && status == 1){
            itemTvStatus.setText("状态:已审批");
            tvAudit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        }else{
            itemTvStatus.setText("状态:已作废");
            tvAudit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }

        // A null status is passed as 0, matching the draft case above.
        doRight(helper,status == null ? 0 : status);
    }

    /**
     * 按权限显示审批、弃审按钮
     */
    private void doRight(BaseViewHolder helper, int itemStatus) {
        // Visibility follows statusEnum and the permissions: zc with both permissions shows audit
        // and cancel, Audit with cancel permission shows only cancel, and any other value shows
        // neither.
        StatusEnum statusEnum= StatusEnum.getByType(itemStatus);

        helper.addOnClickListener(com.talvatec.qiweibao.R.id.tv_audit);
        helper.addOnClickListener(com.talvatec.qiweibao.R.id.tv_cancel);


        TextView tvAudit = helper.getView(com.talvatec.qiweibao.R.id.tv_audit);
        TextView tvCancel = helper.getView(com.talvatec.qiweibao.R.id.tv_cancel);


        // Both buttons start hidden, so each check below only has to turn one on, and a recycled
        // card never keeps buttons from an earlier bill.
        tvAudit.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);


        if (audit && StatusEnum.zc == statusEnum) {
            tvAudit.setVisibility(View.VISIBLE);
        }

        if (cancel && (StatusEnum.zc == statusEnum || StatusEnum.Audit == statusEnum)) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

}
