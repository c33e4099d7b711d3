/*
 * Presenter for ShopNoPrintActivity with two POST requests. queryData loads one page from the shop
 * order list endpoint with fixed filters and passes the parsed rows to the view's refreshAdapter.
 * delData sends the given order ids to the cancel-print endpoint and calls doDelSuccess on the
 * view. When a reply is not successful, its msg is shown as a toast instead.
 */
package com.torlelio.view.shop.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.torlelio.view.shop.model.ShopNoPrintResult;
import com.torlelio.view.shop.ui.ShopNoPrintActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PShopNoPrint extends XPresent<ShopNoPrintActivity> {

    /**
     * 获取未打印单据
     */
    public void queryData(Activity context, int page) {
        // 传入参数
        Map<String, String> params = new HashMap<>();
        // Only page changes between calls. printCount "0" and auditOrOfflinePay "true" are sent on
        // every request.
        params.put("page", page + "");
        params.put("printCount", "0");
        params.put("auditOrOfflinePay", "true");

        OkHttpUtils
            .post()
            .params(params)
            .url(Constans.shop_order_list)
            .build()
            .execute(new MyHttpCallback(context) {
                @Override
                public void myOnResponse(String response, int id) {
                    ShopNoPrintResult infos = JSON.parseObject(response, ShopNoPrintResult.class);
                    // On success the rows go to the view unchanged; appending or replacing them is
                    // the view's choice.
                    if (MyRequestUtil.isSuccess(infos)) {
                        // 加载
                        List<ShopNoPrintBean> list = infos.getData().getRows();
                        // The response arrives asynchronously, so the view may already be
                        // detached; the null check skips the update then.
                        if (getV() != null) {
                            getV().refreshAdapter(list);
                        }
                    } else {
                        ToastUtils.showCustomToast(infos.getMsg());
                    }
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {
                }
            });
    }

    /**
     * 取消打印
     */
    public void delData(Activity context, String orderIds) {
        // 传入参数
        Map<String, String> params = new HashMap<>();
        // The ids string is passed through as one parameter, so its format is set by the caller.
        params.put("orderIds", orderIds);

        OkHttpUtils
            .post()
            .params(params)
            .url(Constans.shop_cancel_print)
            .build()
            .execute(new MyHttpCallback(context) {
                @Override
                public void myOnResponse(String response, int id) {
                    BaseBean infos = JSON.parseObject(response, BaseBean.class);
                    if (MyRequestUtil.isSuccess(infos)) {
                        // Only the view is told of success; refreshing the list afterwards is left
                        // to the view.
                        if (getV() != null) {
                            getV().doDelSuccess();
                        }
                    } else {
                        ToastUtils.showCustomToast(infos.getMsg());
                    }
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {
                }
            });
    }
}
