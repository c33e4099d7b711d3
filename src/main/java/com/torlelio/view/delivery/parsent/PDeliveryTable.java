/*
 * Presenter that fetches per-ware delivery statistics for a set of bills and passes them to its
 * attached DeliveryTableActivity. A form POST carries the status code and bill ids to the fixed
 * Constans.deliveryWareStat endpoint. Its callback parses the JSON reply into DeliveryTableResult
 * and then either refreshes the view's adapter or shows a toast.
 */
package com.torlelio.view.delivery.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.delivery.model.DeliveryTableResult;
import com.torlelio.view.delivery.ui.DeliveryTableActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PDeliveryTable extends XPresent<DeliveryTableActivity> {

    /**
     * deliveryPsStateEnum must not be null, because its getType() becomes the psState field.
     * billIds is sent exactly as given, with no splitting or validation here.
     */
    public void queryData(final Activity activity, DeliveryPsStateEnum deliveryPsStateEnum, String billIds) {
        final Map params = new HashMap<>();
        params.put("psState", deliveryPsStateEnum.getType());
        params.put("billIds", billIds);
        String url = Constans.deliveryWareStat;
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                DeliveryTableResult result = JSON.parseObject(response, DeliveryTableResult.class);
                // If MyRequestUtil.isSuccess rejects the result, the adapter is left as it was and
                // only the toast from that result is shown.
                if (MyRequestUtil.isSuccess(result)) {
                    getV().refreshAdapter(result.getWareDatas());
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
