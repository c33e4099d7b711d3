/*
 * Sends one LogBean from the write form to addReportURL as form fields. On success it shows "提交成功"
 * and calls the fragment's addSuccess, which closes the form; on a failed response it shows the
 * server's message and the form stays open.
 */
package com.torlelio.view.log.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.log.model.LogBean;
import com.torlelio.view.log.ui.LogWriteFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提交日志
 */
public class PLogWrite extends XPresent<LogWriteFragment> {

    public void addData(Activity activity, LogBean log) {
        Map<String, String> params = new HashMap<>();
        // The type is sent as its decimal text.
        params.put("tp", String.valueOf(log.getTp()));
        // All five text fields are put on every request, even when empty.
        params.put("gzNr", MyStringUtil.show(log.getGzNr()));
        params.put("gzZj", MyStringUtil.show(log.getGzZj()));
        params.put("gzJh", MyStringUtil.show(log.getGzJh()));
        params.put("gzBz", MyStringUtil.show(log.getGzBz()));
        params.put("remo", MyStringUtil.show(log.getRemo()));
        // receiverIds is added only when non-empty; the form in LogWriteFragment never sets it, so
        // its requests leave the key out.
        if (MyStringUtil.isNotEmpty(log.getReceiverIds())) {
            params.put("receiverIds", log.getReceiverIds());
        }
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "addReportURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            ToastUtils.showCustomToast("提交成功");
                            // Closes the dialog that held the form.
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
