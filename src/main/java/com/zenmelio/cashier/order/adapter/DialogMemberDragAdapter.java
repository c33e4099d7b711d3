/*
 * Shows members as draggable rows of a name and a check icon, the icon taken from mCheckMap by
 * member id; the starting list is handed to the base adapter through the constructor.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.TreeBean;
import com.torlelio.utils.MyStringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成员
 */
public class DialogMemberDragAdapter extends BaseItemDraggableAdapter<TreeBean, BaseViewHolder> {

    /**
     * Member id to check flag; only 1 counts as checked, so a missing id shows the unchecked icon.
     */
    private Map<Integer, Integer> mCheckMap = new HashMap<>();
    private boolean multiple;

    public DialogMemberDragAdapter(boolean multiple, List<TreeBean> data) {
        super(R.layout.x_adapter_dialog_member, data);
        this.multiple = multiple;
    }

    public Map<Integer, Integer> getCheckMap() {
        // The live map is returned, so changes made through it show on the next rebind.
        return mCheckMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.mCheckMap = checkMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeBean item) {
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
