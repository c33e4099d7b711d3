/*
 * Binds each draft-order record into a list row using the quick-adapter library. Each row shows
 * the record's time, a checkbox icon that reflects its check flag, and the customer name followed
 * by a bracketed label chosen from the record's order type. Taps on the checkbox and on the whole
 * row are registered as child clicks, so the screen that hosts the adapter handles selection
 * through the item-child-click listener.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.db.DStep5Bean;
import com.torlelio.common.OrderTypeEnum;

public class OrderDraftBoxAdapter extends BaseQuickAdapter<DStep5Bean, BaseViewHolder> {

    public OrderDraftBoxAdapter() {
        // Passes the row layout to the base adapter, which inflates it for each row and then calls
        // convert to fill it.
        super(R.layout.x_adapter_order_draft_box);
    }

    @Override
    protected void convert(BaseViewHolder holder, DStep5Bean data) {
        // Both ids send their taps to the item-child-click listener; this class never changes the
        // check flag, so that listener must update the record and refresh the list before the icon
        // changes.
        holder.addOnClickListener(R.id.item_iv_cb);
        holder.addOnClickListener(R.id.item_parent);
        holder.setText(R.id.item_tv_time, data.getTime());

        //选中状态
        ImageView ivCb = holder.getView(R.id.item_iv_cb);
        // Rows are recycled, so both branches set an icon; otherwise a reused row could keep the
        // previous record's checked icon.
        if (data.isCheck()) {
            ivCb.setImageResource(R.mipmap.ic_cb_check_blue);
        } else {
            ivCb.setImageResource(R.mipmap.ic_cb_uncheck_blue);
        }

        //客户名称
        String khNm = data.getKhNm();
        // Add and update customer drafts share one label, so a name "A" shows as "A(拜访单)" for
        // either; types not listed keep the plain name.
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.getByType(data.getType());
        switch (orderTypeEnum) {
            case ORDER_CUSTOMER_ADD:
            case ORDER_CUSTOMER_UPDATE:
                khNm += "(拜访单)";
                break;
            case ORDER_DHXD_ADD:
                khNm += "(订货单)";
                break;
            case ORDER_CAR_ADD:
                khNm += "(车销单)";
                break;
            case ORDER_RED_ADD:
                khNm += "(退货单)";
                break;
            case ORDER_CAR_RED_ADD:
                khNm += "(车销退货单)";
                break;
            default:
                break;
        }

        holder.setText(R.id.item_tv_khNm, khNm);
    }
}
