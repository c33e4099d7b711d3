/*
 * Presenter that loads one page of attendance pictures, with optional filters taken from a search
 * dialog's SearchResult, and hands the records to the picture screen. picPage adds each filter
 * only when its container object and its value are both non-null. Paging values are always added,
 * then the form is posted. A successful reply's list goes to refreshAdapter, a failed one shows
 * the server message, and network errors are ignored.
 */
package com.torlelio.view.attendance.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.attendance.model.WorkPicBean;
import com.torlelio.view.attendance.model.WorkPicListResult;
import com.torlelio.view.attendance.ui.WorkPicActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PWorkPic extends XPresent<WorkPicActivity> {

    /**
     * A null result sends only pageNo and pageSize, for example "2" and "20" for page 2 of 20
     * items, so the page is unfiltered.
     */
    public void picPage(Activity activity, SearchResult result, int pageNo, int pageSize) {

        Map<String, String> params = new HashMap<>();

        if (MyNullUtil.isNotNull(result)) {

            if (MyNullUtil.isNotNull(result.getDoubleDate())) {
                // Start and end dates are checked separately, so a range open at one end still
                // sends the other bound.
                if (MyNullUtil.isNotNull(result.getDoubleDate().getStartDate())) {
                    params.put("startDate", result.getDoubleDate().getStartDate());
                }
                if (MyNullUtil.isNotNull(result.getDoubleDate().getEndDate())) {
                    params.put("endDate", result.getDoubleDate().getEndDate());
                }
            }

            if (MyNullUtil.isNotNull(result.getMember())) {
                if (MyNullUtil.isNotNull(result.getMember().getIds())) {
                    // The id string is sent as is in empIds, without splitting or checking it.
                    params.put("empIds", result.getMember().getIds());
                }
            }

            if (MyNullUtil.isNotNull(result.getAttendanceBean())) {
                if (MyNullUtil.isNotNull(result.getAttendanceBean().getAttendanceTypeEnum())) {
                    // The server receives the enum's tag, not its name.
                    params.put("type", result.getAttendanceBean().getAttendanceTypeEnum().getTag());
                }
            }
        }

        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        OkHttpUtils.post()
                .params(params)
                .url(Constans.queryAttendancePicPage)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WorkPicListResult result = JSON.parseObject(response, WorkPicListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<WorkPicBean> list = result.getData();
                            // The list is passed on as parsed, so refreshAdapter gets whatever the
                            // data field held, including null if the reply had no data.
                            getV().refreshAdapter(list);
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
