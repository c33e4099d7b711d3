/*
 * Loads customer lists and contact records from a microservice for McCustomerActivity and opens
 * the call-record screen. getMcCustomerHttpToken reuses the token and url cached on the view, or
 * logs in through MicroserviceUtil and caches them, before calling getCustomerList.
 * getCustomerList picks the endpoint and HTTP method by list type and passes a successful result
 * to getCustomerSuccess. getRecordData and getCustomerList authorize with the microservice token
 * from SPUtils, and getRecordData also takes its base url from SPUtils rather than from the view.
 * jumpToCallRecords packs its arguments into a Bundle for ActivityManager.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.db.McTokenData;
import com.torlelio.db.mc.McContactRecordBean;
import com.torlelio.db.mc.McCustomerBean;
import com.torlelio.db.mc.McCustomerListRequest;
import com.torlelio.db.mc.McCustomerListResult;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.ui.McCustomerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PMcCustomer extends XPresent<McCustomerActivity> {

    /**
     * 获取 微服务token
     * @param activity
     */
    public void getMcCustomerHttpToken(final Activity activity, final McCustomerListRequest request, final String url, final int type) {

        // The request is logged as JSON before either branch, so it appears even when a login is
        // still needed.
        XLog.d("--------request = " + JSON.toJSONString(request));

        if (MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().mcUrl)){
            XLog.d("--------直接去调用获取list接口  ");
            getCustomerList(activity, request, url, type);
        }else {
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    // Storing the token and url on the view makes later calls take the direct
                    // branch without another login.
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().mcUrl = mcTokenData.getStatus().getUrl();
                    getCustomerList(activity, request, mcTokenData.getStatus().getUrl(), type);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });
            MicroserviceUtil.startMcLogin(activity,null ,null,MicroserviceTypeEnum.FUN_TOKEN.getType());
        }

    }


    /**
     * 获取客户联系记录
     * @param activity
     * @param bean
     */
    public void getRecordData(final Activity activity,
                              final McCustomerBean bean){
        if (MyStringUtil.isEmpty(String.valueOf(bean.getId()))){
            ToastUtils.error("客户信息错误");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("customerId", String.valueOf(bean.getId()));

        // A GET with the customer id as its query parameter, sent to the stored microservice url
        // plus the record path.
        OkHttpUtils.get().params(params)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .url(SPUtils.getMicroUrl() + Constans.getMcRecordData)
                .build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String response, int id) {

                McContactRecordBean result = JSON.parseObject(response, McContactRecordBean.class);
                if (MyRequestUtil.isSuccess(result)){
                    getV().getRecordSuccess(result.getData(), bean);
                }else {
                    // On a failed result, the view is still called with null data and the same
                    // bean, and then a toast is shown.
                    getV().getRecordSuccess(null, bean);
                    ToastUtils.success("获取客户联系记录失败");
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });

    }


    private void getCustomerList(final Activity activity,
                                 McCustomerListRequest request,
                                 final String url, final int type ){
        // An empty base url stops the request with a toast before any parameters are built.
        if (MyStringUtil.isEmpty(url)){
            ToastUtils.error("微服务未开启");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // pojoToMap replaces the empty map, turning the request's fields into the query or form
        // parameters.
        params = OtherUtils.pojoToMap(request);

        // Type 1 fetches the general list with GET, while types 2 and 3 POST the same parameters.
        // For example, type 2 goes to url plus getMCPubCustomerList for public-pool data, and type
        // 3 goes to url plus getMCMyCustomerList for the user's own customers.
        if (type == 1){
            OkHttpUtils.get().params(params).addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                    .url(url + Constans.getMCCustomerList).build().execute(new MyHttpCallback(activity) {


                @Override
                public void myOnResponse(String response, int id) {

                    McCustomerListResult result = JSON.parseObject(response, McCustomerListResult.class);
                    // Only a result that MyRequestUtil accepts reaches getCustomerSuccess; any
                    // other result becomes a toast built from the parsed response.
                    if (MyRequestUtil.isSuccess(result)){
                        getV().getCustomerSuccess(result);
                    }else {
                        ToastUtils.showToastByRequest(result);
                    }
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {

                }
            });
        }else {
            String myUrl = "";
            switch (type){
                case 2:    //公海数据
                    myUrl = url + Constans.getMCPubCustomerList;
                    break;
                case 3:     //我的客户
                    myUrl = url + Constans.getMCMyCustomerList;
                    break;
                default:
                    break;
            }
            OkHttpUtils.post().params(params).addHeader("Authorization", "Bearer " + SPUtils.getMicroTK()).url(myUrl).build().execute(new MyHttpCallback(activity) {

                @Override
                public void myOnResponse(String response, int id) {

                    McCustomerListResult result = JSON.parseObject(response, McCustomerListResult.class);
                    if (MyRequestUtil.isSuccess(result)){
                        getV().getCustomerSuccess(result);
                    }else {
                        ToastUtils.showToastByRequest(result);
                    }
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {

                }
            });
        }

    }




    /**
     * 查看更多通话记录
     * @param context
     * @param customerBean  客户
     * @param time  通话时长
     * @param beginTime
     */
    public void jumpToCallRecords(Activity context , McCustomerBean customerBean  ,
                                  long time ,
                                  String beginTime ,
                                  int tagType){
        Bundle bundle = new Bundle();
        bundle.putLong("call_time" , time);
        // The customer is serialized to a JSON string, so the receiving screen has to parse it
        // back.
        bundle.putString("mc_customer" , JSON.toJSONString(customerBean));
        bundle.putString("begin_time" , beginTime);
        // end_time is the current time in milliseconds at the moment this method runs, stored as a
        // string next to the caller's begin_time.
        bundle.putString("end_time" , String.valueOf(System.currentTimeMillis()));
        bundle.putInt("tag_type" , tagType);
        ActivityManager.getInstance().jumpMcCallRecordsActivity(context, bundle);
    }

}
