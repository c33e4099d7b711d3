/*
 * Backs the audit detail screen. queryData loads one record and keeps its activity and number. The
 * three status changes, approve or refuse or pass on, cancel, and mark executed, share one private
 * post. On success, post refreshes the audit lists and calls queryData again with the kept values,
 * so the screen redraws with the new status. Marking a copy read and listing members for hand-on
 * use their own requests and never reload the record.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.common.SuccessTypeEnum;
import com.torlelio.common.inter.OnAuditDetailListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.member.model.MemberListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter for the audit detail screen. It keeps the last activity and id so that a successful
 * status change can reload the same record.
 */
public class PAuditDetail extends XPresent<AuditDetailActivity> {
    private String id;
    private Activity mActivity;

    /**
     * Must run before any update call: the reload after an update reuses the activity and id.
     */
    public void queryData(Activity activity, String id) {
        mActivity = activity;
        this.id = id;
        // Both flags are false here, unlike the edit forms, which pass true, true.
        MyParsentUtil.getInstance().queryAuditDetailByNo(activity, id, false, false).setOnAuditDetailListener(new OnAuditDetailListener() {
            @Override
            public void onAuditDetailListener(AuditDetailBean auditDetailBean) {
                getV().doUI(auditDetailBean);
            }
        });
    }

    /**
     * 审核: checkTp 1 agree, 2 refuse, 3 hand on to memId, 4 return to the sender.
     */
    public void updateAuditStatus(Activity activity, String auditNo, String checkTp, String dsc, String memId) {
        // memId and dsc are added only when MyStringUtil.isNotEmpty accepts them. For example,
        // handing on (3) to member 7 with no remark sends only auditNo, checkTp 3 and memId 7.
        Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        map.put("checkTp", checkTp);
        if (MyStringUtil.isNotEmpty(memId)) {
            map.put("memId", memId);
        }
        if (MyStringUtil.isNotEmpty(dsc)) {
            map.put("dsc", dsc);
        }
        // All three status calls build their URL as ROOTHOST plus a path and go through post, so
        // each one reloads the detail on success.
        post(activity, Constans.ROOTHOST + "toCheckURL", map);
    }

    /**
     * 审核撤销
     */
    public void upDateStatusCancel(Activity activity, String auditNo) {
        Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        post(activity, Constans.ROOTHOST + "cancelAuditURL", map);
    }

    /**
     * 更新审核执行状态
     */
    public void updateAuditExecStatus(Activity activity, String auditNo) {
        Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        post(activity, Constans.ROOTHOST + "updateAuditExecStatus", map);
    }

    /**
     * 更新审批推送已读: only for a copy (needCheck 4) that is not read yet.
     */
    public void updateRead(Activity activity, String auditNo, int needCheck, String isRead) {
        // For example, needCheck 2 sends nothing, and needCheck 4 with isRead "1" sends nothing
        // either.
        if (needCheck != 4 || MyStringUtil.eq("1", isRead)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        // Does not use post: success fires the AUDIT_RECEIVER_READ event instead of refreshing
        // AUDIT_LIST or reloading the detail.
        OkHttpUtils.post().params(map).url(Constans.ROOTHOST + "updateAuditReceiverRead").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int i) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(baseBean)) {
                            MyBusProviderUtil.success(SuccessTypeEnum.AUDIT_RECEIVER_READ);
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }

    /**
     * 公司成员, for handing the step on.
     */
    public void queryMemberList(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("memberNm", "");
        // Asks for the same member list as the edit forms, but through OkHttpUtils directly; a
        // failed state shows the message and opens no dialog.
        OkHttpUtils.post().params(params).url(Constans.queryCompanyMemberList).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int i) {
                        MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
                        if (bean != null && bean.isState()) {
                            getV().showDialogMember(bean.getList());
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }

    /**
     * On success the lists reload and the detail is queried again, so the screen shows the new
     * status; on failure the server's message is shown.
     */
    private void post(Activity activity, String url, Map<String, String> map) {
        OkHttpUtils.post().params(map).url(url).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int i) {
                        // A reply that parses to null ends here with no toast and no refresh.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (MyRequestUtil.isSuccess(bean)) {
                            ToastUtils.showCustomToast("操作成功");
                            // Refreshes the lists first, then reloads the record with the activity
                            // and id kept by queryData rather than the activity passed to this
                            // call.
                            MyBusProviderUtil.refresh(RefreshTypeEnum.AUDIT_LIST);
                            queryData(mActivity, id);
                        } else {
                            // On failure nothing is reloaded, so the screen keeps the status it
                            // had.
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                    }
                });
    }
}
