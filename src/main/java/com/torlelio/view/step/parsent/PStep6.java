/*
 * Backs the sign-out step of a visit by fetching preset sign-out text, loading an existing record
 * for one customer on one date, submitting a new or edited record, and uploading or deleting a
 * single voice clip or picture. Each network method builds a request and posts it with
 * OkHttpUtils. It then parses the JSON reply with fastjson and passes the data to the attached
 * Step6Activity through getV(). Uploads and deletes go to the shared MyParsentUtil instance, whose
 * listeners report back to the same view.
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
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.step.model.StepOutResult;
import com.torlelio.view.step.model.StepVividSubBean;
import com.torlelio.view.step.model.VisitStep6Result;
import com.torlelio.view.step.model.input.VisitStep6Input;
import com.torlelio.view.step.ui.Step6Activity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 过程表单P
 */
public class PStep6 extends XPresent<Step6Activity> {

    /**
     * 查询拜访第6步：签退默认话术
     */
    public void queryVividOutList(final Activity activity) {

        // The request has no parameters, but an empty map is still passed to params().
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.post().params(params).url(Constans.queryStepOutModelList).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String response, int id) {

                // fastjson maps the raw reply onto StepOutResult, and MyRequestUtil.isSuccess
                // decides whether its data reaches the view.
                StepOutResult result = JSON.parseObject(response, StepOutResult.class);

                if (MyRequestUtil.isSuccess(result)) {
                    List<StepVividSubBean> list = result.getData();
                    // The null check skips the view update when no view is attached by the time
                    // the reply arrives.
                    if (getV() != null) {
                        getV().setOutModelList(list);
                    }

                }
            }

            // Transport errors are ignored, so on failure setOutModelList is not called.
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

        });
    }

    /**
     * 查询签退记录,按同一天,同一客户
     */
    public void query(final Activity activity, String id, String setTime) {

        Map<String, String> params = new HashMap<>();
        // "cid" carries the customer id and "qddate" carries setTime, which together select one
        // customer's record for that day.
        params.put("cid", id);
        params.put("qddate", setTime);
        OkHttpUtils.post().params(params).url(Constans.queryVisitStep6).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String response, int id) {

                VisitStep6Result result = JSON.parseObject(response, VisitStep6Result.class);

                if (MyRequestUtil.isSuccess(result)) {
                    if (getV() != null) {
                        getV().doUI(result.getData());
                    }
                } else {
                    // On a non-success reply the server result is shown as a toast and doUI is not
                    // called.
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

        });
    }

    /**
     * 新增
     */
    public void addData(Activity activity, String flag, String id,
                        String companyId, String longitude, String latitude,
                        String address, String date, String voiceUrl, Integer voiceTime,
                        String content, String plan, String nextDate,
                        List<PublicPicBean> picModelList) {

        VisitStep6Input input = new VisitStep6Input();
        input.setCid(companyId);
        input.setLatitude(latitude);
        input.setLongitude(longitude);
        input.setAddress(address);
        input.setDqdate(date);
        input.setVoiceUrl(voiceUrl);
        input.setVoiceTime(voiceTime);
        input.setBcbfzj(content);
        input.setDbsx(plan);
        input.setXcdate(nextDate);

        // The picture list is set only when it is non-empty, so a null or empty list leaves
        // picList unset on the input.
        if (MyCollectionUtil.isNotEmpty(picModelList)) {
            input.setPicList(picModelList);
        }

        String url = Constans.addVisitStep6;

        // 修改
        if (MyStringUtil.eq("1", flag)) {
            // Only in edit mode is the record id sent. With flag "1" the request goes to
            // updateVisitStep6 with this id; any other flag keeps addVisitStep6 and sends no id.
            input.setId(id);
            url = Constans.updateVisitStep6;
        }

        // Unlike the queries, the whole input is serialised as a JSON body through postString
        // rather than sent as form parameters.
        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(input))
                .url(url).build()
                .execute(new MyHttpCallback(activity) {

                    // Both a transport error and a non-success reply call submitDataError, so an
                    // attached view hears back from every submit.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (getV() != null) {
                            getV().submitDataError();
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(baseBean)) {
                            if (getV() != null) {
                                getV().submitDataSuccess();
                            }
                        } else {
                            ToastUtils.showToastByRequest(baseBean);

                            if (getV() != null) {
                                getV().submitDataError();
                            }
                        }
                    }
                });
    }

    /**
     * 上传语音
     */
    public void uploadVoice(Activity activity, String localPath) {
        // The local voice file is uploaded through uploadPicSingle under
        // VISIT_STEP_SIGN_OUT_VOICE, and the listener hands the uploaded entries to
        // addSuccessVoice.
        MyParsentUtil.getInstance().uploadPicSingle(activity, localPath, PicPathEnum.VISIT_STEP_SIGN_OUT_VOICE)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> successs) {

                        if (MyNullUtil.isNotNull(getV())) {
                            getV().addSuccessVoice(successs);
                        }
                    }
                });
    }

    /**
     * 删除语音
     */
    public void delVoice(Activity activity, String picUrl) {
        // The Boolean passed to the listener is not checked, so delSuccessVoice runs whatever its
        // value.
        MyParsentUtil.getInstance().delPicSingle(activity, picUrl).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean flag) {
                getV().delSuccessVoice();
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadPic(Activity activity, List<String> mSelected) {
        // Only the first selected path is uploaded, so mSelected must hold at least one entry or
        // get(0) throws IndexOutOfBoundsException.
        MyParsentUtil.getInstance().uploadPicSingle(activity, mSelected.get(0), PicPathEnum.VISIT_STEP_SIGN_OUT)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> successs) {

                        if (MyNullUtil.isNotNull(getV())) {
                            getV().addSuccessPic(successs);
                        }
                    }
                });
    }

    /**
     * 删除图片
     */
    public void delPic(Activity activity, String picUrl) {
        MyParsentUtil.getInstance().delPicSingle(activity, picUrl).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean flag) {
                // As with the voice, the delete result flag is not read before delSuccessPic is
                // called.
                getV().delSuccessPic();
            }
        });
    }
}
