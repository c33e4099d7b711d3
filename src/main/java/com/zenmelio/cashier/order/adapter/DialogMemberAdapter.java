/*
 * Lists members as rows of a name and a check icon, taking each row's checked state from mCheckMap
 * by the member's id.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.TreeBean;
import com.torlelio.utils.MyStringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 成员
 */
public class DialogMemberAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {

    /**
     * Member id to check flag; only the value 1 shows the checked icon, so a missing id or any
     * other value shows unchecked.
     */
    private Map<Integer, Integer> mCheckMap = new HashMap<>();
    private boolean multiple;

    public DialogMemberAdapter(boolean multiple) {
        super(R.layout.x_adapter_dialog_member);
        this.multiple = multiple;
    }

    public Map<Integer, Integer> getCheckMap() {
        // Returns the live map, so callers can change check states in place and then refresh the
        // list.
        return mCheckMap;
    }

    /**
     * Replaces the map object itself; rows show the new state only after the list is rebound.
     */
    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.mCheckMap = checkMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TreeBean item) {
        ImageView iv_member_name = helper.getView(R.id.iv_member_name);
        TextView tv_member_name = helper.getView(R.id.tv_member_name);

        tv_member_name.setText(item.getName());
        Integer check = mCheckMap.get(item.get_id());
        if (MyStringUtil.eq(1, check)) {
            iv_member_name.setImageResource(R.mipmap.ic_cb_check_blue);
        } else {
            iv_member_name.setImageResource(R.mipmap.ic_cb_uncheck_gray);
        }
    }

}
