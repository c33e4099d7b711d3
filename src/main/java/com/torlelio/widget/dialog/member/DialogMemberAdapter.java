/*
 * Binds each TreeBean row of a member list to its name and a checkbox image. The checked state is
 * not stored in the bean. It is looked up by the bean's id in a map, and a row is drawn checked
 * when the stored flag equals 1; otherwise it gets the unchecked image. Callers swap the map with
 * setCheckMap and must refresh the list afterwards.
 */
package com.torlelio.widget.dialog.member;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共人员树形弹框适配器
 */

public class DialogMemberAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {

    /**
     * Maps a bean id to its flag and is held by reference, so changes made through getCheckMap
     * show up on the next redraw.
     */
    private Map<Integer, Integer> mCheckMap = new HashMap<>();

    private boolean multiple;

    public DialogMemberAdapter(boolean multiple) {
        super(R.layout.x_adapter_dialog_member);
        this.multiple = multiple;
    }


    public Map<Integer, Integer> getCheckMap() {
        return mCheckMap;
    }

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
