/*
 * Binds OrderListBean records into x_adapter_order_page rows. convert fills the text fields, then
 * passes the same holder and item to helpers for the slide menu, the payment text, the refund
 * colouring, the purchase-order buttons and the lock tag. The sign of totalQty drives several of
 * these choices: a negative quantity recolours the order number, forces the refunded text and
 * hides the cancel action.
 */
package com.zenmelio.cashier.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.eunm.OrderTimeTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.order.model.OrderListBean;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;

public class OrderPageAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    private OrderTypeEnum orderTypeEnum;
    private OrderTimeTypeEnum orderTimeTypeEnum;

    public void setOrderTimeTypeEnum(OrderTimeTypeEnum orderTimeTypeEnum) {
        this.orderTimeTypeEnum = orderTimeTypeEnum;
    }


    public OrderPageAdapter(OrderTypeEnum type) {
        super(R.layout.x_adapter_order_page);
        orderTypeEnum = type;

        // Menu permissions are read only once, here, so a change in menu rights reaches only a
        // newly built adapter.
        initAuditCancel();
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        // Taps on the content, the scan-pay button and the audit link reach the host through the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.sb_scan_pay);
        helper.addOnClickListener(R.id.tv_look_audit);

        TextView tvKhNm = helper.getView(R.id.tv_khNm);
        TextView tvOrderNo = helper.getView(R.id.tv_orderNo);
        TextView tvTel = helper.getView(R.id.tv_tel);
        TextView tvMemberNm = helper.getView(R.id.tv_memberNm);
        TextView tvJine = helper.getView(R.id.tv_jine);
        TextView tvOrderTime = helper.getView(R.id.tv_orderTime);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvOrderZt = helper.getView(R.id.tv_orderZt);


        // 顾客/会员客户
        if (MyStringUtil.isNotEmpty(item.getCustomerMobile())) {
            // A non-empty customer mobile marks a member customer, so the name gets the 会员客户
            // prefix.
            tvKhNm.setText(MyStringUtil.show("会员客户：" + item.getCustomerName()));
        } else {
            tvKhNm.setText(MyStringUtil.show(item.getCustomerName()));
        }
        // 订单编号
        tvOrderNo.setText("订单号:" + item.getOrderNo());
        //客户手机号
        tvTel.setVisibility(View.GONE);
        //订货人，创建人
        tvMemberNm.setText(MyStringUtil.show(item.getCreateName()));
        // The creator text is still set, but this view is hidden and the creator is shown through
        // tv_create_name instead.
        tvMemberNm.setVisibility(View.GONE);
        helper.setText(R.id.tv_create_name, "创建人:" + item.getCreateName());
        // 订单金额
        tvJine.setText(MyStringUtil.getDecimalTwo(item.getAmount()));
        // 数量
        tvNum.setText(MyStringUtil.getDecimalTwo(item.getTotalQty()));
        // 支付状态
        if (item.getOrderStatus() == 2) {
            // Status 2 gets the fixed colour -65536, the same value doRedMark uses for negative
            // quantities. Every other status gets #FF6600. Both branches set a colour because row
            // views are reused.
            tvOrderZt.setTextColor(-65536);
        } else {
            tvOrderZt.setTextColor(Color.parseColor("#FF6600"));
        }
        // 支付状态
        tvOrderZt.setText(MyStringUtil.show(item.getOrderState()));
        // 下单时间
        tvOrderTime.setText("创建:" + MyStringUtil.show(item.getCreateDate()));

        StateButton sbScanPay = helper.getView(R.id.sb_scan_pay);
        TextView tvScanPay = helper.getView(R.id.tv_scan_pay);
        StateButton sbTjOrder = helper.getView(R.id.tv_tj_order);
        TextView tvLookAudit = helper.getView(R.id.tv_look_audit);

        // 侧滑菜单
        doRightMenu(helper, item);

        // 是否支付
        doIsPay(item, sbScanPay, tvScanPay);
        // 退款标记
        doRedMark(item, tvKhNm, tvOrderNo, sbScanPay, tvScanPay);
        // 提交采购单
        doTjOrder(item, sbTjOrder, tvLookAudit);


        //订单锁
        doLock(helper, item);
    }

    /**
     * Always hides the lock tag, whatever the item holds.
     */
    private void doLock(BaseViewHolder helper, OrderListBean item) {
        TextView tvLockTag = helper.getView(R.id.tv_lock_tag);
        // 隐藏掉
        tvLockTag.setVisibility(View.GONE);
    }


    // 提交采购单
    private void doTjOrder(OrderListBean item, StateButton sbTjOrder, TextView tvLookAudit) {

        // The submit-purchase-order button and the audit link are hidden for every item.
        sbTjOrder.setVisibility(View.GONE);
        tvLookAudit.setVisibility(View.GONE);
    }

    /**
     * Resets both colours on each bind. The customer name is always gray_3. The order number gets
     * -65536 only for a negative totalQty, and gray_6 for zero or more.
     */
    private void doRedMark(OrderListBean item, TextView tvKhNm, TextView tvOrderNo, StateButton sbScanPay, TextView tvScanPay) {

        tvKhNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        if (item.getTotalQty() < 0) {
            tvOrderNo.setTextColor(-65536);
        } else {
            tvOrderNo.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
    }


    /**
     * The scan-pay button is always hidden and a text label is shown instead. The branches are
     * tested in order, so a negative quantity yields 已退款 (refunded) even with status 1 or 11. For
     * example, status 11 with quantity 3 gives 退款失败 (refund failed), while status 11 with quantity
     * -3 gives 已退款. Any unmatched status also falls back to 已退款.
     */
    private void doIsPay(OrderListBean item, StateButton sbScanPay, TextView tvScanPay) {
        sbScanPay.setVisibility(View.GONE);
        tvScanPay.setVisibility(View.VISIBLE);

        if (MyStringUtil.eq("1", item.getOrderStatus()) && item.getTotalQty() >= 0) {
            tvScanPay.setText("支付成功");
        } else if (MyStringUtil.eq("10", item.getOrderStatus()) || (item.getTotalQty() < 0)) {
            tvScanPay.setText("已退款");
        } else if (MyStringUtil.eq("11", item.getOrderStatus())) {
            tvScanPay.setText("退款失败");
        } else {
            tvScanPay.setText("已退款");
        }
    }

    /**
     * Sets the flags only for the order-list, red-list and car-list types. Any other type leaves
     * all three false, and the car-list type leaves isCopy false.
     */
    private void initAuditCancel() {
        if (OrderTypeEnum.ORDER_DHXD_LIST == orderTypeEnum || OrderTypeEnum.ORDER_RED_LIST == orderTypeEnum) {
            isAudit = MyMenuUtil.hasMenuOrderAudit();
            isCancel = MyMenuUtil.hasMenuOrderCancel();
            isCopy = MyMenuUtil.hasMenuOrderCopy();

        } else if (OrderTypeEnum.ORDER_CAR_LIST == orderTypeEnum) {
            isAudit = MyMenuUtil.hasMenuCarAudit();
            isCancel = MyMenuUtil.hasMenuCarCancel();
        }


    }

    private boolean isCopy;
    private boolean isCancel;
    private boolean isAudit;

    /**
     * Registers clicks on all four slide-menu actions on every bind, then hides audit, copy and
     * collect-money. Cancel is shown only when totalQty is above zero, so zero and negative
     * quantities hide it.
     */
    private void doRightMenu(BaseViewHolder helper, OrderListBean item) {

        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_audit);
        helper.addOnClickListener(R.id.tv_copy);
        helper.addOnClickListener(R.id.tv_collect_money);
        TextView tvAudit = helper.getView(R.id.tv_audit);   // 采购单审核
        TextView tvCancel = helper.getView(R.id.tv_cancel); // 采购单撤销
        TextView tvCopy = helper.getView(R.id.tv_copy);  // 复制采购单
        TextView tvCollectMoney = helper.getView(R.id.tv_collect_money);
        TextView tvCollectionState = (TextView) helper.getView(R.id.tv_collection_state);

        tvAudit.setVisibility(View.GONE);
        tvCopy.setVisibility(View.GONE);
        tvCollectMoney.setVisibility(View.GONE);

        if (item.getTotalQty() > 0) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }

    }
}
