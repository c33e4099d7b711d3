/*
 * Presenter for the order edit screen: it sends the screen's order, draft, payment, picture and
 * print requests and hands each parsed reply back through getV(). Saving is a chain of calls.
 * checkOrder posts a stock check, and on success addDataNew builds and posts the order. parseJson2
 * then either reports success, starts a flow step, or in submit-and-print mode reloads the saved
 * order through queryOrder so that parseJsonByNewOrder can print it. Scan payment works the same
 * way: scanPayCollect records a start time, and parseJsonByScanPay re-queries the status every
 * three seconds until the 30-second window closes. mCacheQueryCid links queryCacheData to a later
 * delCacheData.
 */
package com.torlelio.view.step.parsent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.CodeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.inter.OnAttachmentListener;
import com.torlelio.common.inter.OnAuditModelListener;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnCarPrintConfigListener;
import com.torlelio.common.inter.OnFeeTypeListListener;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.inter.OnPrintDeviceListListener;
import com.torlelio.common.inter.OnPszdListListener;
import com.torlelio.common.inter.OnShopAppShareListener;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnStringListener;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyAppUtil;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.common.model.OrderSuccessBean;
import com.torlelio.view.common.model.TokenBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.view.step.model.FeeTypeBean;
import com.torlelio.view.step.model.OnlinePrintDeviceBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderCheckBean;
import com.torlelio.view.step.model.OrderConfigResult;
import com.torlelio.view.step.model.OrderDetailResult;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.ShopAppShareVO;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.StorageWareCheckResult;
import com.torlelio.view.step.model.input.OrderInput;
import com.torlelio.view.step.model.input.OrderSubFeeInput;
import com.torlelio.view.step.model.input.OrderSubInput;
import com.torlelio.view.step.ui.OrderEditActivity;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

/**
 * Presenter bound to OrderEditActivity. getV() returns that screen, and every result below goes to
 * it. mIsSubmitAndPrint is written by checkOrder and addDataNew and read when the save or reload
 * reply arrives, so it must be set before those requests go out. startScanPay is shared by
 * scanPayCollect and the polling in parseJsonByScanPay.
 */
public class POrderEdit extends XPresent<OrderEditActivity> {

    //是否提交并打印
    public boolean mIsSubmitAndPrint;

    //扫码支付相关
    private long startScanPay;//扫码支付开始时间，超过30秒返回失败

    /**
     * Set only when queryCacheData finds a draft. delCacheData prefers it over the client id it is
     * given and clears it after deleting, so the draft that was loaded is the one removed.
     */
    private String mCacheQueryCid;//草稿箱查询的客户ID

