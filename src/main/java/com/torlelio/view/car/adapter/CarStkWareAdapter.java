/*
 * Shows each stock ware as one list row with its name, a checkbox image that follows the item's
 * check flag, and three count fields that MyUnitUtil.setStkUI fills from the item.
 */
package com.torlelio.view.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

/**
 * 车销库存商品列表adapter
 */

public class CarStkWareAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {
    public CarStkWareAdapter() {
        // The base adapter inflates this row layout for each item and passes it to convert as the
        // helper.
        super(R.layout.x_adapter_car_stk_ware);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoBean.Data item) {
        helper.setText(R.id.tv_name_choose_shop, item.getWareNm());
        final TextView number = helper.getView(R.id.tv_count_choose_shop);
        final TextView numberOoc = helper.getView(R.id.tv_count_ooc);
        final TextView numberSy = helper.getView(R.id.tv_count_sy);

        // The checkbox is made visible and its image picked from isCheck on every bind, so a
        // recycled row always shows the current item's selection.
        final ImageView cb = helper.getView(R.id.item_iv_cb);
        cb.setVisibility(View.VISIBLE);
        if (item.isCheck()) {
            cb.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            cb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }

        // The three count views are filled by MyUnitUtil.setStkUI from the item, which sets their
        // text and format.
        MyUnitUtil.setStkUI(item, number, numberOoc, numberSy);
    }
}
