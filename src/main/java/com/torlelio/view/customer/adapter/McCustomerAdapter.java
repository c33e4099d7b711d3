/*
 * Binds customer rows into a RecyclerView: name, tag strip, full address, phone, contact person,
 * formatted update time and salesman. Optional fields are hidden with INVISIBLE when empty so the
 * row keeps its shape. The phone is the exception and falls back to a placeholder instead. Taps on
 * the row's parent view reach the listener set through the base adapter's child-click mechanism.
 */
package com.torlelio.view.customer.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.db.mc.McCustomerBean;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.dialog.HorizontalListView;
import com.torlelio.view.dialog.HorizontalListViewAdapter;
import com.talvatec.qiweibao.R;

import java.text.ParseException;

public class McCustomerAdapter extends BaseQuickAdapter<McCustomerBean,BaseViewHolder> {
    public McCustomerAdapter() {
        super(R.layout.x_adapter_mc_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, McCustomerBean item) {
        // Holders are marked non-recyclable, so a bound holder keeps its views instead of being
        // handed to another customer.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.parent);
        TextView tv_khNm = helper.getView(R.id.tv_khNm);
        TextView tv_nameTo=helper.getView(R.id.tv_nameTo);
        TextView tv_linkman = helper.getView(R.id.tv_linkman);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_khNm.setText(item.getCustomerName());
        HorizontalListView  horizontalListView=helper.getView(R.id.ll_tags);
        // getTagList must not be null. A fresh HorizontalListViewAdapter is built on every bind
        // for the current tags.
        if(item.getTagList().size()>0){
            horizontalListView.setVisibility(View.VISIBLE);
            HorizontalListViewAdapter horizontalListViewAdapter=new HorizontalListViewAdapter(mContext,item.getTagList());
            horizontalListView.setAdapter(horizontalListViewAdapter);
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }else{
            horizontalListView.setVisibility(View.GONE);
        }

        // Visibility depends on the street address alone. Province, city and district are prefixed
        // only when non-empty and are joined with no separator; for example "P", "", "D" and
        // "Street 1" give "PDStreet 1".
        if (MyStringUtil.isEmpty(item.getAddress())) {
            tv_address.setVisibility(View.INVISIBLE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            String province="";
            String city="";
            String district="";
            if(!MyStringUtil.isEmpty(item.getProvince())){
                province=item.getProvince();
            }
            if(!MyStringUtil.isEmpty(item.getCity())){
                city=item.getCity();
            }
            if(!MyStringUtil.isEmpty(item.getDistrict())){
                district=item.getDistrict();
            }
            tv_address.setText(String.format("%s%s%s%s",province,city,district,item.getAddress()));
        }
        // The phone line stays visible either way; an empty number shows the literal placeholder
        // text instead.
        if (MyStringUtil.isEmpty(item.getCustomerMobile())) {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText("未登记");
        } else {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(item.getCustomerMobile());
        }

        if (MyStringUtil.isEmpty(item.getRepresentative())) {
            tv_linkman.setVisibility(View.INVISIBLE);
        } else {
            tv_linkman.setVisibility(View.VISIBLE);
            tv_linkman.setText(item.getRepresentative());
        }
        // A ParseException leaves updatedAt null, which the check below treats as empty, so the
        // time is hidden.
        String updatedAt=null;
        try {
            updatedAt = MyTimeUtils.dealDateFormat(item.getUpdatedAt());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (MyStringUtil.isEmpty(updatedAt)) {
            tv_time.setVisibility(View.INVISIBLE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(updatedAt);
        }
        // The salesman name is set only when present; otherwise the view is hidden but keeps its
        // space.
        if (MyStringUtil.isNotEmpty(item.getSalesmanName())){
            tv_nameTo.setText(item.getSalesmanName());
            tv_nameTo.setVisibility(View.VISIBLE);
        }else{
            tv_nameTo.setVisibility(View.INVISIBLE);
        }
    }
}
