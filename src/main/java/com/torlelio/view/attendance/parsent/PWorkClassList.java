/*
 * Loads the work classes for WorkClassListActivity. It sends one POST with an empty parameter map,
 * parses the reply as WorkTimeResult, and on success hands its list to the view's refreshAdapter
 * as WorkClassBean items. A rejected reply shows a toast instead, and the list keeps whatever it
 * showed before.
 */
package com.torlelio.view.attendance.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.attendance.model.WorkClassBean;
import com.torlelio.view.attendance.ui.WorkClassListActivity;
import com.torlelio.view.tab.model.WorkTimeResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 班次: the work classes of the work-time settings.
 */
public class PWorkClassList extends XPresent<WorkClassListActivity> {

    public void queryData(Activity activity) {
        OkHttpUtils.post().params(new HashMap<String, String>()).url(Constans.queryWorkTimeList).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WorkTimeResult result = JSON.parseObject(response, WorkTimeResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The list is serialized back to JSON and parsed again, so whatever
                            // element type getList returns becomes the WorkClassBean objects the
                            // adapter binds.
                            String classes = JSON.toJSONString(result.getList());
                            getV().refreshAdapter(JSON.parseArray(classes, WorkClassBean.class));
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
