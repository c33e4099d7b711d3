/*
 * Presenter that asks the server about a company-creation task and reduces the reply to one status
 * code, which it passes to MyCompanyActivity.querySuccess.
 */
package com.torlelio.view.company.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.view.company.model.CompanyInfoResult;
import com.torlelio.view.company.ui.MyCompanyActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PMyCompany extends XPresent<MyCompanyActivity> {

    /**
     * 查询创建公司的任务：1 创建中，2 创建成功，3 创建失败，404 没有该任务
     */
    public void queryCompanyTasId(Activity activity, String tasId) {
        // The task id is appended to empty text, so a null id is sent as the word null.
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "queryCompanyTask")
                .addParams("id", tasId + "")
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CompanyInfoResult result = JSON.parseObject(response, CompanyInfoResult.class);
                        // The code is chosen by case: no parsed reply or no data gives 404, data
                        // with an id gives 2 (created), and data without an id gives 1 (still
                        // creating).
                        if (result == null || result.getData() == null) {
                            getV().querySuccess(404);
                        } else if (result.getData().getId() != null) {
                            getV().querySuccess(2);
                        } else {
                            getV().querySuccess(1);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // Any transport error reports 3.
                        getV().querySuccess(3);
                    }
                });
    }
}
