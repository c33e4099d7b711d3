/*
 * Presenter that sends the delivery screen's server requests and routes each parsed reply back to
 * the attached DeliveryActivity through getV(). Each method builds a parameter map, sends a GET or
 * POST through OkHttpUtils with a MyHttpCallback bound to the calling activity, parses the body
 * with fastjson into a typed result and checks it with MyRequestUtil.isSuccess before calling the
 * view. Unsuccessful replies usually end in a toast, but getMemberIsPickOrDriver and
 * basVehicleList drop them, and every myOnError override here is empty. Requests are asynchronous
 * and independent, so replies may reach the view in any order.
 */
package com.torlelio.view.delivery.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.StatusSqlEnum;
import com.torlelio.common.inter.OnSaleListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.delivery.model.DeliveryListBean;
import com.torlelio.view.delivery.model.DeliveryMemberResult;
import com.torlelio.view.delivery.model.DeliveryScanCheckResult;
import com.torlelio.view.delivery.model.DeliveryScanResult;
import com.torlelio.view.delivery.model.DeliveryStateResult;
import com.torlelio.view.delivery.model.VehicleListResult;
import com.torlelio.view.delivery.ui.DeliveryActivity;
import com.torlelio.view.delivery.util.DeliveryUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PDelivery extends XPresent<DeliveryActivity> {

    /**
     * Sends the scanned number under both outNo and result to the check endpoint. On success the
     * DeliveryScanCheckBean in data goes to doCheckSuccess; otherwise the reply is shown through
     * showToastByRequest.
     */
    public void checkDeliveryByOutNo(Activity activity, String orderNo){
        Map<String, String> map = new HashMap<>();
        map.put("outNo", orderNo);
        map.put("result", orderNo);
        String url = Constans.checkDeliveryByOutNo;
        OkHttpUtils
                .get()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryScanCheckResult result = JSON.parseObject(response, DeliveryScanCheckResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().doCheckSuccess(result.getData());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * Makes no request of its own: it looks the sale up through the shared
     * MyParsentUtil.queryStkOut, using a SaleBean that carries only billNo. The sale that helper
     * reports to the listener is passed on to doShopScanSuccess.
     */
    public void queryStkOutByBillNo(Activity activity, String orderNo){
        SaleBean sale = new SaleBean();
        sale.setBillNo(orderNo);

        MyParsentUtil.getInstance().queryStkOut(activity, sale)
                .setOnSaleListener(new OnSaleListener() {
                    @Override
                    public void onSaleListener(SaleBean sale) {
                        getV().doShopScanSuccess(sale);
                    }
                });
    }

    /**
     * Sends the scanned code as outNo and adds the vehicle only when
     * MyStringUtil.isNotEmpty(vehId) holds. vehNo is sent only together with vehId, even when it
     * has a value of its own.
     */
    public void scanQrCodeSale(Activity activity,String scanQrCode,String vehId,String vehNo){
        Map<String, String> map = new HashMap<>();
        map.put("outNo", scanQrCode);
        if(MyStringUtil.isNotEmpty(vehId)){
            map.put("vehId", vehId);
            map.put("vehNo", vehNo);
        }
        String url = Constans.scanQrCodeSale;
        OkHttpUtils
                .get()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryScanResult result = JSON.parseObject(response, DeliveryScanResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The whole result, with its id and psState, goes to the view rather
                            // than only part of it.
                            getV().doScanSuccess(result);
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * Saves a delivery order for orderNo. This is the only request here that puts the stored token
     * into its parameters.
     */
    public void addData(Activity activity, String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        map.put("orderNo", orderNo);

        String url = Constans.saveDeliveryOrder;
        OkHttpUtils
                .get()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            // Both branches show the server's msg the same way, so success and
                            // failure look alike to the user and nothing is passed to the view.
                            ToastUtils.showCustomToast(bean.getMsg());
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends an empty parameter map, so the server decides which bills are counted.
     */
    public void queryDataTabNum(Activity activity){
        HashMap<String, String> map = new HashMap<>();
        String url = Constans.queryDeliveryTabNum;
        OkHttpUtils
                .get()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryStateResult result = JSON.parseObject(response, DeliveryStateResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().doTabText(result);
                        } else {
                            // Toasts result.getMsg() directly, unlike the other methods, which
                            // hand the whole reply to showToastByRequest.
                            ToastUtils.showCustomToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 是否为拣货员
     **/
    public void getMemberIsPickOrDriver(Activity activity) {
        // POSTs with no parameters. A failed reply shows nothing, stores no roles and never calls
        // doTab, so the tabs stay unbuilt.
        HashMap<String, String> map = new HashMap<>();
        String url = Constans.getMemberIsPickOrDriver;
        OkHttpUtils
                .post()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryMemberResult result = JSON.parseObject(response, DeliveryMemberResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The roles are stored before doTab runs, so tab building can read
                            // them through DeliveryUtil.
                            DeliveryUtil.setDeliveryMember(result);

                            getV().doTab();
                        }
                    }
                });
    }

    /**
     * 获取关联车辆信息列表
     **/
    public void basVehicleList(Activity activity, String empId) {
        // Asks only for vehicles linked to the driver empId whose status matches the OPEN type. An
        // unsuccessful reply is dropped without a toast, so doVehicle is never called.
        Map<String, String> map = new HashMap<>();
        map.put("driverId", empId);
        map.put("status", StatusSqlEnum.OPEN.getType());

        String url = Constans.basVehicleList;
        OkHttpUtils
                .get()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        VehicleListResult result = JSON.parseObject(response, VehicleListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().doVehicle(result.getData());
                        }
                    }
                });
    }

    /**
     * 配送中的单据（配送导航用）
     */
    public void queryNavData(Activity activity) {
        // Requests bills in the IN_DELIVERY state as page 1 with 100 rows and never asks for later
        // pages, so only that first page reaches doNavData.
        Map<String, String> map = new HashMap<>();
        map.put("psState", DeliveryPsStateEnum.IN_DELIVERY.getType());
        map.put("page", "1");
        map.put("rows", "100");
        OkHttpUtils
                .post()
                .params(map)
                .url(Constans.queryDeliverBillPage)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryListBean bean = JSON.parseObject(response, DeliveryListBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            getV().doNavData(bean.getRows());
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }
                });
    }
}
