/*
 * Fetches one page of FIN_UNIT records for ObjectFinUnitFragment, optionally narrowed by search
 * text. It passes the rows to the fragment's refreshAdapter through the listener callback. Unlike
 * the customer query, it sends null coordinates and ignores the total count that the callback
 * reports.
 */
package com.torlelio.view.object.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.CustomerTypeEnum;
import com.torlelio.common.inter.OnCustomerPageListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.object.ui.ObjectFinUnitFragment;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchCustomerSourceBean;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.List;

public class PObjectFinUnit extends XPresent<ObjectFinUnitFragment> {

    public void queryFinUnitPage(Activity activity, String text, Integer page){
        //模糊搜索条件
        SearchResult param = new SearchResult();
        // When text fails this check, no search condition is set and the request carries only the
        // customer-source filter.
        if(MyStringUtil.isNotEmpty(text)){
            param.setSearch(new SearchBean(text));//搜索
        }
        param.setCustomerSource(new SearchCustomerSourceBean(CustomerTypeEnum.FIN_UNIT.getId()));

        //查询
        MyParsentUtil.getInstance().queryCustomer(activity,1,page,null,null,param)
                .setOnCustomerPageListener(new OnCustomerPageListener() {
                    @Override
                    public void onCustomerPageListener(List<MineCustomerBean> listData, int totalCount) {
                        getV().refreshAdapter(listData);
                    }
                });
    }
}
