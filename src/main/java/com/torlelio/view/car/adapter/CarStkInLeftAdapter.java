/*
 * Fills the left column of a table from StkMoveSubBean rows, showing a 1-based row number and the
 * ware name. The owner supplies repeatMap, a count per ware id, and names whose count is above 1
 * are colored blue to mark repeats. The map is read at bind time, so after changing it the adapter
 * must be refreshed.
 */
package com.torlelio.view.car.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.view.car.model.StkMoveSubBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class CarStkInLeftAdapter extends BaseQuickAdapter<StkMoveSubBean, BaseViewHolder> {

    /**
     * Starts empty so lookups work before setRepeatMap is called.
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public CarStkInLeftAdapter() {
        super(R.layout.x_step5_table_left_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StkMoveSubBean item) {
        helper.getView(dev.utils.R.id.content);
        TextView tvContentLeft = helper.getView(R.id.tv_table_content_item_left);
        TextView tvNum = (TextView) helper.getView(R.id.tv_table_num);
        int adapterPosition = helper.getAdapterPosition();
        tvContentLeft.setText(item.getWareNm());
        // Numbers are the adapter position plus one, so the third row shows "3".
        tvNum.setText((adapterPosition + 1) + "");


        // A missing entry or a count of 1 gives gray; a count of 2 gives blue.
        Integer count = repeatMap.get(item.getWareId());
        if (count != null && count > 1) {
            tvContentLeft.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        } else {
            tvContentLeft.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
    }

    public Map<Integer, Integer> getRepeatMap() {
        return repeatMap;
    }

    /**
     * The caller's map itself is kept, not a copy, so the caller's later edits show on the next
     * bind.
     */
    public void setRepeatMap(Map<Integer, Integer> repeatMap) {
        this.repeatMap = repeatMap;
    }
}
