/*
 * Binds each choose-member entry to one row of a quick-adapter list. It fills four text views with
 * the member's name and mobile, plus the customer's name and the customer member name.
 */
package com.torlelio.view.help.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.talvatec.qiweibao.R;

public class HelpChooseMemberAdapter extends BaseQuickAdapter<HelpChooseMemberBean,BaseViewHolder> {
     private Context context;

     public HelpChooseMemberAdapter(Context c) {
        // The row layout is handed to the base adapter, which inflates it for each item and then
        // calls convert for that row.
        super(R.layout.x_adapter_help_choose_member);
        context = c;
    }
    @Override
    protected void convert(BaseViewHolder helper, HelpChooseMemberBean bean) {
        TextView tvShopMemberName = helper.getView(R.id.tv_shop_member_name);
        TextView tvShopMemberMobile = helper.getView(R.id.tv_shop_member_mobile);
        TextView tvCustomerName = helper.getView(R.id.tv_customer_name);
        TextView tvMemberName = helper.getView(R.id.tv_member_name);

        tvShopMemberName.setText(bean.getName());
        tvShopMemberMobile.setText(bean.getMobile());
        tvCustomerName.setText(bean.getCustomerName());
        tvMemberName.setText(bean.getCustomerMemName());
    }
}
