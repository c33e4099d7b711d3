/*
 * Binds customer tags into check-list rows. Each row shows the tag title plus a blue checked icon
 * or a gray unchecked icon. The icon is chosen from a check map keyed by tag id, where the value 1
 * means checked. The caller owns the selection: it edits or replaces the map through getCheckMap
 * and setCheckMap, then refreshes the adapter to redraw the icons.
 */
package com.torlelio.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogMcTagAdapter extends BaseItemDraggableAdapter<McCustomerTagBean, BaseViewHolder> {

    private boolean multiple;
    private Map<Integer, Integer> mCheckMap = new HashMap<>();//key:id value:1选中

    public DialogMcTagAdapter(boolean multiple, List<McCustomerTagBean> beans) {
        super(R.layout.x_adapter_dialog_member, beans);
        this.multiple = multiple;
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
    protected void convert(BaseViewHolder helper, McCustomerTagBean item) {
        ImageView ivName = helper.getView(R.id.iv_member_name);
        TextView tvName = helper.getView(R.id.tv_member_name);

        tvName.setText(item.getTagTitle());

        //根据id，查询check map，来决定check图标
        Integer uId = Integer.valueOf(item.getId());
        // The id is converted to Integer so it matches the map's keys.
        Integer integer = mCheckMap.get(uId);
        // Example: with the map {3:1}, tag 3 is checked, while tag 4 (absent, so null) and a tag
        // mapped to 0 are both unchecked.
        if (MyStringUtil.eq(1, integer)) {
            ivName.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            ivName.setImageResource(R.drawable.ic_cb_uncheck_gray);
        }
    }

}
