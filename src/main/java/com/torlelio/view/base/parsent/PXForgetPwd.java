/*
 * Presenter for XForgetPwdActivity that looks up a mobile number through queryMemberByMobile and
 * decides whether the flow may continue. The type argument selects the rule: TYPE_REGISTER needs
 * no match, and any other type needs one. Only when the rule holds does it call the activity's
 * checkSuccess; otherwise it shows a toast and stops.
 */
package com.torlelio.view.base.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.MemberBean;
import com.torlelio.view.base.model.MemberListResult;
import com.torlelio.view.base.ui.XForgetPwdActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.List;

import okhttp3.Call;

public class PXForgetPwd extends XPresent<XForgetPwdActivity> {

    /**
     * 查手机号是否已注册：注册时不能已注册，忘记密码时必须已注册
     */
    public void checkMobile(Activity activity, final String mobile, String code, final int type) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "queryMemberByMobile")
                .addParams("memberMobile", mobile)
                .addParams("code", code)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        MemberListResult result = JSON.parseObject(response, MemberListResult.class);
                        // A failed request ends here after the request toast and never reaches
                        // checkSuccess.
                        if (!MyRequestUtil.isSuccess(result)) {
                            ToastUtils.showToastByRequest(result);
                            return;
                        }
                        List<MemberBean> list = result.getData();
                        // A null data list counts the same as an empty one.
                        boolean exist = list != null && !list.isEmpty();
                        if (XForgetPwdActivity.TYPE_REGISTER == type && exist) {
                            ToastUtils.showCustomToast("该手机号已注册");
                        } else if (XForgetPwdActivity.TYPE_REGISTER != type && !exist) {
                            ToastUtils.showCustomToast("该手机号未注册");
                        } else {
                            // Only the first match's id is passed on. For example, register with
                            // an empty list gives checkSuccess(mobile, null), and a reset with one
                            // member of id 7 gives checkSuccess(mobile, 7).
                            getV().checkSuccess(mobile, exist ? list.get(0).getId() : null);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
