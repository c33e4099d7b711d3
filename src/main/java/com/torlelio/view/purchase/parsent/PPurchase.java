/*
 * Presenter for the purchase list screen: it pages through purchase documents and audits or
 * cancels them by id, reporting back to PurchaseActivity through getV(). Both the request filter
 * and the result handling depend on whether the caller passed the return order type. queryPage
 * fills the view's adapter. audit and cancel tell the view which action succeeded and whether it
 * was a return. Failed replies are shown as a toast built from the parsed result. Network errors
 * get no handling in these callbacks.
 */
package com.torlelio.view.purchase.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.purchase.model.PurchaseNewBean;
import com.torlelio.view.purchase.model.PurchasePageResult;
import com.torlelio.view.purchase.ui.PurchaseActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PPurchase extends XPresent<PurchaseActivity> {

    /**
     * 查询列表数据
     *
     * @param activity
     */
    public void queryPage(Activity activity, int pageNo, SearchResult searchResult, OrderTypeEnum typeEnum) {
        // Form parameters for a paged POST; the page size is fixed at 20, and pageNo is sent
        // exactly as given.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        // Only PURCHASE_RETREAT_ADD asks the server for return documents; any other type, null
        // included, asks for inbound documents.
        if (OrderTypeEnum.PURCHASE_RETREAT_ADD == typeEnum) {
            params.put("inType", "采购退货");
        } else {
            params.put("inType", "采购入库");
        }
        // Search filters are optional: a null searchResult sends only paging and type, and the
        // start and end dates are always sent as a pair.
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                params.put("proName", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                params.put("sdate", searchResult.getDoubleDate().getStartDate());
                params.put("edate", searchResult.getDoubleDate().getEndDate());
            }
        }
        String url = Constans.queryPurchasePage;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        PurchasePageResult result = JSON.parseObject(response, PurchasePageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<PurchaseNewBean> data = result.getRows();
                            // The same type check as the request decides which adapter refresh
                            // runs, so returns and inbound rows never share a list.
                            if (OrderTypeEnum.PURCHASE_RETREAT_ADD == typeEnum) {
                                getV().refreshAdapterRetreat(data);
                            } else {
                                getV().refreshAdapter(data);
                            }
                        } else {
                            // 请求失败
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    // Errors are left empty here, so the view gets no callback when the request
                    // itself fails.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Audits one document by id; the view learns of success through updateStateSuccess with false
     * as the first flag.
     */
    public void audit(Activity activity, int myId, boolean isRetreat) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(myId));
        String url = Constans.auditPurchase;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().updateStateSuccess(false, isRetreat);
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
     * Cancels one document by id; success calls updateStateSuccess with true as the first flag,
     * which is how the view tells cancel from audit.
     */
    public void cancel(Activity activity, int myId, boolean isRetreat) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(myId));
        String url = Constans.cancelPurchase;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().updateStateSuccess(true, isRetreat);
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
}
