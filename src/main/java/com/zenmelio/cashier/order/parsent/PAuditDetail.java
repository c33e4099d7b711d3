/*
 * Loads one audit's detail for its view and sends audit actions (check, cancel, execution-status
 * update, mark-read) as form POSTs through OkHttpUtils. queryData saves the activity and audit id
 * in fields. The check, cancel and execution-status replies go to parseJson2, which re-runs
 * queryData with those saved values on success. So queryData must be called before those actions
 * for the reload to use a real activity and id.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.zenmelio.cashier.data.eunm.SuccessTypeEnum;
import com.zenmelio.cashier.listener.OnAuditDetailListener;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PAuditDetail extends XPresent<AuditDetailActivity> {
    /**
     * Set only by queryData and read again by parseJson2 to reload the detail after an action
     * succeeds.
     */
    private String id;
    private Activity mActivity;

    public void queryData(Activity activity, String id) {
        mActivity = activity;
        this.id = id;
        // Both false flags are passed to MyParsentUtil as they stand. The listener hands the
        // loaded bean to the bound view's doUI.
        MyParsentUtil.getInstance().queryAuditDetailByNo(activity, id, false, false).setOnAuditDetailListener(new OnAuditDetailListener() {
            @Override
            public void onAuditDetailListener(AuditDetailBean auditDetailBean) {
                getV().doUI(auditDetailBean);
            }
        });
    }

    /**
     * 审核
     */
    public void updateAuditStatus(final Activity activity, String auditNo, String checkTp, String dsc, String memId) {
        Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        map.put("checkTp", checkTp);
        // memId and dsc are added only when MyStringUtil.isNotEmpty accepts them, so empty values
        // are left out of the form. auditNo and checkTp are always put, even when null.
        if (MyStringUtil.isNotEmpty(memId)) {
            map.put("memId", memId);
        }
        if (MyStringUtil.isNotEmpty(dsc)) {
            map.put("dsc", dsc);
        }
        OkHttpUtils.post().params(map).
                url(Constans.toCheckURL).id(2).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson2(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 审核撤销
     */
    public void upDateStatusCancel(final Activity activity, String auditNo) {
        Map<String, String> map = new HashMap<>();
        // The token comes from PubInterManager's interface through getTK.
        map.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        map.put("auditNo", auditNo);
        OkHttpUtils.post().params(map).
                url(Constans.cancelAuditURL).id(2).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson2(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 更新审核执行状态
     */
    public void updateAuditExecStatus(final Activity activity, String auditNo) {
        Map<String, String> map = new HashMap<>();
        map.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        map.put("auditNo", auditNo);
        OkHttpUtils.post().params(map).
                url(Constans.updateAuditExecStatus).id(3).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson2(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 更新审批推送已读
     */
    public void updateRead(Activity activity, String auditNo, int checkTp, String statusDis) {
        // Posts only when MyStringUtil.eq matches "4" with checkTp and statusDis is not "1". For
        // example, checkTp 4 with statusDis "0" sends the request, while statusDis "1" sends
        // nothing.
        if (MyStringUtil.eq("4", checkTp) && MyStringUtil.noEq("1", statusDis)) {
            Map<String, String> map = new HashMap<>();
            map.put("auditNo", auditNo);
            OkHttpUtils.post().params(map).
                    url(Constans.updateAuditReceiverRead).build().execute(new MyHttpCallback(activity) {
                @Override
                public void myOnResponse(String response, int i) {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (MyRequestUtil.isSuccess(baseBean)) {
                        ToastUtils.success("已读");
                        // Posts AUDIT_RECEIVER_READ through MyBusProviderUtil so other listeners
                        // can react. Unlike parseJson2, this path does not reload the detail.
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
    }

    private void parseJson2(String response) {
        BaseBean bean = JSON.parseObject(response, BaseBean.class);
        // A reply that parses to null is dropped without any message.
        if (bean != null) {
            if (bean.isState()) {
                // Reloads with the activity and id saved by the last queryData call, so the view
                // shows the updated status.
                queryData(mActivity, id);
            } else {
                ToastUtils.showCustomToast(bean.getMsg());
            }
        }
    }
}
