/*
 * Binds each OrderBean to one row of the order list layout. It fills the text fields first, then
 * decides which payment, red-mark, flow and swipe-action views are visible. The constructor
 * records menu permissions once through initAuditCancel. doRightMenu combines those permissions
 * with per-order Step5Util checks on every bind. setOrderTimeTypeEnum picks which date the rows
 * show; it is read at bind time, so it only affects rows bound after the call.
 */
package com.zenmelio.cashier.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.eunm.OrderLbEnum;
import com.zenmelio.cashier.data.eunm.OrderTimeTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.view.order.model.OrderBean;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zenmelio.cashier.util.MyCustomPhoneUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.util.Step5Util;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private OrderTypeEnum orderTypeEnum;
    /**
     * Stays null until setOrderTimeTypeEnum is called; any value other than BILL_TIME, null
     * included, makes rows show the creation date.
     */
    private OrderTimeTypeEnum orderTimeTypeEnum;
    /**
     * Permission flags set only in the constructor. For order types other than the three checked
     * in initAuditCancel, isAudit and isCancel stay false, while isCopy is set for every type.
     */
    private boolean isAudit, isCancel, isCopy;
    private boolean isCollectMoney;

    public void setOrderTimeTypeEnum(OrderTimeTypeEnum orderTimeTypeEnum) {
        this.orderTimeTypeEnum = orderTimeTypeEnum;
    }

    /**
     * Menu permissions are read only here, so a permission change after construction does not show
     * until a new adapter is built.
     */
    public OrderAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_order_list);
        this.orderTypeEnum = orderTypeEnum;
        initAuditCancel(orderTypeEnum);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Registering these ids routes taps on the row body, scan-pay button and flow button to
        // the adapter's child-click callback.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.sb_scan_pay);
        helper.addOnClickListener(R.id.tv_look_audit);
        helper.setText(R.id.tv_khNm, item.getKhNm());//客户名称
        helper.setText(R.id.tv_memberNm, item.getMemberNm());//业务员名称
        // The creator is shown only when it differs from the salesperson; if both are "A", the
        // field is set to an empty string.
        helper.setText(R.id.tv_create_name, MyStringUtil.eq(item.getMemberNm(), item.getCreateName()) ? "" : "创建人:" + item.getCreateName());
        helper.setText(R.id.tv_orderNo, "订单号:" + item.getOrderNo());
        helper.setText(R.id.tv_orderZt, "状态:" + item.getOrderZt());

        final TextView tv_khNm = helper.getView(R.id.tv_khNm);
        final TextView tv_orderNo = helper.getView(R.id.tv_orderNo);

        final TextView tv_tel = helper.getView(R.id.tv_tel);//电话号码
        final TextView tv_jine = helper.getView(R.id.tv_jine);//出货金额
        final TextView tv_orderTime = helper.getView(R.id.tv_orderTime);//订单时间
        final TextView tv_num = helper.getView(R.id.tv_num);//订单数量（笔）
        final StateButton sb_scan_pay = helper.getView(R.id.sb_scan_pay);
        final TextView tv_scan_pay = helper.getView(R.id.tv_scan_pay);
        final StateButton tv_tj_order = helper.getView(R.id.tv_tj_order);
        final TextView tv_look_audit = helper.getView(R.id.tv_look_audit);

        // Runs before the fields below, and resets its own buttons on every bind, since rows are
        // recycled.
        doRightMenu(helper, item);

        // Both branches set visibility, so a recycled row never keeps the previous order's phone
        // view.
        if (MyStringUtil.isNotEmpty(item.getTel())) {
            tv_tel.setVisibility(View.VISIBLE);
            tv_tel.setText(item.getTel());
        } else {
            tv_tel.setVisibility(View.GONE);
        }
        // An empty amount shows "0" instead of being passed to the two-decimal formatter.
        if (MyUtils.isEmptyString(item.getCjje())) {
            tv_jine.setText("0");
        } else {
            tv_jine.setText(MyStringUtil.getDecimalTwo(item.getCjje()));
        }
        tv_num.setText(MyStringUtil.getDecimal(item.getDdNum()));


        // BILL_TIME shows the audit time prefixed with "所属:", or a blank field when there is none.
        if (OrderTimeTypeEnum.BILL_TIME == orderTimeTypeEnum) {
            if (MyStringUtil.isNotEmpty(item.getShTime())) {
                tv_orderTime.setText("所属:" + MyStringUtil.show(item.getShTime()));
            } else {
                tv_orderTime.setText("");
            }
        } else {
            tv_orderTime.setText("创建:" + MyStringUtil.show(item.getCreateDate()));
        }

        // The concatenation turns a null isPay into "null", which MyStringUtil.isEmpty also counts
        // as empty, so null hides the pay label as "0" does.
        if (MyStringUtil.isEmpty("" + item.getIsPay()) || MyStringUtil.eq("0", item.getIsPay())) {
            tv_scan_pay.setVisibility(View.GONE);
            // Unpaid orders show the scan-pay button only on devices where MyCustomPhoneUtil
            // reports a custom phone.
            if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {
                sb_scan_pay.setVisibility(View.VISIBLE);
            } else {
                sb_scan_pay.setVisibility(View.GONE);
            }
        } else {
            sb_scan_pay.setVisibility(View.GONE);
            tv_scan_pay.setVisibility(View.VISIBLE);
            // Only "1", "10" and "11" get a label; any other non-zero code leaves the label
            // visible but empty.
            if (MyStringUtil.eq("1", item.getIsPay())) {
                tv_scan_pay.setText("支付成功");
            } else if (MyStringUtil.eq("10", item.getIsPay())) {
                tv_scan_pay.setText("已退款");
            } else if (MyStringUtil.eq("11", item.getIsPay())) {
                tv_scan_pay.setText("退款失败");
            } else {
                tv_scan_pay.setText("");
            }
        }

        // Placed after the payment block so red-marked orders hide both pay views whatever that
        // block chose. The else branch restores the colours a recycled red row may still carry.
        if (1 == item.getRedMark()) {
            tv_khNm.setTextColor(MyColorUtil.getColorResId(R.color.red));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(R.color.red));
            sb_scan_pay.setVisibility(View.GONE);
            tv_scan_pay.setVisibility(View.GONE);
        } else {
            tv_khNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }

        // Only orders whose orderLb maps to tj_order show the tag and the flow button. The button
        // reads "提交流程" with no flow number, "查看流程" with one, and "重新提交" when flowState is "-2".
        if (OrderLbEnum.tj_order == OrderLbEnum.getByType(item.getOrderLb())) {
            tv_tj_order.setVisibility(View.VISIBLE);
            tv_look_audit.setVisibility(View.VISIBLE);
            if (MyStringUtil.isNotEmpty(item.getFlowNo())) {
                tv_look_audit.setText("查看流程");
                if (MyStringUtil.eq("-2", item.getFlowState())) {
                    tv_look_audit.setText("重新提交");
                }
            } else {
                tv_look_audit.setText("提交流程");
            }
        } else {
            tv_tj_order.setVisibility(View.GONE);
            tv_look_audit.setVisibility(View.GONE);
        }

    }

    /**
     * DHXD_ADD and RED_ADD use the order audit menus and CAR_ADD uses the car menus. The copy
     * permission is read for any type.
     */
    private void initAuditCancel(OrderTypeEnum orderTypeEnum) {

        if (OrderTypeEnum.ORDER_DHXD_ADD == orderTypeEnum
                || OrderTypeEnum.ORDER_RED_ADD == orderTypeEnum) {
            this.isAudit = MyMenuUtil.hasMenuOrderAudit();
            this.isCancel = MyMenuUtil.hasMenuOrderCancel();
        } else if (OrderTypeEnum.ORDER_CAR_ADD == orderTypeEnum) {
            this.isAudit = MyMenuUtil.hasMenuCarAudit();
            this.isCancel = MyMenuUtil.hasMenuCarCancel();
        }
        this.isCopy = MyMenuUtil.hasMenuOrderCopy();
    }

    private void doRightMenu(BaseViewHolder helper, OrderBean item) {
        //审核和取消审核，只需要监听透
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_audit);
        helper.addOnClickListener(R.id.tv_copy);

        final TextView tv_audit = helper.getView(R.id.tv_audit);
        final TextView tv_cancel = helper.getView(R.id.tv_cancel);
        final TextView tv_copy = helper.getView(R.id.tv_copy);
        // All three buttons are hidden first and then re-shown as needed, so a recycled row cannot
        // keep buttons from the previous order.
        tv_audit.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_copy.setVisibility(View.GONE);
        // Audit and cancel each need both the menu permission and a positive Step5Util check for
        // this order. Copy needs only the permission.
        if (isAudit) {
            if (Step5Util.getInstance().hasOrderAudit(item)) {
                tv_audit.setVisibility(View.VISIBLE);
            }
        }
        if (isCancel) {
            if (Step5Util.getInstance().hasOrderCancel(item)) {
                tv_cancel.setVisibility(View.VISIBLE);
            }
        }
        if (isCopy) {
            tv_copy.setVisibility(View.VISIBLE);
        }
    }
}
