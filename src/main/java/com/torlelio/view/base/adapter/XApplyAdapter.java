/*
 * Binds each ApplyBean to one x_adapter_apply row of a BaseQuickAdapter list, showing its name and
 * ticking a checkbox from its meApply flag.
 */
package com.torlelio.view.base.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.ApplyBean;
import com.talvatec.qiweibao.R;

/**
 * 添加应用：应用名称和是否显示在工作台
 */
public class XApplyAdapter extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {

    public XApplyAdapter() {
        super(R.layout.x_adapter_apply);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyBean item) {
        helper.setText(R.id.tv_name, MyStringUtil.show(item.getApplyName()));
        CheckBox cbApply = helper.getView(R.id.cb_apply);
        // This is set on every bind, because a recycled row would otherwise keep the previous
        // item's tick.
        cbApply.setChecked(item.isMeApply());
    }
}
