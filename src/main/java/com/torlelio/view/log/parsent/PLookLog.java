/*
 * Loads pages of received or sent logs and the company member list for LookLogFragment. queryData
 * chooses the endpoint from isReceive and attaches the date and sender filters only for received
 * logs; the callback passes isReceive back so the fragment knows which list and page counter the
 * rows belong to. queryMemberList fetches members and opens the fragment's sender picker.
 */
package com.torlelio.view.log.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.log.model.LogPageResult;
import com.torlelio.view.log.ui.LookLogFragment;
import com.torlelio.view.member.model.MemberListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 看日志: a page of the logs sent to the user (filtered by dates and senders) or sent by the user.
 */
public class PLookLog extends XPresent<LookLogFragment> {

    /**
     * @param isReceive true the logs received, false the logs sent
     */
    public void queryData(Activity activity, final boolean isReceive, int pageNo, String sdate, String edate, String fsMids) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 20; the fragment stops paging on an empty page, not a short
        // one.
        params.put("pageSize", "20");
        // The sent list gets only pageNo and pageSize, whatever filters are passed.
        if (isReceive) {
            // Each filter is added only when non-empty, so an unset date or an empty sender list
            // leaves the key out.
            if (MyStringUtil.isNotEmpty(sdate)) {
                params.put("sdate", sdate);
            }
            if (MyStringUtil.isNotEmpty(edate)) {
                params.put("edate", edate);
            }
            // A comma-separated member id list, built in LookLogFragment.queryData; e.g. ids 5 and
            // 9 arrive as "5,9".
            if (MyStringUtil.isNotEmpty(fsMids)) {
                params.put("fsMids", fsMids);
            }
        }
        String url = isReceive ? Constans.ROOTHOST + "queryReportReceivePage" : Constans.ROOTHOST + "queryReportSendPage";
        OkHttpUtils.post().params(params).url(url).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        LogPageResult result = JSON.parseObject(response, LogPageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The update is skipped when getV() returns null, e.g. once the
                            // fragment is no longer attached.
                            if (getV() != null) {
                                getV().refreshAdapter(isReceive, result.getRows());
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 公司成员, to pick the senders from.
     */
    public void queryMemberList(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("memberNm", "");
        // This URL is a full constant, not ROOTHOST plus a path.
        OkHttpUtils.post().params(params).url(Constans.queryCompanyMemberList).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
                        // A success state opens the picker; a failed state shows the bean's
                        // message; an unparseable response (null bean) does nothing.
                        if (bean != null && bean.isState()) {
                            getV().showDialogMember(bean.getList());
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
