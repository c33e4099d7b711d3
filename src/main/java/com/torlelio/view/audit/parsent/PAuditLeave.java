/*
 * Presenter for the leave-request form that talks to AuditLeaveActivity through getV(). It loads
 * an existing audit's detail, submits a new leave audit with compressed photos, searches company
 * members by name and asks the server to compute the leave duration. Each request runs
 * asynchronously and reports back through a callback. addData stores the activity in a field that
 * parseJson1 later uses to open the detail screen and close the form, so parseJson1 depends on
 * addData having run first. The photos to upload come from the shared static
 * Constans.publish_pics, while the list argument only supplies file names.
 */
package com.torlelio.view.audit.parsent;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nanchen.compresshelper.CompressHelper;
import com.torlelio.common.inter.OnAuditDetailListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AttendanceAskOffComputeInput;
import com.torlelio.view.audit.model.AttendanceAskOffComputeResult;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.ui.AddCurrentIds;
import com.torlelio.view.audit.ui.AuditDetailActivity;
import com.torlelio.view.audit.ui.AuditLeaveActivity;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.view.member.model.MemberListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

public class PAuditLeave extends XPresent<AuditLeaveActivity> {
    private Activity activity;


    /**
     * Delegates the lookup to MyParsentUtil with both flags set to true, and hands the loaded bean
     * to the view's doUI.
     */
    public void queryAuditDetailByNo(final Activity activity, String id) {
        MyParsentUtil.getInstance()
                .queryAuditDetailByNo(activity, id, true, true)
                .setOnAuditDetailListener(new OnAuditDetailListener() {
                    @Override
                    public void onAuditDetailListener(AuditDetailBean bean) {
                        getV().doUI(bean);
                    }
                });
    }


