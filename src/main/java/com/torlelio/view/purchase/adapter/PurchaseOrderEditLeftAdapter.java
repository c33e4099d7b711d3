/*
 * Fills the fixed left column of an editable order table, showing a 1-based row number and the
 * product name for each line item. A repeat map keyed by ware id is supplied from outside through
 * setRepeatMap. Products with a count above one in that map are coloured blue, and all others
 * gray. Both the list and the map are stored by reference, so the caller must call
 * notifyDataSetChanged after changing them.
 */
package com.torlelio.view.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyColorUtil;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseOrderEditLeftAdapter extends BaseAdapter {
    /**
     * setList stores the caller's list as is, and getCount reads its size, so it must never be set
     * to null.
     */
    public List<PurchaseOrderSubBean> list;
    private Context context;
    //商品出现的次数集合
    private Map<Integer, Integer> repeatMap;

    public PurchaseOrderEditLeftAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.repeatMap = new HashMap<>();
    }

    public List<PurchaseOrderSubBean> getList() {
        return list;
    }

    public void setList(List<PurchaseOrderSubBean> list) {
        this.list = list;
    }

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
        // Always returns null, so callers must read rows through getList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The view is inflated with a null parent, so layout parameters declared on the root
            // of the item layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            viewHolder.content = convertView.findViewById(dev.utils.R.id.content);
            viewHolder.tvWareNm = (TextView) convertView.findViewById(R.id.tv_table_content_item_left);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_table_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        view = convertView;
        final PurchaseOrderSubBean wareBean = list.get(position);
        viewHolder.tvWareNm.setText(wareBean.getWareNm());
        // The row number is the position plus one, so position 0 shows "1".
        viewHolder.tvNum.setText((position + 1) + "");
        //商品有多个的颜色变化
        Integer count = repeatMap.get(wareBean.getWareId());
        // For example, a map holding ware id 7 with count 2 colours every row of ware 7 blue,
        // while a missing key or a count of 1 gives gray. Both branches set a colour because
        // recycled views keep their old one.
        if (count != null && count > 1) {
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        } else {
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }
        return view;
    }

    class ViewHolder {
        View content;
        TextView tvWareNm;
        TextView tvNum;
    }
}
