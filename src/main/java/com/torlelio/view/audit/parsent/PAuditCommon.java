/*
 * Loads one page of audit records for a list screen and passes them to the AuditCommonActivity
 * view. queryData builds form parameters from the stored token, paging values, the two filter
 * flags and any search text or date range. It picks an endpoint from tabEnum and posts
 * asynchronously. parseJson1 then parses the reply into AuditMySendBean and either refreshes the
 * view's adapter or shows the server's message.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.AuditTabEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditMySendBean;
import com.torlelio.view.audit.ui.AuditCommonActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PAuditCommon extends XPresent<AuditCommonActivity> {
    private Activity activity;

    /**
     * tabEnum only selects the endpoint, while listTab is carried unchanged into refreshAdapter,
     * so the two may name different tabs.
     */
    public void queryData(Activity activity, int pageNo,
                          String isOver,
                          String isCheck,
                          SearchResult searchResult,
                          final AuditTabEnum tabEnum,
                          final AuditTabEnum listTab) {
        this.activity = activity;

        Map<String, String> params = new HashMap<>();

        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");//每页的行数
        params.put("isOver", isOver);
        params.put("isCheck", isCheck);

        // The search text and date range keys are added only when their objects are non-null, so
        // an absent filter leaves the keys out of the request rather than sending them blank.
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                params.put("seach", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                params.put("startDate", searchResult.getDoubleDate().getStartDate());
                params.put("endDate", searchResult.getDoubleDate().getEndDate());
            }
        }

        // The send-list URL is the default, so a null tabEnum or any tab other than send, audit or
        // exec queries the same list as send.
        String url = Constans.queryMyAuditURL;
        if (tabEnum == AuditTabEnum.send) {
            url = Constans.queryMyAuditURL;
        } else if (tabEnum == AuditTabEnum.audit) {
            url = Constans.queryMyCheckURL;
        } else if (tabEnum == AuditTabEnum.exec) {
            url = Constans.queryExecAudit;
        }

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response, listTab);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    private void parseJson1(String response, AuditTabEnum tabEnum) {
        // A null bean from the parse ends processing without updating the view or showing a toast.
        AuditMySendBean bean = JSON.parseObject(response, AuditMySendBean.class);
        if (bean == null) {
            return;
        }

        List<AuditMySendBean.ShenPiIsendItemBean> list = bean.getAuditList();

        // When state is true, the list and total go to the view exactly as parsed; otherwise only
        // the server message is shown.
        if (bean.isState()) {
            getV().refreshAdapter(list, bean.getTotal(), tabEnum);
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

}
