/*
 * Draws the fixed left column of a two-part table, one row per OtherOutSubBean, showing a 1-based
 * row number and the ware name. The host supplies the rows through setList and a count per ware id
 * through setRepeatMap. Names whose ware id has a count above 1 are drawn in blue, and all others
 * in gray. Neither setter refreshes the view, so the caller has to call notifyDataSetChanged
 * afterwards.
 */
package com.torlelio.view.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyColorUtil;
import com.torlelio.view.other.model.OtherOutSubBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherOutEditLeftAdapter extends BaseAdapter {

    public OtherOutEditLeftAdapter(Context context) {
       this.context = context;
    }

    private Context context;

    public  List<OtherOutSubBean> list = new ArrayList<>();

    public List<OtherOutSubBean> getList() {
        return list;
    }

    public void setList(List<OtherOutSubBean> list) {
        this.list = list;
    }

    /**
     * Keyed by ware id, and the value is how many rows share that id. Only values above 1 change
     * the row's colour.
     */
    private Map<Integer,Integer> repeatMap = new HashMap<Integer,Integer>();

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row view is inflated only when there is none to reuse. Reused views carry their
        // holder in the tag, so the lookups run once per view.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);

            mHolder.content = convertView.findViewById(R.id.content);
            mHolder.tvWareNm = (TextView) convertView.findViewById(R.id.tv_table_content_item_left);
            mHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_table_num);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        OtherOutSubBean item = list.get(position);
        mHolder.tvWareNm.setText(item.getWareNm());
        // The position is zero-based, so the first row shows "1".
        mHolder.tvNum.setText(position + 1 + "");

        // For example, a count of 2 gives blue, while a count of 1 or a missing key gives gray.
        // The else branch is needed so a recycled view does not keep blue from an earlier row.
        Integer count = repeatMap.get(item.getWareId());
        if(count!=null && count>1){
            mHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId( dev.utils.R.color.blue));
        }else{
            mHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }
        return convertView;
    }

    class ViewHolder{
        View content;
        TextView tvWareNm;
        TextView tvNum;
    }
}
