/*
 * Presenter that posts a customer's request to join a company to applyInCompanyURL and reports the
 * outcome to JoinCompanyActivity. The response is parsed as a BaseBean. On success the view's
 * addSuccess is called, and for every parsed response a toast is raised from the result.
 */
package com.torlelio.view.company.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.company.ui.JoinCompanyActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PJoinCompany extends XPresent<JoinCompanyActivity> {
    /**
     * 描述: 客户申请加入企业
     */
    public void addJoinCompany(Activity activity, String companyId, String memberName) {
        OkHttpUtils.post()
                .url(Constans.applyInCompanyURL)
                .addParams("companyId", companyId + "")
                .addParams("memberName", memberName + "")
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The JSON is read only as a BaseBean, so any payload beyond the common
                        // fields is not kept.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(baseBean)) {
                            getV().addSuccess();
                        }
                        // Runs after the success check, so the toast appears for failed requests
                        // as well.
                        ToastUtils.showToastByRequest(baseBean);
                    }
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
