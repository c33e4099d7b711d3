/*
 * Presenter for ShopStepActivity that loads one shop order's detail. queryOrderDetail posts the
 * value from SPUtils.getTK() and the order id to Constans.shopOrderById. It parses the reply into
 * OrderDetailResult and passes the result's data to the view's doUI on success, or shows the reply
 * as a toast otherwise. The request runs asynchronously, so doUI is called after queryOrderDetail
 * has returned.
 */
package com.torlelio.view.shop.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.shop.ui.ShopStepActivity;
import com.torlelio.view.step.model.OrderDetailResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 商城订单详情
 */
public class PShopStep extends XPresent<ShopStepActivity> {

    public void queryOrderDetail(Activity activity, int orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("orderId", String.valueOf(orderId));
        OkHttpUtils.post().params(params).url(Constans.shopOrderById).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // fastjson maps the raw response string onto OrderDetailResult, and
                // MyRequestUtil.isSuccess then picks the branch.
                OrderDetailResult result = JSON.parseObject(response, OrderDetailResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    // getV() is the ShopStepActivity this presenter is attached to; doUI returns
                    // early if the data is null.
                    getV().doUI(result.getData());
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
