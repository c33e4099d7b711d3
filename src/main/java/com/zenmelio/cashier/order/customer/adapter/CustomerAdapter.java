/*
 * Binds customer rows for a customer list used when placing orders or managing customers. Each row
 * shows a one-character source label, the audit status, distance, the first store picture, contact
 * fields, the edit control and the order buttons. Several child views are registered for clicks,
 * so taps reach the adapter's child-click listener with the tapped view's id. Order buttons depend
 * on the order type given at construction and on menu permissions. mType picks the second half of
 * the name line, and setNoLatLng switches distance display for later binds.
 */
package com.zenmelio.cashier.order.customer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyConfigUtil;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.xmsx.cnlife.widget.CircleImageViewCashier;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<MineCustomerBean, BaseViewHolder> {

    /**
     * Changed only through setNoLatLng. Rows already bound keep their old distance visibility
     * until they are bound again.
     */
    private boolean isNoLatLng = false;
    OrderTypeEnum orderTypeEnum;
    /**
     * Read once when the adapter is created, so a later config change does not apply to this
     * instance.
     */
    boolean isOrderOnlyAuditCustomer = MyConfigUtil.getOrderOnlyAuditCustomer();
    /**
     * When this is 1, the name line uses xsjdNm. Any other value uses branchName.
     */
    private int mType;

    public CustomerAdapter(OrderTypeEnum orderType,  int mType) {
        super(R.layout.x_adapter_customer_cashier);
        orderTypeEnum = orderType;
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCustomerBean mineCustomerBean) {
        // Marks the holder as not recyclable in RecyclerView, so it is not reused to show a
        // different row.
        helper.setIsRecyclable(false);
        // The parent, edit and picture views all report through the child-click listener. The
        // handler must tell them apart by view id.
        helper.addOnClickListener(R.id.parent);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.iv_customer_pic_cashier);

        TextView tv_khNm = helper.getView(R.id.tv_khNm);
        TextView tv_customer_source = helper.getView(R.id.tv_customer_source);
        TextView tv_nameTo = helper.getView(R.id.tv_nameTo);
        TextView tv_customer_type = helper.getView(R.id.tv_customer_type);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        TextView tv_callonCount_underling = helper.getView(R.id.tv_callonCount_underling);
        TextView tv_linkman = helper.getView(R.id.tv_linkman);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_xxzt = helper.getView(R.id.tv_xxzt);
        CircleImageViewCashier ivCustomerPic = helper.getView(R.id.iv_customer_pic_cashier);
        tv_khNm.setText(mineCustomerBean.getKhNm());
        TextView tv_status = helper.getView(R.id.tv_status);
        // Only customerType "0" and "3" get a one-character label. Any other value hides the label
        // and removes its space.
        if (MyStringUtil.eq("0", mineCustomerBean.getCustomerType())) {
            tv_customer_source.setText("供");
            tv_customer_source.setVisibility(View.VISIBLE);
        } else if (MyStringUtil.eq("3", mineCustomerBean.getCustomerType())) {
            tv_customer_source.setText("往");
            tv_customer_source.setVisibility(View.VISIBLE);
        } else {
            tv_customer_source.setVisibility(View.GONE);
        }
        if (isOrderOnlyAuditCustomer) {//下单必须选择审核通过的客户，显示状态字段
            tv_status.setText(mineCustomerBean.getShZt());
        }
        doOrderButton(helper);
        tv_callonCount_underling.setVisibility(View.GONE);
        if (isNoLatLng) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            // When jlkm is empty the view stays visible, but its text is not set during this bind.
            if (MyStringUtil.isNotEmpty(mineCustomerBean.getJlkm())) {
                tv_distance.setText(MyStringUtil.getDecimalTwo(mineCustomerBean.getJlkm()) + "km");
            }
        }

        List<PublicPicBean> customerStorePicList = mineCustomerBean.getCustomerStorePicList();
        if (MyCollectionUtil.isNotEmpty(customerStorePicList)) {
            String pic = customerStorePicList.get(0).getPic();
            if (!MyStringUtil.isStartsWith(pic, "file://")){
                pic = Constans.IMGROOTHOST
                        + customerStorePicList.get(0).getPic();
            }
            MyGlideUtil.getInstance().displayImageRound(pic, ivCustomerPic);
        } else {
            // With no pictures, a fixed placeholder is set as the view background instead of
            // loading an image.
            ivCustomerPic.setBackgroundResource(R.mipmap.shop2);
        }

        if (MyStringUtil.isEmpty(mineCustomerBean.getLinkman())) {
            tv_linkman.setVisibility(View.INVISIBLE);
        } else {
            tv_linkman.setVisibility(View.VISIBLE);
            tv_linkman.setText(mineCustomerBean.getLinkman());
        }
        if (MyStringUtil.isEmpty(mineCustomerBean.getAddress())) {
            tv_address.setVisibility(View.INVISIBLE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(mineCustomerBean.getAddress());
        }
        if (MyStringUtil.isEmpty(mineCustomerBean.getMobile())) {
            tv_mobile.setVisibility(View.INVISIBLE);
        } else {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(mineCustomerBean.getMobile());
        }
        if (MyStringUtil.isEmpty(mineCustomerBean.getScbfDate())) {
            tv_time.setVisibility(View.INVISIBLE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(mineCustomerBean.getScbfDate());
        }
        if (MyStringUtil.isEmpty(mineCustomerBean.getXxzt())) {
            tv_xxzt.setVisibility(View.INVISIBLE);
        } else {
            tv_xxzt.setVisibility(View.VISIBLE);
            tv_xxzt.setText(mineCustomerBean.getXxzt());
        }
        if (MyStringUtil.isEmpty(mineCustomerBean.getQdtpNm())) {
            tv_customer_type.setVisibility(View.GONE);
        } else {
            tv_customer_type.setVisibility(View.VISIBLE);
            tv_customer_type.setText(mineCustomerBean.getQdtpNm());
        }

        // The edit control is shown when the customer's memId equals the app's sp id, or when the
        // current user has admin rights. Otherwise it is INVISIBLE, so the layout keeps its space.
        if (MyStringUtil.eq(mineCustomerBean.getMemId(), PubInterManager.getInstance().getAnInterface().getSpIdFromApp()) || PubInterManager.getInstance().getAnInterface().hasAdmin()) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.INVISIBLE);
        }
        if (MyStringUtil.eq(1, mType)) {
            tv_nameTo.setText(MyStringUtil.show(mineCustomerBean.getMemberNm()) + "/" + MyStringUtil.show(mineCustomerBean.getXsjdNm()));
        } else {
            tv_nameTo.setText(MyStringUtil.show(mineCustomerBean.getMemberNm()) + "/" + MyStringUtil.show(mineCustomerBean.getBranchName()));
        }
    }

    /**
     * Registers clicks for the navigate button and the three order buttons. It then hides all
     * three order buttons and shows each one again only when the order type is ORDER_CUSTOMER_ADD
     * and its own menu check passes. The navigate button's visibility is never changed here.
     */
    private void doOrderButton(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.sb_nav).addOnClickListener(R.id.sb_order).addOnClickListener(R.id.sb_retreat_order).addOnClickListener(R.id.sb_special_order);
        StateButton sb_order = helper.getView(R.id.sb_order);
        StateButton sb_retreat_order = helper.getView(R.id.sb_retreat_order);
        StateButton sb_special_order = helper.getView(R.id.sb_special_order);
        sb_order.setVisibility(View.GONE);
        sb_retreat_order.setVisibility(View.GONE);
        sb_special_order.setVisibility(View.GONE);
        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            if (MyMenuUtil.hasMenuDhOrder(false)) {
                sb_order.setVisibility(View.VISIBLE);
            }
            if (MyMenuUtil.hasMenuDhReturn(false)) {
                sb_retreat_order.setVisibility(View.VISIBLE);
            }
            if (MyMenuUtil.hasMenuTjOrder(false)) {
                sb_special_order.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes effect only on the next bind, so callers need to refresh the adapter to update rows
     * already on screen.
     */
    public void setNoLatLng(boolean noLatLng) {
        isNoLatLng = noLatLng;
    }
}
