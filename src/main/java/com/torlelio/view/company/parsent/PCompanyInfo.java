/*
 * Presenter for the company settings screen: it loads one company's details from the server and
 * posts edits back, handing results to the bound CompanyInfoActivity through getV(). Both requests
 * are asynchronous POSTs. A successful reply calls the view; any other reply shows a toast built
 * from that reply, and transport errors are ignored.
 */
package com.torlelio.view.company.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.company.model.CompanyInfoBean;
import com.torlelio.view.company.model.CompanyInfoResult;
import com.torlelio.view.company.ui.CompanyInfoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.Map;

import okhttp3.Call;

public class PCompanyInfo extends XPresent<CompanyInfoActivity> {

    public void queryCompanyInfo(Activity activity, String companyId) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "queryCompanyInfo")
                .addParams("companyId", companyId)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CompanyInfoResult result = JSON.parseObject(response, CompanyInfoResult.class);
                        // Both the success flag and a non-null data object are required, so a
                        // successful reply without data still ends in the toast branch.
                        if (MyRequestUtil.isSuccess(result) && result.getData() != null) {
                            getV().doCompanyInfo(result.getData());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    // Network failures leave the screen as it is; nothing here shows a message or
                    // retries.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 保存公司信息：bean 的每个字段作为参数
     */
    public void updateCompanyInfo(Activity activity, String companyId, CompanyInfoBean bean) {
        // A JSON round trip turns the bean into a field map. fastjson drops null fields by
        // default, so only filled fields become parameters.
        Map<String, String> params = JSON.parseObject(JSON.toJSONString(bean), Map.class);
        // This is put after the conversion, so the company id wins over any id key that came from
        // the bean.
        params.put("id", companyId);
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "updateCompanyInfo")
                .params(params)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().updateSuccess();
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
