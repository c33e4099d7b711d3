/*
 * Presenter behind the step-one visit screen: each method sends one HTTP request, or one picture
 * upload or delete, and hands the parsed result back to the attached view through getV(). Reads
 * use form-encoded posts, while saving sends the whole input object as a JSON body. Callbacks run
 * after the request finishes, so most of them check that a view is still attached before calling
 * it.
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
import com.torlelio.view.step.model.VisitStep1Result;
import com.torlelio.view.step.model.input.VisitStep1Input;
import com.torlelio.view.step.ui.Step1Activity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Holds no state of its own; the only shared state is the view that XPresent attaches and getV()
 * returns.
 */
public class PStep1 extends XPresent<Step1Activity> {
    /**
     * Fetches the list of models for the step and passes the response's data list to the view's
     * setInModelList.
     */
    public void queryVividInList(final Activity activity) {

        // The request carries no parameters, so an empty map is posted.
        Map<String, String> param = new HashMap<>();

        OkHttpUtils
                .post()
                .params(param)
                .url(Constans.queryStepInModelList)
                .build().execute(new MyHttpCallback(activity) {
            // Failures are ignored here, so the view gets no call and keeps whatever list it
            // already had.
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                StepOutResult result = JSON.parseObject(response, StepOutResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    List<StepVividSubBean> data = result.getData();
                    if (getV() != null) {
                        getV().setInModelList(data);
                    }
                }
            }
        });
    }

    /**
     * Loads the saved step-one record for one cid and date and passes its data to the view's doUI.
     */
    public void queryData(final Activity activity, String cid, String date) {
        Map<String, String> param = new HashMap<>();
        param.put("cid", cid);
        param.put("date", date);
        OkHttpUtils
                .post()
                .params(param)
                .url(Constans.queryVisitStep1)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                VisitStep1Result result = JSON.parseObject(response, VisitStep1Result.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (getV() != null) {
                        getV().doUI(result.getData());
                    }
                } else {
                    // A failed result is shown as a toast only, and doUI is not called.
                    ToastUtils.showToastByRequest(result);
                }
            }
        });
    }

    /**
     * Saves the step-one form by creating a new record or updating an existing one, then tells the
     * view whether it worked through submitDataSuccess or submitDataError.
     */
    public void addDataNew(final Activity activity,String isUpdate,
                               String cid,String id,
                               String longitude, String latitude, String address,
                               String hbzt, String ggyy,
                               String remo, String isXy,
                               List<PublicPicBean> picList, String qddate) {

        VisitStep1Input input = new VisitStep1Input();
        input.setCid(cid);
        input.setLongitude(longitude);
        input.setLatitude(latitude);
        input.setAddress(address);
        input.setHbzt(hbzt);
        input.setGgyy(ggyy);
        input.setIsXy(isXy);
        input.setRemo(remo);
        input.setQddate(qddate);
        // The picture list is set only when it has items, so an empty or null list leaves the
        // input's own default in place.
        if (MyCollectionUtil.isNotEmpty(picList)) {
            input.setPicList(picList);
        }
        String url =  Constans.addVisitStep1;
        // Only the exact string "1" switches to the update URL and sends the id. Any other value,
        // including null, creates a new record and never sends the id.
        if (MyStringUtil.eq("1",isUpdate)){
            input.setId(id);
            url = Constans.updateVisitStep1;
        }


        // postString sends the serialized input as the request body, unlike the form parameters
        // the two query methods use.
        OkHttpUtils.postString()
                .content(JSON.toJSONString(input))
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    // Network errors and failed results both end in submitDataError, so the view
                    // resets the same way in either case.
                    @Override
                    public void myOnError(Call call, Exception e, int i) {
                        if (getV() != null) {
                            getV().submitDataError();
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int i) {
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

    //上传图片
    public void uploadPic(Activity activity, List<String> picUrl) {
        // Only the first path is uploaded, so picUrl must hold at least one entry. The result is
        // filed under the visit sign-in picture path.
        MyParsentUtil.getInstance().uploadPicSingle(activity, picUrl.get(0), PicPathEnum.VISIT_STEP_SIGN_IN)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> picList) {
                        if (MyNullUtil.isNotNull(getV())) {
                            getV().addSuccessPic(picList);
                        }
                    }
                });
    }

    //删除图片

    public void delPic(Activity activity, String text){
        // Deletes one picture identified by text, and the view's delSuccessPic is called whatever
        // boolean comes back.
        MyParsentUtil.getInstance().delPicSingle(activity, text)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean aBoolean) {
                        getV().delSuccessPic();
                    }
                });
    }
}
