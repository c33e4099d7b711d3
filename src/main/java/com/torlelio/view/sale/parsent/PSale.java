/*
 * Presenter for SaleActivity with two independent server calls. getConfig waits for the system
 * configuration query to return and then has the view open its activity and build its tabs.
 * queryStkOutByBillNo fetches a sale-out bill detail by order and bill number. It hands the bill
 * to the view's return-check scan dialog, or shows the server message on failure.
 */
package com.torlelio.view.sale.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.inter.OnSysConfigListener;
import com.torlelio.common.model.SysConfigBean;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleDetailResult;
import com.torlelio.view.sale.ui.SaleActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PSale extends XPresent<SaleActivity> {

    public void getConfig(){
        // Passes null as the activity argument. The view is touched only once the listener fires,
        // so openActivity and initTab run after the config call completes, and the returned list
        // is not read.
        MyParsentUtil.getInstance().querySysConfigList(null).setOnSysConfigListener(new OnSysConfigListener() {
            @Override
            public void onSysConfigListener(List<SysConfigBean> result) {
                getV().openActivity();
                getV().initTab();
            }
        });
    }

    /**
     * 根据订单号及单据编号查询出库单详情
     * @param orderNo 订单号
     * @param billNo  单据编号
     */
    public void queryStkOutByBillNo(Activity activity, String orderNo, String billNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("billNo", billNo);
        OkHttpUtils.get()
                .params(params)
                .url(Constans.queryJxcSaleOutDetail)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // Success is judged by MyRequestUtil.isSuccess, and the bill is taken from
                        // data, not from stkOut.
                        SaleDetailResult result = JSON.parseObject(response, SaleDetailResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            SaleBean stkOutBean = result.getData();
                            getV().showDialogReturnCheckScan(stkOutBean);
                        } else {
                            ToastUtils.showCustomToast(result.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

}
