/*
 * Applies the same row binding as the plain member adapter, but on a base adapter that supports
 * dragging rows to reorder them and takes its initial list in the constructor. Each row shows the
 * bean's name and a checkbox image, chosen by looking up the bean's id in a shared map where a
 * flag of 1 draws the checked image.
 */
package com.torlelio.widget.dialog.member;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共人员树形弹框适配器
 */

public class DialogMemberDragAdapter extends BaseItemDraggableAdapter<TreeBean, BaseViewHolder> {

    private Map<Integer, Integer> mCheckMap = new HashMap<>();

    private boolean multiple;

    public DialogMemberDragAdapter(boolean multiple, List<TreeBean> data) {
        super(R.layout.x_adapter_dialog_member, data);
        this.multiple = multiple;
    }


    public Map<Integer, Integer> getCheckMap() {
        return mCheckMap;
    }

    /**
     * Replaces the map by reference without redrawing, so call a notify method afterwards for the
     * rows to pick up the new states.
     */
    public void setCheckMap(Map<Integer, Integer> checkMap) {
        mCheckMap = checkMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeBean item) {

        final ImageView iv_member_name = helper.getView(R.id.iv_member_name);
        final TextView tv_member_name = helper.getView(R.id.tv_member_name);
        tv_member_name.setText(item.getName());

        Integer checked = mCheckMap.get(item.get_id());
        if (MyStringUtil.eq(1, checked)) {
            iv_member_name.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            iv_member_name.setImageResource(R.drawable.ic_cb_uncheck_gray);
        }
    }
}