    /**
     * 扫码支付-主扫
     */
    public void scanPayCollect(Activity activity, String orderNo, String totalFee, String authCode) {
        // The dialog opens before the request so that the error callback and the reply parser
        // always have a dialog to dismiss.
        getV().showDialogScanPay();

        // Starts the 30-second window that parseJsonByScanPay measures. Only this method resets
        // it, so status re-queries all count against the same start time.
        startScanPay = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("companyId", SPUtils.getCompanyId());
        params.put("orderNo", orderNo);//订单no
        params.put("totalFee", totalFee);//交易金额
        params.put("body", "订货下单");
        params.put("authCode", authCode);
        String queryString = Constans.scanPayCollect;
        OkHttpUtils.post().params(params).url(queryString).build().execute(new MyHttpCallback(null) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
                // A network failure here only closes the dialog and shows no message, unlike the
                // status query below.
                getV().dismissScanPay();
            }

            @Override
            public void myOnResponse(String response, int id) {
                // Parsed with isAgain set to true, so a 201-style reply to the collect call starts
                // status polling instead of showing the pay-status dialog.
                parseJsonByScanPay(response, orderNo, true);
            }
        });
    }

    /**
     * 查询扫码支付状态
     */
    public void queryScanPayStatus(Activity activity, String orderNo, boolean isAgain) {
        // Only the order number is sent. isAgain is passed through unchanged, and the polling in
        // parseJsonByScanPay always passes true.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String queryString = Constans.scanPayStatus;
        OkHttpUtils.post().params(params).url(queryString).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().dismissScanPay();
                getV().doScanPayError("网络不给力");
            }

            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByScanPay(response, orderNo, isAgain);
            }
        });
    }

    /**
     * 查询费用类型
     */
    public void queryFeeTypeList() {
        // The first fee type in a non-empty list becomes the screen's default. A null or empty
        // list only shows a toast, and the view is left untouched.
        MyParsentUtil.getInstance().queryFeeTypeList(null).setOnFeeTypeListListener(new OnFeeTypeListListener() {
            @Override
            public void onFeeTypeListListener(List<FeeTypeBean> data) {
                if (MyCollectionUtil.isNotEmpty(data)) {
                    if (MyCollectionUtil.isNotEmpty(data)) {
                        getV().doNormalFeeType(data.get(0));
                    }
                } else {
                    ToastUtils.showCustomToast("暂无数据");
                }
            }
        });
    }

    /**
     * 查询预订对应的自由推单的订单
     */
    public void queryBfOrder(Activity activity, String clientId, String searchOrderDate) {
        // The same client id is sent as both cid and customerId. The date is added only when it is
        // non-empty, so without a date the server gets no date filter.
        Map<String, String> params = new HashMap<>();
        params.put("cid", clientId);
        params.put("customerId", clientId);
        if (MyStringUtil.isNotEmpty(searchOrderDate)) {
            params.put("date", searchOrderDate);
        }
        String queryString = Constans.queryCallOrder;
        OkHttpUtils.post().params(params).url(queryString).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                // Shares parseJsonByNewOrder with queryOrder, so mIsSubmitAndPrint decides whether
                // the loaded order is printed or shown on screen.
                parseJsonByNewOrder(response);
            }
        });
    }

    /**
     * 查询订货信息
     *
     * @param id 订货ID
     */
    public void queryOrder(Activity activity, int id) {
        // The order id is sent as a string form parameter. parseJson2 also calls this with a null
        // activity after a save in print mode, to fetch the saved order for printing.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));

        String queryString = Constans.queryOrder;
        OkHttpUtils.post().params(params).url(queryString).build().execute(new MyHttpCallback(activity) {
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
     * 检查订货单数据
     *
     * @param addFlow    是否添加流向
     */
    public void checkOrder(final Activity activity, final String clientId, final OrderTypeEnum orderTypeEnum, final String searchOrderDate, final int id, final String jsonStr, final String jsonFee,
                           final String shr, final String tel, final String address, final String remo, final String zje, final String zdzk, final String cjje, final String shTime, final PszdBean currentPszd
            , String stkId, String queryToken, String epCustomerId, String epCustomerName, final boolean isSubmitAndPrint, final String memberId, final String settleType, final String orderUuid, final String freight, final String driverId, final String vehicleId
            , final boolean addFlow
            , final boolean isSaveAndAudit, final ObjectEvent preObjectEvent, String obBillNo) {
        // Stored before any request so that the later save reply and the order reload both see the
        // same print choice.
        mIsSubmitAndPrint = isSubmitAndPrint;

        // Turns each ware row into a check item, mapping wareDj to price and wareNum to qty. An
        // empty jsonStr leaves the item list empty, but the check is still posted.
        List<OrderCheckBean.OrderCheckItem> items = new ArrayList<>();
        if (MyStringUtil.isNotEmpty(jsonStr)) {
            List<OrderWareBean> orderWareBeans = JSON.parseArray(jsonStr, OrderWareBean.class);
            for (OrderWareBean bean : orderWareBeans) {
                OrderCheckBean.OrderCheckItem item = new OrderCheckBean.OrderCheckItem();
                item.setWareId(bean.getWareId());
                item.setWareNm(bean.getWareNm());
                item.setXsTp(bean.getXsTp());
                item.setBeUnit(bean.getBeUnit());
                item.setHsNum(bean.getHsNum());
                item.setPrice(bean.getWareDj());
                item.setQty(bean.getWareNum());
                item.setMaxUnit(bean.getMaxUnit());
                item.setMinUnit(bean.getMinUnit());
                items.add(item);
            }
        }

        OrderCheckBean bean = new OrderCheckBean();
        bean.setStkId(stkId);
        bean.setProId(clientId);
        bean.setItems(items);
        bean.setOrderLb(orderTypeEnum.getOrderLb());
        // redMark is set to 1 only for red-mark order types. For other types it keeps whatever
        // default OrderCheckBean has.
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            bean.setRedMark(1);
        }
        bean.setFilterBillNo(obBillNo);

        // The check is posted as a raw JSON body rather than as form parameters.
        OkHttpUtils.postString().content(JSON.toJSONString(bean)).url(Constans.checkOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int i) {

            }

            @Override
            public void myOnResponse(String response, int i) {
                StorageWareCheckResult result = JSON.parseObject(response, StorageWareCheckResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    String zjeNew = zje;
                    String cjjeNew = cjje;
                    //如果订单类型为销售退货且金额为非负数,自动填充为负数
                    if (Step5Util.getInstance().isRedMark(orderTypeEnum) && !MyStringUtil.isStartsWith(cjjeNew, "-")) {
                        cjjeNew = "-" + cjje;
                        zjeNew = "-" + zje;
                    }

                    // Forwards every argument except obBillNo, with the possibly negated amounts,
                    // so the save happens only after a successful stock check.
                    addDataNew(activity, orderTypeEnum, clientId, searchOrderDate, id, jsonStr, jsonFee, shr, tel, address, remo, zjeNew, zdzk, cjjeNew, shTime, currentPszd, stkId, queryToken, epCustomerId, epCustomerName, isSubmitAndPrint, memberId, settleType, addFlow, orderUuid, freight, driverId, vehicleId
                            , isSaveAndAudit, preObjectEvent);
                } else if (MyCollectionUtil.isNotEmpty(result.getList())) {
                    getV().showDialogStorageWareCheck(result.getList(), TableClickEnum.SHOW_DIALOG_COUNT, false);
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

        });
    }

    /**
     * 新增或修改数据
     *
     * @param currentPszd  配送方式
     * @param epCustomerId 配送经销商
     * @param addFlow      是否添加流向
     */
    public void addDataNew(final Activity activity, final OrderTypeEnum orderTypeEnum, final String clientId, final String searchOrderDate, final int id, final String jsonStr, final String jsonFee, final String shr, final String tel,
                           final String address, final String remo, final String zje, final String zdzk, final String
                                   cjje, final String shTime, final PszdBean currentPszd, String stkId, String queryToken, String epCustomerId, String epCustomerName, final boolean isSubmitAndPrint, final String memberId, final String settleType, final boolean addFlow
            , final String orderUuid, final String freight, final String driverId, final
                           String vehicleId
            , final boolean isSaveAndAudit, final ObjectEvent preObjectEvent) {
        // Set here as well because this method can be called without going through checkOrder.
        mIsSubmitAndPrint = isSubmitAndPrint;

        OrderInput bean = new OrderInput();
        bean.setCid(clientId);
        bean.setShr(shr);
        bean.setTel(tel);
        bean.setAddress(address);
        bean.setRemo(remo);
        bean.setZdzk(zdzk);
        bean.setShTime(shTime);
        // The epCustomer fields are sent only when a delivery mode is selected and epCustomerId is
        // non-empty. With no delivery mode selected, the COMPANY submit value is used instead.
        if (MyNullUtil.isNotNull(currentPszd)) {
            bean.setPszd(currentPszd.getValue());

            if (MyStringUtil.isNotEmpty(epCustomerId)) {
                bean.setEpCustomerId(epCustomerId);
                bean.setEpCustomerName(epCustomerName);
            }
        } else {
            bean.setPszd(PszdEnum.COMPANY.getSubmit());
        }
        bean.setStkId(stkId);
        // Sent as the string "1" or "0" here, while the stock check above sends the integer 1 or
        // leaves the field unset.
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            bean.setRedMark("1");
        } else {
            bean.setRedMark("0");
        }
        bean.setMid(memberId);
        bean.setSettleType(settleType);
        bean.setOrderLb(orderTypeEnum.getOrderLb());
        bean.setOrderUuid(orderUuid);
        bean.setFreight(freight);
        bean.setDriverId(driverId);
        bean.setVehId(vehicleId);
        bean.setSaveAndAudit(isSaveAndAudit);

        // Copies id, type and name from the preceding event only when there is one. Otherwise the
        // pre-process fields stay unset.
        if (MyNullUtil.isNotNull(preObjectEvent)) {
            bean.setPreProId(preObjectEvent.getId());
            bean.setPreProType(preObjectEvent.getType());
            bean.setPreProName(preObjectEvent.getName());
        }

        // Built as "android@" plus the app version, "@", and the version number, with each part
        // taken from MyAppUtil.
        bean.setCreatePlatform("android" + "@" + MyAppUtil.getAppVersion() + "@" + MyAppUtil.getAppVersionNo());
        List<OrderWareBean> orderWareBeans = JSON.parseArray(jsonStr, OrderWareBean.class);
        List<OrderSubInput> item_details = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(orderWareBeans)) {
            for (OrderWareBean orderWareBean : orderWareBeans) {
                OrderSubInput bean_detail = new OrderSubInput();
                bean_detail.setId(orderWareBean.getId());
                bean_detail.setWareId(orderWareBean.getWareId());
                // qty is set only when wareNum is numeric. A blank or non-numeric quantity leaves
                // qty unset rather than zero.
                if (MyStringUtil.isNumber(orderWareBean.getWareNum())) {
                    bean_detail.setQty(new BigDecimal(orderWareBean.getWareNum()));
                }
                bean_detail.setBeUnit(orderWareBean.getBeUnit());
                bean_detail.setDiscountPrice(orderWareBean.getWareDj());
                bean_detail.setSalePrice(orderWareBean.getSalePrice());
                bean_detail.setXsTp(orderWareBean.getXsTp());
                bean_detail.setFixedId(orderWareBean.getFixedId());
                bean_detail.setFixedName(orderWareBean.getFixedName());
                bean_detail.setRemark(orderWareBean.getRemark());
                bean_detail.setHasHistoryPrice(orderWareBean.getHasHistoryPrice());
                bean_detail.setProductDate(orderWareBean.getProductDate());
                bean_detail.setPromIndex(orderWareBean.getPromIndex());
                // Any maximum retail price that starts with "." (for example ".00") is sent as
                // "0.00". Other values, including empty ones, pass through unchanged; the minimum
                // price below follows the same rule.
                if (MyStringUtil.isNotEmpty(orderWareBean.getMaxRetailPrice()) && orderWareBean.getMaxRetailPrice().startsWith(".")) {
                    bean_detail.setMaxRetailPrice("0.00");
                } else {
                    bean_detail.setMaxRetailPrice(orderWareBean.getMaxRetailPrice());
                }
                if (MyStringUtil.isNotEmpty(orderWareBean.getMinRetailPrice()) && orderWareBean.getMinRetailPrice().startsWith(".")) {
                    bean_detail.setMinRetailPrice("0.00");
                } else {
                    bean_detail.setMinRetailPrice(orderWareBean.getMinRetailPrice());
                }
                bean_detail.setBatchNo(orderWareBean.getBatchNo());
                bean_detail.setSswId(orderWareBean.getSswId());
                bean_detail.setSupId(orderWareBean.getSupId());
                bean_detail.setSupType(orderWareBean.getSupType());
                bean_detail.setSupName(orderWareBean.getSupName());
                item_details.add(bean_detail);
            }
        }
        bean.setDetails(item_details);

        // Fee rows are parsed from jsonFee into a separate list. Here wareDj goes to price instead
        // of discountPrice, and only a subset of the ware fields is copied.
        List<OrderWareBean> orderFeeWareBeans = JSON.parseArray(jsonFee, OrderWareBean.class);
        List<OrderSubFeeInput> fee_item_details = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(orderFeeWareBeans)) {
            for (OrderWareBean orderWareBean : orderFeeWareBeans) {
                OrderSubFeeInput bean_detail = new OrderSubFeeInput();
                bean_detail.setId(orderWareBean.getId());
                bean_detail.setWareId(orderWareBean.getWareId());
                if (MyStringUtil.isNumber(orderWareBean.getWareNum())) {
                    bean_detail.setQty(new BigDecimal(orderWareBean.getWareNum()));
                }
                bean_detail.setPrice(orderWareBean.getWareDj());
                bean_detail.setBeUnit(orderWareBean.getBeUnit());
                bean_detail.setXsTp(orderWareBean.getXsTp());
                bean_detail.setFixedId(orderWareBean.getFixedId());
                bean_detail.setFixedName(orderWareBean.getFixedName());
                fee_item_details.add(bean_detail);
            }
        }
        bean.setFeeDetails(fee_item_details);
        String queryString = Constans.addOrderCommon;
        // A non-empty searchOrderDate switches to the plan endpoint and skips the warehouse check.
        // Otherwise, company delivery with an empty stkId shows an error and returns before any
        // request is sent.
        if (MyStringUtil.isNotEmpty(searchOrderDate)) {
            queryString = Constans.addOrderCommonByPlan;
        } else if (MyNullUtil.isNotNull(currentPszd) && PszdEnum.COMPANY == PszdEnum.getByName(currentPszd.getText()) && MyStringUtil.isEmpty(stkId)) {
            ToastUtils.error("请选择仓库！");
            return;
        }

        // The id is attached only for update order types, so new orders are posted without one.
        if (Step5Util.getInstance().isUpdate(orderTypeEnum)) {
            bean.setId(id);
        }

        OkHttpUtils.postString().content(JSON.toJSONString(bean)).url(queryString).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                // The view may already be detached when the error arrives, so it is checked before
                // being told the save failed.
                if (getV() != null) {
                    getV().submitDataError();
                }
            }

            @Override
            public void myOnResponse(String response, int id) {
                // addFlow is carried into the reply so that parseJson2 can choose the flow step
                // over printing.
                parseJson2(response, addFlow);
            }
        });
    }

    /**
     * 查询商品列表
     */
    public void queryWareListBySearch(Activity activity, final String search, String stkId, final String proId) {
        // Fetches the first page of 20 wares matching the keycode search. The search text is
        // returned with the results so the view can tell which query they belong to.
        MyParsentUtil.getInstance().queryWarePage(activity, ChooseWareTypeEnum.W_ORDER, ChooseWareRequestEnum.C_KEYCODE, search, stkId, proId, null, "0", 1, 20, false, null, null, null, false, null).setOnWareListListener(new OnWareListListener() {
            @Override
            public void onWareListener(List<ShopInfoBean.Data> datas) {
                getV().refreshAdapterSearch(datas, search);
            }
        });
    }

    /**
     * 查询仓库列表
     */
    public void queryNormalStorageList(Activity activity, OrderTypeEnum orderTypeEnum) {
        // Always requests the storage list with SaleCarEnum.normal_retreat. The view receives the
        // list and whether it includes an all option.
        MyParsentUtil.getInstance().queryStorageList(activity, SaleCarEnum.normal_retreat).setOnStorageListener(new OnStorageListener() {
            @Override
            public void onStorageListener(List<StorageBean.Storage> datas, boolean isHasAll) {
                getV().doNormalStorage(datas, isHasAll);
            }
        });
    }

    /**
     * 查询客户配送的客户商详情
     *
     * @param clientId 客户id
     */
    public void queryCustomer(Activity activity, String clientId) {
        // The customer id goes in the "Id" parameter. A reply that is not a JSON object is ignored
        // without any message.
        OkHttpUtils.post().addParams("Id", String.valueOf(clientId)).url(Constans.clientDetail).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                if (MyStringUtil.isJsonObject(response)) {
                    ClientDetailBean detailResult = JSON.parseObject(response, ClientDetailBean.class);
                    if (MyRequestUtil.isSuccess(detailResult)) {
                        final ClientDetailBean.ClientDetail bean = detailResult.getCustomer();
                        // The view sets up its delivery UI from the customer and returns the
                        // resulting mode. A COMPANY_EP customer reloads the delivery list with add
                        // false and the COMPANY_EP value preselected. Any other customer reloads
                        // it with add true and no preset.
                        PszdEnum pszsEnum = getV().doEpCustomerUI(bean);
                        if (PszdEnum.COMPANY_EP == pszsEnum) {//经销商客户
                            queryPsdzList(activity, false, PszdEnum.COMPANY_EP.getSubmit());
                        } else {
                            queryPsdzList(activity, true, null);
                        }
                    } else {
                        ToastUtils.showToastByRequest(detailResult);
                    }
                }
            }
        });
    }

    /**
     * 查询配送方式列表
     */
    public void queryPsdzList(Activity activity, final boolean add, final String pszd) {
        // add and pszd are passed straight to the view with the list. An empty result only shows a
        // toast.
        MyParsentUtil.getInstance().queryPszdLsit(activity, null).setOnPszdListListener(new OnPszdListListener() {
            @Override
            public void onPszdListener(List<PszdBean> data) {
                if (MyCollectionUtil.isNotEmpty(data)) {
                    getV().setPsdzList(data, add, pszd);
                } else {
                    ToastUtils.showCustomToast("暂无数据");
                }
            }
        });
    }

    /**
     * 查询草稿箱数据
     */
    public void queryCacheData(String cachekey, String cacheQueryCid) {
        // Without a draft for this key and client, the screen is filled from fresh customer and
        // storage queries instead, and mCacheQueryCid stays unchanged.
        DStep5Bean dbCallOrder = MyDataUtils.getInstance().queryOrder(cachekey, cacheQueryCid);
        if (dbCallOrder == null) {
            queryCustomer(null, cacheQueryCid);
            queryNormalStorageList(null, getV().orderTypeEnum);
            return;
        }
        mCacheQueryCid = cacheQueryCid;

        // The draft is converted to an OrderBean. The view receives both the converted order and
        // the raw draft.
        OrderBean orderBean = MyClassConvertUtil.getOrderByCahce(dbCallOrder);
        getV().doUI(orderBean, dbCallOrder);
    }

    /**
     * 删除草稿箱
     */
    public void delCacheData(String cacheKey, String cacheQueryCid) {
        // The client id remembered from queryCacheData wins over the argument when it is
        // non-empty.
        if (MyStringUtil.isNotEmpty(mCacheQueryCid)) {
            cacheQueryCid = mCacheQueryCid;
        }
        DStep5Bean dbCallOrder = MyDataUtils.getInstance().queryOrder(cacheKey, cacheQueryCid);
        if (dbCallOrder == null) {
            return;
        }
        MyDataUtils.getInstance().delStep5(dbCallOrder);
        // Cleared after deletion, so a later call falls back to the client id it is given.
        mCacheQueryCid = null;
    }

    /**
     * 查询token(02服务的token)
     */
    public void queryToken(Activity activity) {
        // GET request with the stored token and request id 28. The reply goes to parseJson28.
        OkHttpUtils.get().addParams("token", SPUtils.getTK()).url(Constans.queryToken).id(28).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                parseJson28(response);
            }
        });
    }

    /**
     * 查询订单配置
     */
    public void queryOrderConfigWeb(Activity activity) {
        // Same token GET pattern, with request id 29, parsed by parseJson29.
        OkHttpUtils.get().addParams("token", SPUtils.getTK()).url(Constans.queryOrderConfigWeb).id(29).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                parseJson29(response);
            }
        });
    }

    /**
     * Used by both queryBfOrder and queryOrder. On failure the server message is shown as a toast
     * even when no view is attached.
     */
    private void parseJsonByNewOrder(String response) {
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

    /**
     * Branch order matters: addFlow wins over printing, and printing wins over plain success. In
     * print mode the returned data is used as the order id to reload.
     */
    private void parseJson2(String response, boolean addFlow) {
        OrderSuccessBean successBean = JSON.parseObject(response, OrderSuccessBean.class);
        if (MyRequestUtil.isSuccess(successBean)) {
            if (addFlow) {//添加流向
                getV().addSuccessTj(successBean.getData());
            } else if (mIsSubmitAndPrint) {//打印
                queryOrder(null, successBean.getData());
            } else {
                getV().submitSuccess(successBean.getData());
            }
        } else {
            ToastUtils.showCustomToast(successBean.getMsg());

            if (getV() != null) {
                getV().submitDataError();
            }
        }
    }

    /**
     * Checks for code 200 directly on TokenBean instead of using MyRequestUtil. Any other code, or
     * a null parse result, is ignored silently.
     */
    private void parseJson28(String response) {
        TokenBean bean = JSON.parseObject(response, TokenBean.class);
        if (bean != null && 200 == bean.getCode()) {
            getV().doToken(bean.getData());
        }
    }

    private void parseJson29(String response) {
        // A failed config reply is ignored without a message.
        OrderConfigResult result = JSON.parseObject(response, OrderConfigResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            getV().doOrderConfig(result.getData());
        }
    }

    /**
     * Decides what happens after a scan-pay reply. Success closes the dialog. A 201-style code
     * while polling schedules another status query. Other failures either show an error or, when
     * not polling, the pay-status dialog. For example, if the pay started at 0s and a 201 arrives
     * at 27s, a retry runs at about 30s; a 201 at 31s reports a timeout instead.
     */
    private void parseJsonByScanPay(String response, String orderNo, boolean isAgain) {
        try {
            XLog.e("扫描支付", response);
            BaseBean bean = JSON.parseObject(response, BaseBean.class);
            if (MyRequestUtil.isSuccess(bean)) {
                getV().dismissScanPay();
                getV().scanPaySuccess();
            } else {
                if (isAgain) {//查询是否成功
                    if (MyStringUtil.eq(CodeEnum.CODE_201.getType(), bean.getCode()) && isAgain) {
                        if (System.currentTimeMillis() - startScanPay < 30 * 1000) {//超过30秒返回失败
                            // Each retry is posted on the main thread three seconds after a reply,
                            // so only one status query is in flight at a time.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queryScanPayStatus(null, orderNo, true);//自动获取结果
                                }
                            }, 3 * 1000);
                        } else {
                            getV().doScanPayError("支付超时");
                            getV().dismissScanPay();
                        }
                    } else {
                        // Any failure code other than 201 while polling ends polling and shows the
                        // server message as an error.
                        getV().dismissScanPay();
                        getV().doScanPayError(bean.getMsg());
                    }
                } else {
                    // When not polling, the server message goes to the pay-status dialog instead
                    // of the error callback.
                    getV().dismissScanPay();
                    getV().showDialogPayStatus(bean.getMsg());
                }
            }
        } catch (Exception e) {
            // This also catches parse failures, so the scan-pay dialog is always dismissed.
            MyExceptionUtil.doTryCatch(e);
            getV().dismissScanPay();
        }
    }

    /**
     * 查询打印配置
     */
    public void getCarPrint(Activity activity) {
        // The print configuration is looked up for the screen's current order type.
        MyParsentUtil.getInstance().queryCarPrintConfig(activity, getV().orderTypeEnum).setCarPrintConfigListener(new OnCarPrintConfigListener() {
            @Override
            public void onCarPrintConfigListener(CarPrintSetBean data) {
                getV().doCarPrintSet(data);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadPic(Activity activity, List<String> mList) {
        // Only the first path in the list is uploaded, so the caller must pass a non-empty list.
        MyParsentUtil.getInstance().uploadPicSingle(activity, mList.get(0), PicPathEnum.PIC_ORDER).setOnPicListener(new OnPicListener() {
            @Override
            public void onPicListener(List<CommonPicBean> picList) {
                getV().addSuccessPic(picList);
            }
        });
    }

    /**
     * 删除图片
     */
    public void delPic(Activity activity, final String picturePath, final int position) {
        MyParsentUtil.getInstance().delPicSingle(activity, picturePath).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean data) {
                // The view removes the picture whenever the callback fires, whatever the boolean
                // value is.
                getV().delSuccessPic(picturePath, position);
            }
        });
    }

    /**
     * 上传原始订货附件
     */
    public void uploadAttachment(android.app.Activity activity, final Integer orderId, List<AttachmentInput> mList, boolean isEdit) {
        // Uploads only in edit mode, with a non-null order id and at least one attachment. The
        // result of the upload is not used.
        if (!isEdit) {
            return;
        }
        if (MyNullUtil.isNull(orderId)) {
            return;
        }
        if (MyCollectionUtil.isEmpty(mList)) {
            return;
        }
        //上传图片
        MyParsentUtil.getInstance().uploadAttachment(activity, PicPathEnum.PIC_ORDER, orderId + "", mList).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean data) {
            }
        });
    }

    /**
     * 查询图片
     */
    public void queryPicList(android.app.Activity activity, final Integer orderId) {
        // Attachments are looked up by the order id converted to text, under the order picture
        // path.
        MyParsentUtil.getInstance().getAttachmentList(activity, PicPathEnum.PIC_ORDER, orderId + "").setOnAttachmentListener(new OnAttachmentListener() {
            @Override
            public void onAttachmentListener(List<AttachmentInput> data) {
                getV().querySuccessPic(data);
            }
        });
    }

    /**
     * 查询添加是否通过审批
     */
    public void queryAuditModelByTj() {
        // Passes the audit model for adding an order straight to the view.
        MyParsentUtil.getInstance().queryAuditModelByTj(null).setOnAuditModelListener(new OnAuditModelListener() {
            @Override
            public void onAuditModelListener(AuditModelBean data) {
                getV().doAuditModelByTj(data);
            }
        });
    }

    /**
     * Rebuilds the combination promotion from the rows in the right-hand list. Rows with no
     * promIndex are kept, and those with the NORMAL sale type are also eligible. Rows with a
     * promIndex other than "-1" are kept as existing combinations, and "-1" rows are dropped. For
     * example, rows with promIndex empty (NORMAL), "2" and "-1" keep the first two, and only the
     * first is eligible.
     */
    public void doCombinationFunc(final Activity activity) {
        List<ShopInfoBean.Data> selectedList = new ArrayList<>();
        List<ShopInfoBean.Data> hasList = getV().mRightAdapter.getList();
        List<ShopInfoBean.Data> mList = new ArrayList<>();
        for (ShopInfoBean.Data bean : hasList) {
            if (MyStringUtil.isEmpty(bean.getPromIndex())) {//未参与组合促销
                selectedList.add(bean);

                SaleTypeEnum saleTypeEnum = SaleTypeEnum.getByName(bean.getCurrentXstp());
                if (saleTypeEnum == SaleTypeEnum.NORMAL) {
                    mList.add(bean);
                }
            } else {
                if (MyStringUtil.noEq("-1", bean.getPromIndex())) {
                    selectedList.add(bean);
                }
            }
        }

        // At least one eligible NORMAL row is needed; otherwise a warning is shown and no request
        // is made.
        if (mList.size() < 1) {
            ToastUtils.warning("未添加可以参与组合促销的商品。");
            return;
        }

        //重新执行组合促销
        getV().util.doCombinationHttp(activity, selectedList, mList);
    }

    /**
     * 获取在线打印设备
     */
    public void getDevice(Activity activity) {
        MyParsentUtil.getInstance().getOnlinePrintDevice(activity).setOnPrintDeviceListListener(new OnPrintDeviceListListener() {
            @Override
            public void onPrintDeviceListListener(List<OnlinePrintDeviceBean> values) {
                // A null or empty device list shows a warning and opens no chooser.
                if (Objects.isNull(values)||values.size()<1){
                    ToastUtils.warning("未找到在线可用的打印机");
                    return;
                }
                getV().showDeviceList(values);
            }
        });
    }

    /**
     * 下发打印请求
     */
    public void postPrint(Activity activity, OnlinePrintDeviceBean bean, String printData) {
        String userAgent = bean.getDevice().getUserAgent();
        // The user agent is split on "|" and the first part is taken as the desktop app version. A
        // version such as "0.18.2" compares at or above "0.18.0" and is sent; older versions only
        // get a warning that includes the version.
        String[] parts = userAgent.split("\\|");
        String appVersion = parts[0];
        if (MyAppUtil.compareVersions(appVersion, "0.18.0") >= 0) {
            MyParsentUtil.getInstance().postOnlinePrint(activity, bean,printData).setOnStringListener(new OnStringListener() {
                @Override
                public void onStringListener(String result) {
                    // The success toast appears only when the result string is empty. Any other
                    // result shows nothing here.
                    if(MyStringUtil.isEmpty(result)){
                        ToastUtils.success("指令下发成功！");
                    }

                }
            });
        }else {
            ToastUtils.warning("打印机对应的桌面版应用版本较低,请更新到最新版或联系客服处理。目前版本："+appVersion);
        }

    }


    /**
     * 创建h5预览订单
     */
    public void shareH5Order(Activity activity, int orderId, boolean isPublic, int type) {
        // Requests a share link for the order with the given visibility and type, and passes the
        // result to the view for sharing.
        MyParsentUtil.getInstance().getH5ShareLink(activity, orderId, isPublic, 3,type).setOnShopAppShareListener(new OnShopAppShareListener() {
            @Override
            public void OnShopAppShareListener(ShopAppShareVO vo) {
                getV().shareWx(vo);
            }
        });
    }
}
