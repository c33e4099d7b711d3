/*
 * Plain ListView adapter that puts the name of each PublicTextBean into one TextView per row,
 * reading straight from the list it was given.
 */
package com.torlelio.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.widget.model.PublicTextBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本列表 listview适配器
 */
public class PublicTextAdapter extends BaseAdapter {

    private List<PublicTextBean> list = new ArrayList<>();
    private Context context;

    /**
     * The list is kept by reference, so changes made through it or setList appear once the
     * ListView is told to refresh; the list must not be null, because getCount calls size on it.
     */
    public PublicTextAdapter(Activity context, List<PublicTextBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<PublicTextBean> getList() {
        return list;
    }

    public void setList(List<PublicTextBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and position indexes straight into the current
        // list.
        View view = LayoutInflater.from(context).inflate(R.layout.x_adapter_public_text, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getName());
        return view;
    }
}
