/*
 * Presenter for CarFragment that runs car-order network work and hands each result back to the
 * fragment through getV(). Some calls go through the shared MyParsentUtil singleton and get their
 * results from a listener set on its return value. Others post form parameters with OkHttpUtils to
 * Constans endpoints and parse the JSON body with fastjson. When a response is not a business
 * success, these callbacks show a toast and return without calling the view. Their myOnError
 * handlers are empty, so the view is not told about transport errors. Audit and cancel both end in
 * the view's doCanCelOrderSuccess, each passing its own OrderStatusEnum value.
 */
package com.torlelio.view.car.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.CarTabEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderStatusEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnOrderListListener;
import com.torlelio.common.inter.OnTimeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.car.model.CarRecMastPageBean;
import com.torlelio.view.car.ui.CarFragment;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PCarFragment extends XPresent<CarFragment> {


    /**
     * Forwards the TimeBean that MyParsentUtil's getOffsetOneMonth listener reports to the view's
     * doQueryTimeSuccess.
     */
    public void getOffsetOneMonth(){
        MyParsentUtil.getInstance().getOffsetOneMonth().setOnTimeListener(new OnTimeListener() {
            @Override
            public void onTimeListener(TimeBean timeBean) {
                getV().doQueryTimeSuccess(timeBean);
            }
        });
    }

    /**
     * Maps the selected tab to an OrderPageEnum, asks the shared helper for one page of orders,
     * and passes the received list to the view's refreshAdapter.
     */
    public void queryCarOrder(Activity activity, CarTabEnum carTabEnum, int pageIndex, String wareName, SearchResult searchResult) {

        // CAR_SUM is the default, so a null tab, or any tab other than ALL, ORDER and RETURN,
        // queries CAR_SUM; for example RETURN maps to CAR_RED and ORDER to CAR.
        OrderPageEnum orderPageEnum=OrderPageEnum.CAR_SUM;

        if(CarTabEnum.ALL==carTabEnum){
            orderPageEnum=OrderPageEnum.CAR_SUM;
        }else if(CarTabEnum.ORDER==carTabEnum){
            orderPageEnum=OrderPageEnum.CAR;
        }else if(CarTabEnum.RETURN==carTabEnum){
            orderPageEnum=OrderPageEnum.CAR_RED;
        }


        // pageIndex, wareName and searchResult carry the caller's paging and filters; the listener
        // fires later, and getV() is read only at that point.
        MyParsentUtil.getInstance().queryOrderPage(activity, pageIndex,null, wareName, searchResult, false,orderPageEnum).setOnOrderListListener(new OnOrderListListener() {
            @Override
            public void onOrderListListener(List<OrderBean> orderBeans, int totalPages) {
                getV().refreshAdapter(orderBeans);
            }
        });
    }

    /**
     * 查询订单是否已收款
     * @param activity
     * @param ids
     */
    public void queryStkCarRectMastStatus(Activity activity, String ids) {
        // ids is sent unchanged as the orderIds field; String.valueOf turns a null ids into the
        // text "null".
        Map<String, String> params = new HashMap<>();
        params.put("orderIds",String.valueOf(ids));
        // Request id 2 comes back as the id argument of the callbacks below, which do not read it.
        OkHttpUtils.post().params(params).url(Constans.stkCarRecMast_checkOrderHasRec).id(2)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // The rows of the parsed CarRecMastPageBean reach refreshAdapterStatus only when
                // MyRequestUtil judges the response a success; otherwise a toast built from the
                // bean is shown.
                CarRecMastPageBean dataBean = JSON.parseObject(response,CarRecMastPageBean.class);
                if (!MyRequestUtil.isSuccess(dataBean)) {
                    ToastUtils.showToastByRequest(dataBean);
                    return;
                }
                getV().refreshAdapterStatus(dataBean.getRows());
            }
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 收款
     *
     * @param activity
     * @param orderId 订单id
     * @param status  状态
     * @param accType  账户类型
     * @param accId 账户id
     * @param accNo  账户名称
     * @param recAmt  实收金额
     * @param uuid
     */
    public void updateStatusZc(Activity activity, int orderId, int status,int accType,Integer accId,
                               String accNo,String recAmt,String uuid){
        // Every value goes through String.valueOf, so a null accId, accNo, recAmt or uuid is
        // posted as the text "null" rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("orderId",String.valueOf(orderId));
        params.put("status",String.valueOf(status));
        params.put("accType",String.valueOf(accType));
        params.put("accId",String.valueOf(accId));
        params.put("accNo",String.valueOf(accNo));
        params.put("recAmt",String.valueOf(recAmt));
        params.put("uuid",String.valueOf(uuid));
        OkHttpUtils.post().params(params).url(Constans.stkCarRecMast_drageRec)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean dataBean = JSON.parseObject(response,BaseBean.class);
                if (!MyRequestUtil.isSuccess(dataBean)) {
                    ToastUtils.showToastByRequest(dataBean);
                    return;
                }
                // The view receives the caller's recAmt, not an amount read from the response.
                ToastUtils.success("收款成功");

                getV().addSkSuccess(recAmt);
            }
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 审核
     *
     * @param activity
     * @param id
     */
    public void auditOrder(Activity activity, int id) {

        // The listener does not check isSuccess: whatever Boolean arrives, it shows the success
        // toast and reports AUDIT to the view.
        MyParsentUtil.getInstance().auditOrder(activity, id).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean isSuccess) {
                ToastUtils.success("操作成功");
                getV().doCanCelOrderSuccess(OrderStatusEnum.AUDIT);
            }
        });
    }

    /**
     * Shared handler for status-changing responses. On failure it toasts the server's msg text,
     * and on success it reports the given status to doCanCelOrderSuccess.
     */
    private void parseJsonByOrderStatus(String response, OrderStatusEnum orderStatusEnum) {
        BaseBean dataBean = JSON.parseObject(response, BaseBean.class);
        if (!MyRequestUtil.isSuccess(dataBean)) {
            ToastUtils.showCustomToast(dataBean.getMsg());
            return;
        }
        getV().doCanCelOrderSuccess(orderStatusEnum);
    }


    /**
     * Posts the order id and passes the data field of the XBaseDataBean response to
     * getOrderRecAmtSuccess; a failure shows the response's msg as a toast instead.
     */
    public void getOrderRecAmt(Activity activity,int orderId) {

        Map<String, String> params = new HashMap<>();
        params.put("orderId",String.valueOf(orderId));
        OkHttpUtils.post().params(params).url(Constans.getOrderRecAmt)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                XBaseDataBean dataBean = JSON.parseObject(response,XBaseDataBean.class);
                if (!MyRequestUtil.isSuccess(dataBean)) {
                    ToastUtils.showCustomToast(dataBean.getMsg());
                    return;
                }
                getV().getOrderRecAmtSuccess(dataBean.getData());

            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Posts the order id as the id field and reports CANCEL through parseJsonByOrderStatus once
     * the server accepts it.
     */
    public void cancelOrder(Activity activity, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id",  String.valueOf(id));

        String url= Constans.cancelOrder;

        OkHttpUtils.post().params(params).
                url(url).
                build().
                execute(new MyHttpCallback(activity) {
                    // Inside this callback, id is the request id parameter, which shadows the
                    // order id argument of cancelOrder.
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJsonByOrderStatus(response,OrderStatusEnum.CANCEL);

                    }
                    @Override public void myOnError(Call call, Exception e, int id) {}
                });
    }
}
