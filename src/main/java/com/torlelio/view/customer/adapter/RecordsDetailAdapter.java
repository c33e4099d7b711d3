/*
 * Binds each McRecordBean contact record to one row of the x_item_records_detail layout, filling
 * the reporter name, the contact duration, a reformatted begin time and the note.
 */
package com.torlelio.view.customer.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.db.mc.McContactRecordBean;
import com.torlelio.utils.MyTimeUtils;
import com.talvatec.qiweibao.R;

import java.text.ParseException;
import java.util.List;

public class RecordsDetailAdapter extends BaseQuickAdapter<McContactRecordBean.McRecordBean, BaseViewHolder> {

    private List<McContactRecordBean.McRecordBean> mData;

    public RecordsDetailAdapter(@Nullable List<McContactRecordBean.McRecordBean> data) {
        super(R.layout.x_item_records_detail);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, McContactRecordBean.McRecordBean item) {
        // The four views are looked up by id from the holder each time a row is bound.
        final TextView tvName = holder.getView(R.id.tv_name);
        final TextView tvTimeLong = holder.getView(R.id.tv_time_long);
        final TextView tvTime = holder.getView(R.id.tv_time);
        final TextView tvRemark = holder.getView(R.id.tv_remark);
        // A null item leaves all four views holding whatever text they already had.
        if (item != null) {
            tvName.setText(item.getReporterName());
            tvTimeLong.setText(item.getContactDuration());
            // This stays null when parsing throws, so the time view is then given null, which a
            // TextView shows as empty text.
            String dateTime = null;       //格式化后的时间
            try {
                dateTime = MyTimeUtils.dealDateFormat(item.getBeginTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvTime.setText(dateTime);
            tvRemark.setText(item.getNote());
        }
    }
}
