/*
 * Builds the rows of an Android list of goods: each row shows its 1-based position and the ware
 * name. The name is blue when repeatMap counts that ware id more than once, and the row background
 * marks wares whose check flag is "1". Callers can swap list and repeatMap through the setters;
 * this class does not refresh the view itself.
 */
package com.torlelio.view.step.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEditLeftAdapter extends BaseAdapter {

    public List<ShopInfoBean.Data> list = new ArrayList<>();
    private Context context; //上下文
    /**
     * 重复商品集合
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public OrderEditLeftAdapter(Context context) {
        this.context = context;
    }

    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    /**
     * The list must not be null, because getCount and getView read it directly.
     */
    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    /**
     * The map is keyed by ware id. It must not be null, since getView calls get on it for every
     * row.
     */
    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows read from list directly, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View rowView = convertView;
        // A new row is inflated only when there is no recycled view, and its views are cached in
        // the tag so reuse skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            viewHolder.content = rowView.findViewById(dev.utils.R.id.content);
            viewHolder.tvWareNm = rowView.findViewById(R.id.tv_table_content_item_left);
            viewHolder.tvNum = rowView.findViewById(R.id.tv_table_num);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShopInfoBean.Data model = list.get(position);
        viewHolder.tvWareNm.setText(model.getWareNm());
        // This is evaluated left to right, so position 0 becomes 1 and then "1".
        viewHolder.tvNum.setText(position + 1 + "");

        // A ware id that is missing from the map gives null, so the check must come before the
        // comparison. A count of 1 stays gray.
        Integer repeatCount = repeatMap.get(model.getWareId());
        if (repeatCount != null && repeatCount > 1) {
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        } else {
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        //判断该商品是否已选
        if (MyStringUtil.eq("1", model.getCheckWare()))
            viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color));
        else viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        return rowView;
    }

    class ViewHolder {
        View content;
        TextView tvWareNm;
        TextView tvNum;
    }

}
