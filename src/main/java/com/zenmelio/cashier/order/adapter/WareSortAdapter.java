/*
 * Lists ware sort options by title, each with ascending and descending buttons. The buttons appear
 * only for items flagged reserved. The title and both buttons are registered as child clicks, so
 * the owner handles the choice through the adapter's child-click listener.
 */
package com.zenmelio.cashier.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.WareSortBean;

public class WareSortAdapter extends BaseQuickAdapter<WareSortBean, BaseViewHolder> {

    public WareSortAdapter() {
        super(R.layout.x_adapter_my_ware_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareSortBean item) {
        // All three views are registered, so a tap on the title or on either button reaches the
        // owner together with the row position.
        helper.addOnClickListener(R.id.item_tv_name);
        helper.addOnClickListener(R.id.item_sb_asc);
        helper.addOnClickListener(R.id.item_sb_desc);

        TextView item_tv_name = helper.getView(R.id.item_tv_name);
        StateButton item_sb_asc = helper.getView(R.id.item_sb_asc);
        StateButton item_sb_desc = helper.getView(R.id.item_sb_desc);
        item_tv_name.setText(item.getTitle());
        Boolean reserved = item.getReserved();
        // A null Boolean counts as false and hides both buttons. Both branches set visibility
        // because recycled rows keep their last state.
        if (reserved != null && reserved) {
            item_sb_asc.setVisibility(View.VISIBLE);
            item_sb_desc.setVisibility(View.VISIBLE);
        } else {
            item_sb_asc.setVisibility(View.GONE);
            item_sb_desc.setVisibility(View.GONE);
        }
    }
}