    /**
     * 添加审批
     *
     * @param activity
     * @param auditNo
     * @param title
     * @param isCheck
     * @param dsc
     * @param auditData
     * @param memberId
     * @param checkNm
     * @param stime
     * @param etime
     * @param list
     */
    public void addData(Activity activity,
                        String auditNo,
                        String title,
                        String isCheck,
                        String dsc,
                        String auditData,
                        String memberId,
                        String checkNm,
                        String stime,
                        String etime,
                        ArrayList<FileBean> list) {

        // Kept in a field because parseJson1 runs later in the response callback and needs this
        // activity to navigate from and close.
        this.activity = activity;

        Map<String, String> params = new HashMap<>();
        params.put("auditNo", auditNo);
        params.put("dsc", dsc);
        params.put("auditData", auditData);
        // auditTp is fixed at "1" for every submission from this method, and isCheck is sent under
        // the key "tp".
        params.put("auditTp", "1");
        params.put("memIds", memberId);
        params.put("tp", isCheck);
        params.put("title", title);
        params.put("checkNm", checkNm);
        // Start and end times arrive in "yyyy-MM-dd HH:mm" form and are passed through
        // appendToYMDHMS with that pattern before being sent.
        params.put("stime", MyTimeUtils.appendToYMDHMS(stime, "yyyy-MM-dd HH:mm"));
        params.put("etime", MyTimeUtils.appendToYMDHMS(etime, "yyyy-MM-dd HH:mm"));

        // File names are joined with commas and no trailing comma: names a, b, c give "a,b,c" and
        // a single name gives "a". When the list is null or empty, the fileNms key is not sent at
        // all.
        if (list != null && list.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            //仅一张图片，逗号结尾处理
            if (list.size() == 1) {
                buffer.append(list.get(0).getFileNm());
            } else {
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i).getFileNm();
                    if (i == list.size() - 1) {
                        buffer.append(path);
                    } else {
                        buffer.append(path + ",");
                    }
                }
            }
            params.put("fileNms", buffer.toString().trim());
        }

        //文件
        TreeMap<String, File> fileMap = new TreeMap<>(new Comparator<String>() {//key从小到大排序
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        // The photos are read from the static Constans.publish_pics, which must be filled before
        // addData is called. With zero entries, the request carries no file parts.
        int photoCount = Constans.publish_pics.size();
        if (photoCount > 0) {
            for (int i = 0; i < photoCount; i++) {
                File file = new File(Constans.publish_pics.get(i));
                //压缩文件
                File newFile = new CompressHelper.Builder(activity)
                        .setMaxWidth(1080)
                        .setMaxHeight(1920)
                        .setQuality(100)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                        .setFileName(String.valueOf(System.currentTimeMillis() + "_" + i))
                        .setDestinationDirectoryPath(Constans.DIR_IMAGE_PROCEDURE)
                        .build()
                        .compressToFile(file);

                String path = newFile.getAbsolutePath();
                // The part key is "file" followed by the single character at a fixed offset of six
                // from the end of the compressed file's path.
                String num = path.substring(path.length() - 6, path.length() - 5);//截取图片的唯一键

                String name = "file" + num;//重新定义file名称
                fileMap.put(name, newFile);
            }
        }
        // The request is sent as a multipart post that carries both the photo parts and the form
        // parameters, tagged with id 1.
        OkHttpUtils
                .post()
                .files(fileMap)//多个文件
                .params(params)
                .url(Constans.addAuditURL)//新增
                .id(1)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });

    }

    /**
     * The member name is sent as a filter along with the token, and the reply is handled by
     * parseJson30.
     */
    public void queryMemberList(Activity activity, String memberNm) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("memberNm", memberNm);

        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryCompanyMemberList)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        parseJson30(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * 计算时长
     *
     * @param beginTime
     * @param endTime
     */
    public void queryComputeHours(final Activity activity,
                                  String beginTime,
                                  String endTime) {
        // The duration is computed on the server. The JSON body carries the current member id and
        // both times parsed with the "yyyy-MM-dd HH:mm" pattern.
        AttendanceAskOffComputeInput input = new AttendanceAskOffComputeInput();
        input.setMemberId(SPUtils.getID());
        input.setBeginTime(MyTimeUtils.getDateByStr(beginTime, "yyyy-MM-dd HH:mm"));
        input.setEndTime(MyTimeUtils.getDateByStr(endTime, "yyyy-MM-dd HH:mm"));
        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(input))
                .url(Constans.queryComputeHours)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AttendanceAskOffComputeResult result =
                                JSON.parseObject(response, AttendanceAskOffComputeResult.class);
                        // On success, only the result's data goes to the view. Otherwise a toast
                        // is built from the whole result object.
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().doAttendanceAskOffCompute(result.getData());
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
     * 解析 新增
     *
     * @param response
     */
    private void parseJson1(String response) {
        // The reply is read as a generic JSONObject, and if the parse returns null nothing is
        // shown.
        JSONObject jo = JSON.parseObject(response);
        if (jo == null) {
            //解析失败
        } else {
            if (jo.getBoolean("state")) {
                // On success, the form's TYPE is saved through AddCurrentIds. The detail screen
                // then opens for the returned auditNo with needCheck set to 2, and the form closes
                // so going back does not return to the submitted form.
                AddCurrentIds.getI().saveToDB(AuditLeaveActivity.TYPE);
                ToastUtils.showCustomToast("提交成功");
                String id = jo.getString("auditNo");
                Router.newIntent(activity)
                        .to(AuditDetailActivity.class)
                        .putInt("needCheck", 2)
                        .putString("id", id)//auditNo唯一编号
                        .launch();
                ActivityManager.getInstance().closeActivity(activity);
            } else {
                ToastUtils.showCustomToast(jo.getString("msg"));
            }
        }
    }


    /**
     * 选择员工
     *
     * @param response
     */
    private void parseJson30(String response) {
        List<TreeBean> treeBeanList = new ArrayList<>();
        treeBeanList.clear();
        MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
        // A null bean shows nothing, while a bean whose state is false shows its msg.
        if (bean == null || !bean.isState()) {
            //解析失败
            if (bean != null) {
                ToastUtils.showCustomToast(bean.getMsg());
            }
        } else {
            List<MemberListBean.MemberBean> beanList = bean.getList();
            for (MemberListBean.MemberBean filedBean : beanList) {
                Integer id = filedBean.getMemberId();
                String nm = filedBean.getMemberNm();
                // Members that lack an id or a name are not turned into tree nodes.
                if (id != null && nm != null) {
                    treeBeanList.add(new TreeBean(id, 0, nm));
                }
            }
            // The member dialog is shown only while a view is still attached. It receives the full
            // parsed member list, including entries skipped above.
            if (getV() != null) {
                getV().showDialogMember(beanList);
            }
        }
    }

}
