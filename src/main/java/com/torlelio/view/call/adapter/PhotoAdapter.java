/*
 * Adapter over a list of image address strings. Each item inflates x_adapter_call_photo, or reuses
 * a recycled view, and passes the string to MyGlideUtil's displayImageSquere for its ImageView.
 */
package com.torlelio.view.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyGlideUtil;

import java.util.List;

/**
 * 拜访记录里一个步骤的照片（完整地址）
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount then reports 0.
     */
    private final List<String> list;

    public PhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_call_photo, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.item_iv);
        // The string goes to the image loader unchanged, with no prefix added.
        MyGlideUtil.getInstance().displayImageSquere(getItem(position), iv);
        return convertView;
    }
}
