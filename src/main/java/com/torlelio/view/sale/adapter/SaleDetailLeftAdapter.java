/*
 * Fills the fixed left column of a sale detail table, giving one row per SaleWareBean with a
 * 1-based row number and the ware name. The name colour comes first from repeatMap, keyed by ware
 * id and holding how often that ware occurs, and then from the order type set through
 * setSaleOrderEnum. The row background marks a ware as checked, reading a different flag depending
 * on the check type. The list and the map are swapped wholesale by their setters, so a redraw
 * needs the usual notifyDataSetChanged afterwards.
 */
package com.torlelio.view.sale.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleOrderEnum;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sale.model.SaleWareBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleDetailLeftAdapter extends BaseAdapter {
    public List<SaleWareBean> list = new ArrayList<>();

    /**
     * Ware id mapped to its occurrence count; any count above 1 turns that ware's name blue.
     */
    private Map<Integer,Integer> repeatMap = new HashMap<>();

    private Context context;

    private CheckTypeEnum checkTypeEnum;

    class ViewHolder {
        View content;
        TextView tvWareNm;//商品名称
        TextView tvNum;//序号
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

    public SaleDetailLeftAdapter(Context context,CheckTypeEnum checkTypeEnum) {
        this.context = context;
        this.checkTypeEnum = checkTypeEnum;
    }

    /**
     * Stays null until it is set, so the red return colouring does not apply before that.
     */
    private SaleOrderEnum saleOrderEnum;

    public void setSaleOrderEnum(SaleOrderEnum saleOrderEnum) {
        this.saleOrderEnum = saleOrderEnum;
    }

    public int getCount() {
        // A null or empty list yields zero rows, so getView is not called in that case.
        if (MyCollectionUtil.isNotEmpty(list)) {
            return list.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // View-holder pattern: views are looked up only on first inflation and later come back
        // through the tag on recycled rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.x_public_table_left_content, null);
            viewHolder.content = convertView.findViewById(dev.utils.R.id.content);
            viewHolder.tvWareNm = (TextView) convertView.findViewById(R.id.tv_table_content_item_left);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_table_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Log.e("SaleDetailLeftAdapter","左："+position);
        final SaleWareBean item = list.get(position);
        viewHolder.tvWareNm.setText(item.getWareNm());
        // Numbering is position plus one, so position 0 shows "1".
        viewHolder.tvNum.setText((position + 1)+"");
        // A repeat takes priority over the return colour. For example, a count of 2 on a
        // SALE_RETURN order still shows blue, while a count of 1 or no entry falls through to red
        // or gray.
        Integer repeatCount = repeatMap.get(item.getWareId());
        if(repeatCount != null && repeatCount > 1){
            viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        }else{
            if(SaleOrderEnum.SALE_RETURN == saleOrderEnum){
                viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            }else{
                viewHolder.tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            }
        }

        // RETURN_CHECK reads checkWareRed and every other check type, null included, reads
        // checkWare. Only "1" highlights the row; white is set explicitly otherwise, because
        // recycled rows would keep the old highlight.
        if(CheckTypeEnum.RETURN_CHECK == checkTypeEnum){
            if(MyStringUtil.eq("1",item.getCheckWareRed())){
                viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            }else{
                viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            }
        }else{
            if(MyStringUtil.eq("1",item.getCheckWare())){
                viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
            }else{
                viewHolder.content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
            }
        }
        return convertView;
    }
}
