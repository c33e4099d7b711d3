/*
 * Shows a list of attached files, one inflated row per CommonFileBean, with an optional delete
 * icon on each row. getView reuses or inflates the row, fills the name and the extension-based
 * icon, and wires the delete icon to the listener registered through setOnItemChildClickListener,
 * passing along that row's item and position.
 */
package com.torlelio.view.audit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 文件
 */
public class FileAdapter extends BaseAdapter {

    private List<CommonFileBean> fileBeanList;
    private boolean hasDel; //是否显示删除按钮
    private Activity mActivity;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stays null until set; clicks on the delete icon do nothing while it is null.
     */
    OnItemChildClickListener listener;

    public interface OnItemChildClickListener {
        void onItemChildClickListener(View view, CommonFileBean item, int position);
    }

    /**
     * The list is kept by reference, and getCount and getView read it each time they are called.
     */
    public FileAdapter(Activity act, List<CommonFileBean> fileBeanList, boolean hasDel) {
        this.mActivity = act;
        this.fileBeanList = fileBeanList;
        this.hasDel = hasDel;
    }

    @Override
    public int getCount() {
        return fileBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused as is; only a missing one is inflated, with no parent attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.x_adapter_shenpi_fujian, null);
        }
        TextView tv_fileNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_fileNm);
        TextView tv_fileSize = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_fileSize);
        ImageView img_file = (ImageView) MyUtils.getViewFromVH(convertView, R.id.img_file);
        final ImageView img_deleteFile = (ImageView) MyUtils.getViewFromVH(convertView, R.id.img_deleteFile);
        // Visibility is reset on every bind because a recycled row carries the state of its
        // previous use.
        if (hasDel) {
            img_deleteFile.setVisibility(View.VISIBLE);
        } else {
            img_deleteFile.setVisibility(View.GONE);
        }
        final CommonFileBean item = fileBeanList.get(position);
        tv_fileNm.setText(item.getOrigin());
        MyFileUtil.showPicByExt(img_file, item.getExt());
        // A fresh listener is made on each bind and captures this row's item and position, so a
        // reused row reports the record it shows now, not the one it showed before.
        img_deleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemChildClickListener(img_deleteFile, item, position);
                }
            }
        });
        return convertView;
    }
}
