/*
 * Fills each row of an order list from an OrderBean through BaseQuickAdapter's convert callback.
 * Whether audit and cancel are allowed at all is read once from menu permissions when the adapter
 * is built. That flag is then combined in each row with Step5Util's checks on the order. The
 * payment button depends on the current user id from SPUtils, the remaining amount, the red mark
 * and the status text. Rows are recycled, so every visibility and color is set on each bind rather
 * than only in one branch.
 */
package com.torlelio.view.car.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.CarTabEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.util.Step5Util;
import com.talvatec.qiweibao.R;

public class CarAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private boolean isAudit;
    private boolean isCancel;


    /**
     * The permission flags are captured only here, so a change in menu rights shows only in a
     * newly built adapter.
     */
    public CarAdapter(CarTabEnum carTabEnum) {
        super(R.layout.x_adapter_car_order);
        initAuditCancel();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Registering these ids lets BaseQuickAdapter pass taps on them to the owner's item-child
        // click listener together with the row position.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_audit);
        helper.addOnClickListener(R.id.item_sb_zc);
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.setText(R.id.tv_memberNm, item.getSalesmanName());
        // The creator line stays empty when creator and salesman names are equal; otherwise it
        // shows the creator after the "创建人:" label.
        helper.setText(R.id.tv_create_name, MyStringUtil.eq(item.getSalesmanName(), item.getCreateName()) ? "" : ("创建人:" + item.getCreateName()));
        helper.setText(R.id.tv_orderNo, "订单号:" + item.getOrderNo());
        helper.setText(R.id.tv_orderZt, item.getOrderZt() + "");


        TextView tvKhNm = helper.getView(R.id.tv_khNm);
        TextView tvOrderNo = helper.getView(R.id.tv_orderNo);

        LinearLayout llNum = helper.getView(com.zenmelio.cashier.R.id.ll_num);
        LinearLayout llDdje = helper.getView(com.zenmelio.cashier.R.id.ll_ddje);

        TextView tvTel = helper.getView(R.id.tv_tel);
        TextView tvJine = helper.getView(R.id.tv_jine);
        TextView tvOrderTime = helper.getView(R.id.tv_orderTime);
        TextView tvNum = helper.getView(R.id.tv_num);
        StateButton sbZc = helper.getView(R.id.item_sb_zc);


        // Both summary rows are set visible on each bind, so a recycled row never keeps an earlier
        // hidden state.
        llNum.setVisibility(View.VISIBLE);
        llDdje.setVisibility(View.VISIBLE);
        tvKhNm.setText(MyStringUtil.show(item.getCustomerName()));
        // A red mark of "1" colors the customer and order number red; every other value, including
        // null, falls to the gray branch.
        if (MyStringUtil.eq("1", item.getRedMark())) {
            tvKhNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            tvOrderNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
        } else {
            tvKhNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tvOrderNo.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
        doMenu(helper, item);
        // The phone view is hidden when the number is empty, so its row takes no space.
        if (MyStringUtil.isNotEmpty(item.getTel())) {
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(item.getTel());
        } else {
            tvTel.setVisibility(View.GONE);
        }
        tvJine.setText(MyStringUtil.getDecimalTwo(item.getReceiptAmt()));
        tvNum.setText(MyStringUtil.getDecimalTwo(item.getDetailWareNum()));
        tvOrderTime.setText("创建:" + MyStringUtil.show(item.getCreateDate()));

        doBtnBySk(item, sbZc);

    }

    //收款按钮
    private void doBtnBySk(OrderBean orderBean, StateButton itemSbZc) {
        XLog.d("处理收款按钮--" + JSONObject.toJSONString(orderBean));
        itemSbZc.setVisibility(View.GONE);
        if ((MyStringUtil.eq(orderBean.getMid(), SPUtils.getID()) || MyStringUtil.eq(orderBean.getCreateId(), SPUtils.getID()))
                && MyNullUtil.isNotNull(orderBean.getRestAmt())
                && ((MyStringUtil.noEq("1", orderBean.getRedMark()) && orderBean.getRestAmt().doubleValue() > 0) || (MyStringUtil.eq("1", orderBean.getRedMark()) && orderBean.getRestAmt().doubleValue() < 0))
                && (MyStringUtil.noEq("已作废", orderBean.getOrderZt()))) {
            XLog.d("处理收款按钮--添加");
            itemSbZc.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called once from the constructor; doMenu reads these fields for every row.
     */
    private void initAuditCancel() {
        isAudit = MyMenuUtil.hasMenuCarAudit();
        isCancel = MyMenuUtil.hasMenuCarCancel();
    }

    /**
     * Each action starts hidden and shows only when both the menu right and Step5Util's check for
     * this order allow it.
     */
    private void doMenu(BaseViewHolder helper, OrderBean item) {
        TextView tvAudit = helper.getView(R.id.tv_audit);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        tvAudit.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        if (isAudit && Step5Util.getInstance().hasOrderAudit(item)) {
            tvAudit.setVisibility(View.VISIBLE);
        }

        if (isCancel && Step5Util.getInstance().hasOrderCancel(item)) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }
}
