/*
 * Presenter for the friends fragment, with the same two requests as the frequent-contacts
 * presenter. queryData posts the stored token, the page number and tp 1 to the member list
 * endpoint. Rows from a successful state go to refreshAdapter, while a failed or unparsable
 * result, or a transport error, calls refreshErr. deleteData posts the member id and a
 * caller-chosen flag to the usage-update endpoint. It calls doDeleteSuccess on success and
 * otherwise shows a toast built from the response.
 */
package com.torlelio.view.txl.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.txl.model.MyFriendBean;
import com.torlelio.view.txl.ui.Fragment_friends;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PFriend extends XPresent<Fragment_friends> {
    public void queryData(Activity activity, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        // tp 1 picks the friends list; the same endpoint with tp 2 serves the frequent-contacts
        // list.
        params.put("tp", String.valueOf(1));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryMyMemberURL)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        MyFriendBean bean = JSON.parseObject(response, MyFriendBean.class);
                        if (bean != null && bean.isState()) {
                            List<MyFriendBean.FriendInfor> list = bean.getRows();
                            // A true state with a null rows field triggers no view call, so a
                            // running refresh or load-more is not finished.
                            if (list!=null) getV().refreshAdapter(list);
                        } else {
                           getV().refreshErr();
                        }
                    }
                    // Transport errors call refreshErr as well.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        getV().refreshErr();
                    }
                });
    }

    /**
     * The meaning of the flag is up to the caller; it is sent as tp with the member id.
     */
    public void deleteData(Activity activity, String bindMemberId, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("bindMemberId", bindMemberId);
        params.put("tp", flag);//删除
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.updateIsusedURL)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                        // Any result that the helper does not count as success, including a null
                        // parse, goes to the toast helper.
                        if (MyRequestUtil.isSuccess(bean)){
                            getV().doDeleteSuccess();
                        }else{
                            ToastUtils.showToastByRequest(bean);
                        }

                    }
                    // Transport errors are dropped without notifying the view.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
