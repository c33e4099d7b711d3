/*
 * Binds each member address entry to one list row, showing the contact name, the mobile number and
 * the area info as the address.
 */
package com.torlelio.view.help.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.help.model.HelpMemberAddressBean;
import com.talvatec.qiweibao.R;

public class HelpMemberAddressAdapter extends BaseQuickAdapter<HelpMemberAddressBean,BaseViewHolder> {
    private Context context;

    public HelpMemberAddressAdapter(Context c) {
        // The base adapter inflates this row layout once per item before convert fills it.
        super(R.layout.x_adapter_help_member_address);
        context = c;
    }
    @Override
    protected void convert(BaseViewHolder helper, HelpMemberAddressBean bean) {
        TextView tv_linkman = helper.getView(R.id.tv_linkman);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_address = helper.getView(R.id.tv_address);

        tv_linkman.setText(bean.getLinkman());
        tv_mobile.setText(bean.getMobile());
        // The address column is filled only from the bean's area info field.
        tv_address.setText(bean.getAreaInfo());
    }
}
