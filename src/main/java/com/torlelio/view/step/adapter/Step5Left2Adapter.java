/*
 * Binds the fixed left column of the step-5 table: the row number, the ware name, and two
 * highlights. The name turns blue when repeatMap holds a value above 1 for the item's ware id. The
 * row background uses the main colour when checkWare is "1". repeatMap is supplied by the owner
 * and read only at bind time, so after replacing it the list must be refreshed.
 */
package com.torlelio.view.step.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class Step5Left2Adapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {


    /**
     * Keyed by ware id. A missing key or a value of 1 or less leaves the name gray.
     */
    private Map<Integer, Integer> repeatMap = new HashMap<>();

    public Step5Left2Adapter() {
        super(R.layout.x_step5_table_left_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoBean.Data item) {
        View content = helper.getView(dev.utils.R.id.content);
        TextView tvWareNm = helper.getView(R.id.tv_table_content_item_left);
        TextView tvNum = helper.getView(R.id.tv_table_num);
        // The shown number is the adapter position plus one, so position 0 shows "1".
        int position = helper.getAdapterPosition();

        tvWareNm.setText(item.getWareNm());
        tvNum.setText((position + 1) + "");

        Integer num = repeatMap.get(item.getWareId());
        if (num != null && num > 1) {
            tvWareNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
        } else {
            tvWareNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
        }
        // Only the exact string "1" counts as selected; any other value, including null, gives a
        // white background.
        if (MyStringUtil.eq("1", item.getCheckWare())) {// 选中
            content.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color));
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
