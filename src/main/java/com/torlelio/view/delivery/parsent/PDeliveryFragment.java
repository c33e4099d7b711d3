/*
 * Presenter for DeliveryFragment that talks to the delivery-bill endpoints and reports results
 * back to the fragment through getV(). Each public method builds a fresh map of form parameters,
 * sends it with OkHttpUtils (POST everywhere except the vehicle lookup, which uses GET), parses
 * the JSON reply with fastjson and then calls one view method on success or shows a toast on a
 * failed reply. queryData loads one page of bills and picks both the endpoint and the bill-number
 * parameter name from the delivery state. The other methods change bill state, audit, assign
 * pickers, drivers or vehicles, and mostly end in updatePsStateSuccess or addBatchDeliverySuccess.
 * The presenter keeps no fields, so each call stands alone and calls may be made in any order.
 */
package com.torlelio.view.delivery.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.StatusSqlEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliveryListBean;
import com.torlelio.view.delivery.model.VehicleListResult;
import com.torlelio.view.delivery.ui.DeliveryFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 送货中
 *
 */
public class PDeliveryFragment extends XPresent<DeliveryFragment> {

    /** 获取送货中的数据 */
    public void queryData(final Activity activity, DeliveryPsStateEnum psStateEnum, int page, int pageSize, String checkWare, SearchResult searchResult) {
        // Starts the filter map; when psStateEnum is null no psState key is sent at all, and the
        // request goes to the default endpoint below.
        Map<String, String> mapParams = new HashMap<>();
        if(psStateEnum != null){
            mapParams.put("psState", psStateEnum.getType());
        }

        // The page number and page size are passed through unchanged; the server receives the page
        // size under the name "rows".
        mapParams.put("page", String.valueOf(page));
        mapParams.put("rows", String.valueOf(pageSize));
        mapParams.put("checkWare", MyStringUtil.getAll(checkWare));
        // Default endpoint, kept for every state except the two reassigned further down, including
        // a null state.
        String getOrdersMethod = Constans.queryDeliverBillPage;
        // Holds the order number from the search so it can be sent under a key chosen later by
        // state; it stays null when no order number was entered, and the two branches that use
        // "billNo" still put that null value into the map.
        String billNo = null;
        // Each filter is added only when both its holder object and its text are non-empty, so a
        // null searchResult sends just the state, paging and checkWare values.
        if(MyNullUtil.isNotNull(searchResult)){
            //按条件查询
            if(MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())){
                mapParams.put("proName", searchResult.getSearch().getSearch());
            }
            if(MyNullUtil.isNotNull(searchResult.getOrderNoBean()) && MyStringUtil.isNotEmpty(searchResult.getOrderNoBean().getOrderNo())){
                billNo = searchResult.getOrderNoBean().getOrderNo();
            }
            if(MyNullUtil.isNotNull(searchResult.getDoubleDate()) && MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getStartDate())){
                // The start date is padded to the first second of its day and the end date to the
                // last, so picking the same day for both gives a range from 00:00:00 to 23:59:59
                // that covers that whole day.
                mapParams.put("sdate", searchResult.getDoubleDate().getStartDate() + " 00:00:00");
            }
            if(MyNullUtil.isNotNull(searchResult.getDoubleDate()) && MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getEndDate())){
                mapParams.put("edate", searchResult.getDoubleDate().getEndDate() + " 23:59:59");
            }
            //调度人
            if(MyNullUtil.isNotNull(searchResult.getPick()) && MyStringUtil.isNotEmpty(searchResult.getPick().getPickId())){
                mapParams.put("pickId", searchResult.getPick().getPickId());
            }
            //司机人
            if(MyNullUtil.isNotNull(searchResult.getDriver()) && MyStringUtil.isNotEmpty(searchResult.getDriver().getDriverId())){
                mapParams.put("driverId", searchResult.getDriver().getDriverId());
            }
        }

        // Enum constants are compared by identity, so a null psStateEnum matches neither branch
        // and falls to the else case, which sends the order number as "outNo" to the default
        // endpoint.
        if(DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY == psStateEnum){
            //库房配货数据
            getOrdersMethod = Constans.stkOutPageForDelivery;
            mapParams.put("billNo", billNo);
        }else if(DeliveryPsStateEnum.NO_DELIVERY == psStateEnum){
            //未送货数据
            getOrdersMethod = Constans.pageAbleOutForDelivery;
            mapParams.put("billNo", billNo);
        }else {
            //待出货数据
            mapParams.put("outNo", billNo);
        }

        OkHttpUtils
                .post()
                .params(mapParams)
                .url(getOrdersMethod)
                .build()
                .execute(new MyHttpCallback(activity) {
                    // A failed request only stops the pull-to-refresh animation; the list already
                    // shown is left as it was.
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {
                        //关闭下拉刷新动画
                        getV().closeRefresh();
                    }

                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        // Success is judged by MyRequestUtil.isSuccess on the parsed bean, and on
                        // failure the toast text is taken from that same bean by
                        // ToastUtils.showToastByRequest.
                        DeliveryListBean deliveryListBean = JSON.parseObject(response, DeliveryListBean.class);
                        if (MyRequestUtil.isSuccess(deliveryListBean)) {
                            List<DeliveryBean> data = deliveryListBean.getRows();
                            /** 非库房配货、非未送货时，去掉返回数据的最后一条 */
                            if(DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY != psStateEnum && DeliveryPsStateEnum.NO_DELIVERY != psStateEnum && MyCollectionUtil.isNotEmpty(data)){
                                data.remove(data.size() - 1);
                            }
                            getV().refreshAdapter(data);
                        } else {
                            ToastUtils.showToastByRequest(deliveryListBean);
                        }
                    }
                });

    }


    /**
     * 更新新的送货状态
     * @param id   单据id
     * @param psState  送货状态,非空
     */
    public void updateDeliveryState(final Activity activity, String psState, Integer id) {
        // Unlike the other update methods, this one sends the stored token explicitly, and it
        // sends the same id under both "billId" and "ids"; a null id goes out as the text "null"
        // because String.valueOf turns null into that string.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", SPUtils.getTK());
        mapParams.put("psState", psState);
        mapParams.put("billId", String.valueOf(id));
        mapParams.put("ids", String.valueOf(id));
        String url = Constans.updateDeliveryState;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        // A null parsed bean ends the callback silently, a false state shows the
                        // server's message, and only a true state tells the view to refresh
                        // through updatePsStateSuccess.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(baseBean!=null){
                            if (baseBean.isState()) {
                                getV().updatePsStateSuccess();
                            } else {
                                ToastUtils.showCustomToast(baseBean.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * 代发货填装完毕
     * @param activity
     * @param state
     * @param id
     */
    public void deliveryfillSendCar(final Activity activity, String state, Integer id) {
        // Posts to the same endpoint as updateDeliveryState, but sends only "psState" and "ids",
        // with no token and no "billId".
        Map<String, String> mapParams = new HashMap<>();
        //此处写死
        mapParams.put("psState", DeliveryPsStateEnum.IN_DELIVERY.getType());
        mapParams.put("ids", String.valueOf(id));
        String url = Constans.updateDeliveryState;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(baseBean!=null){
                            if (baseBean.isState()) {
                                getV().updatePsStateSuccess();
                            } else {
                                ToastUtils.showCustomToast(baseBean.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * 更新接车状态
     * @param activity
     * @param id 出库单 ids
     * @param ta  接车类型
     */
    public void updateReceiveType(final Activity activity, Integer id, String ta) {
        // Sends the caller's receive type ta unchanged next to the fixed state; success reuses the
        // same view callback as the plain state updates.
        Map<String, String> mapParams = new HashMap<>();
        //此处写死
        mapParams.put("psState",DeliveryPsStateEnum.TAKE_DELIVERY.getType());
        mapParams.put("receiveType",ta);
        mapParams.put("ids",String.valueOf(id));
        String url = Constans.updateReceiveType;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(baseBean!=null){
                            if (baseBean.isState()) {
                                getV().updatePsStateSuccess();
                            } else {
                                ToastUtils.showCustomToast(baseBean.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     *  审核出库单
     * @param activity
     * @param id
     */
    public void deliveryAudit(final Activity activity, Integer id) {
        // Audits a single bill, sending its id under both "billId" and "id".
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("billId",String.valueOf(id));
        mapParams.put("id",String.valueOf(id));
        String url = Constans.deliveryAudit;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(baseBean!=null){
                            if (baseBean.isState()) {
                                getV().updatePsStateSuccess();
                            } else {
                                ToastUtils.showCustomToast(baseBean.getMsg());
                            }
                        }
                    }

                });

    }

    /**
     *  审核出库单(全部)
     * @param activity
     * @param idJoin
     */
    public void deliveryBatchAudit(final Activity activity, String idJoin) {
        // idJoin is passed through as one string under both "billIds" and "ids", so joining
        // several ids into that string is up to the caller. This path checks the result with
        // MyRequestUtil and ends in addBatchDeliverySuccess rather than updatePsStateSuccess.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("billIds",String.valueOf(idJoin));
        mapParams.put("ids",String.valueOf(idJoin));
        String url = Constans.deliveryBatchAudit;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });

    }


    /**
     *  收银审核确认|撤销
     * @param activity
     * @param id
     */
    public void checkBackDelivery(final Activity activity, Integer id) {
        // Only "ids" is sent here, and success goes to checkBackSuccess, the only method in this
        // class that calls that view callback.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ids",String.valueOf(id));
        String url = Constans.checkBackDelivery;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(baseBean!=null){
                            if (baseBean.isState()) {
                                // checkBackSuccess is called only when the parsed bean is non-null
                                // and its state is true.
                                getV().checkBackSuccess();
                            } else {
                                ToastUtils.showCustomToast(baseBean.getMsg());
                            }
                        }
                    }

                });

    }

    /**
     * 待出车设置接车(批量)
     * @param activity
     * @param id
     * @param customPopupPickId
     * @param customPopupPickName
     */
    public void batchOutToDeliveryForPick(final Activity activity, String id, String customPopupPickId, String customPopupPickName) {
        // String.valueOf leaves a String argument unchanged except that null becomes the text
        // "null", so a missing picker id or name is sent as that word instead of being left out.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("outIds",String.valueOf(id));
        mapParams.put("pickId",String.valueOf(customPopupPickId));
        mapParams.put("pickName",String.valueOf(customPopupPickName));
        String url = Constans.batchOutToDeliveryForPick;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });

    }

    /**
     * 待出车装车
     * @param activity
     * @param id
     * @param vehicleBeanCustomPopupVehicle
     * @param customPopupDriver
     */
    public void batchOutToDeliveryForDriver(final Activity activity, String id, String vehicleBeanCustomPopupVehicle, String customPopupDriver) {
        // Loads bills given as "outIds" onto a vehicle and driver; the sibling sendToDriverByPick
        // sends the same vehicle and driver fields but names the bill ids "ids" and posts to a
        // different endpoint.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("outIds",String.valueOf(id));
        mapParams.put("vehId",String.valueOf(vehicleBeanCustomPopupVehicle));
        mapParams.put("driverId",String.valueOf(customPopupDriver));
        String url = Constans.batchOutToDeliveryForDriver;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });

    }

    /**
     * 安排司机接车 装车
     * @param activity
     * @param id
     * @param vehicleBeanCustomPopupVehicle
     * @param customPopupDriver
     */
    public void sendToDriverByPick(final Activity activity, String id, String vehicleBeanCustomPopupVehicle, String customPopupDriver) {
        // Same vehicle and driver fields as batchOutToDeliveryForDriver, but the bill ids go under
        // "ids" and the request goes to the sendToDriver endpoint.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ids",String.valueOf(id));
        mapParams.put("vehId",String.valueOf(vehicleBeanCustomPopupVehicle));
        mapParams.put("driverId",String.valueOf(customPopupDriver));
        String url = Constans.sendToDriver;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });

    }

    /**
     * 安排司机接车装车
     * @param activity
     * @param id
     * @param vehId
     * @param vehNo
     * @param driverId
     * @param driverName
     */
    public void sendToCarByPick(final Activity activity, String id, String vehId, String vehNo, String driverId, String driverName) {
        // Compared with sendToDriverByPick, this also sends the vehicle number "vehNo" and posts
        // to the sendToCar endpoint; a null argument is sent as "null".
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ids",String.valueOf(id));
        mapParams.put("vehId",String.valueOf(vehId));
        mapParams.put("vehNo",String.valueOf(vehNo));
        mapParams.put("driverId",String.valueOf(driverId));
        String url = Constans.sendToCar;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });

    }

    /**
     * 合并车辆
     * @param activity
     * @param id
     * @param vehId
     * @param vehNo
     * @param driverId
     * @param driverName
     * @param pickId
     * @param outAutoAudit 出库审核
     * @param pickName     调度人
     * @param remark       装车备注
     */
    public void mergeToCar(final Activity activity, String id, String vehId, String vehNo, String driverId, String driverName, String pickId, String outAutoAudit, String pickName, String remark) {
        // Delegates to the shared MyParsentUtil instance with the IN_CAR state and passes the
        // driver before the vehicle, in the order updateCarByDelivery takes them. outAutoAudit is
        // already a String, so String.valueOf only turns a null into "null".
        MyParsentUtil.getInstance()
                .updateCarByDelivery(
                        activity,
                        DeliveryPsStateEnum.IN_CAR.getType(),
                        driverId,
                        driverName,
                        vehId,
                        vehNo,
                        id,
                        String.valueOf(outAutoAudit),
                        pickName,
                        remark)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean success) {
                        // When the listener is invoked, a fixed success toast is shown and then
                        // the view gets the same batch-success callback used by the other
                        // assignment methods.
                        ToastUtils.success("操作成功");
                        getV().addBatchDeliverySuccess();
                    }
                });
    }


    /**
     * 查询车信息
     * @param activity
     * @param userId  员工id  就是司机id
     */
    public void queryVehicleByMemberId(final Activity activity, String userId) {
        // Looks up vehicles by driver id, limited to those whose status matches
        // StatusSqlEnum.OPEN, and sends them as GET query parameters rather than a form.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("driverId",userId);
        mapParams.put("status", StatusSqlEnum.OPEN.getType());
        String url = Constans.basVehicleList;
        OkHttpUtils
                .get()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        VehicleListResult vehicleListBean = JSON.parseObject(response, VehicleListResult.class);
                        // Only the first vehicle in the list goes to the view; a failed reply or
                        // an empty list makes no view call and shows no toast.
                        if (MyRequestUtil.isSuccess(vehicleListBean) && MyCollectionUtil.isNotEmpty(vehicleListBean.getData())) {
                            getV().doVehicleByMemberId(vehicleListBean.getData().get(0));
                        }
                    }

                });
    }

    /**
     * 接车界面 修改接车成功
     * @param activity
     * @param billIds
     * @param isAble
     * @param pickId
     * @param pickName
     * @param syncFlag
     */
    public void updateAble(final Activity activity, String billIds, Integer isAble, String pickId, String pickName, int syncFlag) {
        // Every value is passed through String.valueOf, so a null isAble, pickId or pickName is
        // sent as "null", while syncFlag, an int, is always a number.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("billIds",String.valueOf(billIds));
        mapParams.put("isAble",String.valueOf(isAble));
        mapParams.put("pickId",String.valueOf(pickId));
        mapParams.put("pickName",String.valueOf(pickName));
        mapParams.put("syncFlag",String.valueOf(syncFlag));
        String url = Constans.updateAbleJxcSaleOut;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {
                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });
    }

    /**
     *   一键安排车辆
     * @param activity
     * @param id
     * @param xCoverage   覆盖范围
     * @param driverId //司机人id
     * @param driverName //司机人名
     * @param vehId   车辆id
     * @param vehNo   车辆编号
     * @param coverFlag  是否顺路   0否   1是
     * @param outAutoAudit 出库审核
     */
    public void deliverySendToPs(final Activity activity, String id, String driverId, String driverName, String vehId, String vehNo, int coverFlag, String xCoverage, int outAutoAudit) {
        // coverFlag is sent as the digit 0 or 1 that the caller passes in, while the driver and
        // vehicle strings go into the map as they are, so a null one is stored as a null value and
        // not as the text "null".
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("outIds",String.valueOf(id));
        mapParams.put("coverFlag",String.valueOf(coverFlag));
        mapParams.put("coverage",String.valueOf(xCoverage));
        mapParams.put("outAutoAudit",String.valueOf(outAutoAudit));
        mapParams.put("driverId",driverId);
        mapParams.put("driverName",driverName);
        mapParams.put("vehId",vehId);
        mapParams.put("vehNo",vehNo);
        String url = Constans.deliverySendToPs;
        OkHttpUtils
                .post()
                .params(mapParams)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {
                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if(MyRequestUtil.isSuccess(baseBean)){
                            getV().addBatchDeliverySuccess();
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                });
    }

}
