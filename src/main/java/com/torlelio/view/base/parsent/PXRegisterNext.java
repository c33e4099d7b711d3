/*
 * Sends the second registration step to the server and, when it succeeds, logs the new member
 * straight in. register posts the mobile, name, MD5-hashed password, SMS code and session id to
 * the registerMember endpoint and parses the reply as a BaseBean. On success it shows a toast and
 * hands the same mobile and the password as typed to the shared login helper; otherwise it shows
 * the server's message for that reply.
 */
package com.torlelio.view.base.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MD5;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.ui.XRegisterNextActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PXRegisterNext extends XPresent<XRegisterNextActivity> {

    /**
     * 注册：成功后用手机号和密码登录（未认证的用户去实名认证）
     */
    public void register(final Activity activity, final String mobile, String code, String sessionId, String name, final String pwd) {
        // code and sessionId are joined with an empty string, so a null value is sent as the text
        // "null" instead of leaving the parameter out; rzState is always sent as "1".
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "registerMember")
                .addParams("memberMobile", mobile)
                .addParams("memberNm", name)
                .addParams("pwd", MD5.hex_md5(pwd))
                .addParams("code", code + "")
                .addParams("sessionId", sessionId + "")
                .addParams("rzState", "1")
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            ToastUtils.showCustomToast("注册成功");
                            // The password passed here is the plain value the user typed, not the
                            // MD5 hash that was posted above.
                            MyParsentUtil.getInstance().login(activity, mobile, pwd, true, 0, true, true);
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
