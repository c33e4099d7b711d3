/*
 * Presenter for RzMobileActivity that posts the member id, mobile, code and sessionId, with
 * rzState 1, to the rzMobile endpoint. The response is parsed into BaseBean. On success it hands
 * off to MyParsentUtil's login with the same mobile and the value stored under psw; otherwise it
 * shows the request toast.
 */
package com.torlelio.view.base.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.ui.RzMobileActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PRzMobile extends XPresent<RzMobileActivity> {

    /**
     * 实名认证：成功后用保存的密码重新登录
     */
    public void rzMobile(final Activity activity, final String mobile, String code, String sessionId) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "rzMobile")
                .addParams("id", SPUtils.getID())
                .addParams("memberMobile", mobile + "")
                .addParams("code", code)
                .addParams("sessionId", sessionId + "")
                .addParams("rzState", "1")
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            // Uses the mobile that was just verified rather than a stored one,
                            // paired with the value kept under psw.
                            MyParsentUtil.getInstance().login(activity, mobile, SPUtils.getSValues("psw"), true, 0, true, true);
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
