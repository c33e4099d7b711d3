/*
 * Shows one warehouse per row, binding only the storage name of each StorageBean.Storage item.
 */
package com.torlelio.widget.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.stk.StorageBean;
import com.talvatec.qiweibao.R;

public class StorageAdapter extends BaseQuickAdapter<StorageBean.Storage, BaseViewHolder> {
    public StorageAdapter() {
        super(R.layout.x_adapter_my_storage);
    }

    @Override
    protected void convert(BaseViewHolder holder, StorageBean.Storage item) {
        TextView itemTvStorage = holder.getView(R.id.item_tv_storage);
        // The name is shown as the bean holds it.
        itemTvStorage.setText(item.getStkName());
    }
}
