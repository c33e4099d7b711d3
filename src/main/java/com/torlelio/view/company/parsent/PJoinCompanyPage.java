/*
 * Presenter for the join-request list screen that hands both network calls to the MyParsentUtil
 * singleton and forwards the results to JoinCompanyPageActivity. queryPage passes the loaded beans
 * to refreshAdapter. updateStatus sends the new status as a string and, only when the listener
 * reports success, shows a toast and tells the view which status was applied.
 */
package com.torlelio.view.company.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnJoinCompanyPageListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.model.JoinCompanyBean;
import com.torlelio.view.company.ui.JoinCompanyPageActivity;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.List;

public class PJoinCompanyPage extends XPresent<JoinCompanyPageActivity> {

    public void queryPage(Activity context, int from, SearchResult searchResult) {
        MyParsentUtil.getInstance().queryJoinCompanyPage(context,from,searchResult).setOnJoinCompanyPageListener(new OnJoinCompanyPageListener() {
            @Override
            public void onJoinCompanyPageListener(List<JoinCompanyBean> joinCompanyBeans) {
                getV().refreshAdapter(joinCompanyBeans);
            }
        });
    }

    /**
     * status is final so that the anonymous listener can capture it and hand the same value to
     * updateStatusSuccess.
     */
    public void updateStatus(Activity context, final int status, int id,int companyId,String customerName,String customerTel) {
        MyParsentUtil.getInstance().updateStatusByJoinCompany(context, status + "", id,companyId,customerName,customerTel)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean success) {
                        if (success) {
                            ToastUtils.success("操作成功");
                            getV().updateStatusSuccess(status);
                        }
                    }
                });
    }
}
