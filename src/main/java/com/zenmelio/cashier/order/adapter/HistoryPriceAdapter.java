/*
 * Lists past sale prices, with each row showing a HistoryPriceBean's unit name, price and sale
 * date.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.order.model.HistoryPriceBean;

public class HistoryPriceAdapter extends BaseQuickAdapter<HistoryPriceBean, BaseViewHolder> {

    public HistoryPriceAdapter() {
        super(R.layout.x_adapter_my_history_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPriceBean item) {
        TextView tvUnit = helper.getView(R.id.item_tv_unit);
        TextView tvPrice = helper.getView(R.id.item_tv_price);
        TextView tvDate = helper.getView(R.id.item_tv_time);

        tvUnit.setText(item.getUnitName());
        tvPrice.setText(item.getPrice());
        tvDate.setText(item.getSaleDate());
    }
}
