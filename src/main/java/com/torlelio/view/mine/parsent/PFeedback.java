/*
 * Sends feedback text to the server for FeedbackActivity. addFeedback posts the content and the
 * mobile number from SPUtils to the addFeedback endpoint and parses the response into a BaseBean.
 * A success result calls the activity's addSuccess; any other result is shown as a toast built
 * from the response.
 */
package com.torlelio.view.mine.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.mine.ui.FeedbackActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PFeedback extends XPresent<FeedbackActivity> {

    public void addFeedback(Activity activity, String content) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "addFeedback")
                .addParams("content", content)
                .addParams("memberMobile", SPUtils.getMobile())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // Only the common status fields of BaseBean are read from the response.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            getV().addSuccess();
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
