/*
 * Binds the fixed left column of the sale-ware table: each row shows a 1-based index and the ware
 * name, and registers its content view for child long clicks. A name turns blue when repeatMap
 * counts its ware id more than once and stays gray otherwise. Rows whose checkWare is "1" get the
 * highlight background. repeatMap comes from the caller and is never recomputed here, so it must
 * be replaced when rows change.
 */
package com.torlelio.view.sale.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sale.model.SaleWareBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class SaleWareLeftAdapter extends BaseQuickAdapter<SaleWareBean, BaseViewHolder> {
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public SaleWareLeftAdapter() {
        super(R.layout.x_step5_table_left_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleWareBean item) {
        helper.addOnLongClickListener(dev.utils.R.id.content);
        View content = helper.getView(dev.utils.R.id.content);
        TextView tvName = helper.getView(R.id.tv_table_content_item_left);
        TextView tvIndex = helper.getView(R.id.tv_table_num);

        int position = helper.getAdapterPosition();
        tvName.setText(item.getWareNm());
        // The adapter position is zero-based, so position 0 shows "1".
        tvIndex.setText(position + 1 + "");
        Integer countRepeat = repeatMap.get(item.getWareId());
        // A ware id missing from the map counts as not repeated.
        if (countRepeat != null && countRepeat > 1) {
            tvName.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        } else {
            tvName.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        // 检货使用
        if (MyStringUtil.eq("1", item.getCheckWare())) {
            content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
        } else {
            content.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        }
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }
}
