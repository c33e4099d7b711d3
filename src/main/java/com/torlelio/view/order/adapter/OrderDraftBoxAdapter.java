/*
 * Lists saved order drafts, each row showing its time, a checkbox image and the customer name
 * tagged with the draft's order kind. The checkbox and whole-row taps are forwarded as child
 * clicks. The image only reflects isCheck at bind time, so a changed check state shows after the
 * row is rebound.
 */
package com.torlelio.view.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.db.DStep5Bean;
import com.talvatec.qiweibao.R;

public class OrderDraftBoxAdapter extends BaseQuickAdapter<DStep5Bean, BaseViewHolder> {

    public OrderDraftBoxAdapter() {
        super(R.layout.x_adapter_order_draft_box);
    }

    @Override
    protected void convert(BaseViewHolder holder, DStep5Bean bean) {
        holder.addOnClickListener(R.id.item_iv_cb);
        holder.addOnClickListener(R.id.item_parent);
        holder.setText(R.id.item_tv_time, bean.getTime());
        ImageView itemIvcb = holder.getView(R.id.item_iv_cb);
        // The drawable is set on both branches so a recycled row never keeps the previous draft's
        // check mark.
        if (bean.isCheck()) {
            itemIvcb.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            itemIvcb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }
        String khName=bean.getKhNm();
        // The stored type is mapped back to an OrderTypeEnum. Customer add and update both get the
        // visit label, and any other type leaves the name unchanged. For example, khNm "X" with
        // ORDER_CAR_ADD becomes "X(车销单)".
        OrderTypeEnum type = OrderTypeEnum.getByType(bean.getType());
        switch (type){
            case ORDER_CUSTOMER_ADD:
            case ORDER_CUSTOMER_UPDATE:
                khName+="(拜访单)";
                break;
            case ORDER_DHXD_ADD:
                khName+="(订货单)";
                break;
            case ORDER_CAR_ADD:
                khName+="(车销单)";
                break;
            case ORDER_RED_ADD:
                khName+="(退货单)";
                break;
            case ORDER_CAR_RED_ADD:
                khName+="(车销退货单)";
                break;
            default:break;
        }
        holder.setText(R.id.item_tv_khNm, khName);
    }

}
