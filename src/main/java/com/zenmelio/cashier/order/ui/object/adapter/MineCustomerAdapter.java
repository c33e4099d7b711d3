/*
 * Binds each customer record to one list row. It fills name, contact, address, visit-date and
 * status labels, and shows a store photo or a fallback background. It registers the row, transfer,
 * photo, navigate and order buttons as child click targets, so taps reach the adapter's item-child
 * listener. The order type passed to the constructor, together with menu checks, decides which
 * order buttons appear. The distance label shows unless setNoLatLng(true) was called.
 */
package com.zenmelio.cashier.order.ui.object.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyConfigUtil;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.xmsx.cnlife.widget.CircleImageViewCashier;

import java.util.List;

/**
 * 我的客户适配器
 */
public class MineCustomerAdapter extends BaseQuickAdapter<MineClientBean, BaseViewHolder> {

    /**
     * The layout supplies every view looked up while binding. orderTypeEnum is kept for
     * doOrderButton, where only ORDER_CUSTOMER_ADD can reveal order buttons.
     */
    public MineCustomerAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_mine_client);
        this.orderTypeEnum = orderTypeEnum;
    }

    /**
     * When true, every bound row hides its distance label. False by default, so distances show.
     */
    private boolean isNoLatLng = false;

    OrderTypeEnum orderTypeEnum;
    /**
     * Read once, when the adapter instance is created, so a later config change is not seen by
     * this adapter. When true, the audit status text is written for each row.
     */
    boolean isOrderOnlyAuditCustomer = MyConfigUtil.getOrderOnlyAuditCustomer();

    @Override
    protected void convert(BaseViewHolder helper, MineClientBean item) {

        // Holders are kept out of the recycle pool, so a view set for one item is never reused for
        // another. The status text, for example, is only written when the audit flag is on.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.parent);
        helper.addOnClickListener(R.id.tv_zr).addOnClickListener(R.id.iv_customer_pic);
        // Joins member name and branch with a slash, e.g. "A" and "B" give "A/B". A null part
        // shows as "null" through string concatenation.
        helper.setText(R.id.tv_nameTo, item.getMemberNm() + "/" + item.getBranchName());
        helper.setText(R.id.tv_khNm, item.getKhNm());

        TextView tvQdtpNm = helper.getView(R.id.tv_qdtpNm);
        TextView tvZr = helper.getView(R.id.tv_zr);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        TextView tvCallonCount = helper.getView(R.id.tv_callonCount_underling);
        TextView tvLinkman = helper.getView(R.id.tv_linkman);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvMobile = helper.getView(R.id.tv_mobile);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvXxzt = helper.getView(R.id.tv_xxzt);

        CircleImageViewCashier iv_customer_pic = helper.getView(R.id.iv_customer_pic);
        TextView tvStatus = helper.getView(R.id.tv_status);
        if (isOrderOnlyAuditCustomer) {
            // 审核状态
            tvStatus.setText(item.getShZt());
        }

        doOrderButton(helper);

        // The visit-count label is hidden for every row in this list.
        tvCallonCount.setVisibility(View.GONE);

        if (isNoLatLng) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            // "3.2" becomes "3.2km". A null or empty distance clears the text, but the label stays
            // visible.
            if (item.getJlkm() != null && !"".equals(item.getJlkm())) {
                tvDistance.setText(item.getJlkm() + "km");
            } else {
                tvDistance.setText("");
            }
        }


        List<PublicPicBean> customerStorePicList = item.getCustomerStorePicList();
        if (MyCollectionUtil.isNotEmpty(customerStorePicList)) {
            String urlstr = customerStorePicList.get(0).getPic();
            if (!MyStringUtil.isStartsWith(urlstr, "file://")) {
                urlstr = Constans.IMGROOTHOST + customerStorePicList.get(0).getPic();
            }
            MyGlideUtil.getInstance().displayImageRound(urlstr, iv_customer_pic);
        } else {
            // With no photos, a background resource is set instead of loading an image.
            iv_customer_pic.setBackgroundResource(R.mipmap.shop2);
        }

        // Empty contact, address, mobile, visit-date and status values are made INVISIBLE rather
        // than GONE, so they keep their space in the row.
        if (MyUtils.isEmptyString(item.getLinkman())) {
            tvLinkman.setVisibility(View.INVISIBLE);
        } else {
            tvLinkman.setVisibility(View.VISIBLE);
            tvLinkman.setText(item.getLinkman());
        }

        if (MyUtils.isEmptyString(item.getAddress())) {
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }

        if (MyUtils.isEmptyString(item.getMobile())) {
            tvMobile.setVisibility(View.INVISIBLE);
        } else {
            tvMobile.setVisibility(View.VISIBLE);
            tvMobile.setText(item.getMobile());
        }

        if (MyUtils.isEmptyString(item.getScbfDate())) {
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getScbfDate());
        }

        if (MyUtils.isEmptyString(item.getXxzt())) {
            tvXxzt.setVisibility(View.INVISIBLE);
        } else {
            tvXxzt.setVisibility(View.VISIBLE);
            tvXxzt.setText(item.getXxzt());
        }


        // Unlike the fields above, an empty getQdtpNm value uses GONE, so the label takes no
        // space.
        if (MyUtils.isEmptyString(item.getQdtpNm())) {
            tvQdtpNm.setVisibility(View.GONE);

        } else {
            tvQdtpNm.setVisibility(View.VISIBLE);
            tvQdtpNm.setText(item.getQdtpNm());
        }

        // 转让按钮
        if (PubInterManager.getInstance().getAnInterface().getSpIdFromApp().equals(String.valueOf(item.getMemId()))) {
            // Shown when getSpIdFromApp equals the customer's getMemId as text, e.g. "12" and 12.
            // Otherwise admins still see it, and everyone else gets INVISIBLE.
            tvZr.setVisibility(View.VISIBLE);
        } else {
            //判断是否是管理员显示转让按钮
            if (PubInterManager.getInstance().getAnInterface().hasAdmin()) {
                tvZr.setVisibility(View.VISIBLE);
            } else {
                tvZr.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 处理订货相关按钮
     */
    private void doOrderButton(BaseViewHolder helper) {

        // Click ids are registered on every bind, even for buttons left hidden; GONE views receive
        // no taps.
        helper.addOnClickListener(R.id.sb_nav);
        helper.addOnClickListener(R.id.sb_order)
                .addOnClickListener(R.id.sb_retreat_order)
                .addOnClickListener(R.id.sb_special_order);
        StateButton sb_order = helper.getView(R.id.sb_order);
        StateButton sb_retreat_order = helper.getView(R.id.sb_retreat_order);
        StateButton sb_special_order = helper.getView(R.id.sb_special_order);

        // All three buttons are reset to hidden on each bind. Each is then shown only for
        // ORDER_CUSTOMER_ADD, and only when its own menu check, called with false, passes.
        sb_order.setVisibility(View.GONE);
        sb_retreat_order.setVisibility(View.GONE);
        sb_special_order.setVisibility(View.GONE);

        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            // 订货，退货，特价订单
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

    public boolean isNoLatLng() {
        return isNoLatLng;
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their current
     * distance visibility.
     */
    public void setNoLatLng(boolean noLatLng) {
        isNoLatLng = noLatLng;
    }
}
