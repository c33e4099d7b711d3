/*
 * ListView adapter for a list of Step3Bean rows. Each row inflates x_adapter_call_text, or reuses
 * a recycled view, and shows mdNm as the name and remo as the content.
 */
package com.torlelio.view.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.call.model.Step3Bean;

import java.util.List;

/**
 * 拜访记录里的陈列检查：检查项目，备注
 */
public class CallRecordStep3Adapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount reports 0 in that case, so the list asks for no items.
     */
    private final List<Step3Bean> list;

    public CallRecordStep3Adapter(Context context, List<Step3Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Step3Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, because the beans carry no id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when the list offers none to reuse. Both texts are rewritten
            // on every bind, so recycled rows keep no old values.
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_call_text, parent, false);
        }
        Step3Bean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_tv_name)).setText(MyStringUtil.show(item.getMdNm()));
        ((TextView) convertView.findViewById(R.id.item_tv_content)).setText(MyStringUtil.show(item.getRemo()));
        return convertView;
    }
}
