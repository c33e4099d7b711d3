/*
 * Lists sort options by title, and each row can show ascending and descending buttons. The title
 * and both buttons report taps as item-child clicks, so the owner handles the choice by view id
 * and position.
 */
package com.torlelio.widget.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.view.sale.model.WareSortBean;
import com.talvatec.qiweibao.R;

public class WareSortAdapter extends BaseQuickAdapter<WareSortBean, BaseViewHolder> {
    public WareSortAdapter() {
        super(R.layout.x_adapter_my_ware_sort);
    }

    @Override
    protected void convert(BaseViewHolder holder, WareSortBean data) {
        // All three ids are registered on each bind, so the owner can tell apart a tap on the
        // title, on ascending and on descending.
        holder.addOnClickListener(R.id.item_tv_name);
        holder.addOnClickListener(R.id.item_sb_asc);
        holder.addOnClickListener(R.id.item_sb_desc);

        TextView itemTvName = holder.getView(R.id.item_tv_name);
        StateButton itemSbAsc = holder.getView(R.id.item_sb_asc);
        StateButton itemSbDesc = holder.getView(R.id.item_sb_desc);

        itemTvName.setText(data.getTitle());
        Boolean reserved = data.getReserved();
        // A null reserved counts as false, so the buttons are hidden. Both branches set visibility
        // because a reused row would otherwise keep the previous item's state.
        if (null != reserved && reserved) {
            itemSbAsc.setVisibility(View.VISIBLE);
            itemSbDesc.setVisibility(View.VISIBLE);
        } else {
            itemSbAsc.setVisibility(View.GONE);
            itemSbDesc.setVisibility(View.GONE);
        }
    }
}
