/*
 * Presenter for the order-editing screen: it loads an existing order, validates and submits the
 * edited one, and runs a barcode payment with status polling. Loads go through queryOrder or
 * queryBfOrder into parseJsonByNewOrder, and through queryDhOrder into parseJson1. Both parsers
 * either fill the screen or print. A submit goes checkOrder or checkStorageWare, then addDataNew,
 * then parseJson2. When the print flag is set, parseJson2 fetches the saved order again through
 * queryDhOrder so that parseJson1 can print it. The print flag and the payment start time are the
 * only state shared across these asynchronous callbacks. Payment runs scanPayCollect, then
 * parseJsonByScanPay, then repeated queryScanPayStatus calls until a final answer or a 30-second
 * limit.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderCheckBean;
import com.torlelio.view.step.model.OrderConfigResult;
import com.zenmelio.cashier.data.OrderDetailResult;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.StorageWareCheckResult;
import com.torlelio.view.common.model.TokenBean;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum;
import com.zenmelio.cashier.data.eunm.CodeEnum;
import com.zenmelio.cashier.data.eunm.OrderLbEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PicPathEnum;
import com.zenmelio.cashier.data.eunm.PszdEnum;
import com.torlelio.common.SaleCarEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.listener.OnAttachmentListener;
import com.zenmelio.cashier.listener.OnAuditModelListener;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.zenmelio.cashier.listener.OnCarPrintConfigListener;
import com.zenmelio.cashier.listener.OnPicListener;
import com.zenmelio.cashier.listener.OnStorageListener;
import com.zenmelio.cashier.listener.OnWareListListener;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.view.common.model.OrderSuccessBean;
import com.torlelio.common.model.AttachmentInput;
import com.zenmelio.cashier.order.model.input.OrderInput;
import com.torlelio.view.step.model.input.OrderSubInput;
import com.zenmelio.cashier.order.step.OrderEditActivity;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDataUtils;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every result reaches the screen through getV(), which XPresent binds to the attached
 * OrderEditActivity; each HTTP callback calls it after the network round trip.
 */
public class POrderEdit extends XPresent<OrderEditActivity> {

    /**
     * Set by every submit method before its request goes out. parseJsonByNewOrder, parseJson1 and
     * parseJson2 read it later to choose between printing and filling the screen. It is never
     * reset here, so it keeps the value from the last submit.
     */
    public boolean mIsSubmitAndPrint;
    /**
     * Milliseconds from System.currentTimeMillis(), written only by scanPayCollect. The status
     * polls do not reset it, so the 30-second limit in parseJsonByScanPay counts from the first
     * collect request, not from the latest poll.
     */
    private long startScanPay;

