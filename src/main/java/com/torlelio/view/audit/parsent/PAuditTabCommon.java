/*
 * Loads one page of an audit list for a sub-tab and passes the result to the attached
 * AuditTabCommonFragment. queryData builds the form parameters and gets isOver and isCheck from
 * the two static helpers. It then picks the list endpoint from the tab's parent type and posts the
 * form with OkHttpUtils. A successful state calls the view's refreshAdapter, and a failed state
 * shows the server message as a toast. The view is checked for null because the response can
 * arrive after the view is gone.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.AuditTabEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditMySendBean;
import com.torlelio.view.audit.ui.AuditTabCommonFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads one page of audits for a sub-tab of AuditTabCommonFragment. The sub-tab gives the URL
 * (sent, to approve, to execute) and the isOver/isCheck filters, as AuditCommonActivity sends them.
 */
public class PAuditTabCommon extends XPresent<AuditTabCommonFragment> {

    /**
     * pageNo is sent as given, with a fixed page size of 20, so the caller advances the pages.
     * search and the date range are optional and are left out when empty.
     */
    public void queryData(Activity activity, int pageNo, AuditTabEnum tab, String search, String startDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("isOver", isOver(tab));
        params.put("isCheck", isCheck(tab));
        if (MyStringUtil.isNotEmpty(search)) {
            params.put("seach", search);
        }
        // endDate is sent only when startDate is set, and it is then sent as given.
        if (MyStringUtil.isNotEmpty(startDate)) {
            params.put("startDate", startDate);
            params.put("endDate", endDate);
        }
        // The sent list is the default. A tab whose parent type is audit uses the approve list, a
        // tab under exec uses the execute list, and any other parent type keeps the default.
        String url = Constans.queryMyAuditURL;
        if (MyStringUtil.eq(AuditTabEnum.audit.getType(), tab.getPType())) {
            url = Constans.queryMyCheckURL;
        } else if (MyStringUtil.eq(AuditTabEnum.exec.getType(), tab.getPType())) {
            url = Constans.queryExecAudit;
        }
        OkHttpUtils.post().params(params).url(url).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // A null bean, for example from an empty response, ends the call without
                        // touching the list or showing a message.
                        AuditMySendBean bean = JSON.parseObject(response, AuditMySendBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.isState()) {
                            if (getV() != null) {
                                getV().refreshAdapter(bean.getAuditList());
                            }
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * "1" finished, "2" running: the last sub-tab of each parent is the finished one.
     */
    static String isOver(AuditTabEnum tab) {
        // Example: exec_exec_finish gives "1", while exec_execing falls to the default and gives
        // "2".
        switch (tab) {
            case send_audit_finish:
            case audit_audit_finish:
            case exec_exec_finish:
                return "1";
            default:
                return "2";
        }
    }

    /**
     * "1" still waiting for the user's step, "2" past it.
     */
    static String isCheck(AuditTabEnum tab) {
        // The three in-progress tabs give "1", and every other tab gives "2". For example,
        // send_audit_finish is sent with isOver "1" and isCheck "2".
        switch (tab) {
            case send_auditing:
            case audit_un_audit:
            case exec_execing:
                return "1";
            default:
                return "2";
        }
    }
}
