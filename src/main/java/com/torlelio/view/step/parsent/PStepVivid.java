/*
 * Presenter for the vivid display step screen. It loads the catalogue of display items, loads
 * today's visit task for one customer and the logged-in employee, submits that task as a new or
 * updated record, and uploads or deletes its photos. Every network call goes through OkHttpUtils
 * with a MyHttpCallback bound to the passed Activity, parses the JSON reply with fastjson, and
 * hands the outcome to the attached StepVividActivity through getV(). The class has no fields, so
 * no call reads state left by another; whatever must persist between calls is kept by the view.
 */
package com.torlelio.view.step.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.step.model.PublicVividStepResult;
import com.torlelio.view.step.model.StepVividResult;
import com.torlelio.view.step.model.StepVividSubBean;
import com.torlelio.view.step.model.vivid.VisitStepVividInput;
import com.torlelio.view.step.model.vivid.VisitStepVividQuery;
import com.torlelio.view.step.model.vivid.VisitStepVividResult;
import com.torlelio.view.step.model.vivid.VisitStepVividSub;
import com.torlelio.view.step.ui.StepVividActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PStepVivid extends XPresent<StepVividActivity> {
    /**
     * 查询生动化列表
     */
    public void queryVividList(final Activity activity) {
        // No form fields are added, so this post carries an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryVividList)
                .build()
                .execute(new MyHttpCallback(activity) {

                    // Failures are ignored in this override, so the view's list stays as it was.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        StepVividResult result = JSON.parseObject(response, StepVividResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // Only the first element of data is read, and its subList is what gets
                            // filtered.
                            final List<StepVividSubBean> list = result.getData().get(0).getSubList();
                            // A null or empty sub-list skips refreshAdapter entirely, so the
                            // adapter is left untouched rather than cleared.
                            if (MyCollectionUtil.isNotEmpty(list)) {
                                List<StepVividSubBean> showList = new ArrayList<>();
                                for (StepVividSubBean bean : list) {
                                    //只保留状态为"1"的项
                                    if (MyStringUtil.eq("1", bean.getStatus())) {
                                        showList.add(bean);
                                    }
                                }
                                // Example: statuses "1", "0", "1" give a showList of two items, in
                                // their original order.
                                getV().refreshAdapter(showList);
                            }
                        }
                    }
                });
    }

    /**
     * 查询生动化陈列任务
     */
    public void query(final Activity activity, String customerId) {
        // The query is keyed by customer, today's date from MyTimeUtils and the employee id stored
        // in SPUtils, so it asks only for the current day's task.
        VisitStepVividQuery input = new VisitStepVividQuery();
        input.setCustomerId(customerId);
        input.setVividDate(MyTimeUtils.getToday());
        input.setEmpId(SPUtils.getID());

        // postString sends the query object as a JSON body, unlike the form post used for the
        // catalogue.
        OkHttpUtils
                .postString()
                .url(Constans.queryVisitStepVivid)
                .content(JSON.toJSONString(input))
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        VisitStepVividResult result = JSON.parseObject(response, VisitStepVividResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<VisitStepVividSub> subList = result.getData().getSubList();
                            List<StepVividSubBean> list = new ArrayList<>();
                            // Each server row is copied into the same StepVividSubBean type the
                            // catalogue call delivers; vividSubId becomes id and vividId becomes
                            // mastId.
                            for (VisitStepVividSub sub : subList) {
                                StepVividSubBean bean = new StepVividSubBean();
                                bean.setId(sub.getVividSubId());
                                bean.setMastId(sub.getVividId());
                                bean.setName(sub.getVividSubName());
                                bean.setRemark(sub.getRemark());
                                bean.setPicList(sub.getPicList());

                                bean.setRequired(sub.getRequired());
                                bean.setRequiredPic(sub.getRequiredPic());
                                list.add(bean);
                            }
                            // The view receives both the whole data object and the converted list.
                            getV().doUI(result.getData(), list);
                        } else {
                            // A non-success reply is shown as a toast built from the result, and
                            // the view is not updated.
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 提交生动化陈列任务
     */
    public void addData(Activity activity, Integer id, String customerId, String longitude
            , String latitude, String address, List<VisitStepVividSub> subList) {
        VisitStepVividInput input = new VisitStepVividInput();
        // A non-numeric customerId is skipped, so customerId stays unset in the JSON instead of
        // Integer.valueOf throwing NumberFormatException.
        if (MyStringUtil.isNumber(customerId)) {
            input.setCustomerId(Integer.valueOf(customerId));
        }
        input.setLongitude(longitude);
        input.setLatitude(latitude);
        input.setAddress(address);
        input.setSubList(subList);

        String url = Constans.addVisitStepVivid;
        // When this check passes, the record id is sent and the update endpoint replaces the add
        // endpoint; otherwise a new record is added.
        if (MyStringUtil.isNotEmpty(id + "")) {
            input.setId(id);
            url = Constans.updateVisitStepVivid;
        }
        String json = JSON.toJSONString(input);
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        PublicVividStepResult result = JSON.parseObject(response, PublicVividStepResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // isAuto from the reply is passed to the view unchanged, and its
                            // meaning is decided there.
                            getV().submitDataSuccess(result.getIsAuto());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }


    /**
     * Fetches a signature token with a GET that carries the saved login token from SPUtils as the
     * token parameter; id 28 comes back as the id argument of both callbacks.
     */
    public void queryToken(final Activity activity) {
        //调接口获取签名token
        OkHttpUtils.get()
                .addParams("token", SPUtils.getTK())
                .url(Constans.queryToken)
                .id(28)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {

                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadPic(final Activity activity, List<String> photos) {
        // Only photos.get(0) is uploaded, so the list must hold at least one path; the picture is
        // stored under the VISIT_STEP_VIVID path type.
        MyParsentUtil.getInstance().uploadPicSingle(activity, photos.get(0), PicPathEnum.VISIT_STEP_VIVID)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> picList) {
                        // The picture beans built by MyParsentUtil after the upload are handed
                        // straight to the view.
                        getV().addSuccessPic(picList);

                    }
                });
    }


    /**
     * 删除图片
     */
    public void delPic(final Activity activity, String fName) {
        MyParsentUtil.getInstance().delPicSingle(activity, fName)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean result) {
                        // delSuccessPic is called whatever Boolean the listener delivers.
                        getV().delSuccessPic();
                    }
                });
    }

}
