/*
 * Presenter for XForgetPwdNextActivity that posts a member id, the mobile and the new password,
 * run through MD5.hex_md5, to updateMemberPwd. It then calls the activity's submitSuccess on
 * success, or shows the request toast otherwise.
 */
package com.torlelio.view.base.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MD5;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.ui.XForgetPwdNextActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PXForgetPwdNext extends XPresent<XForgetPwdNextActivity> {

    /**
     * 修改密码：密码和登录时一样用 MD5
     */
    public void updatePwd(Activity activity, Integer memberId, String mobile, String pwd) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "updateMemberPwd")
                .addParams("id", String.valueOf(memberId))
                .addParams("memberMobile", mobile)
                .addParams("pwd", MD5.hex_md5(pwd))
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            // The activity decides what follows a successful change; this
                            // presenter only reports it.
                            getV().submitSuccess();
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
