/*
 * Sends the clocking-list request for WorkListActivity and routes the reply back to it. Page
 * number and size always go out, and each date is added only when it is non-empty. A successful
 * reply hands its rows to refreshAdapter, which decides from the activity's own page counter
 * whether to replace or append. A rejected reply or a network error calls closeRefresh instead, so
 * the refresh and load-more indicators stop.
 */
package com.torlelio.view.attendance.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.attendance.model.WorkSubListResult;
import com.torlelio.view.attendance.ui.WorkListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter for the clocking list: one page of clockings, between two dates when they are set.
 */
public class PWorkList extends XPresent<WorkListActivity> {

    public void queryData(Activity activity, int pageNo, int pageSize, String startDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // An empty or unset date is left out of the request rather than sent as an empty value, so
        // with no range picked the request carries no date filter.
        if (MyStringUtil.isNotEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (MyStringUtil.isNotEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryCheckInPage").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WorkSubListResult result = JSON.parseObject(response, WorkSubListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().refreshAdapter(result.getRows());
                        } else {
                            ToastUtils.showToastByRequest(result);
                            // Without this call, the spinner would keep running after a rejected
                            // reply, and a failed load-more would leave the page counter one step
                            // ahead.
                            getV().closeRefresh();
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        getV().closeRefresh();
                    }
                });
    }
}
