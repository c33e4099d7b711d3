/*
 * Binds each purchase order to one list row, showing its product name, bill number, in-type,
 * formatted bill time, total and status text, and then decides whether the audit and cancel
 * buttons appear. The audit and cancel permissions are read once in the constructor and reused for
 * every row.
 */
package com.torlelio.view.purchase.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.talvatec.qiweibao.R;

public class PurchaseOrderAdapter extends BaseQuickAdapter<PurchaseOrderBean, BaseViewHolder> {
    /**
     * Cached when the adapter is built, so a permission change takes effect only for a newly
     * created adapter.
     */
    private boolean isAudit;
    private boolean isCancel;

    public PurchaseOrderAdapter() {
        super(R.layout.x_adapter_purchase_order);
        this.isAudit = MyMenuUtil.hasMenuPurchaseOrderAudit();
        this.isCancel = MyMenuUtil.hasMenuPurchaseOrderCancel();
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseOrderBean item) {
        // Registering the content view sends taps on the row body to the list's child-click
        // listener, alongside the cancel and audit buttons registered in doRightMenu.
        helper.addOnClickListener(dev.utils.R.id.content);
        TextView tvProName = helper.getView(R.id.item_tv_proName);
        TextView tvBillNo = helper.getView(R.id.item_tv_billNo);
        TextView tvInType = helper.getView(R.id.item_tv_inType);
        TextView tvTime = helper.getView(R.id.item_tv_time);
        TextView tvTotalAmt = helper.getView(R.id.item_tv_totalAmt);
        TextView tvStatus = helper.getView(com.zenmelio.cashier.R.id.item_tv_status);
        tvProName.setText(item.getProName());
        tvBillNo.setText(item.getBillNo());
        // The bill timestamp is rendered with a year-month-day hour:minute pattern.
        tvTime.setText(MyTimeUtils.getStrByTimestamp(item.getBillTime(), "yyyy-MM-dd HH:mm"));
        tvInType.setText(item.getInType());
        tvTotalAmt.setText(item.getTotalAmt());
        tvStatus.setText(item.getBillStatus());

        doRightMenu(helper, item);
    }

    private void doRightMenu(BaseViewHolder helper, final PurchaseOrderBean item) {
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_audit);

        TextView tvAudit = helper.getView(R.id.tv_audit);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        // Both buttons are hidden first because row views are recycled; without this reset, a
        // button shown for an earlier order would stay visible.
        tvAudit.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        //待审核的采购单
        if (isAudit && MyStringUtil.eq("-2", item.getStatus())) {
            tvAudit.setVisibility(View.VISIBLE);
        }
        // Cancel is gated only on status not being "2". An order with status "-2" and both
        // permissions therefore shows both buttons.
        if (isCancel && MyStringUtil.noEq("2", item.getStatus())) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }
}
