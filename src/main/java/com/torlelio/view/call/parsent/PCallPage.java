/*
 * Sends one paged request for visit records and hands the parsed rows back to the CallPageActivity
 * that owns this presenter. queryData builds form parameters from the page number, an optional
 * customer id and the popup's SearchResult, then posts them to Constans.queryCallPage. On every
 * outcome it calls the view's refreshAdapter: with a list, possibly empty, on success, and with
 * null on a network error or a failed reply. That lets the view tell "no more rows" apart from
 * "request failed".
 */
package com.torlelio.view.call.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.call.ui.CallPageActivity;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 拜访查询：分页查询拜访（签到）记录
 */
public class PCallPage extends XPresent<CallPageActivity> {

    public void queryData(Activity activity, int pageNo, String cid, SearchResult searchResult) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        // Page size is fixed at ten here, while pageNo is whatever the activity passes, starting
        // from 1 on a refresh.
        params.put("pageSize", "10");
        if (MyNullUtil.isNotNull(cid)) {
            params.put("cid", cid);
        }
        // Each filter is added only when every getter on its path passes MyNullUtil.isNotNull, so
        // a partly filled SearchResult sends just the parts it has.
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyNullUtil.isNotNull(searchResult.getSearch().getSearch())) {
                params.put("khNm", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                if (MyNullUtil.isNotNull(searchResult.getDoubleDate().getStartDate())) {
                    params.put("startDate", searchResult.getDoubleDate().getStartDate());
                }
                if (MyNullUtil.isNotNull(searchResult.getDoubleDate().getEndDate())) {
                    params.put("endDate", searchResult.getDoubleDate().getEndDate());
                }
            }
            if (MyNullUtil.isNotNull(searchResult.getMember()) && MyNullUtil.isNotNull(searchResult.getMember().getIds())) {
                params.put("mids", searchResult.getMember().getIds());
            }
        }
        OkHttpUtils.post().params(params).url(Constans.queryCallPage).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // getV() is checked before every use, so a reply that arrives with no view
                        // attached is dropped instead of touched.
                        if (getV() != null) {
                            getV().refreshAdapter(null);
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            JSONObject json = JSON.parseObject(response);
                            // A successful reply without a rows key becomes an empty list rather
                            // than null, which the activity reads as the end of paging.
                            List<CustomerVisitBean> list = json.containsKey("rows") ? JSON.parseArray(json.getString("rows"), CustomerVisitBean.class) : new ArrayList<>();
                            if (getV() != null) {
                                getV().refreshAdapter(list);
                            }
                        } else {
                            // Shows the failure through the toast helper; the null that follows
                            // makes the activity step its page counter back on a load-more.
                            ToastUtils.showToastByRequest(bean);
                            if (getV() != null) {
                                getV().refreshAdapter(null);
                            }
                        }
                    }
                });
    }
}
