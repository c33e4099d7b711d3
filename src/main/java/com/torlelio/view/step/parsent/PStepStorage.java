/*
 * Backs the stock step of a visit. query loads today's stock rows for the current employee and one
 * customer and shows them, then calls queryModelList with type 2 so the templates are fetched only
 * after the real records. addData sends the rows as JSON to the add or update endpoint and passes
 * the server's isAuto value to the view. Picture upload and delete go through the shared
 * MyParsentUtil helper, and every result reaches StepStorageActivity through getV().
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
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.step.model.PublicVividStepResult;
import com.torlelio.view.step.model.StepStorageModelBean;
import com.torlelio.view.step.model.StepStorageModelResult;
import com.torlelio.view.step.model.storage.StepStorageInput;
import com.torlelio.view.step.model.storage.StepStorageQuery;
import com.torlelio.view.step.ui.StepStorageActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 过程表单P
 */
public class PStepStorage extends XPresent<StepStorageActivity> {

    /**
     * 查询库存模板:type为2时设置模板列表,否则刷新列表
     */
    public void queryModelList(final Activity activity, final Integer type) {

        // The template request has no parameters, but an empty map is still passed to params().
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.post().params(params).url(Constans.queryStepStorageModelList).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String response, int id) {

                StepStorageModelResult result = JSON.parseObject(response, StepStorageModelResult.class);

                if (MyRequestUtil.isSuccess(result)) {
                    List<StepStorageModelBean> list = result.getData();

                    //替换id
                    for (StepStorageModelBean model : list) {
                        // Each template's id is copied into mdid as text and then cleared. For
                        // example, id 7 becomes mdid "7" with id null.
                        model.setMdid(model.getId() + "");
                        model.setId(null);
                    }

                    // type is unboxed for this comparison, so it must not be null. With 2, as
                    // passed from query, the list becomes the template list; any other value
                    // replaces the adapter rows.
                    if (type == 2) {
                        getV().setModelList(list);
                    } else {
                        getV().refreshAdapter(list);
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
     * 查询当天当前业务员在该客户的库存记录
     */
    public void query(final Activity activity, String id) {
        // The JSON body pairs the customer id with today's date from MyTimeUtils and the employee
        // id from SPUtils, which limits results to this employee on this day.
        StepStorageQuery model = new StepStorageQuery();
        model.setCustomerId(id);
        model.setDate(MyTimeUtils.getToday());
        model.setEmpId(SPUtils.getID());
        OkHttpUtils.postString().url(Constans.queryVStepStorageList).content(JSON.toJSONString(model)).build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnResponse(String response, int id) {

                        StepStorageModelResult result = JSON.parseObject(response, StepStorageModelResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<StepStorageModelBean> list = result.getData();
                            // The adapter is filled before the template request starts, and that
                            // request runs only on success, so a failed query loads no templates.
                            getV().refreshAdapter(list);

                            //查完实际库存后,查询库存模板
                            queryModelList(activity, 2);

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
     * 新增
     */
    public void addData(final Activity activity, String flag, String companyId, String longitude,
                        String latitude, String address,
                        List<StepStorageModelBean> subList) {

        StepStorageInput input = new StepStorageInput();

        // customerId is set only when companyId passes MyStringUtil.isNumber; otherwise it stays
        // unset in the JSON.
        if (MyStringUtil.isNumber(companyId)) {
            input.setCustomerId(Integer.valueOf(companyId));
        }
        input.setLongitude(longitude);
        input.setLatitude(latitude);
        input.setAddress(address);
        input.setSubList(subList);

        String url = Constans.addStepStorage;

        // 修改
        if (MyStringUtil.eq("1", flag)) {
            // Unlike the sign-out step, no record id is set for an update; only the endpoint
            // changes.
            url = Constans.updateStepStorage;
        }
        String content = JSON.toJSONString(input);

        OkHttpUtils.postString().url(url).content(content).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String response, int id) {

                PublicVividStepResult result = JSON.parseObject(response, PublicVividStepResult.class);

                if (MyRequestUtil.isSuccess(result)) {
                    // isAuto from the reply goes to submitDataSuccess. A non-success reply only
                    // shows a toast, and the view is not told.
                    getV().submitDataSuccess(result.getIsAuto());
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            // Transport errors are ignored, so the view gets neither a success nor an error call.
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadPic(Activity activity, List<String> mSelected) {
        // Only the first selected path is uploaded, under VISIT_STEP_STORAGE, so mSelected must
        // not be empty.
        MyParsentUtil.getInstance().uploadPicSingle(activity, mSelected.get(0), PicPathEnum.VISIT_STEP_STORAGE)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> successs) {

                        getV().addSuccessPic(successs);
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
                // The Boolean result is not read, so delSuccessPic runs whatever the delete
                // reported.
                getV().delSuccessPic();
            }
        });
    }
}
