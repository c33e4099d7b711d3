/*
 * Presenter for ShopOrderListActivity that loads one page of orders. It reads the customer name
 * from the given EditText and builds POST parameters with the saved token, page and optional date
 * bounds. These go to the same order list endpoint as the unprinted list. parseJson1 passes the
 * rows to the view's refreshAdapter or shows the server message as a toast.
 */
package com.torlelio.view.shop.parsent;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.torlelio.view.shop.model.ShopNoPrintResult;
import com.torlelio.view.shop.ui.ShopOrderListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PShopOrderList extends XPresent<ShopOrderListActivity> {

    /**
     * 获取订单列表
     */
    public void queryData(Activity context, EditText etName, int page, String sdate, String edate) {
        // The name is trimmed and always sent as khNm, even when empty, unlike the date bounds
        // below.
        String name = etName.getText().toString().trim();//客户名称
        // 传入参数
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("page", page + "");
        params.put("khNm", name);
        params.put("loadDetailWareNumSum", "true");
        // Each bound is added only when non-empty, so null or "" leaves that side of the range
        // open.
        if (!TextUtils.isEmpty(sdate)) {
            params.put("sdate", sdate);
        }
        if (!TextUtils.isEmpty(edate)) {
            params.put("edate", edate);
        }

        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.shop_order_list)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // All reply handling happens in parseJson1 so the callback stays thin.
                        parseJson1(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * 解析数据
     */
    private void parseJson1(String response) {
        ShopNoPrintResult infos = JSON.parseObject(response, ShopNoPrintResult.class);
        // Same success check as the unprinted list; on failure nothing is passed to the view, only
        // the toast is shown.
        if (MyRequestUtil.isSuccess(infos)) {
            // 加载
            List<ShopNoPrintBean> list = infos.getData().getRows();
            // Skips the update if the view was detached before the reply arrived.
            if (getV() != null) {
                getV().refreshAdapter(list);
            }
        } else {
            ToastUtils.showCustomToast(infos.getMsg());
        }
    }
}
