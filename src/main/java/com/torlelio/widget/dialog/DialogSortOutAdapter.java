/*
 * Binds sorting orders into list rows. Each row shows the bill number, product name, phone and
 * three quantity columns: total, sorted and remaining. It also has a check icon that is visible
 * only when showCheck is set. Check state comes from a map keyed by outId, where the value 1 means
 * checked. The caller owns the map, edits it through getCheckMap or setCheckMap, and refreshes the
 * adapter to redraw the rows.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sort.model.SortWareBean;
import com.talvatec.qiweibao.R;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogSortOutAdapter extends BaseItemDraggableAdapter<SortWareBean, BaseViewHolder> {

    private boolean multiple;
    private boolean showCheck;//是否显示选择图标

    private Map<Integer, Integer> mCheckMap = new HashMap<>();//key:outId value:1选中

    public DialogSortOutAdapter(boolean multiple, List<SortWareBean> beans, boolean showCheck) {
        super(R.layout.x_adapter_sort_out_list, beans);
        this.multiple = multiple;
        this.showCheck = showCheck;
    }

    /**
     * This returns the live map, so edits made by a caller appear on the next bind.
     */
    public Map<Integer, Integer> getCheckMap() {
        return mCheckMap;
    }

    /**
     * Only the reference is swapped; rows already on screen keep their icons until they are
     * rebound.
     */
    public void setCheckMap(Map<Integer, Integer> checkMap) {
        mCheckMap = checkMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortWareBean item) {
        ImageView ivCheck = helper.getView(R.id.iv_check_out);
        TextView tvBillNo = helper.getView(R.id.tv_bill_no);
        TextView tvName = helper.getView(R.id.tv_pro_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvTotal = helper.getView(R.id.tv_total_num);
        TextView tvAlready = helper.getView(R.id.tv_sort_num);
        TextView tvLeft = helper.getView(R.id.tv_un_sort);

        // The total is cut toward zero to a whole number, so 12.7 shows as "12".
        String totalStr = item.getQty().setScale(0, RoundingMode.DOWN).toString();
        // A null sorted quantity shows as "0", and the remaining quantity is then the cut-down
        // total. Otherwise the remaining quantity is qty minus sortQty, for example 10 minus 4
        // gives 6, formatted by getDecimal.
        String alreadyStr = item.getSortQty() == null ? "0" : MyStringUtil.getDecimal(item.getSortQty());
        String leftStr = item.getSortQty() == null ? totalStr : MyStringUtil.getDecimal(item.getQty().subtract(item.getSortQty()));
        tvLeft.setText(leftStr);
        tvAlready.setText(alreadyStr);
        tvTotal.setText(totalStr);

        tvPhone.setText(item.getTel());
        tvName.setText(item.getProName());
        tvBillNo.setText(item.getOutNo());

        // GONE also frees the icon's space, but the image below is still set either way.
        ivCheck.setVisibility(showCheck ? View.VISIBLE : View.GONE);

        //根据outId，查询check map，来决定check图标
        Integer uId = item.getOutId() != null ? item.getOutId().intValue() : 0;
        // outId is narrowed with intValue to match the Integer keys; a null outId becomes key 0,
        // so such rows share the state of outId 0.
        Integer integer = mCheckMap.get(uId);
        if (MyStringUtil.eq(1, integer)) {
            ivCheck.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            ivCheck.setImageResource(R.drawable.ic_cb_uncheck_gray);
        }
    }

}
