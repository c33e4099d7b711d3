/*
 * Loads one page of CUSTOMER-type records for ObjectCustomerFragment. It reads the search box and
 * builds a SearchResult filter. It then asks MyParsentUtil.queryCustomer for that page with the
 * given latitude and longitude. Results come back through a listener rather than a return value.
 * The rows and the total count go to the fragment's refreshAdapter only when that callback fires.
 */
package com.torlelio.view.object.parsent;

import android.app.Activity;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.CustomerTypeEnum;
import com.torlelio.common.inter.OnCustomerPageListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.object.ui.ObjectCustomerFragment;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchCustomerSourceBean;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.List;

public class PObjectCustomer extends XPresent<ObjectCustomerFragment> {
    public void queryData(Activity activity,int page,double latitude,double longitude,EditText editText){
        // Trimmed first, so input of only spaces adds no text condition and only the customer-type
        // filter is sent.
        String text = editText.getText().toString().trim();

        //模糊搜索条件
        SearchResult param = new SearchResult();
        if(MyStringUtil.isNotEmpty(text)){
            param.setSearch(new SearchBean(text));//搜索
        }
        param.setCustomerSource(new SearchCustomerSourceBean(CustomerTypeEnum.CUSTOMER.getId()));//客户类型

        //查询
        MyParsentUtil.getInstance().queryCustomer(activity,1,page,latitude,longitude,param)
                .setOnCustomerPageListener(new OnCustomerPageListener() {
                    @Override
                    public void onCustomerPageListener(List<MineCustomerBean> listData, int totalCount) {
                        getV().refreshAdapter(listData,totalCount);
                    }
                });

    }
}
