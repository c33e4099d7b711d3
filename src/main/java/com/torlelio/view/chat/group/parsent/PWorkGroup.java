/*
 * Loads one page of the work group list and passes its groups to
 * WorkerGroupFragment.refreshAdapter. Which page is asked for is decided by the caller.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.WorkGroupListBean;
import com.torlelio.view.chat.group.ui.WorkerGroupFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 工作群列表, by page.
 */
public class PWorkGroup extends XPresent<WorkerGroupFragment> {

    public void queryData(Activity activity, int pageNo) {
        Map<String, String> params = new HashMap<>();
        // The page is sent as text, so 2 becomes "2". This presenter keeps no paging state.
        params.put("pageNo", String.valueOf(pageNo));
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "allGroupURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WorkGroupListBean bean = JSON.parseObject(response, WorkGroupListBean.class);
                        if (bean != null && bean.isState()) {
                            // The fragment may be detached by the time the reply arrives, so
                            // getV() is checked first. The failure toast below still shows in that
                            // case.
                            if (getV() != null) {
                                getV().refreshAdapter(bean.getGroupList());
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
}
