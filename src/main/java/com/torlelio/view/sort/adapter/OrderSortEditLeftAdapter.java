/*
 * Supplies the left-hand rows of a sort-editing table, one row per SortWareBean, with a 1-based
 * row number. Outside car mode a row shows the outbound number and product name; in car mode it
 * hides the outbound number and shows the driver name. A row whose sorted quantity compares equal
 * to its required quantity turns green with white text. When topTip is set, row 0 is painted blue
 * instead, which overrides the green. setList only swaps the data, so the caller must trigger a
 * redraw itself.
 */
package com.torlelio.view.sort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyColorUtil;
import com.torlelio.view.sort.model.SortWareBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维护左边列表
 */
public class OrderSortEditLeftAdapter extends BaseAdapter {

    /**
     * The list is held by reference, and setList replaces it outright. A null list makes getCount
     * fail.
     */
    public List<SortWareBean> list = new ArrayList<>();
    private Context context;
    private boolean carModel;//是否车销,车销没有订单
    /**
     * When true, row 0 is highlighted in blue regardless of its sorting state.
     */
    private boolean topTip;
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public OrderSortEditLeftAdapter(Context context, boolean carModel) {
        this.context = context;
        this.carModel = carModel;
    }

    public List<SortWareBean> getList() {
        return list;
    }

    /**
     * 设置 定位第一个数据
     */
    public void setList(List<SortWareBean> list, boolean topTip) {
        // Neither this method nor setCarModel calls notifyDataSetChanged, so the list does not
        // change on screen until the caller does.
        this.topTip = topTip;
        this.list = list;
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }

    public void setCarModel(boolean carModel) {
        this.carModel = carModel;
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
        // The row id is simply the position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout params on the layout's root element
            // are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_sort_table_left_content, null);

            // The content id comes from the dev.utils library's R class. This view is the row
            // background that gets recoloured.
            viewHolder.content = convertView.findViewById(dev.utils.R.id.content);
            viewHolder.tvOutNo = convertView.findViewById(R.id.tv_table_content_item_left);
            viewHolder.tvNum = convertView.findViewById(R.id.tv_table_num);
            viewHolder.tvProName = convertView.findViewById(R.id.tv_table_content_item_left_buttom);

            // The tag stores the holder so that a recycled row skips the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SortWareBean item = list.get(position);

        if (carModel) {
            viewHolder.tvOutNo.setVisibility(View.GONE);
            // The shown number is position plus one, so the first row reads "1".
            viewHolder.tvNum.setText("" + (position + 1));
            viewHolder.tvProName.setText(item.getDriverName());
        } else {
            viewHolder.tvOutNo.setVisibility(View.VISIBLE);
            viewHolder.tvOutNo.setText(item.getOutNo());
            viewHolder.tvNum.setText("" + (position + 1));
            viewHolder.tvProName.setText(item.getProName());
        }

        //分拣完成的商品颜色变为绿色
        if (item.getSortQty().compareTo(item.getQty()) == 0) {
            viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.green_success));
            viewHolder.tvOutNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            viewHolder.tvProName.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            viewHolder.tvNum.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        } else {
            // The colours are reset on every bind because rows are recycled. Without this branch,
            // a reused green row would stay green for an unfinished item.
            viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            viewHolder.tvOutNo.setTextColor(MyColorUtil.getColorResId(R.color.color_text_black_1));
            viewHolder.tvProName.setTextColor(MyColorUtil.getColorResId(com.zenmelio.cashier.R.color.color_text_black_2));
            viewHolder.tvNum.setTextColor(MyColorUtil.getColorResId(com.zenmelio.cashier.R.color.color_text_black_2));
        }
        // This check runs after the completion colouring, so for row 0 the blue highlight wins
        // over both the green and the white.
        if (topTip && position == 0) {
            viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.blue_top));
            viewHolder.tvOutNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            viewHolder.tvProName.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            viewHolder.tvNum.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        }

        return convertView;
    }


    class ViewHolder {
        TextView tvOutNo;
        TextView tvNum;
        TextView tvProName;
        View content;
    }

}
