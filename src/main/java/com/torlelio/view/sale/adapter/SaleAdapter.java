/*
 * Binds each SaleBean into a sale-order list row through BaseQuickAdapter. It colours return
 * orders, picks status and time text with fallbacks, and decides per row which action buttons and
 * selection checkbox appear. Those visibility rules follow the tab and check type given at
 * construction, plus the audit and send menu rights read once when the adapter is built. The row
 * content and the buttons are registered as child clicks, so the host list's child-click listener
 * handles them. The checkbox instead writes its state straight back into the bean, and that is how
 * selected orders are tracked.
 */
package com.torlelio.view.sale.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.talvatec.qiweibao.R;

public class SaleAdapter extends BaseQuickAdapter<SaleBean, BaseViewHolder> {

    /**
     * Stays ALL when the constructor receives a null tab.
     */
    private SaleTabEnum saleTabEnum = SaleTabEnum.ALL;

    private CheckTypeEnum checkTypeEnum;

    /**
     * Read once per adapter instance, so a change in menu rights only shows up in a newly built
     * adapter.
     */
    boolean btnAudit = MyMenuUtil.hasMenuSaleOrderAudit();
    boolean btnSend = MyMenuUtil.hasMenuSaleOrderSend();


    public SaleAdapter(CheckTypeEnum checkTypeEnum,SaleTabEnum saleTabEnum) {
        super(R.layout.x_adapter_sale);
        if(MyNullUtil.isNotNull(saleTabEnum))this.saleTabEnum = saleTabEnum;
        this.checkTypeEnum = checkTypeEnum;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SaleBean item) {
        helper.addOnClickListener(dev.utils.R.id.content);
        final TextView tv_khNm = (TextView)helper.getView(R.id.tv_khNm);
        final TextView tv_orderNo = (TextView)helper.getView(R.id.tv_orderNo);
        final TextView tv_memberNm = (TextView)helper.getView(R.id.tv_memberNm);
        final TextView tv_time = (TextView)helper.getView(R.id.tv_time);
        final TextView tv_money = (TextView)helper.getView(R.id.tv_money);
        final View view_num = helper.getView(R.id.view_num);
        final TextView tv_status = (TextView)helper.getView(R.id.tv_status);
        final CheckBox cb = helper.getView(R.id.cb);

        // Both helpers reset every view they touch on each bind, because recycled rows still carry
        // the previous order's visibility.
        setTjUI(helper,item);
        doRight(helper,item.getStatus(),item.getSourceBillNo());

        // The out type is compared against the literal "销售退货"; matching rows get red customer and
        // bill texts, and all other rows get back the normal gray and blue.
        if(MyStringUtil.eq("销售退货", item.getOutType())){
            tv_khNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
        }else{
            tv_khNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        }

        tv_khNm.setText(item.getKhNm());
        tv_orderNo.setText(item.getBillNo());
        tv_memberNm.setText(item.getStaff());
        tv_money.setText(MyStringUtil.getDecimal(item.getDisAmt()));
        view_num.setVisibility(View.INVISIBLE);
        // Prefers billStatus and falls back to billState when billStatus is empty; the time text
        // below follows the same pattern with outDate then outTime.
        tv_status.setText(MyStringUtil.isNotEmpty(item.getBillStatus()) ?
                item.getBillStatus() : item.getBillState());
        tv_time.setText(MyStringUtil.isNotEmpty(item.getOutDate()) ?
                item.getOutDate() : item.getOutTime());

        // INVISIBLE keeps the checkbox's space in these tabs, so rows stay aligned; GONE removes
        // it on every other tab.
        if(SaleTabEnum.NO_CHECK == saleTabEnum || SaleTabEnum.STAY_CHECK == saleTabEnum
                || SaleTabEnum.CHECK == saleTabEnum){//未审核，待审核，已审核显示cb
            StatusEnum se = StatusEnum.getByType(item.getStatus());
            if(StatusEnum.zc == se || StatusEnum.no_send == se){//zc、未发车状态才显示选择图标
                cb.setVisibility(View.VISIBLE);
            }else{
                cb.setVisibility(View.INVISIBLE);
            }
        }else{
            cb.setVisibility(View.GONE);
        }
        // Restores the bean's own selection on a recycled view. The listener is a click listener,
        // not a checked-change one, so this programmatic setChecked never writes back into the
        // bean.
        cb.setChecked(item.isCheck());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheck(cb.isChecked());
            }
        });
    }


    /**
     * Shows the marker only when billMark equals the string "3"; any other value, including null,
     * hides it.
     */
    private void setTjUI(BaseViewHolder helper ,SaleBean bean){
        View view_tj_order = (TextView)helper.getView(R.id.tv_tj_order);
        if(MyStringUtil.eq("3",bean.getBillMark())){
            view_tj_order.setVisibility(View.VISIBLE);
        }else{
            view_tj_order.setVisibility(View.GONE);
        }
    }

    //订单右边显示的按钮
    private void doRight(BaseViewHolder helper ,int status,String sourceBillNo){
        // getByType can give null for an unknown status code, which is why every rule below checks
        // saleStatus for null first.
        final StatusEnum saleStatus = StatusEnum.getByType(status);
        helper.addOnClickListener(R.id.tv_audit);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_delivery_back);
        helper.addOnClickListener(com.zenmelio.cashier.R.id.tv_send);
        final TextView tv_audit= (TextView)helper.getView(R.id.tv_audit);
        final TextView tv_cancel = (TextView)helper.getView(R.id.tv_cancel);
        final TextView tv_send = (TextView)helper.getView(com.zenmelio.cashier.R.id.tv_send);
        final TextView tv_delivery_back= (TextView)helper.getView(R.id.tv_delivery_back);
        // All four buttons start hidden, so each one appears only if its own rule below passes.
        tv_audit.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_send.setVisibility(View.GONE);
        tv_delivery_back.setVisibility(View.GONE);

        //审核按钮：销售审核类型、已审核tab、有审核权限、状态为zc
        if(CheckTypeEnum.SALE_CHECK == checkTypeEnum && SaleTabEnum.CHECK == saleTabEnum
                && btnAudit && MyNullUtil.isNotNull(saleStatus) && saleStatus == StatusEnum.zc){
            tv_audit.setVisibility(View.VISIBLE);
        }

        //发车按钮：销售审核类型、已审核tab、有发车权限、无来源单号、未发车
        if(CheckTypeEnum.SALE_CHECK == checkTypeEnum && SaleTabEnum.CHECK == saleTabEnum
                && btnSend && MyStringUtil.isEmpty(sourceBillNo)
                && MyNullUtil.isNotNull(saleStatus) && saleStatus == StatusEnum.no_send){
            tv_send.setVisibility(View.VISIBLE);
        }

        //有来源单号时显示回退按钮
        if(CheckTypeEnum.SALE_CHECK == checkTypeEnum && SaleTabEnum.CHECK == saleTabEnum
                && MyStringUtil.isNotEmpty(sourceBillNo)
                && MyNullUtil.isNotNull(saleStatus) && (saleStatus == StatusEnum.zc
                || saleStatus == StatusEnum.Audit
                || saleStatus == StatusEnum.no_send)){
            tv_delivery_back.setVisibility(View.VISIBLE);
        }
    }
}
