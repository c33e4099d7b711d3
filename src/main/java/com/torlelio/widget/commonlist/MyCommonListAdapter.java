/*
 * Binds each MyCommonListBean to one row of the x_adapter_my_common_list layout and shows only its
 * name. The dialog supplies the rows through setNewData and addData.
 */
package com.torlelio.widget.commonlist;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;

public class MyCommonListAdapter extends BaseQuickAdapter<MyCommonListBean, BaseViewHolder> {

    public MyCommonListAdapter() {
        super(R.layout.x_adapter_my_common_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommonListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(item.getName());
    }
}
