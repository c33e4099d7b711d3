/*
 * Supplies folder names to a list widget through the plain BaseAdapter contract, rendering each
 * directory bean as its name followed by a slash; for example "docs" becomes "docs/". Rows reuse
 * inflated views through a ViewHolder kept in the view's tag, and setmListDate swaps the whole
 * list.
 */
package com.torlelio.view.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.db.mc.McDirectoryBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class McHorizontalFolderListAdapter extends BaseAdapter {
    private Context mContext;
    private List<McDirectoryBean> mListDate;
    private LayoutInflater mInflater;
    /**
     * Holds whichever item getView bound last and is overwritten on every call.
     */
    private McDirectoryBean mcFile;

    public McHorizontalFolderListAdapter(Context context, List<McDirectoryBean> listImags) {
        this.mContext = context;
        mListDate = listImags;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Replaces the list reference and asks the widget to redraw. A null list would make getCount
     * throw.
     */
    public void setmListDate(List<McDirectoryBean> mListDate){
        this.mListDate=mListDate;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return mListDate.size();
    }

    @Override
    public Object getItem(int position) {
        return mListDate.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Uses the bean's own id, so a row keeps its id across list swaps as long as the bean
        // keeps its id.
        return mListDate.get(position).getId();
    }

    private static class ViewHolder {
        private TextView tvFolder;
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder = null;
        // Inflates only when no recycled view is offered. The holder is stored in the view's tag
        // and read back on reuse.
        if (convertView == null) {
            viewholder = new ViewHolder();
            //通过LayoutInflater实例化布局
            convertView = mInflater.inflate(R.layout.x_adapter_mc_folder_list,null);
            viewholder.tvFolder = convertView.findViewById(R.id.tv_folder);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        mcFile = mListDate.get(position);
        if (viewholder != null) {
            viewholder.tvFolder.setText(mcFile.getFilename()+"/");
        }
        return convertView;
    }



}
