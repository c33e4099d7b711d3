/*
 * Sends the group member list and member removal requests as form POSTs, and hands each accepted
 * reply to the attached GroupMemberListActivity. The list goes to refreshAdapter and a removal
 * goes to delSuccess. Both callbacks parse the reply with fastjson and show the server's msg when
 * state is false. They stay silent when the reply parses to null or the request fails. getV() is
 * used without a null check, so the screen should still be attached when a reply arrives.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.GroupMemberListBean;
import com.torlelio.view.chat.group.ui.GroupMemberListActivity;
import com.torlelio.view.chat.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 群成员: lists the members and removes one.
 */
public class PGroupMemberList extends XPresent<GroupMemberListActivity> {

    /**
     * Only groupId is posted. The Activity is passed to MyHttpCallback, which is built per
     * request.
     */
    public void getMemberList(Activity activity, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkHttpUtils.post().params(params).url(Constans.groupMemberListURL).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        GroupMemberListBean bean = JSON.parseObject(response, GroupMemberListBean.class);
                        // fastjson yields null for an empty body, and then nothing is shown at
                        // all. A false state shows the server's msg instead.
                        if (bean != null && bean.isState()) {
                            // A reply without members leaves the list as it is.
                            if (bean.getMembers() != null) {
                                getV().refreshAdapter(bean.getMembers());
                            }
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 移除成员
     */
    public void delMember(Activity activity, String groupId, String memId, String role) {
        // groupId, memId and role are posted exactly as given, and none of them is checked here.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("memId", memId);
        params.put("role", role);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "removeGroupURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // No member data comes back, so success only calls delSuccess and the
                        // presenter keeps no list of its own.
                        if (bean != null && bean.isState()) {
                            getV().delSuccess();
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
