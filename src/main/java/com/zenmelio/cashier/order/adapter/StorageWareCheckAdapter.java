/*
 * Lists storage ware check results, one message per row, and exposes each row's update button as a
 * clickable child.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.StorageWareCheckBean;

public class StorageWareCheckAdapter extends BaseQuickAdapter<StorageWareCheckBean, BaseViewHolder> {

    public StorageWareCheckAdapter() {
        super(R.layout.x_adapter_my_storage_ware_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageWareCheckBean item) {
        // Registering the button as a child click sends taps to the owner's child-click listener,
        // along with the row position.
        helper.addOnClickListener(R.id.item_sb_update);

        TextView tv_msg = helper.getView(R.id.item_tv_msg);
        tv_msg.setText(item.getMsg());
    }
}
