/*
 * Lays out local picture paths followed by control cells, with getCount and getView sharing the
 * same positions. pics is kept by reference and never changed here, so changes come from whoever
 * holds the list; refreshAdapter then sets delete mode and repaints.
 */
package com.torlelio.view.audit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyGlideUtil;

import java.util.List;

/**
 * 审批图片: the local pictures, then an add cell and, once there are pictures, an edit cell that
 * switches delete mode.
 */
public class AuditPicAdapter extends BaseAdapter {
    private final Activity context;
    private final List<String> pics;
    private boolean isDel;

    public AuditPicAdapter(Activity context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void refreshAdapter(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: no pictures gives 1 cell, the add cell; 2 pictures give 4 cells, pictures at 0
        // and 1, add at 2 and edit at 3.
        return pics.isEmpty() ? 1 : pics.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return position < pics.size() ? pics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_audit_pic, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        ImageView ivDel = convertView.findViewById(R.id.iv_del);
        // Hidden first because a recycled view may still show the mark from an earlier picture
        // cell.
        ivDel.setVisibility(View.GONE);
        if (position < pics.size()) {
            MyGlideUtil.getInstance().displayImageSquere("file://" + pics.get(position), ivPic);
            ivDel.setVisibility(isDel ? View.VISIBLE : View.GONE);
        } else if (position == pics.size()) {
            ivPic.setImageResource(R.drawable.ic_chat_add_member);
        } else {
            ivPic.setImageResource(R.drawable.emoji_del_selector);
        }
        return convertView;
    }
}
