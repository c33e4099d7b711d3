/*
 * Presenter for OrderPageActivity that pages orders from two endpoints, runs order actions and
 * records payments. queryOrderPage posts filters and parseJsonPage passes data.rows on, while
 * queryOrderList sends a GET to desktopOrder and queryOrderListSuccess passes data.content on.
 * Both paths end in refreshAdapterOrder with the retreat flag. The cancel, audit-submit,
 * collection and return-goods calls parse a result bean, toast on failure and call a view method
 * on success. A successful return of goods makes the view reload page 1.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.zenmelio.cashier.data.eunm.OrderLbEnum;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.zenmelio.cashier.data.eunm.OrderStatusEnum;
import com.zenmelio.cashier.data.eunm.OrderTimeTypeEnum;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.listener.OnAuditModelListener;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.order.model.OrderListBean;
import com.zenmelio.cashier.order.model.OrderPageListResult;
import com.zenmelio.cashier.order.model.OrderPageResult;
import com.zenmelio.cashier.order.ui.OrderPageActivity;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class POrderPage extends XPresent<OrderPageActivity> {

    /**
     * Pages are fixed at 20 rows and the page number goes under the key "page". Filters are added
     * only for the parts of searchResult that are present, while customerId is put in the map
     * without any check.
     */
    public void queryOrderPage(final Activity context, final int pageNo, String customerId, SearchResult searchResult, final boolean isRetreat, OrderPageEnum orderPageEnum) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                params.put("customerName", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getMember())) {
                params.put("mid", searchResult.getMember().getIds());
            }
            if (MyNullUtil.isNotNull(searchResult.getCreateName())) {
                params.put("createId", searchResult.getCreateName().getIds());
            }
            if (MyNullUtil.isNotNull(searchResult.getStorage())) {
                params.put("stkId", searchResult.getStorage().getStkId());
            }
            // The date range is sent only when a time type bean is set: BILL_TIME sends
            // queryStarShTime and queryEndShTime, any other type sends sdate and edate. With no
            // time type bean the range is dropped even if getDoubleDate is set.
            if (MyNullUtil.isNotNull(searchResult.getOrderTimeTypeBean())) {
                if (OrderTimeTypeEnum.BILL_TIME == searchResult.getOrderTimeTypeBean().getOrderTimeTypeEnum()) {
                    if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                        params.put("queryStarShTime", searchResult.getDoubleDate().getStartDate());
                        params.put("queryEndShTime", searchResult.getDoubleDate().getEndDate());
                    }
                } else {
                    if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                        params.put("sdate", searchResult.getDoubleDate().getStartDate());
                        params.put("edate", searchResult.getDoubleDate().getEndDate());
                    }
                }
            }
        }
        params.put("customerId", customerId);
        // SHOP sends a single orderLb and no redMark; every other page type sends orderLbs plus a
        // redMark taken from isRetreat. For example, SHOP with isRetreat true sends no redMark,
        // yet true still reaches refreshAdapterOrder.
        if (OrderPageEnum.SHOP == orderPageEnum) {
            params.put("orderLb", OrderLbEnum.shop_order.getType());
        } else {
            params.put("orderLbs", OrderLbEnum.phone_visit_tj.getType());
            params.put("redMark", isRetreat ? "1" : "0");
        }
        String url = Constans.queryOrderPage;
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                // The captured isRetreat is passed through so the view knows which list the rows
                // belong to.
                parseJsonPage(response, isRetreat);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

        });
    }

    /**
     * Cancels by order id and reports CANCEL to the view only when the parsed BaseBean is a
     * success.
     */
    public void cancelOrder(final Activity context, int integer) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(integer));
        String url = Constans.cancelOrderAndOutByOrderId;
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByOrderStatus(response, OrderStatusEnum.CANCEL);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * On success, the data field of the XBaseDataBean goes to doAddWorkFlowSuccess; otherwise the
     * request error is toasted.
     */
    public void auditTjOrder(final Activity context, int integer) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(integer));
        String url = Constans.auditTjOrder;
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                XBaseDataBean result = JSON.parseObject(response, XBaseDataBean.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().doAddWorkFlowSuccess(result.getData());
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * wfId chooses the endpoint: when MyStringUtil.eq(2, wfId) holds, the payment goes to
     * saveAndAuditCollectionOrder, and otherwise to draftCollectionOrder. For example, wfId 2
     * saves and audits, while wfId 1 only drafts. recAmt is sent as given.
     */
    public void addCollectionOrder(final Activity context, int wfId, int orderId, int accId, String recAmt) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("accId", String.valueOf(accId));
        params.put("recAmt", String.valueOf(recAmt));
        String url = Constans.draftCollectionOrder;
        if (MyStringUtil.eq(2, wfId)) {
            url = Constans.saveAndAuditCollectionOrder;
        }
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean result = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(result)) {
                    ToastUtils.success("收款成功");
                    // The view is told about the payment only after a success toast; a failure
                    // leaves it untouched and shows the request error.
                    getV().addSuccessByCollection();
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }



    /**
     * MyParsentUtil does the audit; when its Boolean listener fires, a success toast is shown and
     * the view gets doCanCelOrderSuccess with AUDIT.
     */
    public void auditOrder(final Activity context, int orderId) {
        MyParsentUtil.getInstance().auditOrder(context, orderId).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean bean) {
                ToastUtils.success("操作成功");
                getV().doCanCelOrderSuccess(OrderStatusEnum.AUDIT);
            }
        });
    }

    /**
     * null is passed to MyParsentUtil, and the audit model it returns goes unchanged to
     * doAuditModelByTj.
     */
    public void queryAuditModelByTj() {
        MyParsentUtil.getInstance().queryAuditModelByTj(null).setOnAuditModelListener(new OnAuditModelListener() {
            @Override
            public void onAuditModelListener(AuditModelBean bean) {
                getV().doAuditModelByTj(bean);
            }
        });
    }

    /**
     * The rows are nested under data in OrderPageResult, unlike the content list that
     * queryOrderListSuccess reads.
     */
    private void parseJsonPage(String response, boolean isRetreat) {
        OrderPageResult object = JSON.parseObject(response, OrderPageResult.class);
        if (MyRequestUtil.isSuccess(object)) {
            getV().refreshAdapterOrder(object.getData().getRows(), isRetreat);

        } else {
            ToastUtils.showToastByRequest(object);
        }
    }


    /**
     * Used by cancelOrder; the status passed in tells the view which action succeeded.
     */
    private void parseJsonByOrderStatus(String response, OrderStatusEnum orderStatusEnum) {
        BaseBean result = JSON.parseObject(response, BaseBean.class);
        if (MyRequestUtil.isSuccess(result)) {
            getV().doCanCelOrderSuccess(orderStatusEnum);
        } else {
            ToastUtils.showToastByRequest(result);
        }
    }

    /**
     * A GET to desktopOrder with page, pageSize, an optional start and end, and an optional
     * customerName. isRetreat is not sent to the server; it only goes to the view with the rows,
     * and errors are only logged through XLog.
     */
    public void queryOrderList(final Activity context, final int pageNo, SearchResult searchResult, final boolean isRetreat) {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                params.put("start", searchResult.getDoubleDate().getStartDate());
                params.put("end", searchResult.getDoubleDate().getEndDate());
            }
            if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                params.put("customerName", searchResult.getSearch().getSearch());
            }
        }
        OkHttpUtils.get().params(params).url(Constans.desktopOrder).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                queryOrderListSuccess(response, isRetreat);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                XLog.d("wmd------Exception =" + e.getMessage());
            }
        });
    }

    /**
     * isEvent receives the caller's isRetreat, and the rows are read from data.content.
     */
    private void queryOrderListSuccess(String response, boolean isEvent) {
        OrderPageListResult object = JSON.parseObject(response, OrderPageListResult.class);
        if (MyRequestUtil.isSuccess(object)) {
            List<OrderListBean> rows = object.getData().getContent();
            getV().refreshAdapterOrder(rows, isEvent);
        } else {
            ToastUtils.showToastByRequest(object);
        }
    }

    public void returnGoodsForOrderId(final Activity context, int orderId) {
        // The order id is appended straight onto the returnGoodsGet string, so orderId 42 requests
        // returnGoodsGet followed by "42".
        OkHttpUtils.get().url(Constans.returnGoodsGet + orderId).build().execute(new MyHttpCallback(context) {

            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    returnGoodsForIdSuccess();
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Asks the view to load page 1 again so that the list shows the returned order.
     */
    public void returnGoodsForIdSuccess() {
        getV().queryDataOrder(1);
    }


}
