/*
 * ListView adapter for VisitStepVividSub rows, shown on the shared text layout. Each row puts
 * vividSubName as the name and, as the content, the remark followed by a photo count when there
 * are photos.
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
import com.torlelio.view.step.model.vivid.VisitStepVividSub;

import java.util.List;

/**
 * 拜访记录里的生动化：项目名称，摘要，照片数
 */
public class CallVividAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount then reports 0.
     */
    private final List<VisitStepVividSub> list;

    public CallVividAdapter(Context context, List<VisitStepVividSub> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisitStepVividSub getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused, and both texts are overwritten on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_call_text, parent, false);
        }
        VisitStepVividSub item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_tv_name)).setText(MyStringUtil.show(item.getVividSubName()));
        // A null picture list counts as zero photos.
        int picCount = item.getPicList() == null ? 0 : item.getPicList().size();
        ((TextView) convertView.findViewById(R.id.item_tv_content)).setText(MyStringUtil.show(item.getRemark()) + (picCount > 0 ? "（照片" + picCount + "张）" : ""));
        return convertView;
    }
}
