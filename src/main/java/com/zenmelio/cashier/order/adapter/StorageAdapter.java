/*
 * Binds each storage record to a row of the x_adapter_my_storage layout, filling a single text
 * view with the record's stock name.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.stk.StorageBean;

public class StorageAdapter extends BaseQuickAdapter<StorageBean.Storage, BaseViewHolder> {

    public StorageAdapter() {
        super(R.layout.x_adapter_my_storage);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBean.Storage item) {
        TextView tv_storage = helper.getView(R.id.item_tv_storage);
        // Sets the text on every bind, so a recycled row never shows an earlier record's name.
        tv_storage.setText(item.getStkName());
    }
}
