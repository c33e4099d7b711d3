/*
 * Binds each OrderBean to one row of an order list: customer, order number, amounts, time, status
 * and category, plus action buttons whose visibility depends on the list type, menu permissions
 * and the order's own flags. The constructor fixes the list type and reads the menu permissions
 * once into isAudit, isCancel and isCopy. convert then runs for every row and calls the helpers in
 * a fixed order: right menu, payment, red mark, statistics order, lock tag. Set the time type
 * before rows bind, because it is only read in convert.
 */
package com.torlelio.view.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderLbEnum;
import com.torlelio.common.OrderStatusEnum;
import com.torlelio.common.OrderTimeTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.util.Step5Util;
import com.talvatec.qiweibao.R;

/**
 * 描述:订单分页
 */
public class OrderPageAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Fixed at construction. It decides which permission set initAuditCancel reads, whether the
     * scan-pay button can appear, and whether the collection logic in doRightMenu runs.
     */
    private OrderTypeEnum orderTypeEnum;

    /**
     * Only convert reads this value, so rows that are already bound keep their old time label
     * until they are bound again.
     */
    public void setOrderTimeTypeEnum(OrderTimeTypeEnum orderTimeTypeEnum) {
        this.orderTimeTypeEnum = orderTimeTypeEnum;
    }
    /**
     * Starts as null. Any value other than BILL_TIME, null included, makes rows show the creation
     * date.
     */
    private OrderTimeTypeEnum orderTimeTypeEnum;

    public OrderPageAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_order_page);
        this.orderTypeEnum = orderTypeEnum;
        // Must come after the orderTypeEnum assignment, since initAuditCancel branches on it.
        initAuditCancel();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // These child clicks go to the adapter's item-child click listener, so the host tells the
        // row body, scan-pay and audit-flow taps apart by view id.
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.addOnClickListener(R.id.sb_scan_pay);
        helper.addOnClickListener(R.id.tv_look_audit);

        TextView tv_khNm = helper.getView(R.id.tv_khNm);
        TextView tv_orderNo = helper.getView(R.id.tv_orderNo);
        TextView tv_tel = helper.getView(R.id.tv_tel);
        TextView tv_memberNm = helper.getView(R.id.tv_memberNm);
        TextView tv_jine = helper.getView(R.id.tv_jine);
        TextView tv_orderTime = helper.getView(R.id.tv_orderTime);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_orderZt = helper.getView(R.id.tv_orderZt);
        TextView tv_orderLb = helper.getView(R.id.tv_orderLb);

        tv_khNm.setText(MyStringUtil.show(item.getCustomerName()));
        tv_orderNo.setText("订单号:" + item.getOrderNo());
        tv_tel.setText(MyStringUtil.show(item.getTel()));
        tv_memberNm.setText(MyStringUtil.show(item.getSalesmanName()));
        // The creator label stays blank when the salesman and creator names match, so it only
        // appears when someone else created the order.
        helper.setText(R.id.tv_create_name, MyStringUtil.eq(item.getSalesmanName(), item
                .getCreateName()) ? "" : "创建人:" + item.getCreateName());
        tv_jine.setText(MyStringUtil.getDecimalTwo(item.getReceiptAmt()));
        tv_num.setText(MyStringUtil.getDecimalTwo(item.getDetailWareNum()));
        tv_orderZt.setText(MyStringUtil.show(item.getOrderZt()));

        // In bill-time mode the row shows shTime with a "所属:" prefix, or nothing when shTime is
        // empty. Any other mode always shows createDate with a "创建:" prefix.
        if (OrderTimeTypeEnum.BILL_TIME == orderTimeTypeEnum) {
            tv_orderTime.setText(MyStringUtil.isNotEmpty(item.getShTime()) ? "所属:" +
                    MyStringUtil.show(item.getShTime()) : "");
        } else {
            tv_orderTime.setText("创建:" + MyStringUtil.show(item.getCreateDate()));
        }

        StateButton sb_scan_pay = helper.getView(R.id.sb_scan_pay);
        TextView tv_scan_pay = helper.getView(R.id.tv_scan_pay);
        StateButton tv_tj_order = helper.getView(R.id.tv_tj_order);
        TextView tv_look_audit = helper.getView(R.id.tv_look_audit);

        //右侧菜单
        doRightMenu(helper, item);

        // doIsPay must run before doRedMark. A red-marked row has both pay views hidden after
        // doIsPay may have shown them, so swapping the calls would let an unpaid red-marked row
        // show the scan-pay button.
        doIsPay(item, sb_scan_pay, tv_scan_pay);

        //红冲
        doRedMark(item, tv_khNm, tv_orderNo, sb_scan_pay, tv_scan_pay);

        //统计订单
        doTjOrder(item, tv_tj_order, tv_look_audit);

        //锁定标签
        doLock(helper, item);

        tv_orderLb.setText(item.getOrderLb());

        // The color is set in both branches because rows are recycled. Otherwise a red self-order
        // label could carry over to another category.
        if (MyStringUtil.eq(item.getOrderLb(), OrderLbEnum.self_order.getType())) {
            tv_orderLb.setTextColor(Color.RED);
        } else {
            tv_orderLb.setTextColor(Color.GRAY);
        }

    }

    /**
     * The tag shows only when both checks pass. For example, lockTag "1" on a submitted order
     * hides it, and so does a TEMP_SAVE order with lockTag "0".
     */
    private void doLock(BaseViewHolder helper, OrderBean item) {
        TextView tv_lock_tag = helper.getView(R.id.tv_lock_tag);
        if (MyStringUtil.eq("1", item.getLockTag()) && OrderStatusEnum.TEMP_SAVE == OrderStatusEnum
                .getByType(item.getOrderStatus())) {
            tv_lock_tag.setVisibility(View.VISIBLE);
        } else {
            tv_lock_tag.setVisibility(View.GONE);
        }

    }

    /**
     * 统计订单
     */
    private void doTjOrder(OrderBean item, StateButton tv_tj_order, TextView tv_look_audit) {
        // Only statistics orders show the badge and the flow button. With a flowNo, the button
        // reads "重新提交" when flowState is "-2" and the logged-in user (SPUtils.getID) created the
        // order, and "查看流程" otherwise. Without a flowNo, only the creator sees "提交流程"; for
        // everyone else it is hidden.
        if (OrderLbEnum.tj_order == OrderLbEnum.getByType(item.getOrderLb())) {
            tv_tj_order.setVisibility(View.VISIBLE);
            if (MyStringUtil.isNotEmpty(item.getFlowNo())) {
                tv_look_audit.setVisibility(View.VISIBLE);
                if (MyStringUtil.eq("-2", item.getFlowState()) && MyStringUtil.eq(SPUtils
                        .getID(), item.getCreateId())) {
                    tv_look_audit.setText("重新提交");
                } else {
                    tv_look_audit.setText("查看流程");
                }
            } else {
                if (MyStringUtil.eq(SPUtils.getID(), item.getCreateId())) {
                    tv_look_audit.setVisibility(View.VISIBLE);
                    tv_look_audit.setText("提交流程");
                } else {
                    tv_look_audit.setVisibility(View.GONE);
                }
            }
        } else {
            tv_tj_order.setVisibility(View.GONE);
            tv_look_audit.setVisibility(View.GONE);
        }
    }

    /**
     * 红冲
     */
    private void doRedMark(OrderBean orderBean, TextView tv_khNm, TextView tv_orderNo, StateButton
            sb_scan_pay, TextView tv_scan_pay) {
        // A redMark of 1 turns the name and order number red and hides both pay views. Otherwise
        // only the colors are reset, and the pay views keep whatever visibility doIsPay gave them.
        if (1 == orderBean.getRedMark()) {
            tv_khNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            sb_scan_pay.setVisibility(View.GONE);
            tv_scan_pay.setVisibility(View.GONE);
        } else {
            tv_khNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
    }

    /**
     * 支付
     */
    private void doIsPay(OrderBean item, StateButton sb_scan_pay, TextView tv_scan_pay) {

        // A row counts as unpaid when the list is not the shop list and isPay is empty or "0".
        // Shop-list rows always take the status-text branch. For unpaid rows the scan button needs
        // both a custom phone and the scan-receipt menu, and the status text is hidden.
        if (OrderTypeEnum.ORDER_SHOP_LIST != orderTypeEnum && (MyStringUtil.isEmpty("" + item
                .getIsPay()) || MyStringUtil.eq("0", item.getIsPay()))) {
            if (MyCustomPhoneUtil.getInstance().isCustomPhone() && MyMenuUtil.hasMenuOrderScanSk
                    ()) {
                sb_scan_pay.setVisibility(View.VISIBLE);
            } else {
                sb_scan_pay.setVisibility(View.GONE);
            }
            tv_scan_pay.setVisibility(View.GONE);

        } else {
            sb_scan_pay.setVisibility(View.GONE);
            tv_scan_pay.setVisibility(View.VISIBLE);
            // Status text is shown only for 1, 10 and 11; other values clear it.
            if (MyStringUtil.eq("1", item.getIsPay())) {
                tv_scan_pay.setText("支付成功");
            } else if (MyStringUtil.eq("10", item.getIsPay())){
                tv_scan_pay.setText("已退款");
            }else if (MyStringUtil.eq("11", item.getIsPay())){
                tv_scan_pay.setText("退款失败");
            } else {
                tv_scan_pay.setText("");
            }
        }

    }

    /**
     * Read once in the constructor. List types other than DHXD, RED and CAR leave all three false,
     * and the CAR list never sets isCopy, so it stays false there.
     */
    private boolean isAudit, isCancel, isCopy;

    /**
     * 审核 作废
     */
    private void initAuditCancel() {
        // The normal order list and the red-flush list share the order menu permissions.
        if (OrderTypeEnum.ORDER_DHXD_LIST == orderTypeEnum || OrderTypeEnum.ORDER_RED_LIST == orderTypeEnum) {
            isAudit = MyMenuUtil.hasMenuOrderAudit();
            isCancel = MyMenuUtil.hasMenuOrderCancel();
            isCopy = MyMenuUtil.hasMenuOrderCopy();
        } else if (OrderTypeEnum.ORDER_CAR_LIST == orderTypeEnum) {
            isAudit = MyMenuUtil.hasMenuCarAudit();
            isCancel = MyMenuUtil.hasMenuCarCancel();
        }
    }

    private void doRightMenu(BaseViewHolder helper, OrderBean item) {
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_audit);
        helper.addOnClickListener(R.id.tv_copy);
        helper.addOnClickListener(R.id.tv_collect_money);

        TextView tv_audit = helper.getView(R.id.tv_audit);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_copy = helper.getView(R.id.tv_copy);
        TextView tv_collect_money = helper.getView(R.id.tv_collect_money);
        TextView tv_collection_state = helper.getView(R.id.tv_collection_state);

        // All four actions are hidden first so a recycled row starts clean. The checks below then
        // re-show only what applies to this item.
        tv_audit.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_copy.setVisibility(View.GONE);
        tv_collect_money.setVisibility(View.GONE);

        if (isAudit) {
            // Audit and cancel each need both the menu permission and Step5Util's per-item check.
            // Copy needs only the permission, so it shows on every row.
            if (Step5Util.getInstance().hasOrderAudit(item)) {
                tv_audit.setVisibility(View.VISIBLE);
            } else {
                tv_audit.setVisibility(View.GONE);
            }
        }
        if (isCancel) {
            if (Step5Util.getInstance().hasOrderCancel(item)) {
                tv_cancel.setVisibility(View.VISIBLE);
            } else {
                tv_cancel.setVisibility(View.GONE);
            }
        }
        if (isCopy) {
            tv_copy.setVisibility(View.VISIBLE);
        }

        //收款
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance()
                .isDhRedOrder(orderTypeEnum) || Step5Util.getInstance().isTjOrder
                (orderTypeEnum)) {

            // The collect button needs a non-null restAmt whose absolute value is above zero, plus
            // either the temp or the audit collection flag. For example, restAmt -50 gives an
            // absolute value of 50, so the button can show on red orders too.
            if(MyNullUtil.isNotNull(item.getRestAmt()) && MyMathUtils.getABS(item.getRestAmt()).doubleValue()>0){
                if (MyTrueUtil.isTrue(item.isHasTempCollectionBtn()) || MyTrueUtil.isTrue(item
                        .isHasAuditCollectionBtn())) {
                    tv_collect_money.setVisibility(View.VISIBLE);
                }
            }

            //红冲 收款状态
            if (Step5Util.getInstance().isDhRedOrder(orderTypeEnum)) {

                // The red-order rules mirror the normal ones with the comparisons reversed, and
                // need a non-empty orderAmount that Double.valueOf can parse. In any other case
                // the state text is cleared.
                if (MyNullUtil.isNotNull(item.getRestAmt()) && (MyTrueUtil.isTrue(item
                        .isHasTempCollectionBtn()) || MyTrueUtil.isTrue(item
                        .isHasAuditCollectionBtn()))) {

                    //单据状态在审核中或已审核 则显示收款状态
                    if (Step5Util.getInstance().isOrderAuditState(item) && MyStringUtil
                            .isNotEmpty(item.getOrderAmount())) {
                        // Example with orderAmount -100: restAmt 0 gives "已收款"; restAmt -40 gives
                        // "部分收款" because -100 < -40; restAmt -100 gives "未收款".
                        if (item.getRestAmt() >= 0) {
                            tv_collection_state.setText("已收款");
                        } else if (item.getRestAmt() < 0 && Double.valueOf(item
                                .getOrderAmount()) < item.getRestAmt()) {
                            tv_collection_state.setText("部分收款");
                        } else {
                            tv_collection_state.setText("未收款");
                        }
                    } else {
                        tv_collection_state.setText("");
                    }
                } else {
                    tv_collection_state.setText("");
                }

            } else {
                // Normal orders show a state only in an audit state with orderAmount above zero.
                // Otherwise the text is cleared.
                if (MyNullUtil.isNotNull(item.getRestAmt()) && (MyTrueUtil.isTrue(item
                        .isHasTempCollectionBtn()) || MyTrueUtil.isTrue(item
                        .isHasAuditCollectionBtn()))) {

                    //单据状态在审核中或已审核 则显示收款状态
                    if (Step5Util.getInstance().isOrderAuditState(item) && MyNullUtil.isNotNull
                            (item.getOrderAmount()) && Double.valueOf(item.getOrderAmount()) > 0) {
                        // Example with orderAmount 100: restAmt 0 gives "已收款"; restAmt 30 gives
                        // "部分收款"; restAmt 100 or more gives "未收款".
                        if (item.getRestAmt() <= 0) {
                            tv_collection_state.setText("已收款");
                        } else if (item.getRestAmt() > 0 && Double.valueOf(item
                                .getOrderAmount()) > item.getRestAmt()) {
                            tv_collection_state.setText("部分收款");
                        } else {
                            tv_collection_state.setText("未收款");
                        }
                    } else {
                        tv_collection_state.setText("");
                    }

                } else {
                    tv_collection_state.setText("");
                }
            }
        }

    }

}
