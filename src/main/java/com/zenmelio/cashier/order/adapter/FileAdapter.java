/*
 * Feeds a ListView with attachment rows built from fileBeanList, each showing the file's origin
 * name and an extension-based icon, with a delete icon shown only when hasDel is set. Taps on that
 * icon go to the registered OnItemChildClickListener with the row's file and position; the adapter
 * itself never changes the list.
 */
package com.zenmelio.cashier.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyUtils;

import java.util.List;

/**
 * 审批附件适配器
 */
public class FileAdapter extends BaseAdapter {
    /**
     * Optional; when null, taps on the delete icon do nothing.
     */
    OnItemChildClickListener listener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClickListener(View view, CommonFileBean entity, int position);
    }

    private List<CommonFileBean> fileBeanList;
    private Activity mActivity;
    private boolean hasDel;

    public FileAdapter(Activity activity, List<CommonFileBean> fileBeanList, boolean hasDel) {
        this.mActivity = activity;
        this.fileBeanList = fileBeanList;
        this.hasDel = hasDel;
    }

    @Override
    public int getCount() {
        // The row count follows the list given to the constructor, which must not be null.
        return fileBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the row's file is reached through the list or the click
        // listener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; a new one is inflated without a parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.x_adapter_shenpi_fujian, null);
        }
        TextView tvFileNm = MyUtils.getViewFromVH(convertView, R.id.tv_fileNm);
        TextView tvFileSize = MyUtils.getViewFromVH(convertView, R.id.tv_fileSize);
        ImageView imgFile = MyUtils.getViewFromVH(convertView, R.id.img_file);
        final ImageView img_deleteFile = MyUtils.getViewFromVH(convertView, R.id.img_deleteFile);
        // Visibility is set on every bind, so a reused row never keeps the delete icon state of
        // its earlier item.
        if (hasDel) {
            img_deleteFile.setVisibility(View.VISIBLE);
        } else {
            img_deleteFile.setVisibility(View.GONE);
        }
        final CommonFileBean item = fileBeanList.get(position);
        tvFileNm.setText(item.getOrigin());
        MyFileUtil.showPicByExt(imgFile, item.getExt());

        // The listener is replaced on each bind, so a reused row reports its current item and
        // position.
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
