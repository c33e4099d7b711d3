/*
 * Binds each DeliverySubBean to the left column of the delivery line table: a row number and the
 * ware name, with a long-click listener on the content view. Callers fill repeatMap with a count
 * per ware id. A ware counted more than once gets its name in the main colour, and a checked ware
 * gets the tinted background.
 */
package com.torlelio.view.delivery.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class DeliveryWareLeftAdapter extends BaseQuickAdapter<DeliverySubBean, BaseViewHolder> {

    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public DeliveryWareLeftAdapter() {
        super(R.layout.x_delivery_table_left_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverySubBean item) {
        helper.addOnLongClickListener(R.id.content);
        View vContent = helper.getView(R.id.content);

        TextView tvWareName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        // The row number is the adapter position plus one, so the first row shows 1.
        int position = helper.getAdapterPosition();
        tvWareName.setText(item.getWareNm());
        tvNum.setText((position + 1) + "");
        // A missing entry or a count of 1 keeps the grey text; only counts of 2 or more highlight,
        // e.g. a ware id mapped to 3.
        Integer count = repeatMap.get(item.getWareId());
        if (count != null && count > 1) {
            tvWareName.setTextColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            tvWareName.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
        // checkWare "1" gives the same tinted background that the right-hand table uses for the
        // same bean, so both halves of a row match.
        if (MyStringUtil.eq("1", item.getCheckWare())) {
            vContent.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
        } else {
            vContent.setBackgroundColor(MyColorUtil.getColorResId(R.color.white));
        }
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }
}
