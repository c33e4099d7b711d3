/*
 * Presenter for the purchase order list, used either to browse orders or to choose one for an
 * inbound purchase. queryPage builds GET filters from the open mode and optional search input,
 * then parseJson1 hands the rows to PurchaseOrderActivity. audit and cancel post to URLs built
 * from the order id. Both report success through updateStateSuccess, using a flag that tells the
 * view which action ran. On any failed list request the view's refresh is closed, so its loading
 * state ends whether or not rows arrive.
 */
package com.torlelio.view.purchase.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.PurchaseOrderTypeEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.model.PurchaseOrderResult;
import com.torlelio.view.purchase.ui.PurchaseOrderActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PPurchaseOrder extends XPresent<PurchaseOrderActivity> {

    /**
     * @param activity
     * @param purchaseOrderTypeEnum 页面打开来的类型
     */
    public void queryPage(Activity activity, PurchaseOrderTypeEnum purchaseOrderTypeEnum, int pageNo, SearchResult searchResult) {
        // This endpoint takes page and size, not the pageNo and pageSize names used for purchase
        // documents; size is fixed at 20.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("size", "20");
        // In choose mode only audited orders that are not finished are listed, with their details,
        // so a chosen order can fill an inbound purchase.
        if (PurchaseOrderTypeEnum.PURCHASE_ORDER_CHOOSE == purchaseOrderTypeEnum) {
            // 选择（采购入库选择订单）
            params.put("showDetail", "true");
            params.put("filterFinished", "true");
            params.put("status", StatusEnum.Audit.getType());
        }

        if (MyNullUtil.isNotNull(searchResult)) {
            // proName is sent only when the search text is non-empty, so a blank search box does
            // not filter.
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                params.put("proName", searchResult.getSearch().getSearch());
            }
            // The date range is sent as a begin and end pair whenever a date filter exists.
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                params.put("beginDate", searchResult.getDoubleDate().getStartDate());
                params.put("endDate", searchResult.getDoubleDate().getEndDate());
            }
        }

        String url = Constans.queryPurchaseOrderPage;
        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A network error still closes the refresh so the list does not stay in
                        // its loading state.
                        getV().closeRefresh();
                    }
                });
    }

    public void audit(Activity activity, int myId) {
        // The order id is put into the URL template with String.format, so the request has no body
        // parameters.
        String url = String.format(Constans.auditPurchaseOrder, myId);
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        // Success passes false to mark an audit; cancel below passes true for the
                        // same callback.
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().updateStateSuccess(false);
                        } else {
                            // 请求失败
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void cancel(Activity activity, int myId) {
        String url = String.format(Constans.cancelPurchaseOrder, myId);
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().updateStateSuccess(true);
                        } else {
                            // 请求失败
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 获取订单列表
     *
     * @param response
     */
    private void parseJson1(String response) {
        // Rows sit under data.rows in the reply; a failure closes the refresh before showing the
        // toast, the same as a network error.
        PurchaseOrderResult result = JSON.parseObject(response, PurchaseOrderResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            List<PurchaseOrderBean> datas = result.getData().getRows();
            getV().refreshAdapter(datas);
        } else {
            // 请求失败
            getV().closeRefresh();
            ToastUtils.showToastByRequest(result);
        }
    }
}
