/*
 * Renders the fixed left column of a two-part sale-detail table, one row per SaleWareBean in the
 * shared list. Each row shows a 1-based row number and the ware name. The name colour is chosen in
 * order: blue when repeatMap counts the ware more than once, red for a sale-return order, gray
 * otherwise. The row background is highlighted from a check flag that depends on the check type.
 * The list, repeat counts and order type are all supplied by the caller through setters.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleOrderEnum;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyColorUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleDetailLeftAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by setList; rows are read from it by position, so it must line up with
     * the right-hand adapter's list.
     */
    public List<SaleWareBean> list;
    private Context context;

    /**
     * Maps a ware id to how many rows carry that ware. It starts empty, so get returns null and no
     * row is blue until the caller supplies counts.
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();
    private CheckTypeEnum checkTypeEnum;
    private SaleOrderEnum saleOrderEnum;

    public SaleDetailLeftAdapter(Context context, CheckTypeEnum checkTypeEnum) {
        list = new ArrayList<>();
        this.context = context;
        this.checkTypeEnum = checkTypeEnum;
    }

    public List<SaleWareBean> getList() {
        return list;
    }

    public void setList(List<SaleWareBean> list) {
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
        // Returns 0 unless MyCollectionUtil.isNotEmpty accepts the list, so an empty list shows no
        // rows.
        if (MyCollectionUtil.isNotEmpty(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers read beans through getList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);

            holder.content = convertView.findViewById(R.id.content);
            holder.tvWareNm = (TextView) convertView.findViewById(R.id.tv_table_content_item_left);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_table_num);
            // The holder is kept on the view so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e("SaleDetailLeftAdapter", "左：" + position);

        final SaleWareBean bean = list.get(position);
        holder.tvWareNm.setText(bean.getWareNm());

        // The row number is position plus one, so position 0 shows "1".
        holder.tvNum.setText(position + 1 + "");

        // For example, with {12: 2} in the map, both rows for ware 12 get a blue name, and that
        // overrides the return colour.
        Integer integer = repeatMap.get(bean.getWareId());
        if (integer != null && integer > 1) {
            holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.blue));
        } else {
            // saleOrderEnum stays null until setSaleOrderEnum is called, so such rows use gray.
            if (SaleOrderEnum.SALE_RETURN == saleOrderEnum) {
                holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.red));
            } else {
                holder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            }
        }


        // A return check reads checkWareRed and other checks read checkWare; only "1" highlights.
        // Both branches set a colour so a recycled row never keeps its old background.
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
            if (MyStringUtil.eq("1", bean.getCheckWareRed())) {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            } else {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
            }
        } else {
            if (MyStringUtil.eq("1", bean.getCheckWare())) {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            } else {
                holder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
            }
        }

        return convertView;
    }


    class ViewHolder {
        View content;
        TextView tvWareNm;
        TextView tvNum;
    }

    public void setSaleOrderEnum(SaleOrderEnum saleOrderEnum) {
        this.saleOrderEnum = saleOrderEnum;
    }
}
