/*
 * Grid adapter over a post's pictures: each row inflates x_adapter_group_pic once, then has
 * MyGlideUtil load the chosen path into its iv_pic.
 */
package com.torlelio.view.chat.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.view.chat.group.model.PicList;

import java.util.List;

/**
 * 帖子图片: each cell shows a picture's thumbnail from the image host.
 */
public class PicsAdapter extends BaseAdapter {
    private final Context context;
    private final List<PicList> pics;

    public PicsAdapter(Context context, List<PicList> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_group_pic, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        PicList pic = pics.get(position);
        // The thumbnail wins unless it is null; an empty thumbnail path is still used.
        String path = pic.getPicMini() != null ? pic.getPicMini() : pic.getPic();
        // The path is appended to the host with no separator added.
        MyGlideUtil.getInstance().displayImageSquere(Constans.IMGROOTHOST + path, ivPic);
        return convertView;
    }
}