    /**
     * Sends the customer id twice, under "cid" and "customerId". The planId goes under "date" only
     * when it is non-empty. The response is parsed like queryOrder's, so it prints instead of
     * showing if an earlier submit left mIsSubmitAndPrint true.
     */
    public void queryBfOrder(Activity activity, String cid, String planId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        params.put("customerId", cid);
        if (MyStringUtil.isNotEmpty(planId))
            params.put("date", planId);
        String url = Constans.queryCallOrder;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJsonByNewOrder(response);
                    }
                });
    }

    /*查询订货单*/
    public void queryDhOrder(Activity activity, int id) {
        // The int id is sent as a form string. Request tag 1 only labels the call, and the body is
        // parsed as an OrderBean by parseJson1. parseJson2 also calls this with a null activity to
        // fetch a just-saved order for printing.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryDhorderWeb)
                .id(1)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }
                });
    }

    /* 查询订单 */
    public void queryOrder(Activity activity, int id) {
        // Same form request shape as queryDhOrder, but against the order endpoint. The reply is
        // parsed as an OrderDetailResult by parseJsonByNewOrder, not by parseJson1.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryOrder)
                .id(1)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJsonByNewOrder(response);
                    }
                });
    }

    /**
     * Stock check before saving. Only the line-item JSON and the storage id go to the server. All
     * other arguments are captured as finals and passed unchanged to addDataNew once the check
     * lets the order through.
     */
    public void checkStorageWare(Activity activity, final String clientId, final OrderTypeEnum orderTypeEnum, final String pdateStr, final int ddId,
                                 final String jsonStr, final String shrStr, final String phoneStr, final String addressStr, final String remoStr, final String zjeStr,
                                 final String zdzkStr, final String cjjeStr, final String shTimeStr, final String pszdStr, final String stkId, final String queryToken,
                                 final String epCustomerId, final String epCustomerName, final boolean isSubmitAndPrint, final boolean isAdd, final String memberId, final String settleType,
                                 final String orderUuid, final String freight, final String driverId, final String vehicleId, final boolean isAddFlow) {

        // Stored before the request so the print flag is already in place when parseJson2 handles
        // the save that follows.
        mIsSubmitAndPrint = isSubmitAndPrint;
        final String url = Constans.checkStorageWare;
        Map<String, String> params = new HashMap<>();
        params.put("orderxx", jsonStr);
        params.put("stkId", stkId);
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        StorageWareCheckResult checkResult = JSON.parseObject(response, StorageWareCheckResult.class);
                        // Saving goes ahead if the server reports success, or if it returns no
                        // conflicting items. For example, a failed check whose list is empty or
                        // null still submits. Only a failure with a non-empty list stops the save
                        // and opens the shortage dialog.
                        if (MyRequestUtil.isSuccess(checkResult) || MyCollectionUtil.isEmpty(checkResult.getList())) {
                            /*添加订单*/
                            addDataNew(activity, orderTypeEnum, clientId, pdateStr, ddId, jsonStr,
                                    shrStr, phoneStr, addressStr, remoStr, zjeStr,
                                    zdzkStr, cjjeStr, shTimeStr, pszdStr, stkId, queryToken
                                    , epCustomerId, epCustomerName, isSubmitAndPrint, memberId, settleType, isAddFlow, orderUuid, freight, driverId, vehicleId);
                        } else {
                            // The conflicting items are shown in a dialog, and nothing is saved
                            // until the user acts and submits again.
                            getV().showDialogStorageWareCheck(checkResult.getList(), TableClickEnum.SHOW_DIALOG_COUNT);
                        }
                    }
                });
    }

    /* 校验数据 */
    public void checkOrder(Activity activity, final String clientId, final OrderTypeEnum orderTypeEnum, final String pdateStr, final int ddId,
                           final String jsonStr, final String shrStr, final String phoneStr, final String addressStr, final String remoStr, final String zjeStr,
                           final String zdzkStr, final String cjjeStr, final String shTimeStr, final String pszdStr, final String stkId, final String queryToken,
                           final String epCustomerId, final String epCustomerName, final boolean isSubmitAndPrint, final boolean isAdd, final String memberId, final String settleType,
                           final String orderUuid, final String freight, final String driverId, final String vehicleId, final boolean addFlow) {
        // Set up front for the same reason as in checkStorageWare: parseJson2 reads it after the
        // asynchronous save.
        mIsSubmitAndPrint = isSubmitAndPrint;

        /*组装校验明细*/
        List<OrderCheckBean.OrderCheckItem> list = new ArrayList<>();
        List<OrderWareBean> orderWareBeens;
        // With an empty jsonStr no parsing happens, and the check is sent with an empty item list
        // rather than being skipped.
        if (MyStringUtil.isNotEmpty(jsonStr)) {
            orderWareBeens = JSON.parseArray(jsonStr, OrderWareBean.class);
            for (OrderWareBean wareBean : orderWareBeens) {
                OrderCheckBean.OrderCheckItem item = new OrderCheckBean.OrderCheckItem();
                item.setWareId(wareBean.getWareId());
                item.setWareNm(wareBean.getWareNm());
                item.setXsTp(wareBean.getXsTp());
                item.setBeUnit(wareBean.getBeUnit());
                item.setHsNum(wareBean.getHsNum());
                // The check uses the discounted unit price (wareDj) as the price and the raw
                // wareNum string as the quantity. The unit fields let the server convert between
                // the larger and smaller units with hsNum.
                item.setPrice(wareBean.getWareDj());
                item.setQty(wareBean.getWareNum());
                item.setMaxUnit(wareBean.getMaxUnit());
                item.setMinUnit(wareBean.getMinUnit());
                list.add(item);
            }
        }

        // proId carries the customer id and stkId the chosen storage. orderLb comes from the order
        // type, so the server checks stock against the right storage and order category.
        OrderCheckBean bean = new OrderCheckBean();
        bean.setStkId(stkId);
        bean.setProId(clientId);
        bean.setItems(list);
        bean.setOrderLb(orderTypeEnum.getOrderLb());
        // redMark is set only for red-mark (reversal) types. For other types it keeps whatever
        // default OrderCheckBean gives it.
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            bean.setRedMark(1);
        }

        String url = Constans.checkOrder;
        // postString sends the bean as a JSON request body, unlike the form posts used by the load
        // and legacy save methods.
        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(bean))
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        StorageWareCheckResult result = JSON.parseObject(response, StorageWareCheckResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            String zjeStr2;
                            String cjjeStr2;
                            // For red-mark types the amounts go to the server negated. The test
                            // looks only at cjje: with cjje "120.50" and zje "130" both become
                            // "-120.50" and "-130". With cjje "-120.50", both pass through
                            // unchanged, whatever zje holds.
                            if (Step5Util.getInstance().isRedMark(orderTypeEnum)
                                    && !MyStringUtil.isStartsWith(cjjeStr, "-")) {
                                cjjeStr2 = "-" + cjjeStr;
                                zjeStr2 = "-" + zjeStr;
                            } else {
                                cjjeStr2 = cjjeStr;
                                zjeStr2 = zjeStr;
                            }

                            /*添加订单*/
                            addDataNew(activity, orderTypeEnum, clientId, pdateStr, ddId, jsonStr,
                                    shrStr, phoneStr, addressStr, remoStr, zjeStr2,
                                    zdzkStr, cjjeStr2, shTimeStr, pszdStr, stkId, queryToken
                                    , epCustomerId, epCustomerName, isSubmitAndPrint, memberId, settleType, addFlow, orderUuid, freight, driverId, vehicleId);
                        } else {
                            // A failed check with item details opens the same shortage dialog as
                            // checkStorageWare. A failure without details just toasts the server's
                            // message.
                            if (MyCollectionUtil.isNotEmpty(result.getList())) {
                                getV().showDialogStorageWareCheck(result.getList(), TableClickEnum.SHOW_DIALOG_COUNT);
                            } else {
                                ToastUtils.showToastByRequest(result);
                            }
                        }
                    }
                });
    }

    /*旧添加订单方式*/
    public void addData(Activity activity, OrderTypeEnum orderTypeEnum, String cid, String planId, int id, String orderxx_json,
                        String shr, String tel, String address, String remo, String zje_str,
                        String zdzk_str, String cjje, String shTime, String pszd, String stkId, String queryToken
                        , String epCustomerId, String epCustomerName, boolean isSubmitAndPrint, String memberId, String settleType, final boolean isRefresh,
                        final String orderUuid, String freight, String driverId, String vehicleId
    ) {
        // Older form-post save path, kept beside addDataNew. It sends the token explicitly and
        // picks a different endpoint for each order type.
        mIsSubmitAndPrint = isSubmitAndPrint;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        params.put("cid", cid);
        // Each optional text field is added only when non-empty, so blank inputs are left out of
        // the request entirely instead of being sent as empty strings.
        if (!MyStringUtil.isEmpty(shr))
            params.put("shr", shr);
        if (!MyStringUtil.isEmpty(tel))
            params.put("tel", tel);
        if (!MyStringUtil.isEmpty(address))
            params.put("address", address);
        if (!MyStringUtil.isEmpty(remo))
            params.put("remo", remo);
        if (!MyStringUtil.isEmpty(zje_str))
            params.put("zje", zje_str);
        if (!MyStringUtil.isEmpty(zdzk_str))
            params.put("zdzk", zdzk_str);
        if (!MyStringUtil.isEmpty(cjje))
            params.put("cjje", cjje);

        if (!MyStringUtil.isEmpty(orderxx_json))
            params.put("orderxx", orderxx_json);
        if (!MyStringUtil.isEmpty(shTime))
            params.put("shTime", shTime);
        // The given pszd is written first. Any value that PszdEnum.getByName does not map to
        // COMPANY is then rewritten to the DELIVERY name. That case needs an epCustomerId; without
        // one the method toasts and returns, sending no request and not calling submitDataError.
        if (!MyStringUtil.isEmpty(pszd)) {
            params.put("pszd", pszd);
            if (PszdEnum.COMPANY != PszdEnum.getByName(pszd)) {
                params.put("pszd", PszdEnum.DELIVERY.getName());
                /*配送类型*/
                if (MyStringUtil.isNotEmpty(epCustomerId)) {
                    params.put("epCustomerId", epCustomerId);
                    if (MyStringUtil.isNotEmpty(epCustomerName)) {
                        params.put("epCustomerName", epCustomerName);
                    }
                } else {
                    ToastUtils.showCustomToast("请选择配送商");
                    return;
                }
            }
        }

        if (!MyStringUtil.isEmpty(stkId))
            params.put("stkId", stkId);


        // This sets a default from the order type. Several type branches below overwrite redMark
        // again with a fixed "1" or "0".
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            params.put("redMark", String.valueOf(1));
        } else {
            params.put("redMark", String.valueOf(0));
        }

        // These six keys go in unconditionally, unlike the optional fields above, so they are
        // present even when their values are null.
        params.put("mid", memberId);
        params.put("settleType", settleType);
        params.put("orderUuid", orderUuid);
        params.put("driverId", driverId);
        params.put("vehId", vehicleId);
        String url = null;
        // The order type picks the endpoint and extra keys. Add types go to add URLs, and list
        // (update) types also send the order id. For example, ORDER_CAR_RED_LIST sends id, redMark
        // "1", orderLb car_order, and posts to updateDhorderWeb.
        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            if (!MyStringUtil.isEmpty(planId))
                params.put("date", planId);
            url = Constans.addBforderWeb;
        } else if (OrderTypeEnum.ORDER_CUSTOMER_UPDATE == orderTypeEnum) {
            params.put("id", String.valueOf(id));
            url = Constans.updateBforderWeb;
        } else if (OrderTypeEnum.ORDER_DHXD_ADD == orderTypeEnum) {
            url = Constans.addDhorderWeb;
        } else if (OrderTypeEnum.ORDER_DHXD_LIST == orderTypeEnum) {
            params.put("id", String.valueOf(id));
            url = Constans.updateDhorderWeb;
        } else if (OrderTypeEnum.ORDER_TJ_ADD == orderTypeEnum) {
            url = Constans.addDhorderWeb;
            params.put("orderLb", orderTypeEnum.getName());
        } else if (OrderTypeEnum.ORDER_TJ_LIST == orderTypeEnum) {
            url = Constans.updateDhorderWeb;
            params.put("id", String.valueOf(id));
            params.put("orderLb", orderTypeEnum.getName());
        } else if (orderTypeEnum == OrderTypeEnum.ORDER_RED_ADD) {
            params.put("redMark", "1");
            url = Constans.addDhorderWeb;
        } else if (orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_ADD) {
            params.put("redMark", "1");
            params.put("orderLb", OrderLbEnum.car_order.getType());
            url = Constans.addDhorderWeb;
        } else if (orderTypeEnum == OrderTypeEnum.ORDER_CAR_RED_LIST) {
            params.put("id", String.valueOf(id));
            params.put("redMark", "1");
            params.put("orderLb", OrderLbEnum.car_order.getType());
            url = Constans.updateDhorderWeb;
        } else if (orderTypeEnum == OrderTypeEnum.ORDER_RED_LIST) {
            params.put("id", String.valueOf(id));
            params.put("redMark", "1");
            url = Constans.updateDhorderWeb;
        } else if (orderTypeEnum == OrderTypeEnum.ORDER_CAR_ADD) {
            params.put("redMark", "0");
            url = Constans.addCarOorderWeb;
        } else if (orderTypeEnum == OrderTypeEnum.ORDER_CAR_LIST) {
            params.put("redMark", "0");
            params.put("id", String.valueOf(id));
            url = Constans.updateCarOrderWeb;
        }

        // An order type that matches none of the branches leaves url null. The user then sees an
        // error toast and no request is sent.
        if (MyStringUtil.isEmpty(url)) {
            ToastUtils.error("url为空");
            return;
        }

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // Only a transport failure lands here. The view is told so it can
                        // re-enable submitting, but only while one is still attached.
                        if (getV() != null)
                            getV().submitDataError();
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // The isRefresh argument fills parseJson2's isAddFlow slot. When true, the
                        // new id goes to addSuccessTj instead of the print or success paths.
                        parseJson2(response, isRefresh);
                    }
                });
    }

    /*新添加订单方式*/
    public void addDataNew(Activity activity, OrderTypeEnum orderTypeEnum, String cid, String planId, int id, String orderxx_json,
                           String shr, String tel, String address, String remo, String zje_str,
                           String zdzk_str, String cjje, String shTime, String pszd, String stkId, String queryToken
                           , String epCustomerId, String epCustomerName, boolean isSubmitAndPrint, String memberId, String settleType, final boolean isAddFlow,
                           final String orderUuid, String freight, String driverId, String vehicleId) {
        // Current save path: it builds one OrderInput and posts it as JSON. Both adds and updates
        // use this path; an update differs only in carrying the order id.
        mIsSubmitAndPrint = isSubmitAndPrint;
        OrderInput input = new OrderInput();
        input.setCid(cid);
        input.setShr(shr);
        input.setTel(tel);
        input.setAddress(address);
        input.setRemo(remo);
        input.setZdzk(zdzk_str);
        input.setShTime(shTime);

        // Same delivery rule as addData: anything not mapping to COMPANY becomes DELIVERY and
        // requires a delivery customer. Here the missing-customer case uses an error toast, then
        // returns without a request.
        if (MyStringUtil.isNotEmpty(pszd)) {
            input.setPszd(pszd);
            if (PszdEnum.COMPANY != PszdEnum.getByName(pszd)) {
                input.setPszd(PszdEnum.DELIVERY.getName());
                /*配送类型*/
                if (MyStringUtil.isNotEmpty(epCustomerId)) {
                    input.setEpCustomerId(epCustomerId);
                    input.setEpCustomerName(epCustomerName);
                } else {
                    ToastUtils.error("请选择配送商");
                    return;
                }
            }
        }

        input.setStkId(stkId);
        // Unlike addData, no branch overrides this, so the red-mark flag depends only on
        // Step5Util's view of the order type.
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            input.setRedMark("1");
        } else {
            input.setRedMark("0");
        }
        input.setMid(memberId);
        input.setSettleType(settleType);
        // The category comes straight from the enum's getOrderLb, replacing the per-type orderLb
        // mapping in addData.
        input.setOrderLb(orderTypeEnum.getOrderLb());
        input.setOrderUuid(orderUuid);
        input.setFreight(freight);
        input.setDriverId(driverId);
        input.setVehId(vehicleId);

        /*子表数据*/
        List<OrderWareBean> orderWareBeens = JSON.parseArray(orderxx_json, OrderWareBean.class);
        // If orderxx_json holds no items, the details list stays empty and the order is still
        // posted.
        List<OrderSubInput> details = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(orderWareBeens)) {
            for (OrderWareBean wareBean : orderWareBeens) {
                OrderSubInput subInput = new OrderSubInput();
                subInput.setId(wareBean.getId());
                subInput.setWareId(wareBean.getWareId());
                // Quantity is set only when wareNum parses as a number, otherwise it stays unset.
                // BigDecimal keeps decimal text exactly, so "2.50" stays 2.50 with no binary
                // rounding.
                if (MyStringUtil.isNumber(wareBean.getWareNum())) {
                    subInput.setQty(new BigDecimal(wareBean.getWareNum()));
                }
                subInput.setBeUnit(wareBean.getBeUnit());
                // The edited price (wareDj) is sent as the discount price, and the catalogue sale
                // price goes separately. The item's minSalePrice becomes the minimum retail price.
                subInput.setDiscountPrice(wareBean.getWareDj());
                subInput.setSalePrice(wareBean.getSalePrice());
                subInput.setXsTp(wareBean.getXsTp());
                subInput.setRemark(wareBean.getRemark());

                subInput.setHasHistoryPrice(wareBean.getHasHistoryPrice());
                subInput.setProductDate(wareBean.getProductDate());
                subInput.setPromIndex(wareBean.getPromIndex());
                subInput.setMinRetailPrice(wareBean.getMinSalePrice());
                details.add(subInput);
            }
        }
        input.setDetails(details);

        // A non-empty planId switches to the plan-based save endpoint. Otherwise one common
        // endpoint serves both adds and updates.
        String url = Constans.addOrderCommon;
        if (MyStringUtil.isNotEmpty(planId)) {
            url = Constans.addOrderCommonByPlan;
        }

        // Only update types carry the id. An add leaves it unset, so the server creates a new
        // order.
        if (Step5Util.getInstance().isUpdate(orderTypeEnum)) {
            input.setId(id);
        }

        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(input))
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (getV() != null)
                            getV().submitDataError();
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // parseJson2 decides between the add-flow callback, print-after-save and
                        // plain success.
                        parseJson2(response, isAddFlow);
                    }
                });
    }

    /*筛选条件查询商品*/
    public void queryWareListBySearch(Activity activity, final String cName, String cat_id, String brand_id) {
        // The ware lookup goes through the shared helper. The search text is handed back with the
        // results so the screen can tie the list to the query that produced it.
        MyParsentUtil.getInstance().queryWarePage(activity,
                ChooseWareTypeEnum.W_ORDER, ChooseWareRequestEnum.C_KEYCODE, cName, cat_id, brand_id, null, "0", 1, 20, false, null, null, null, false, null, null, null
        ).setOnWareListListener(new OnWareListListener() {
            @Override
            public void onWareListener(List<ShopInfoBean.Data> list) {
                getV().refreshAdapterSearch(list, cName);
            }
        });
    }

    /*仓库查询*/
    public void queryNormalStorageList(Activity activity, OrderTypeEnum orderTypeEnum) {
        // Loads storages of the normal_retreat kind. The view gets the list together with the
        // serviceEnable flag reported by the helper.
        MyParsentUtil.getInstance().queryStorageList(activity, SaleCarEnum.normal_retreat).setOnStorageListener(new OnStorageListener() {
            @Override
            public void onStorageListener(List<StorageBean.Storage> list,boolean serviceEnable) {
                getV().doNormalStorage(list, serviceEnable);
            }
        });
    }

    /*顾客详情*/
    public void queryCustomer(Activity context, String cid) {
        // Customer detail is requested with the key "Id". A reply that is not a JSON object is
        // dropped without a message.
        OkHttpUtils.post().addParams("Id", String.valueOf(cid)).url(Constans.clientDetail).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                if (MyStringUtil.isJsonObject(response)) {
                    ClientDetailBean clientDetailBean = JSON.parseObject(response, ClientDetailBean.class);
                    if (MyRequestUtil.isSuccess(clientDetailBean)) {
                        ClientDetailBean.ClientDetail customer = clientDetailBean.getCustomer();
                        // The customer detail fills the delivery-customer part of the screen. A
                        // server-side failure only toasts its message.
                        getV().doEpCustomerUI(customer);
                    } else {
                        ToastUtils.showToastByRequest(clientDetailBean);
                    }
                }
            }
        });
    }

    /*查询之前订单*/
    public void queryCacheData(final String uCode, final String cid) {
        /*查询草稿*/
        DStep5Bean dStep5Bean = MyDataUtils.getInstance().queryOrder(uCode, cid);
        // Draft lookup is local, keyed by user code and customer id. The draft is logged as JSON
        // to help debugging.
        XLog.e("cache", JSON.toJSONString(dStep5Bean));
        if (dStep5Bean == null) {
            /*综合开单需要查询的客户*/
            if (Step5Util.getInstance().isLoadingCustomer(getV().orderTypeEnum, cid)) {
                queryCustomer(null, cid);
            }
            /*查询仓库*/
            queryNormalStorageList(null, getV().orderTypeEnum);
            // This return keeps the fresh-start path from reaching the draft conversion below,
            // which needs a non-null draft.
            return;
        }

        /*草稿方式*/
        OrderBean orderBean = MyClassConvertUtil.getOrderByCahce(dStep5Bean);
        XLog.e("orderBean", JSON.toJSONString(orderBean));
        // A draft is converted to an OrderBean and shown together with the raw draft, so the view
        // can restore fields the bean does not hold.
        getV().doUI(orderBean, dStep5Bean);
    }

    public void delCacheData(final String uCode, final String cid) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The draft is deleted 1.5 seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The draft is looked up again when the task runs, so one removed in the meantime
                // is skipped instead of deleted twice.
                final DStep5Bean dStep5Bean = MyDataUtils.getInstance().queryOrder(uCode, cid);
                if (dStep5Bean == null) {
                    return;
                }
                MyDataUtils.getInstance().delStep5(dStep5Bean);
            }
        }, 1500);
    }

    /*查询token*/
    public void queryToken(Activity activity) {
        // A GET with the current token and request tag 28. A successful reply is handed to the
        // view by parseJson28, and failures are ignored.
        OkHttpUtils
                .get()
                .addParams("token", PubInterManager.getInstance().getAnInterface().getTK())
                .url(Constans.queryToken)
                .id(28)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson28(response);
                    }
                });
    }

    /*订单配置*/
    public void queryOrderConfigWeb(Activity activity) {
        // Same shape as queryToken, with tag 29. A successful configuration goes to the view
        // through parseJson29.
        OkHttpUtils
                .get()
                .addParams("token", PubInterManager.getInstance().getAnInterface().getTK())
                .url(Constans.queryOrderConfigWeb)
                .id(29)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson29(response);
                    }
                });
    }

    /*扫码支付*/
    public void scanPayCollect(Activity activity, final String orderNo, final String fee, final String authCode) {
        // The dialog opens and the timer starts before the request, so the 30-second polling limit
        // counts from the user's scan.
        getV().showDialogScanPay();
        startScanPay = System.currentTimeMillis();
        Map<String, String> params = new HashMap<String, String>();
        // The company id comes from the shared interface. The amount goes as totalFee and the
        // scanned code as authCode, with a fixed description as the body.
        params.put("companyId", PubInterManager.getInstance().getAnInterface().getCompanyId());
        params.put("orderNo", orderNo);
        params.put("totalFee", fee);
        params.put("body", "订货下单");
        params.put("authCode", authCode);
        String url = Constans.scanPayCollect;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        getV().dismissScanPay();
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // isAgain is true here, so a pending reply from the collect call starts
                        // the status polling loop.
                        parseJsonByScanPay(response, orderNo, true);
                    }
                });
    }

    /*查询扫码支付状态*/
    public void queryScanPayStatus(Activity activity, final String outTradeNo, final boolean isAgain) {
        // Polls the payment status by order number. isAgain is passed through, so a pending status
        // keeps polling only when the caller allows it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", outTradeNo);
        String url = Constans.scanPayStatus;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A network failure during polling ends the payment attempt at once; it
                        // does not retry.
                        getV().dismissScanPay();
                        getV().doScanPayError("网络不给力");
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJsonByScanPay(response, outTradeNo, isAgain);
                    }
                });
    }

    private void parseJsonByNewOrder(String response) {
        // A successful reply either prints or fills the screen, depending on mIsSubmitAndPrint.
        // The view is checked for null only on the success path; failures toast the server
        // message.
        OrderDetailResult result = JSON.parseObject(response, OrderDetailResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            if (getV() != null) {
                if (mIsSubmitAndPrint) {
                    getV().doPrint(result.getData());
                } else {
                    getV().doUI(result.getData(), null);
                }
            }
        } else {
            ToastUtils.showCustomToast(result.getMsg());
        }
    }

    /*订货单详情*/
    private void parseJson1(String response) {
        // Parses the order-request detail as an OrderBean. It has the same print-or-show branching
        // as parseJsonByNewOrder; this is where print-after-save ends up.
        OrderBean bean = JSON.parseObject(response, OrderBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                if (mIsSubmitAndPrint) {
                    getV().doPrint(bean);
                } else {
                    getV().doUI(bean, null);
                }
            }
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

    /* 添加订单 */
    private void parseJson2(String response, boolean isAddFlow) {
        // The response data is the saved order's id. In add-flow mode it goes to addSuccessTj.
        // With the print flag set, it is fetched again through queryDhOrder so parseJson1 can
        // print the full order. Otherwise the view gets submitSuccess.
        OrderSuccessBean bean = JSON.parseObject(response, OrderSuccessBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (isAddFlow) {
                getV().addSuccessTj(bean.getData());
            } else {
                if (mIsSubmitAndPrint) {
                    queryDhOrder(null, bean.getData());
                } else {
                    getV().submitSuccess(bean.getData());
                }
            }
        } else {
            // A save rejected by the server both toasts its message and tells the view, so the
            // submit can be retried.
            ToastUtils.showCustomToast(bean.getMsg());
            if (getV() != null) {
                getV().submitDataError();
            }
        }
    }

    /*查询token*/
    private void parseJson28(String response) {
        TokenBean tokenBean;
        tokenBean = JSON.parseObject(response, TokenBean.class);
        // A body that fastjson parses to null is ignored.
        if (tokenBean == null) {
            return;
        }
        // Only code 200 passes the token to the view; any other code is dropped without feedback.
        if (200 == tokenBean.getCode()) {
            getV().doToken(tokenBean.getData());
        }
    }

    /*订单配置*/
    private void parseJson29(String response) {
        OrderConfigResult configResult = JSON.parseObject(response, OrderConfigResult.class);
        // The configuration reaches the view only on success; a failure gets no message.
        if (MyRequestUtil.isSuccess(configResult)) {
            getV().doOrderConfig(configResult.getData());
        }
    }

    private void parseJsonByScanPay(String response, final String orderNo, boolean isAgain) {
        // Outcome of a collect or status reply. Success closes the dialog and reports payment.
        // When polling is allowed and the code is CODE_201's, another status query is scheduled.
        // Any other code ends the attempt with the server message. With isAgain false the message
        // goes to the status dialog.
        try {
            XLog.e("扫描支付", response);
            BaseBean bean = JSON.parseObject(response, BaseBean.class);
            if (MyRequestUtil.isSuccess(bean)) {
                getV().dismissScanPay();
                getV().scanPaySuccess();
            } else {
                if (isAgain) {
                    if (MyStringUtil.eq(CodeEnum.CODE_201.getType(), bean.getCode()) && isAgain) {
                        // Polling continues only while under 30 seconds have passed since
                        // startScanPay. At 3-second spacing plus round trips that is roughly ten
                        // polls, after which the attempt ends with a timeout message.
                        if ((System.currentTimeMillis() - startScanPay) < 1000 * 30) {
                            // Schedules the next poll 3 s later on the main thread without
                            // blocking the thread that runs this callback.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queryScanPayStatus(null, orderNo, true);
                                }
                            }, 1000 * 3);
                        } else {
                            getV().doScanPayError("支付超时");
                            getV().dismissScanPay();
                        }
                    } else {
                        getV().dismissScanPay();
                        getV().doScanPayError(bean.getMsg());
                    }
                } else {
                    getV().dismissScanPay();
                    getV().showDialogPayStatus(bean.getMsg());
                }
            }
        } catch (Exception e) {
            // Any exception, such as an unparsable body, is logged through the shared helper, and
            // the payment dialog is closed so it does not stay open.
            MyExceptionUtil.doTryCatch(e);
            getV().dismissScanPay();
        }
    }

    public void getCarPrint(Activity activity) {
        // Loads the car-print settings through the shared helper and hands them to the view when
        // they arrive.
        MyParsentUtil.getInstance().queryCarPrintConfig(activity).setCarPrintConfigListener(new OnCarPrintConfigListener() {
            @Override
            public void onCarPrintConfigListener(CarPrintSetBean carPrintSetBean) {
                getV().doCarPrintSet(carPrintSetBean);
            }
        });
    }

    /* 上传图片 */
    public void uploadPic(Activity activity, List<String> list) {
        // The list must hold at least one path. Only its first entry is uploaded, under the order
        // picture path, and the view receives the resulting picture records.
        MyParsentUtil.getInstance().uploadPicSingle(activity, list.get(0), PicPathEnum.PIC_ORDER).setOnPicListener(new OnPicListener() {
            @Override
            public void onPicListener(List<CommonPicBean> commonPicBeanList) {
                getV().addSuccessPic(commonPicBeanList);
            }
        });
    }

    public void delPic(Activity activity, final String name, final int position) {
        // The view is told to drop the picture at that position whatever Boolean the listener
        // receives.
        MyParsentUtil.getInstance().delPicSingle(activity, name).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean success) {
                getV().delSuccessPic(name, position);
            }
        });
    }

    /* 上传附件 */
    public void uploadAttachment(Activity activity, Integer orderId, List<AttachmentInput> list, boolean isAuditOpen) {
        // Attachments are uploaded only when auditing is on, the order id is non-null and the list
        // is non-empty; otherwise nothing happens.
        if (!isAuditOpen) {
            return;
        }
        if (MyNullUtil.isNull(orderId)) {
            return;
        }
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        // The order id is sent as a string. The listener does nothing with its result, so the view
        // is never told whether the upload succeeded.
        MyParsentUtil.getInstance().uploadAttachment(activity, PicPathEnum.PIC_ORDER, orderId + "", list).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean success) {

            }
        });
    }

    public void queryPicList(Activity activity, Integer id) {
        // Fetches the attachments stored for the order id under the order picture path and gives
        // them to the view.
        MyParsentUtil.getInstance().getAttachmentList(activity, PicPathEnum.PIC_ORDER, id + "").setOnAttachmentListener(new OnAttachmentListener() {
            @Override
            public void onAttachmentListener(List<AttachmentInput> list) {
                getV().querySuccessPic(list);
            }
        });
    }

    /*查询审核*/
    public void queryAuditModelByTj() {
        // Called with a null activity. The audit model loaded by the shared helper goes to the
        // view.
        MyParsentUtil.getInstance().queryAuditModelByTj(null).setOnAuditModelListener(new OnAuditModelListener() {
            @Override
            public void onAuditModelListener(AuditModelBean auditModelBean) {
                getV().doAuditModelByTj(auditModelBean);
            }
        });
    }

}
