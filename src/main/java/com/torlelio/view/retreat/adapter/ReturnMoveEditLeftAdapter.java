/*
 * Fills the numbered left column of a product table, one row per ShopInfoBean.Data, with the row's
 * product name. Color and background come from two inputs the owner supplies. A repeatMap count
 * above 1 for the ware id paints the name blue. A check flag equal to "1" gives the row the main
 * highlight background.
 */
package com.torlelio.view.retreat.adapter;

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

public class ReturnMoveEditLeftAdapter extends BaseAdapter {
    private Context context;
    public List<ShopInfoBean.Data> list = new ArrayList<>();
    /**
     * Ware id to occurrence count; ids with no entry are treated as unique. It is replaced by
     * setRepeatMap, after which the owner must redraw.
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public ReturnMoveEditLeftAdapter(Context context) {
        this.context = context;
    }

    public List<ShopInfoBean.Data> getList() {
        return list;
    }

    public void setList(List<ShopInfoBean.Data> list) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // New rows are inflated and their three views cached in a ViewHolder tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            viewHolder.content = view.findViewById(dev.utils.R.id.content);
            viewHolder.tvWareNm = (TextView) view.findViewById(R.id.tv_table_content_item_left);
            viewHolder.tvNum = (TextView) view.findViewById(R.id.tv_table_num);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final ShopInfoBean.Data data = list.get(position);
        viewHolder.tvWareNm.setText(data.getWareNm());
        // Numbering starts at 1, so position 2 is shown as 3.
        viewHolder.tvNum.setText("" + (position + 1));
        Integer num = repeatMap.get(data.getWareId());
        // A count above 1 means the ware appears in more than one row. For example a count of 3
        // gives blue, while 1 or a missing entry falls back to gray, overwriting any color a
        // recycled row kept.
        if (num != null && num > 1) {
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        } else {
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }
        //选中的商品高亮显示
        if (MyStringUtil.eq("1", data.getCheckWare())) {
            viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            // White is set explicitly so a recycled row that was highlighted does not keep the
            // main color.
            viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        }
        return view;
    }

    class ViewHolder {
        View content;
        TextView tvWareNm;
        TextView tvNum;
    }
}
