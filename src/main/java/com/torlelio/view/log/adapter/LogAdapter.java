/*
 * Binds each LogBean to a row of x_adapter_log: the sender's name and its first character as the
 * head, the time, the type name, and the labels and texts of the report's parts, with labels from
 * LogBean.getLabels so they follow the log's type. The fourth part's row appears only for types
 * that have a fourth label.
 */
package com.torlelio.view.log.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.log.model.LogBean;

/**
 * 日志列表: the sender (first character as the head), the type, the time and the report's parts.
 */
public class LogAdapter extends BaseQuickAdapter<LogBean, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.x_adapter_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogBean item) {
        String name = MyStringUtil.show(item.getMemberNm());
        // The substring is taken only for a non-empty name, so an empty name gives an empty head
        // instead of an exception.
        helper.setText(R.id.img_memhead, name.length() > 0 ? name.substring(0, 1) : "");
        helper.setText(R.id.tv_memNm, name);
        helper.setText(R.id.tv_time, MyStringUtil.show(item.getFbTime()));
        helper.setText(R.id.tv_tpye, LogBean.getTpName(item.getTp()));
        String[] labels = LogBean.getLabels(item.getTp());
        helper.setText(R.id.tv_gzNr, labels[0]);
        helper.setText(R.id.tv_gzZj, labels[1]);
        helper.setText(R.id.tv_gzJh, labels[2]);
        helper.setText(R.id.edit_gzNr, MyStringUtil.show(item.getGzNr()));
        helper.setText(R.id.edit_gzZj, MyStringUtil.show(item.getGzZj()));
        helper.setText(R.id.edit_gzJh, MyStringUtil.show(item.getGzJh()));
        // Visibility is set in both cases because rows are reused: a row hidden for a 日报 must be
        // shown again when it is bound to a 周报.
        helper.getView(R.id.rl_gzBz).setVisibility(labels[3] == null ? View.GONE : View.VISIBLE);
        // The fourth part's texts are only set when it is shown; a hidden row keeps whatever it
        // held before, unseen.
        if (labels[3] != null) {
            helper.setText(R.id.tv_gzBz, labels[3]);
            helper.setText(R.id.edit_gzBz, MyStringUtil.show(item.getGzBz()));
        }
    }
}
