/*
 * Fetches the details of one order by id and pushes the parsed OrderBean to OrderDetailActivity.
 * The request is tagged with id 1, and the shared MyStringCallback switches on that id so that
 * parseJson1 handles the body.
 */
package com.zenmelio.cashier.order.parsent;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.step.model.OrderBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.torlelio.view.order.ui.OrderDetailActivity;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class POrderDetail extends XPresent<OrderDetailActivity> {

    public void loadDataDhOrderInfo(Context context, int orderId) {
        Map<String, String> params = new HashMap<>();
        // The token comes from the interface held by PubInterManager and is sent with every detail
        // request.
        params.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        params.put("id", String.valueOf(orderId));
        String url = Constans.queryDhorderWeb;
        // id(1) must match case 1 in MyStringCallback.onResponse; a response with any other id is
        // dropped.
        OkHttpUtils.post().params(params).id(1).url(url).build().execute(new MyStringCallback(), context);
    }

    /**
     * Nothing happens when the JSON parses to null; a false state toasts the server's msg, and
     * getV() is checked for null before the result is delivered.
     */
    private void parseJson1(String response) {
        OrderBean object = JSON.parseObject(response, OrderBean.class);
        if (object != null) {
            if (object.isState()) {
                if (getV() != null) {
                    getV().resultOrderInfo(object);
                }
            } else {
                ToastUtils.showCustomToast(object.getMsg());
            }
        }
    }

    public class MyStringCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 1:
                    parseJson1(response);
                    break;
                // Case 2 has no handler, so a response tagged 2 is ignored.
                case 2:
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

    }
}
