/*
 * Presenter that submits a new-company registration. The form fields, the registering mobile, its
 * verification code and session id, the salesman and the saved member id all go out in one POST.
 * On success the returned id is treated as a creation task id and broadcast on EventBus before the
 * view is told to close.
 */
package com.torlelio.view.company.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.event.RegisterCompanyEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.IdResult;
import com.torlelio.view.company.model.CompanyInfoBean;
import com.torlelio.view.company.ui.RegisterCompanyActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public class PRegisterCompany extends XPresent<RegisterCompanyActivity> {

    /**
     * 创建公司：返回的 id 为创建任务，交给我的单位去查询结果
     */
    public void registerCompany(Activity activity, CompanyInfoBean bean, String mobile, String code, String sessionId, String salesman) {
        // A JSON round trip turns the bean into parameters; fastjson's defaults leave null fields
        // out.
        Map<String, String> params = JSON.parseObject(JSON.toJSONString(bean), Map.class);
        params.put("registerMobile", mobile);
        params.put("code", code);
        // A sessionId that was never set goes out as the text null.
        params.put("sessionId", sessionId + "");
        params.put("salesman", salesman);
        // The member id is read from SPUtils at submit time rather than passed in by the screen.
        params.put("memberId", SPUtils.getID());
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "registerCompany")
                .params(params)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        IdResult result = JSON.parseObject(response, IdResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The event is posted before addSuccess, so it is on the bus before
                            // this screen closes. It carries the task id for whichever subscriber
                            // looks up the creation result.
                            EventBus.getDefault().post(new RegisterCompanyEvent().setTasId(result.getId()));
                            getV().addSuccess();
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
