/*
 * Presenter for ScanLoginActivity that answers a scanned QR-code login ticket by posting it to
 * either an accept or a reject endpoint. The response is parsed as a BaseBean, and its message is
 * shown as a long toast in both outcomes. The given activity is closed only when MyRequestUtil
 * reports success, so a refused request leaves the user on the scan screen.
 */
package com.torlelio.view.base.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.ui.ScanLoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PScanLogin extends XPresent<ScanLoginActivity> {

    /**
     * 扫码登录：type 为 2 时确认，其余拒绝
     */
    public void doScanLogin(final Activity activity, String ticket, int type) {
        // Reject is the default, so any type other than 2, such as 0 or 1, rejects the ticket.
        String url = Constans.qrcodeReject;
        if (2 == type) {
            url = Constans.qrcodeAccept;
        }

        OkHttpUtils.post()
                .addParams("ticket", ticket)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            ToastUtils.showLongCustomToast(result.getMsg());
                            // Closing happens only after the server confirms, so the user still
                            // sees the toast, and the activity stays open on failure.
                            ActivityManager.getInstance().closeActivity(activity);
                        } else {
                            ToastUtils.showLongCustomToast(result.getMsg());
                        }
                    }

                    // This override is empty, so on a failed request this code shows no message
                    // and leaves the activity open.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }
}
