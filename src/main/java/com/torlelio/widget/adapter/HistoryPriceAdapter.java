/*
 * Binds each past sale-price record into a row that shows its unit name, price and sale date as
 * given, with no formatting.
 */
package com.torlelio.widget.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.order.model.HistoryPriceBean;
import com.talvatec.qiweibao.R;

/**
 * 历史价格
 */
public class HistoryPriceAdapter extends BaseQuickAdapter<HistoryPriceBean, BaseViewHolder> {
    public HistoryPriceAdapter() {
        super(R.layout.x_adapter_my_history_price);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryPriceBean item) {
        TextView itemTvUnit = holder.getView(R.id.item_tv_unit);
        TextView itemTvPrice = holder.getView(R.id.item_tv_price);
        TextView itemTvTime = holder.getView(R.id.item_tv_time);

        itemTvUnit.setText(item.getUnitName());
        // The price text is shown exactly as the bean holds it, with no currency symbol or decimal
        // formatting added.
        itemTvPrice.setText(item.getPrice());
        itemTvTime.setText(item.getSaleDate());
    }
}
