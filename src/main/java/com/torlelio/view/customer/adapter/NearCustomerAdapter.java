/*
 * Binds nearby-customer rows into a RecyclerView using the same bean as MineCustomerAdapter:
 * distance, name, member and sales node, store picture, contact fields, audit status and order
 * buttons. Unlike that adapter, holders here stay recyclable, the distance is always shown, and no
 * transfer button is handled. Order buttons follow the order type given at construction and the
 * user's menu permissions. Clicks on the row, the picture and the buttons go to the base adapter's
 * child-click listener.
 */
package com.torlelio.view.customer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.List;

public class NearCustomerAdapter extends BaseQuickAdapter<MineClientBean,BaseViewHolder> {
    /**
     * Decides whether doOrderButton may show order buttons; only ORDER_CUSTOMER_ADD does.
     */
    OrderTypeEnum orderTypeEnum;
    /**
     * Read once at construction, so a config change needs a new adapter.
     */
    boolean isOrderOnlyAuditCustomer = MyConfigUtil.getOrderOnlyAuditCustomer();

    public NearCustomerAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_near_client);
        this.orderTypeEnum = orderTypeEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineClientBean item) {
        helper.addOnClickListener(R.id.parent);
        helper.addOnClickListener(R.id.iv_customer_pic);
        // Distance is appended with km without a check, so "1.2" gives "1.2km"; visibility is
        // forced on further down.
        helper.setText(R.id.tv_distance, item.getJlkm() + "km");
        helper.setText(R.id.tv_khNm, item.getKhNm());

        TextView tv_qdtpNm = helper.getView(R.id.tv_qdtpNm);
        TextView tv_nameTo=helper.getView(R.id.tv_nameTo);
        TextView tv_distance=helper.getView(R.id.tv_distance);
        TextView tv_callonCount_underling=helper.getView(R.id.tv_callonCount_underling);
        TextView tv_linkman = helper.getView(R.id.tv_linkman);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_xxzt = helper.getView(R.id.tv_xxzt);
        CircleImageView imageView = helper.getView(R.id.iv_customer_pic);
        TextView tv_status = helper.getView(R.id.tv_status);

        tv_distance.setVisibility(View.VISIBLE);
        tv_callonCount_underling.setVisibility(View.GONE);

        // With the flag off, the status text is not touched on this bind.
        if (isOrderOnlyAuditCustomer){
            tv_status.setText(item.getShZt());
        }

        doOrderButton(helper);

        // An empty contact is hidden with INVISIBLE, as are address and phone below, so those
        // lines keep their space.
        if (MyUtils.isEmptyString(item.getLinkman())) {
            tv_linkman.setVisibility(View.INVISIBLE);
        } else {
            tv_linkman.setVisibility(View.VISIBLE);
            tv_linkman.setText(item.getLinkman());
        }
        /**
         * 加载店铺图片
         */
        List<PublicPicBean> storePicList = item.getCustomerStorePicList();
        if (MyCollectionUtil.isNotEmpty(storePicList)) {
            String path = storePicList.get(0).getPic();
            if (!MyStringUtil.isStartsWith(path, "file://")) {
                path = Constans.IMGROOTHOST+storePicList.get(0).getPic();
            }
            MyGlideUtil.getInstance().displayImageRound(path, imageView);
        } else {
            // Clears any picture drawn for an earlier customer before setting the placeholder
            // background, because a recycled holder may still hold it.
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.shop2);
        }
        if (MyUtils.isEmptyString(item.getAddress())) {
            tv_address.setVisibility(View.INVISIBLE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(item.getAddress());
        }
        if (MyUtils.isEmptyString(item.getMobile())) {
            tv_mobile.setVisibility(View.INVISIBLE);
        } else {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(item.getMobile());
        }
        // Shows the member name alone when the sales node name is empty; otherwise both are joined
        // with a slash, so "A" and "N" give "A/N".
        if(MyUtils.isEmptyString(item.getXsjdNm())){
            tv_nameTo.setText(item.getMemberNm());
        }else{
            tv_nameTo.setText(item.getMemberNm()+ "/"+item.getXsjdNm());
        }

        // State and channel type collapse with GONE when empty, unlike the contact fields above,
        // which keep their space.
        if (MyUtils.isEmptyString(item.getXxzt())) {
            tv_xxzt.setVisibility(View.GONE);
        } else {
            tv_xxzt.setVisibility(View.VISIBLE);
            tv_xxzt.setText(item.getXxzt());
        }
        if (MyUtils.isEmptyString(item.getQdtpNm())) {
            tv_qdtpNm.setVisibility(View.GONE);
        } else {
            tv_qdtpNm.setVisibility(View.VISIBLE);
            tv_qdtpNm.setText(item.getQdtpNm());
        }
    }

    //订单按钮处理
    private void doOrderButton(BaseViewHolder helper) {
        // All three order buttons start hidden on each bind, and each shows only for
        // ORDER_CUSTOMER_ADD together with its menu permission. The navigation button's click is
        // registered, but its visibility is left to the layout.
        helper.addOnClickListener(R.id.sb_nav);
        helper.addOnClickListener(R.id.sb_order).addOnClickListener(R.id.sb_retreat_order).addOnClickListener(R.id.sb_special_order);

        StateButton orderBtn = helper.getView(R.id.sb_order);
        StateButton retreatBtn = helper.getView(R.id.sb_retreat_order);
        StateButton specialBtn = helper.getView(R.id.sb_special_order);

        orderBtn.setVisibility(View.GONE);
        retreatBtn.setVisibility(View.GONE);
        specialBtn.setVisibility(View.GONE);

        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            if (MyMenuUtil.hasMenuDhOrder(false)) {
                orderBtn.setVisibility(View.VISIBLE);
            }
            if (MyMenuUtil.hasMenuDhReturn(false)) {
                retreatBtn.setVisibility(View.VISIBLE);
            }
            if (MyMenuUtil.hasMenuTjOrder(false)) {
                specialBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
