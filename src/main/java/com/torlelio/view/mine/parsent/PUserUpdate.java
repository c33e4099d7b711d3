/*
 * Saves a new display name for UserUpdateActivity. updateName posts the stored member id and the
 * name to the updateMember endpoint. On success it stores the name locally, shows a toast and
 * calls the activity's updateSuccess; otherwise it shows the response as a toast.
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
import com.torlelio.view.mine.ui.UserUpdateActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import okhttp3.Call;

public class PUserUpdate extends XPresent<UserUpdateActivity> {

    /**
     * 修改姓名：成功后保存到本地
     */
    public void updateName(Activity activity, final String name) {
        OkHttpUtils.post()
                .url(Constans.ROOTHOST + "updateMember")
                .addParams("id", SPUtils.getID())
                .addParams("memberNm", name)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            // The name is written under the username key only after the server
                            // accepts it, so a failed request leaves the stored name unchanged.
                            SPUtils.setValues("username", name);
                            ToastUtils.showCustomToast("修改成功");
                            // Called last, after the toast, because updateSuccess closes the
                            // activity.
                            getV().updateSuccess();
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
