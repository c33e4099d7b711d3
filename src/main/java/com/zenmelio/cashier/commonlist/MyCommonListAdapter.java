/*
 * Binds each MyCommonListBean to the x_adapter_my_common_list row layout and shows only its name
 * in tv_name; MyCommonListDialog attaches the row click handler.
 */
package com.zenmelio.cashier.commonlist;

import com.torlelio.widget.commonlist.MyCommonListBean;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;

public class MyCommonListAdapter extends BaseQuickAdapter<MyCommonListBean, BaseViewHolder> {

    public MyCommonListAdapter () {
        super(R.layout.x_adapter_my_common_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCommonListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // Only the name is displayed; the id stays in the bean and reaches the listener through
        // the dialog's click handler.
        tv_name.setText(item.getName());
    }

}
