/*
 * Binds each provider record to a shared two-label row showing its name and mobile number, with no
 * click handling or state of its own.
 */
package com.zenmelio.cashier.order.ui.object.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.order.ui.object.model.ProviderListBean;

/**
 * 供货商适配器
 */
public class ProviderAdapter extends BaseQuickAdapter<ProviderListBean.ProviderBean, BaseViewHolder> {


    public ProviderAdapter() {
        super(R.layout.x_adapter_object_common);
    }

    /**
     * Values are set as returned; a null name or mobile leaves that label empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProviderListBean.ProviderBean item) {

        TextView item_tv_name = helper.getView(R.id.item_tv_name);
        TextView item_tv_tel = helper.getView(R.id.item_tv_tel);

        item_tv_name.setText(item.getProName());
        item_tv_tel.setText(item.getMobile());


    }
}
