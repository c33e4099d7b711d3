/*
 * Serves the audit model form. Its lookups each pass their result to a view callback: the token,
 * the budget subjects, the one flow of a template, an audit being edited, and the member tree.
 * Attachments are uploaded and deleted one request at a time. addData gathers every field into a
 * single multipart post. That post reads two picture lists, the shared static
 * Constans.publish_pics and the view's mAgreePics, and it empties the shared list only on success.
 * A special-price order can then be linked to the returned flow number.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.inter.OnAuditDetailListener;
import com.torlelio.common.inter.OnAuditSubjectListListener;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.inter.OnStringListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AccountListBean;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditSubjectBean;
import com.torlelio.view.audit.model.AuditZdyResult;
import com.torlelio.view.audit.ui.AuditModelActivity;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.member.model.MemberListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * Presenter for the audit model form: the token, subjects, flow and members it offers, the
 * attachments it uploads, and the audit it submits (or links to a special-price order).
 */
public class PAuditModel extends XPresent<AuditModelActivity> {

    /**
     * The token sent with the audit, so that a second tap does not add it twice.
     */
    public void queryToken(Activity activity) {
        // The token goes straight to doToken; addData sends whatever the view passes back as
        // queryToken.
        MyParsentUtil.getInstance().queryToken(activity).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String result) {
                getV().doToken(result);
            }
        });
    }

    /**
     * 预算科目 of the model; a model without id has none.
     */
    public void queryAuditSubjectList(Activity activity, Integer modelId) {
        // A null modelId returns with no request and no view update, so the subject list keeps
        // what it already showed.
        if (modelId == null) {
            return;
        }
        MyParsentUtil.getInstance().queryAuditSubjectList(activity, modelId)
                .setOnAuditSubjectListListener(new OnAuditSubjectListListener() {
                    @Override
                    public void onAuditSubjectListListener(List<AuditSubjectBean> list) {
                        getV().setAuditSubjectList(list);
                    }
                });
    }

    /**
     * 自定义审批流程 of the model; the view picks the default one or lets the user pick.
     */
    public void queryAuditZdyListByModelId(Activity activity, Integer modelId) {
        if (modelId == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("modelId", String.valueOf(modelId));
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryAuditZdyByModelId").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditZdyResult result = JSON.parseObject(response, AuditZdyResult.class);
                        // Only a successful reply reaches the view. A non-null data becomes a
                        // one-item list and a null one becomes an empty list, so
                        // showDialogAuditZdy always gets a list. The one-item list from
                        // Collections.singletonList cannot be changed, so the view must not add to
                        // it.
                        if (MyRequestUtil.isSuccess(result)) {
                            if (result.getData() != null) {
                                getV().showDialogAuditZdy(Collections.singletonList(result.getData()));
                            } else {
                                getV().showDialogAuditZdy(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void queryAuditDetailByNo(Activity activity, String auditNo) {
        // Uses the same flags, true, true, as the business travel form.
        MyParsentUtil.getInstance().queryAuditDetailByNo(activity, auditNo, true, true)
                .setOnAuditDetailListener(new OnAuditDetailListener() {
                    @Override
                    public void onAuditDetailListener(AuditDetailBean bean) {
                        getV().doUI(bean);
                    }
                });
    }

    /**
     * The company's members, as a tree for the picker and as the list it maps back to.
     */
    public void queryMemberList(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("memberNm", "");
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryCompanyMemberList)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
                        // A null or failed reply returns before the tree is built, so
                        // memberTreeList keeps its old value.
                        if (bean == null || !bean.isState()) {
                            if (bean != null) {
                                ToastUtils.showCustomToast(bean.getMsg());
                            }
                            return;
                        }
                        List<TreeBean> treeBeanList = new ArrayList<>();
                        // A missing list becomes an empty one, so both the loop and the view get a
                        // list.
                        List<MemberListBean.MemberBean> beanList = bean.getList() == null ? new ArrayList<MemberListBean.MemberBean>() : bean.getList();
                        for (MemberListBean.MemberBean member : beanList) {
                            // Members without an id or a name are left out of the tree but stay in
                            // beanList, which goes to the view whole; member 42 becomes tree key
                            // 100042.
                            if (member.getMemberId() != null && member.getMemberNm() != null) {
                                // The tree keys are the member ids offset by 100000, as AuditModelUtil reads them.
                                treeBeanList.add(new TreeBean(member.getMemberId() + 100000, 0, member.getMemberNm()));
                            }
                        }
                        // Set on the view's field before the adapter refresh, so the field and the
                        // adapter hold the same list instance.
                        getV().memberTreeList = treeBeanList;
                        getV().refreshAdapterMemberTree(treeBeanList, beanList);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 上传附件
     */
    public void uploadPic(Activity activity, List<String> paths) {
        // All paths go in one call under FILE_AUDIT, and addSuccessPic receives the list the
        // helper returns.
        MyParsentUtil.getInstance().uploadPicMultiple(activity, paths, PicPathEnum.FILE_AUDIT)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> list) {
                        getV().addSuccessPic(list);
                    }
                });
    }

    /**
     * 删除附件
     */
    public void delPic(Activity activity, final String name, final int position) {
        // name and position are final so that the callback can hand them back to delSuccessPic;
        // the Boolean itself is not read here.
        MyParsentUtil.getInstance().delPicSingle(activity, name)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean aBoolean) {
                        getV().delSuccessPic(name, position);
                    }
                });
    }

    /**
     * 特价单关联审批流程号
     */
    public void updateOrderByFlowNo(Activity activity, final String flowNo, String orderId) {
        // flowNo is final so the callback can pass it to addSuccessOrder; the order id is sent
        // under the key id.
        Map<String, String> params = new HashMap<>();
        params.put("flowNo", flowNo);
        params.put("id", orderId);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "updateOrderByFlowNo").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            getV().addSuccessOrder(flowNo);
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 提交审批. The pictures go as files (file0.. from Constans.publish_pics, agree0.. from the
     * agreement's), the attachments already uploaded as a JSON list.
     */
    public void addData(Activity activity, String auditNo, String title, String stime, String etime,
                        String detail, String remarks, String amount, String auditIds, String zdyNm,
                        Integer modelId, String isSy, List<CommonFileBean> fileList, String execIds,
                        String copyIds, Integer finalId, ObjectEvent objectEvent,
                        AccountListBean.AccountBean account, String queryToken, String zdyId,
                        String subjectType, String subjectItem, String subjectTypeName,
                        String subjectItemName, String orderId, String billNo) {
        // Each optional value goes through put, so an empty field is left out of the request
        // rather than sent blank.
        Map<String, String> params = new HashMap<>();
        put(params, "auditNo", auditNo);
        put(params, "title", title);
        put(params, "stime", stime);
        put(params, "etime", etime);
        put(params, "dsc", detail);
        put(params, "auditData", remarks);
        put(params, "amount", amount);
        put(params, "memIds", auditIds);
        put(params, "zdyNm", zdyNm);
        // A null Integer is turned into null rather than passed to String.valueOf, which would
        // otherwise send the text "null"; finalId is handled the same way.
        put(params, "modelId", modelId == null ? null : String.valueOf(modelId));
        put(params, "isSy", isSy);
        put(params, "execIds", execIds);
        put(params, "receiverIds", copyIds);
        put(params, "finalId", finalId == null ? null : String.valueOf(finalId));
        // The object's type, id and name are added only when objectEvent is given.
        if (objectEvent != null) {
            put(params, "objectType", String.valueOf(objectEvent.getType()));
            put(params, "objectId", String.valueOf(objectEvent.getId()));
            put(params, "objectName", objectEvent.getName());
        }
        // The account id and accName both come from the same AccountBean, so they always describe
        // one account.
        if (account != null) {
            put(params, "accountId", String.valueOf(account.getId()));
            put(params, "accName", account.getAccName());
        }
        put(params, "queryToken", queryToken);
        put(params, "zdyId", zdyId);
        put(params, "subjectType", subjectType);
        put(params, "subjectItem", subjectItem);
        put(params, "subjectTypeName", subjectTypeName);
        put(params, "subjectItemName", subjectItemName);
        put(params, "orderId", orderId);
        put(params, "billNo", billNo);
        // Fixed for every audit this form submits.
        put(params, "auditTp", "5");
        if (fileList != null && !fileList.isEmpty()) {
            // Bypasses put because this value is a list: fastjson turns it into one JSON text.
            params.put("attachments", JSON.toJSONString(fileList));
        }
        // A TreeMap orders its keys as text, so agree0 comes before file0, and with eleven
        // pictures the order runs file0, file1, file10, file2.
        TreeMap<String, File> files = new TreeMap<>();
        // Reads the shared static list, which is cleared only after a successful submit, so after
        // a failure the pictures stay for a retry.
        for (int i = 0; i < Constans.publish_pics.size(); i++) {
            files.put("file" + i, new File(Constans.publish_pics.get(i)));
        }
        // Read straight from the view's field and not cleared here, not even on success.
        List<String> agreePics = getV().mAgreePics;
        for (int i = 0; i < agreePics.size(); i++) {
            files.put("agree" + i, new File(agreePics.get(i)));
        }
        OkHttpUtils.post().params(params).files(files).url(Constans.addAuditURL).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        JSONObject jo = JSON.parseObject(response);
                        if (jo == null) {
                            return;
                        }
                        if (jo.getBooleanValue("state")) {
                            ToastUtils.showCustomToast("提交成功");
                            // The shared list is emptied before addSuccess receives the auditNo
                            // that the server returned.
                            Constans.publish_pics.clear();
                            getV().addSuccess(jo.getString("auditNo"));
                        } else {
                            ToastUtils.showCustomToast(jo.getString("msg"));
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Empty values are left out of the request.
     */
    private static void put(Map<String, String> params, String key, String value) {
        // Only values that MyStringUtil.isNotEmpty accepts are stored. Each key in addData is used
        // only once, so no value overwrites another.
        if (MyStringUtil.isNotEmpty(value)) {
            params.put(key, value);
        }
    }
}
