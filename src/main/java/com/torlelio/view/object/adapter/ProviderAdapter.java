/*
 * Fills rows of the shared x_adapter_object_common layout from MineCustomerBean items, binding
 * exactly as FinUnitAdapter does: convert writes the bean's getKhNm value into item_tv_name and
 * its mobile number into item_tv_tel, and nothing else.
 */
package com.torlelio.view.object.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.talvatec.qiweibao.R;

public class ProviderAdapter extends BaseQuickAdapter<MineCustomerBean,BaseViewHolder>{

    public ProviderAdapter(){
        super(R.layout.x_adapter_object_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCustomerBean item) {
        TextView item_tv_name = helper.getView(R.id.item_tv_name);
        TextView item_tv_tel = helper.getView(R.id.item_tv_tel);
        item_tv_name.setText(item.getKhNm());
        item_tv_tel.setText(item.getMobile());
    }
}
