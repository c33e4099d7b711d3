/*
 * Presenter for the member recharge screen: it loads the list of recharge packages and submits a
 * recharge for a member. Each call parses the response into its result type, passes the data to
 * RechargeActivity on success and otherwise lets showToastByRequest report the failed result. The
 * two calls share no state and can run in any order.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.data.Recharge;
import com.zenmelio.cashier.data.RechargeListResult;
import com.zenmelio.cashier.data.VipRechargeResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.order.ui.RechargeActivity;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RechargePresent extends XPresent<RechargeActivity> {

    public void vipRechargeList(final Activity activity) {
        // A plain GET with no parameters; the package data goes to refreshAdapterList.
        OkHttpUtils.get().url(Constans.vipRechargeList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                RechargeListResult rlr = JSON.parseObject(response, RechargeListResult.class);
                if (MyRequestUtil.isSuccess(rlr))
                    getV().refreshAdapterList(rlr.getData());
                else
                    ToastUtils.showToastByRequest(rlr);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * shopMemberId and authCode are sent on every call. The recharge is then either a chosen
     * package or a free amount, never both.
     */
    public void vipRechargeFun(final Activity activity, final Recharge r, String amount, int shopMemberId, String authCode) {
        Map<String, String> params = new HashMap<>();
        params.put("shopMemberId", String.valueOf(shopMemberId));
        params.put("authCode", authCode);
        // With a package, only its id is sent and the amount argument is ignored; with r null, the
        // amount string is sent instead.
        if (null != r)
            params.put("rechargeId", String.valueOf(r.getId()));
        else
            params.put("amount", amount);
        // The map is serialized as one JSON object in the body rather than as form fields, so
        // every value is a string; shopMemberId 42, for example, is sent as "42".
        OkHttpUtils.postString().content(JSON.toJSONString(params)).url(Constans.vipRecharge).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                VipRechargeResult vrr = JSON.parseObject(response, VipRechargeResult.class);
                if (MyRequestUtil.isSuccess(vrr)) {
                    // Only the data part of the result reaches the view.
                    getV().rechargeResult(vrr.getData());
                } else {
                    ToastUtils.showToastByRequest(vrr);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }
}
