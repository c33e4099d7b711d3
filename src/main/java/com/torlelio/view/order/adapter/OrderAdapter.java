/*
 * Binds each OrderBean to one order-list row. The row shows customer, member, creator, order
 * number, status, phone, amount, quantity, time, payment state and flow buttons. The constructor
 * reads the menu permissions once for the given order type, and convert then uses those flags on
 * every row through doRightMenu. The time label depends on orderTimeTypeEnum, which the setter
 * supplies. The setter should be called before rows bind if bill time is wanted. Child click
 * listeners are registered so the owning screen receives taps on the buttons and the row content.
 */
package com.torlelio.view.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderLbEnum;
import com.torlelio.common.OrderTimeTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.util.Step5Util;
import com.talvatec.qiweibao.R;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    // 是否有审核
    private boolean isAudit = false;
    // 是否有撤销
    private boolean isCancel = false;
    // 是否有更多中心抄单按钮
    private boolean isCopy = false;
    private boolean isCollectMoney = false;
    /**
     * Fixed at construction; it decides which audit and cancel permissions initAuditCancel reads.
     */
    private OrderTypeEnum orderTypeEnum;
    /**
     * Stays null until the setter is called; any value other than BILL_TIME, null included, makes
     * rows show the creation date.
     */
    private OrderTimeTypeEnum orderTimeTypeEnum;

    public void setOrderTimeTypeEnum(OrderTimeTypeEnum orderTimeTypeEnum) {
        this.orderTimeTypeEnum = orderTimeTypeEnum;
    }

    public OrderAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_order_list);
        this.orderTypeEnum = orderTypeEnum;
        // Permissions are looked up once here rather than per row, so a permission change after
        // construction does not affect this adapter.
        this.initAuditCancel(orderTypeEnum);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderBean bean) {
        // These ids are delivered to the adapter's item-child click listener; the right-menu ids
        // are added in doRightMenu.
        holder.addOnClickListener(dev.utils.R.id.content);
        holder.addOnClickListener(R.id.sb_scan_pay);
        holder.addOnClickListener(R.id.tv_look_audit);
        holder.setText(R.id.tv_khNm, bean.getKhNm());
        holder.setText(R.id.tv_memberNm, bean.getMemberNm());
        // The creator appears only when it differs from the member; with member "A" and creator
        // "A" the view gets an empty string.
        holder.setText(R.id.tv_create_name, MyStringUtil.eq(bean.getMemberNm(), bean.getCreateName()) ? "" : "创建人:" + bean.getCreateName());
        holder.setText(R.id.tv_orderNo, "订单号:" + bean.getOrderNo());
        holder.setText(R.id.tv_orderZt, "状态:" + (bean.getOrderZt()));

        TextView tvKhNm = holder.getView(R.id.tv_khNm);
        TextView tvOrderNo = holder.getView(R.id.tv_orderNo);

        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_jine = holder.getView(R.id.tv_jine);
        TextView tv_orderTime = holder.getView(R.id.tv_orderTime);
        TextView tv_num = holder.getView(R.id.tv_num);
        StateButton sbScanPay = holder.getView(R.id.sb_scan_pay);
        TextView tv_scan_pay = holder.getView(R.id.tv_scan_pay);
        StateButton sbTjOrder = holder.getView(R.id.tv_tj_order);
        TextView tvLookAudit = holder.getView(R.id.tv_look_audit);
        //右侧菜单区域
        doRightMenu(holder, bean);
        if (MyStringUtil.isNotEmpty(bean.getTel())) {
            tv_tel.setVisibility(View.VISIBLE);
            tv_tel.setText(bean.getTel());
        } else {
            tv_tel.setVisibility(View.GONE);
        }
        // An empty amount shows "0"; anything else is formatted to two decimals by getDecimalTwo.
        if (MyUtils.isEmptyString(bean.getCjje())) {
            tv_jine.setText("0");
        } else {
            tv_jine.setText(MyStringUtil.getDecimalTwo(bean.getCjje()));
        }
        tv_num.setText(MyStringUtil.getDecimal(bean.getDdNum()));
        // Under bill time, an empty shTime clears the label instead of showing a bare prefix.
        if (OrderTimeTypeEnum.BILL_TIME == orderTimeTypeEnum) {
            if (MyStringUtil.isNotEmpty(bean.getShTime())) {
                tv_orderTime.setText("所属:" + MyStringUtil.show(bean.getShTime()));
            } else {
                tv_orderTime.setText("");
            }
        } else {
            tv_orderTime.setText("创建:" + MyStringUtil.show(bean.getCreateDate()));
        }
        // An isPay of "0" or empty means unpaid. In that case the status label is hidden and the
        // scan-pay button appears only on a custom phone. Otherwise the button is hidden and the
        // label maps "1" to success, "10" to refunded, "11" to refund failed, and any other value
        // to blank text.
        if (MyStringUtil.isEmpty("" + bean.getIsPay()) || MyStringUtil.eq("0", bean.getIsPay())) {
            tv_scan_pay.setVisibility(View.GONE);
            if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {
                sbScanPay.setVisibility(View.VISIBLE);
            } else {
                sbScanPay.setVisibility(View.GONE);
            }
        } else {
            sbScanPay.setVisibility(View.GONE);
            tv_scan_pay.setVisibility(View.VISIBLE);
            if (MyStringUtil.eq("1", bean.getIsPay())) {
                tv_scan_pay.setText("支付成功");
            } else if (MyStringUtil.eq("10", bean.getIsPay())) {
                tv_scan_pay.setText("已退款");
            } else if (MyStringUtil.eq("11", bean.getIsPay())) {
                tv_scan_pay.setText("退款失败");
            } else {
                tv_scan_pay.setText("");
            }
        }
        // This runs after the payment block and overrides it: a redMark of 1 turns the name and
        // number red and hides both payment views whatever isPay says.
        if (1 == bean.getRedMark()) {
            tvKhNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            tvOrderNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            sbScanPay.setVisibility(View.GONE);
            tv_scan_pay.setVisibility(View.GONE);
        } else {
            tvKhNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tvOrderNo.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
        // Only tj_order rows show the submit button and flow link. The link text depends on the
        // flow: no flowNo gives "submit flow", a flowNo gives "view flow", and a flowNo with
        // flowState "-2" gives "resubmit".
        if (OrderLbEnum.tj_order == OrderLbEnum.getByType(bean.getOrderLb())) {
            sbTjOrder.setVisibility(View.VISIBLE);
            tvLookAudit.setVisibility(View.VISIBLE);
            if (MyStringUtil.isNotEmpty(bean.getFlowNo())) {
                tvLookAudit.setText("查看流程");
                if(MyStringUtil.eq("-2", bean.getFlowState())){
                    tvLookAudit.setText("重新提交");
                }
            } else {
                tvLookAudit.setText("提交流程");
            }
        } else {
            sbTjOrder.setVisibility(View.GONE);
            tvLookAudit.setVisibility(View.GONE);
        }
    }

    /**
     * Only ORDER_DHXD_ADD and ORDER_RED_ADD read the order menus, and ORDER_CAR_ADD reads the car
     * menus. Every other type leaves isAudit and isCancel false, while isCopy is read for all
     * types.
     */
    private void initAuditCancel(OrderTypeEnum orderType) {
        if (OrderTypeEnum.ORDER_DHXD_ADD == orderType||OrderTypeEnum.ORDER_RED_ADD == orderType) {
            isAudit = MyMenuUtil.hasMenuOrderAudit();
            isCancel = MyMenuUtil.hasMenuOrderCancel();
        } else if (OrderTypeEnum.ORDER_CAR_ADD == orderType) {
            isAudit = MyMenuUtil.hasMenuCarAudit();
            isCancel = MyMenuUtil.hasMenuCarCancel();
        }
        this.isCopy = MyMenuUtil.hasMenuOrderCopy();
    }

    /**
     * 初始化右侧菜单
     *
     * @param holder
     * @param bean
     */
    private void doRightMenu(BaseViewHolder holder, OrderBean bean) {
        holder.addOnClickListener(R.id.tv_cancel);
        holder.addOnClickListener(R.id.tv_audit);
        holder.addOnClickListener(R.id.tv_copy);
        TextView tvAudit = holder.getView(R.id.tv_audit);
        TextView tvCancel = holder.getView(R.id.tv_cancel);
        TextView tvCopy = holder.getView(R.id.tv_copy);
        tvAudit.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvCopy.setVisibility(View.GONE);

        //待审核
        if (isAudit) {
            // Audit needs both the adapter-wide permission and Step5Util's per-order check on this
            // bean.
            if (Step5Util.getInstance().hasOrderAudit(bean)) {
                tvAudit.setVisibility(View.VISIBLE);
            }
        }
        //允许撤销提交
        if (isCancel) {
            // Cancel likewise needs the permission and Step5Util's per-order check.
            if (Step5Util.getInstance().hasOrderCancel(bean)) {
                tvCancel.setVisibility(View.VISIBLE);
            }
        }
        // Copy depends only on the permission, so it is shown on every row when granted.
        if (isCopy) {
            //更多菜单 显示复制功能
            tvCopy.setVisibility(View.VISIBLE);
        }
    }
}
