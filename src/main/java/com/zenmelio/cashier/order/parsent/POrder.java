/*
 * Presenter for an order list screen: it builds POST form requests, sends them through OkHttpUtils
 * and passes parsed results back to the attached OrderActivity via getV(). queryDataOrder and
 * queryDataRetreat both run through queryData, which differs only in the redMark value it sends.
 * The same isRetreat flag is captured by the callback and decides which adapter refresh method
 * receives the rows. Cancel and audit-submit calls post directly and parse a status bean, while
 * audit, audit-model and workflow calls are handed to the MyParsentUtil singleton and answered
 * through its listeners. The two dataTp fields are computed once, when the presenter is created,
 * and reused by every list query.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.zenmelio.cashier.data.eunm.OrderStatusEnum;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.listener.OnAuditModelListener;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.zenmelio.cashier.listener.OnStringListener;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.torlelio.view.order.model.OrderBean;
import com.zenmelio.cashier.order.model.OrderListResult;
import com.zenmelio.cashier.order.ui.OrderActivity;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class POrder extends XPresent<OrderActivity> {

    /**
     * Resolved once at construction from the interface held by PubInterManager, then sent with
     * every queryData call; the value "4" is what makes the request also carry mids.
     */
    private String dataTp = PubInterManager.getInstance().getAnInterface().getDataTp(ConstantUtils.IS_APPLY_NEW, "dhxd_new", "dhxd_new");
    /**
     * Only read when dataTp equals "4".
     */
    private String dataTpMids = PubInterManager.getInstance().getAnInterface().getDataTpMids(ConstantUtils.IS_APPLY_NEW, "dhxd_new", "dhxd_new");

    /**
     * Loads one page of ordinary orders, so redMark goes out as "0" and the rows reach
     * refreshAdapterOrder.
     */
    public void queryDataOrder(final Activity context,
                               final int pageNo, String customerId, SearchResult searchResult) {
        queryData(context, pageNo, customerId, searchResult, false);
    }

    /**
     * Loads one page of returned orders, so redMark goes out as "1" and the rows reach
     * refreshAdapterRetreat.
     */
    public void queryDataRetreat(final Activity context,
                                 final int pageNo, String customerId, SearchResult searchResult) {
        queryData(context, pageNo, customerId, searchResult, true);
    }

    /**
     * Requests one page of 20 rows and adds search filters only for the parts of searchResult that
     * are present, so a null searchResult sends just paging, dataTp and redMark. The result
     * arrives asynchronously in parseJson, and the error callback does nothing.
     */
    public void queryData(final Activity context,
                          final int pageNo, String customerId, SearchResult searchResult, final boolean isRetreat) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                params.put("kmNm", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                params.put("sdate", searchResult.getDoubleDate().getStartDate());
                params.put("edate", searchResult.getDoubleDate().getEndDate());
            }
            if (MyNullUtil.isNotNull(searchResult.getOrderTimeTypeBean())) {
                // The enum's numeric type is turned into its decimal string by appending an empty
                // string.
                params.put("dateTimeType", searchResult.getOrderTimeTypeBean().getOrderTimeTypeEnum().getType() + "");
            }
        }

        // customerId is left out of the form unless MyStringUtil reports it as non-empty.
        if (MyStringUtil.isNotEmpty(customerId)) {
            params.put("customerId", customerId);
        }
        params.put("dataTp", String.valueOf(dataTp));
        if ("4".equals(dataTp)) {
            params.put("mids", dataTpMids);
        }
        String url = Constans.queryDhorder;
        // The default "0" is overwritten for returns, so the key is always present; for example,
        // queryDataRetreat(ctx, 2, null, null) sends pageNo=2, pageSize=20, dataTp and redMark=1.
        params.put("redMark", "0");
        if (isRetreat) {
            params.put("redMark", "1");
        }
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                // isRetreat is final so the anonymous callback can carry it through to the
                // matching adapter.
                parseJson(response, isRetreat);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

        });
    }

    /**
     * The view hears doCanCelOrderSuccess(CANCEL) only when the response parses as a success;
     * otherwise ToastUtils shows the request error.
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
     * On success, the data field of the XBaseDataBean goes to doAddWorkFlowSuccess, the same view
     * callback that addWorkFlow uses.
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
     * The work is done by MyParsentUtil; once its Boolean listener fires, a success toast is shown
     * and the view gets doCanCelOrderSuccess with AUDIT.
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
     * null is passed straight to MyParsentUtil, and the audit model it returns is forwarded
     * unchanged to the view.
     */
    public void queryAuditModelByTj() {
        MyParsentUtil.getInstance().queryAuditModelByTj(null).setOnAuditModelListener(new OnAuditModelListener() {
            @Override
            public void onAuditModelListener(AuditModelBean bean) {
                getV().doAuditModelByTj(bean);
            }
        });
    }

    public void queryOrderPage(final Activity context){
        Map<String, String> params = new HashMap<>();
        String url = Constans.queryOrderPage;
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {

            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Parses the body as an OrderListResult; on success the rows go to the retreat or the order
     * adapter, chosen by isRetreat, and otherwise the request error is toasted.
     */
    private void parseJson(String response, boolean isRetreat) {

        OrderListResult object = JSON.parseObject(response, OrderListResult.class);
        if (MyRequestUtil.isSuccess(object)) {
            List<OrderBean> rows = object.getRows();
            if(isRetreat){
                getV().refreshAdapterRetreat(rows);
            }else{
                getV().refreshAdapterOrder(rows);
            }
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
     * The string that MyParsentUtil returns is shown to the view through doAddWorkFlowSuccess,
     * after a success toast.
     */
    public void addWorkFlow(Activity context, Integer workFlowId) {
        MyParsentUtil.getInstance().addWorkFlowByTjOrder(context, workFlowId).setOnStringListener(new OnStringListener() {

            @Override
            public void onStringListener(String bean) {
                ToastUtils.success("操作成功");
                getV().doAddWorkFlowSuccess(bean);
            }
        });
    }

}
