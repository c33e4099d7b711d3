/*
 * Drives the business travel form by three calls to the server, each of which hands its result
 * back to the view. An audit being edited is loaded and passed to doUI. The company members are
 * fetched for the approver dialog. The filled form is then posted with a fixed type. Only a
 * successful submit moves the user on: it records the screen's type, opens the new audit's detail
 * and closes the form. Nothing is kept between calls.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.inter.OnAuditDetailListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.ui.AddCurrentIds;
import com.torlelio.view.audit.ui.AuditBusinessTravelActivity;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.torlelio.view.member.model.MemberListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Presenter for the business travel form: loads an audit being edited, lists the members to pick
 * approvers from and submits the audit (auditTp 3).
 */
public class PAuditBusinessTravel extends XPresent<AuditBusinessTravelActivity> {

    /**
     * Loads the audit through MyParsentUtil with both flags true, the same flags PAuditModel
     * passes, whereas PAuditDetail passes false, false.
     */
    public void queryAuditDetailByNo(Activity activity, String auditNo) {
        MyParsentUtil.getInstance()
                .queryAuditDetailByNo(activity, auditNo, true, true)
                .setOnAuditDetailListener(new OnAuditDetailListener() {
                    @Override
                    public void onAuditDetailListener(AuditDetailBean bean) {
                        getV().doUI(bean);
                    }
                });
    }

    public void queryMemberList(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("memberNm", "");
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryCompanyMemberList)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
                        // A reply that parses to null shows nothing at all; a bean whose state is
                        // false shows only its message, and the dialog does not open.
                        if (bean != null && bean.isState()) {
                            getV().showDialogMember(bean.getList());
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 添加出差审批; the times are picked to the minute. On success the detail opens and the form
     * closes.
     */
    public void addData(final Activity activity, String auditNo, String title, String place, String dsc,
                        String days, String memIds, String checkNm, String stime, String etime) {
        // The parameter names differ from the keys the request uses: days is sent as auditData and
        // dsc as dsc, so keep the keys when renaming parameters.
        Map<String, String> params = new HashMap<>();
        params.put("auditNo", auditNo);
        // Hardcoded, unlike the 5 that PAuditModel sends, so every audit this screen submits gets
        // type 3.
        params.put("auditTp", "3");
        params.put("title", title);
        params.put("place", place);
        params.put("dsc", dsc);
        params.put("auditData", days);
        params.put("memIds", memIds);
        params.put("checkNm", checkNm);
        // Both times pass through MyTimeUtils.appendToYMDHMS with the minute pattern the picker
        // gives, so start and end are sent in the same form.
        params.put("stime", MyTimeUtils.appendToYMDHMS(stime, "yyyy-MM-dd HH:mm"));
        params.put("etime", MyTimeUtils.appendToYMDHMS(etime, "yyyy-MM-dd HH:mm"));
        // Posts through OkHttpUtils directly, while queryMemberList goes through MyHttpUtil.
        OkHttpUtils.post().params(params).url(Constans.addAuditURL).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        JSONObject jo = JSON.parseObject(response);
                        // A reply that parses to null stops here with no message, and the form
                        // stays open.
                        if (jo == null) {
                            return;
                        }
                        if (jo.getBooleanValue("state")) {
                            // Runs only on success, keyed by this screen's TYPE, before the detail
                            // opens.
                            AddCurrentIds.getI().saveToDB(AuditBusinessTravelActivity.TYPE);
                            ToastUtils.showCustomToast("提交成功");
                            // Opens the detail with the auditNo from the server's reply, not the
                            // one that was sent, so a new audit opens under its new number; the
                            // form is then closed, so going back does not return to it.
                            Router.newIntent(activity)
                                    .to(AuditDetailActivity.class)
                                    .putInt("needCheck", 2)
                                    .putString("id", jo.getString("auditNo"))
                                    .launch();
                            ActivityManager.getInstance().closeActivity(activity);
                        } else {
                            // On failure the form stays open and shows the server's msg.
                            ToastUtils.showCustomToast(jo.getString("msg"));
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
