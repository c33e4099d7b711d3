/*
 * Builds the fixed left column of the order-edit table: one row per item in the public list, with
 * a 1-based row number and the ware name. The ware name turns blue when repeatMap holds a count
 * above one for that item's ware id. The row background takes the main colour when the item's
 * check-ware flag equals "1". The list and repeatMap are swapped through setters and read again on
 * every getView, so a caller that changes them must refresh the adapter before the rows show it.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.util.MyColorUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function:订单--编辑--左侧固定
 */

public class OrderEditLeftAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据
     */
    public List<ShopInfoBean.Data> list = new ArrayList<>();

    /**
     * 重复商品
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    /**
     * Returns the live list rather than a copy, so edits made through it appear on the next
     * redraw.
     */
    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    public void setList(List<ShopInfoBean.Data> list) {
        this.list = list;
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    /**
     * getView looks keys up by ware id and treats each value as an occurrence count; the caller
     * builds this map.
     */
    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }

    public OrderEditLeftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // View-holder recycling: the views are inflated and looked up once, then reused from the
        // tag on later calls for the same row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            holder.content = convertView.findViewById(R.id.content);
            holder.tvWareNm = convertView.findViewById(R.id.tv_table_content_item_left);
            holder.tvNum = convertView.findViewById(R.id.tv_table_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopInfoBean.Data data = list.get(position);

        holder.tvWareNm.setText(data.getWareNm());
        // Position is 0-based, so the first row shows "1".
        holder.tvNum.setText((position + 1) + "");

        // A missing entry and a count of 1 both mean the ware appears once; with a count of 2,
        // both rows holding that ware id are coloured blue.
        Integer num = repeatMap.get(data.getWareId());
        if (num != null && num > 1) {
            holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.blue));
        } else {
            holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        //是否选中
        boolean check = MyStringUtil.eq("1", data.getCheckWare());
        if (check) {
            holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
        }

        return convertView;
    }


    class ViewHolder {
        View content;
        TextView tvNum;
        TextView tvWareNm;
    }

}
