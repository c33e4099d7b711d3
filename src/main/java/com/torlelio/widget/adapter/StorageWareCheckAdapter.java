/*
 * Shows one check message per row and exposes an update button whose taps go to the adapter's
 * item-child click listener.
 */
package com.torlelio.widget.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.step.model.StorageWareCheckBean;
import com.talvatec.qiweibao.R;

public class StorageWareCheckAdapter extends BaseQuickAdapter<StorageWareCheckBean, BaseViewHolder> {
    public StorageWareCheckAdapter() {
        super(R.layout.x_adapter_my_storage_ware_check);
    }


    @Override
    protected void convert(BaseViewHolder holder, StorageWareCheckBean data) {
        // This registers the button with BaseQuickAdapter, so a tap reaches whatever child-click
        // listener the owner sets, together with the row position.
        holder.addOnClickListener(R.id.item_sb_update);
        TextView itemTvMsg = holder.getView(R.id.item_tv_msg);

        itemTvMsg.setText(data.getMsg());
    }
}
