/*
 * Binds each CustomerVisitBean into the x_adapter_customer_visit row, copying the customer name,
 * dates, times and address straight into text views with no formatting or empty-value handling.
 */
package com.torlelio.view.customer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.talvatec.qiweibao.R;

/**
 * 客户拜访
 */
public class CustomerVisitAdapter extends BaseQuickAdapter<CustomerVisitBean, BaseViewHolder> {
    public CustomerVisitAdapter() {
        super(R.layout.x_adapter_customer_visit);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CustomerVisitBean item) {
        final TextView tvName=holder.getView(R.id.tv_name);
        final TextView tvStartTime=holder.getView(R.id.tv_start_time);
        final TextView tvEndTime=holder.getView(R.id.tv_end_time);
        final TextView tvZtTime=holder.getView(R.id.tv_zt_time);
        final TextView tvVisitTime=holder.getView(R.id.tv_visit_time);
        final TextView tvAddress=holder.getView(R.id.tv_address);

        tvName.setText(item.getKhNm());
        // The start, end and visit views take getQddate, getDdtime and getQdtime respectively; the
        // mapping follows these calls, not matching names.
        tvStartTime.setText(item.getQddate());
        tvEndTime.setText(item.getDdtime());
        tvVisitTime.setText(item.getQdtime());
        tvAddress.setText(item.getAddress());
    }
}
