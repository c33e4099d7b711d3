/*
 * Sends one form POST that updates a group's name, its notice, or both. When the server accepts
 * it, updateSuccess is called on the attached UpDateGroupNameActivity.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.ui.UpDateGroupNameActivity;
import com.torlelio.view.chat.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改群名称或群公告: only the non-empty one is sent.
 */
public class PUpdateGroupName extends XPresent<UpDateGroupNameActivity> {

    public void update(Activity activity, String groupId, String groupNm, String groupDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // A blank value is left out rather than sent empty. If both texts are empty, the request
        // still goes out carrying only groupId.
        if (MyStringUtil.isNotEmpty(groupNm)) {
            params.put("groupNm", groupNm);
        }
        if (MyStringUtil.isNotEmpty(groupDesc)) {
            params.put("groupDesc", groupDesc);
        }
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "updateGroupURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Success carries no data back, so the screen is only told that the update
                        // was accepted.
                        if (bean != null && bean.isState()) {
                            getV().updateSuccess();
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
