/*
 * Talks to two endpoints under Constans.ROOTHOST for LogDetailActivity and reports back through
 * getV(). queryComment posts the log id and hands the parsed rows to refreshComment; addComment
 * posts the reply text and, on success, clears the input box and then calls queryComment, so the
 * list and its count include the new reply. A response the server marks as failed is shown as a
 * toast with its message.
 */
package com.torlelio.view.log.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.log.model.LogCommentResult;
import com.torlelio.view.log.ui.LogDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A log's replies: lists them and adds one.
 */
public class PLogDetail extends XPresent<LogDetailActivity> {

    public void queryComment(Activity activity, Integer logId) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as its decimal text.
        params.put("logId", String.valueOf(logId));
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryReportCommentList").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        LogCommentResult result = JSON.parseObject(response, LogCommentResult.class);
                        // MyRequestUtil.isSuccess decides between filling the list and showing the
                        // server's message.
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().refreshComment(result.getRows());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 回复; the replies are read again on success.
     */
    public void addComment(final Activity activity, final Integer logId, String content) {
        // activity and logId are final because the success callback reuses them to reload the
        // replies.
        Map<String, String> params = new HashMap<>();
        params.put("logId", String.valueOf(logId));
        params.put("content", content);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "addReportComment").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            // The input is cleared only after the server keeps the reply, so a
                            // failed send leaves the text for another try.
                            getV().addCommentSuccess();
                            // Reloads the whole list rather than appending locally, so the list
                            // shown is the server's.
                            queryComment(activity, logId);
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
