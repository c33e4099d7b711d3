/*
 * Fetches one page of audit receiver records and passes the parsed list to the attached fragment.
 * queryData builds form parameters and posts them asynchronously. On a successful response it
 * calls the view's refreshAdapter; otherwise it shows a toast built from the response.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditReceiverBean;
import com.torlelio.view.audit.model.AuditReceiverPageResult;
import com.torlelio.view.audit.ui.AuditTabReceiverFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 审核-回款
 */
public class PAuditTabReceiver extends XPresent<AuditTabReceiverFragment> {

    public void queryData(final Activity activity, int pageIndex, String startDate, String endDate, String search) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageNo", String.valueOf(pageIndex));
        // The page size is fixed at 20 records, and pageIndex is sent as pageNo.
        maps.put("pageSize", String.valueOf(20));
        maps.put("startDate", startDate);
        maps.put("endDate", endDate);
        // The search key is left out of the request entirely when the filter is empty.
        if (MyStringUtil.isNotEmpty(search)) {
            maps.put("search", search);
        }
        String url = Constans.queryAuditReceiverPage;
        OkHttpUtils
                .post()
                .params(maps)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    // Transport errors do nothing here, so the view keeps whatever it showed
                    // before.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditReceiverPageResult myBaseRequest = JSON.parseObject(response, AuditReceiverPageResult.class);
                        // The body is parsed before this check, so a failed result still reaches
                        // the toast below.
                        if (MyRequestUtil.isSuccess(myBaseRequest)) {
                            List<AuditReceiverBean> list = myBaseRequest.getList();
                            // The list is handed over unchanged, and the fragment decides how to
                            // refresh its adapter.
                            getV().refreshAdapter(list);
                        } else {
                            ToastUtils.showToastByRequest(myBaseRequest);
                        }
                    }

                });
    }
}
