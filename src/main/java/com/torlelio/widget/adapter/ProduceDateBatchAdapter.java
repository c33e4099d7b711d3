/*
 * Lists production batches, each row showing the production date, the quantity with its unit, and
 * the supplier name, with each text passed through MyStringUtil.show.
 */
package com.torlelio.widget.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.widget.model.ProduceDateBatchBean;
import com.talvatec.qiweibao.R;

public class ProduceDateBatchAdapter extends BaseQuickAdapter<ProduceDateBatchBean, BaseViewHolder> {
    public ProduceDateBatchAdapter() {
        super(R.layout.x_adapter_produce_date_batch);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProduceDateBatchBean item) {
        TextView tvProduceDate = holder.getView(R.id.tv_produce_date);
        TextView tvNumUnit = holder.getView(R.id.tv_num_unit);
        TextView tvSup = holder.getView(R.id.tv_sup);

        tvProduceDate.setText(MyStringUtil.show(item.getProductDate()));
        // The unit name is joined directly after the quantity formatted by getDecimal, with no
        // separator, and show is applied to the joined string.
        tvNumUnit.setText(MyStringUtil.show(MyStringUtil.getDecimal(item.getQty()) + item.getUnitName()));
        tvSup.setText(MyStringUtil.show(item.getSupName()));
    }
}
