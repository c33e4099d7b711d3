/*
 * Binds each PurchaseNewBean in a list to a purchase-order row showing the supplier-side name,
 * bill number, formatted bill time, inbound type, four amounts and a status label. convert fills
 * these text views and then calls doRightMenu, which decides whether the audit and cancel buttons
 * appear. Both permission flags are read once, when the adapter is created, and every row reuses
 * them. Clicks on the row content and on both buttons are registered as child-view clicks on the
 * base adapter, so the owning screen handles them through its child click listener.
 */
package com.torlelio.view.purchase.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.purchase.model.PurchaseNewBean;
import com.talvatec.qiweibao.R;

/**
 * descreption：显示采购单
 */
public class PurchaseAdapter extends BaseQuickAdapter<PurchaseNewBean, BaseViewHolder> {
    /**
     * Read from MyMenuUtil once per adapter instance, so a permission change only shows up in a
     * newly created adapter.
     */
    private boolean isAudit = MyMenuUtil.hasMenuPurchaseAudit();
    private boolean isCancel = MyMenuUtil.hasMenuPurchaseCancel();

    public PurchaseAdapter() {
        super(R.layout.x_adapter_purchase_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseNewBean item) {
        // The content view id comes from the dev.utils R class, while the other row views use the
        // app's own R.
        helper.addOnClickListener(dev.utils.R.id.content);

        TextView tv_proName = helper.getView(R.id.item_tv_proName);
        TextView tv_billNo = helper.getView(R.id.item_tv_billNo);
        TextView tv_time = helper.getView(R.id.item_tv_time);
        TextView tv_inType = helper.getView(R.id.item_tv_inType);
        TextView tv_totalAmt = helper.getView(R.id.item_tv_totalAmt);
        TextView tv_disAmt = helper.getView(R.id.item_tv_disAmt);
        TextView tv_payAmt = helper.getView(R.id.item_tv_payAmt);
        TextView tv_freeAmt = helper.getView(R.id.item_tv_freeAmt);
        // This id is taken from a different module's R class than the other views in the row.
        TextView tvStatus = helper.getView(com.zenmelio.cashier.R.id.item_tv_status);

        tv_proName.setText(item.getProName());
        tv_billNo.setText(item.getBillNo());
        tv_time.setText(MyTimeUtils.getStrByLong(item.getBillTime()));
        tv_inType.setText(item.getInType());

        tv_totalAmt.setText("合计金额:" + MyStringUtil.getDecimal(item.getTotalAmt()));
        tv_disAmt.setText(MyStringUtil.getDecimal(item.getDisAmt()));
        tv_payAmt.setText("已付金额:" + MyStringUtil.getDecimal(item.getPayAmt()));
        tv_freeAmt.setText("核销金额:" + MyStringUtil.getDecimal(item.getFreeAmt()));

        // Status codes map to labels: -2 draft, 1 received, 0 not received, 3 receipt stopped, 2
        // voided; any other code sets no text here.
        if (MyStringUtil.eq("-2", item.getStatus())) {
            tvStatus.setText("状态：暂存");
        } else if (MyStringUtil.eq("1", item.getStatus())) {
            tvStatus.setText("状态：已收货");
        } else if (MyStringUtil.eq("0", item.getStatus())) {
            tvStatus.setText("状态：未收货");
        } else if (MyStringUtil.eq("3", item.getStatus())) {
            tvStatus.setText("状态：中止收货");
        } else if (MyStringUtil.eq("2", item.getStatus())) {
            tvStatus.setText("状态：已作废");
        }

        doRightMenu(helper, item);
    }

    /**
     * Both buttons are hidden first and then shown by rule, because holders are reused and would
     * otherwise keep the previous row's visibility. Example: status -2 with both permissions shows
     * audit and cancel, status 0 shows only cancel, and status 2 shows neither.
     */
    private void doRightMenu(BaseViewHolder helper, PurchaseNewBean item) {
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_audit);

        TextView tvAudit = helper.getView(R.id.tv_audit);
        TextView tvCancel = helper.getView(R.id.tv_cancel);

        //统一隐藏,再做显示~
        tvAudit.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);

        //暂存单据且有审核权限时显示审核
        if (isAudit && MyStringUtil.eq("-2", item.getStatus())) {
            tvAudit.setVisibility(View.VISIBLE);
        }
        //未作废且有作废权限时显示作废
        if (isCancel && MyStringUtil.noEq("2", item.getStatus())) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }


}
