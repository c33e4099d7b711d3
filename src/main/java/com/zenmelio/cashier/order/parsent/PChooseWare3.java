/*
 * Drives the ware-picking and checkout screen of ChooseWareActivity3. It loads ware categories and
 * paged ware lists from the server, or from the local ware cache when there is no network, submits
 * ordinary orders after a stock check, and runs point-of-sale cash, scan-pay and return checkouts.
 * Each request runs asynchronously, its reply is parsed with fastjson and handed back to the
 * attached view through getV(), and most server failures are shown as a toast. An order submit
 * goes from checkOrder to addDataNew to parseJson2, while a scan payment started by scanPayCollect
 * is polled through queryScanPayStatus and parseJsonByScanPay, which share the startScanPay
 * timestamp. The POS methods share the view's orderNo field through getOrderNo, and a successful
 * POS reply clears it through cleanOrderNo.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.data.CashierDesktopLoginResult;
import com.torlelio.db.DWareBean;
import com.torlelio.db.DWareTypeBean;
import com.zenmelio.cashier.data.MemberInfoResult;
import com.torlelio.view.step.model.OrderCheckBean;
import com.zenmelio.cashier.data.OrderDetailResult;
import com.zenmelio.cashier.data.OrderInfoForDateResult;
import com.zenmelio.cashier.data.OrderInfoForIdResult;
import com.torlelio.view.step.model.OrderWareBean;
import com.zenmelio.cashier.data.PosOrderItem;
import com.zenmelio.cashier.data.PosOrderRequest;
import com.zenmelio.cashier.data.PosPayment;
import com.zenmelio.cashier.data.PosScanRequest;
import com.zenmelio.cashier.data.PrincipalResult;
import com.zenmelio.cashier.data.ScanPayResult;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.StorageWareCheckResult;
import com.zenmelio.cashier.data.SwitchRequest;
import com.torlelio.view.common.model.TokenBean;
import com.zenmelio.cashier.data.TreeBean;
import com.zenmelio.cashier.data.WareBrandListResult;
import com.torlelio.view.base.model.XbaseBean;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum;
import com.zenmelio.cashier.data.eunm.CodeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PicPathEnum;
import com.zenmelio.cashier.data.eunm.PszdEnum;
import com.zenmelio.cashier.data.eunm.ServiceWareEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.zenmelio.cashier.listener.OnWareListListener;
import com.zenmelio.cashier.listener.OnWareTypeListener;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.order.model.CustomerSuccessBean;
import com.torlelio.view.common.model.OrderSuccessBean;
import com.zenmelio.cashier.order.model.StorageSuccessBean;
import com.torlelio.common.model.AttachmentInput;
import com.zenmelio.cashier.order.model.input.OrderInput;
import com.torlelio.view.step.model.input.OrderSubInput;
import com.zenmelio.cashier.order.ui.ChooseWareActivity3;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDataUtils;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * Presenter bound to ChooseWareActivity3 through XPresent, where getV() returns that view. Several
 * callbacks check the view for null before use, while others call it directly.
 */
public class PChooseWare3 extends XPresent<ChooseWareActivity3> {
    /**
     * Start time in milliseconds, set only by scanPayCollect. parseJsonByScanPay measures its
     * 30-second polling window from this value, so a poll started any other way is timed from the
     * last scanPayCollect call.
     */
    private long startScanPay;
    /**
     * Copy of the isSubmitAndPrint argument of the latest checkOrder or addDataNew call. It is
     * written before the request is sent, so it holds even when the request later fails.
     */
    public boolean mIsSubmitAndPrint;

    /**
     * Loads the category tree for the left list. Offline it falls back to the cached categories;
     * online it turns the screen type into three query flags and passes them to queryWareTypeTree.
     */
    public void queryWareTypeCommon(Activity context, final String searchname, ChooseWareTypeEnum cwte) {
        if (!MyNetWorkUtil.isNetworkConnected()) {
            queryCacheWareType(context);
            return;
        }
        // These defaults stay for any screen type that matches no branch below, including a null
        // cwte: isIdZero false, isShowZero true and no service-ware filter.
        boolean isIdZero = false;
        boolean isShowZero = true;
        ServiceWareEnum serviceWareEnum = null;
        // Among the branches, W_CAR is the only one that sets isIdZero to true and
        // W_RETREAT_MANAGER the only one that sets isShowZero to false. W_PURCHASE, W_SALE,
        // W_OTHER_OUT and W_RETREAT_MANAGER add the KIND filter, while W_RETREAT keeps the null
        // filter from the defaults.
        if (ChooseWareTypeEnum.W_XSXJ == cwte || ChooseWareTypeEnum.W_ORDER == cwte) {
            isIdZero = false;
            isShowZero = true;
            serviceWareEnum = null;
        } else if (ChooseWareTypeEnum.W_CAR == cwte) {
            isIdZero = true;
            isShowZero = true;
            serviceWareEnum = null;
        } else if (ChooseWareTypeEnum.W_RETREAT == cwte) {
            isIdZero = false;
            isShowZero = true;
        } else if (ChooseWareTypeEnum.W_PURCHASE == cwte) {
            isIdZero = false;
            isShowZero = true;
            serviceWareEnum = ServiceWareEnum.KIND;
        } else if (ChooseWareTypeEnum.W_SALE == cwte) {
            isIdZero = false;
            isShowZero = true;
            serviceWareEnum = ServiceWareEnum.KIND;
        } else if (ChooseWareTypeEnum.W_OTHER_OUT == cwte) {
            isIdZero = false;
            isShowZero = true;
            serviceWareEnum = ServiceWareEnum.KIND;
        } else if (ChooseWareTypeEnum.W_RETREAT_MANAGER == cwte) {
            isIdZero = false;
            isShowZero = false;
            serviceWareEnum = ServiceWareEnum.KIND;
        }
        // The flags are passed by position after the search name, followed by a fixed false. The
        // listener puts the returned tree into the left adapter, which is the same target the
        // offline path fills.
        MyParsentUtil.getInstance().queryWareTypeTree(context, null, searchname, isIdZero, isShowZero, false, serviceWareEnum).setOnWareTypeListener(new OnWareTypeListener() {
            @Override
            public void onWareTypeListener(List<TreeBean> beans) {
                getV().refreshAdapterLeft(beans);
            }
        });
    }

    /**
     * Loads one page of wares for the right list. Online, every filter is forwarded to
     * queryWarePage; offline, only the keyword, page number and page size reach the local cache,
     * and the category, sort, storage and remaining filters are dropped.
     */
    public void queryCommonWare(final Activity context, ChooseWareTypeEnum cwte, ChooseWareRequestEnum cwre, SearchResult searchResult, String parent, String wareId, String orderBy, String sortType,
                                final int pageNum, int pagesize, final boolean isShowDialog, String storageId, boolean isSafeStock, Integer isShowPro, String uuid, String flag) {
        // searchResult and its getSearch() result are dereferenced before the network check, so
        // neither may be null on either path.
        final String keyWord = searchResult.getSearch().getSearch();
        if (!MyNetWorkUtil.isNetworkConnected()) {
            queryCacheWare(context, keyWord, null, pageNum, pagesize);
            return;
        }
        MyParsentUtil.getInstance()
                .queryWarePage(context, cwte, cwre, keyWord, parent, wareId, orderBy, sortType, pageNum, pagesize, isShowDialog, storageId, null, null, isSafeStock, isShowPro, uuid, flag)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> beans) {
                        // isShowDialog is passed through to the view here, while the offline path
                        // passes true instead.
                        getV().refreshAdapterRight(beans, isShowDialog);
                    }
                });
    }

    /**
     * Fetches the ware brand list with an empty parameter map. Success goes to the brand adapter
     * and a failed reply to a toast; a network error leaves the view untouched because myOnError
     * has no body.
     */
    public void queryWareBrandList(Activity activity) {
        Map<String, String> param = new HashMap<>();
        OkHttpUtils.get().params(param).url(Constans.queryWareBrandList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                WareBrandListResult result = JSON.parseObject(response, WareBrandListResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().refreshAdapterWareBrand(result.getData());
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
     * Adds or removes a ware through one of two endpoints that take the same single wareId
     * parameter. A flag of "1" picks deleteEmpWare and any other value keeps addEmpWare; for
     * example, flag "0" posts to addEmpWare. The reply is judged by parseJson67.
     */
    public void addDataFavoritesWare(Activity activity, String wareId, String flag) {
        Map<String, String> map = new HashMap<>();
        map.put("wareId", wareId);
        String url = Constans.addEmpWare;
        if (MyStringUtil.eq("1", flag)) {
            url = Constans.deleteEmpWare;//取消
        }
        MyHttpUtil.getInstance().post(activity, map, url, new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String result, int id) {
                parseJson67(result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Posts a status of "2" for one ware and customer, with wareId sent as its decimal string. On
     * success the view is told through doDelSuccessBySaleWare; otherwise the server message is
     * toasted.
     */
    public void updateStatusSaleWare(Activity activity, int wareId, String customerId) {
        Map<String, String> map = new HashMap<>();
        map.put("wareId", String.valueOf(wareId));
        map.put("customerId", customerId);
        map.put("status", "2");
        String url = Constans.updateStatusSaleWare;
        MyHttpUtil.getInstance().post(activity, map, url, new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String result, int id) {
                XbaseBean xbaseBean = JSON.parseObject(result, XbaseBean.class);
                if (MyRequestUtil.isSuccess(xbaseBean)) {
                    getV().doDelSuccessBySaleWare();
                } else {
                    ToastUtils.showToastByRequest(xbaseBean);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Reads the raw state flag instead of mapping the reply to a result bean, so no other field of
     * the reply is looked at. A true state with an attached view calls doSuccessFavoritesWare,
     * while a false state gives no feedback at all, not even a toast.
     */
    private void parseJson67(String result) {
        JSONObject object = JSON.parseObject(result);
        // A null parse result is ignored here without any message.
        if (object != null) {
            if (object.getBoolean("state")) {
                if (getV() != null) {
                    getV().doSuccessFavoritesWare();
                }
            }
        }
    }

    /**
     * Sends the current token from PubInterManager as the token query parameter, with request id
     * 28. The reply goes to parseJson28, and a network error is ignored.
     */
    public void queryToken(Activity activity) {
        OkHttpUtils.get().addParams("token", PubInterManager.getInstance().getAnInterface().getTK()).url(Constans.queryToken).id(28).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson28(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    // 获取TOKEN
    private void parseJson28(String json) {
        // Success is tested here by a code of exactly 200 rather than by MyRequestUtil.isSuccess.
        // Any other code, or a null parse result, is dropped without a message.
        TokenBean result = JSON.parseObject(json, TokenBean.class);
        if (result != null && 200 == result.getCode()) {
            getV().doToken(result.getData());
        }
    }

    /**
     * Offline source for the left category tree: each cached row becomes a TreeBean built from id,
     * parent id and name, the same list type the online listener delivers. An empty or missing
     * cache returns early, so the view keeps whatever tree it already shows.
     */
    public void queryCacheWareType(Activity activity) {
        List<DWareTypeBean> dWareTypeBeans = MyDataUtils.getInstance().queryWareType();
        if (dWareTypeBeans == null || dWareTypeBeans.isEmpty()) return;
        List<TreeBean> beans = new ArrayList<>();
        for (DWareTypeBean bean : dWareTypeBeans) {
            beans.add(new TreeBean(bean.getWareTypeId(), bean.getPid(), bean.getWareTypeNm()));
        }
        if (getV() != null) {
            getV().refreshAdapterLeft(beans);
        }
    }

    /**
     * Offline source for the right ware list: the paged cache rows are copied field by field into
     * ShopInfoBean.Data, and fields not copied here keep their defaults. A null result returns
     * without touching the view, while an empty page still refreshes the view with an empty list.
     */
    public void queryCacheWare(Activity activity, String keyWord, String parent, int pagenum, int pagesize) {
        List<DWareBean> data = MyDataUtils.getInstance().queryWare(keyWord, parent, pagenum, pagesize);
        if (data == null) return;
        List<ShopInfoBean.Data> beans = new ArrayList<>();
        for (DWareBean bean : data) {
            ShopInfoBean.Data wareBean = new ShopInfoBean.Data();
            wareBean.setWareId(bean.getWareId());
            wareBean.setWareNm(bean.getWareNm());
            wareBean.setHsNum(bean.getHsNum());
            wareBean.setWareGg(bean.getWareGg());
            wareBean.setWareDw(bean.getWareDw());
            wareBean.setMinUnit(bean.getMinUnit());
            wareBean.setWareDj(bean.getWareDj());
            wareBean.setMaxUnitCode(bean.getMaxUnitCode());
            wareBean.setMinUnitCode(bean.getMinUnitCode());
            wareBean.setSunitFront(bean.getSunitFront());
            beans.add(wareBean);
        }
        // The dialog flag is passed as true on this path whatever the caller asked for. Unlike
        // queryCacheWareType, the view is not null-checked here.
        getV().refreshAdapterRight(beans, true);
    }

    /**
     * First step of an order submit. It sends the wares to a stock check and calls addDataNew with
     * the same values only when the check succeeds. A failed check that carries shortage rows
     * opens the count dialog with them; a failed check without rows shows the server message; a
     * network error does nothing.
     */
    public void checkOrder(Activity activity, final String cid, final OrderTypeEnum orderIdEnum, final String orderDate, final int orderNo, final String wares, final String cusNm,
                           final String tel, final String add, final String info, final String priceTotal, final String priceDis, final String priceAmo, final String sendDate,
                           final String sendMethod, final String stkId, final String token, final String agentCusId, final String agentNm, final boolean isSubmitAndPrint, final boolean isDraft,
                           final String billId, final String billLb, final String operOrderId, final String freight, final String driverId, final String vehId, boolean isAddFlow, boolean isSaveAndAudit, int draftFlag, int changeFlag) {
        // Set before any request, so it reflects this call even if the stock check fails.
        mIsSubmitAndPrint = isSubmitAndPrint;
        List<OrderCheckBean.OrderCheckItem> items = new ArrayList<>();
        // An empty wares string still sends the check, with an empty item list.
        if (MyStringUtil.isNotEmpty(wares)) {
            List<OrderWareBean> beans = JSON.parseArray(wares, OrderWareBean.class);
            OrderCheckBean.OrderCheckItem code = null;
            for (OrderWareBean bean : beans) {
                code = new OrderCheckBean.OrderCheckItem();
                code.setWareId(bean.getWareId());
                code.setWareNm(bean.getWareNm());
                code.setXsTp(bean.getXsTp());
                code.setBeUnit(bean.getBeUnit());
                code.setHsNum(bean.getHsNum());
                // The unit price comes from wareDj and the quantity from wareNum, as in the order
                // details built in addDataNew.
                code.setPrice(bean.getWareDj());
                code.setQty(bean.getWareNum());
                code.setMaxUnit(bean.getMaxUnit());
                code.setMinUnit(bean.getMinUnit());
                items.add(code);
            }
        }

        OrderCheckBean bean = new OrderCheckBean();
        bean.setStkId(stkId);
        // cid is sent as proId, next to the storage id.
        bean.setProId(cid);
        bean.setItems(items);
        // The same fixed order-source label is set on the order itself in addDataNew.
        bean.setOrderLb("安卓门店");

        OkHttpUtils.postString().content(JSON.toJSONString(bean)).url(Constans.checkOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                StorageWareCheckResult stockBean = JSON.parseObject(response, StorageWareCheckResult.class);
                if (MyRequestUtil.isSuccess(stockBean)) {
                    String tp = priceTotal;//总金额
                    String ch = priceAmo;//成交金额
                    // For a red-marked order type, both totals are negated by prefixing a minus
                    // sign unless priceAmo already starts with one. Example: priceTotal "150" and
                    // priceAmo "120" become "-150" and "-120"; with priceAmo "-120" both stay as
                    // they are.
                    if (Step5Util.getInstance().isRedMark(orderIdEnum) && !MyStringUtil.isStartsWith(priceAmo, "-")) {
                        ch = "-" + priceAmo;
                        tp = "-" + priceTotal;
                    }
                    // Arguments reach addDataNew by position: tp becomes total, priceDis becomes
                    // discount, ch becomes discountTp, and the token lands in the agentId
                    // parameter.
                    addDataNew(activity, orderIdEnum, cid, orderDate, orderNo, wares, cusNm, tel, add, info, tp, priceDis, ch, sendDate, sendMethod, stkId, token, agentCusId, agentNm, isSubmitAndPrint, billId, billLb, isAddFlow, operOrderId, freight, driverId, vehId, isSaveAndAudit, draftFlag, changeFlag);
                } else if (MyCollectionUtil.isNotEmpty(stockBean.getList())) {
                    getV().showDialogStorageWareCheck(stockBean.getList(), TableClickEnum.SHOW_DIALOG_COUNT);
                } else {
                    ToastUtils.showToastByRequest(stockBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    //生成一般订单
    public void addDataNew(Activity activity, OrderTypeEnum orderIdEnum, final String proId, final String orderDate, final int orderNo, final String jsonStr, final String userName, final String tel, final String address,
                           final String outNm, final String total, final String discount, final String discountTp, final String outDate, final String sendType, final String stkId, final String agentId, final String agentCusId, final String agentNm,
                           final boolean isSubmitAndPrint, final String billId, final String billLb, final boolean isAddFlow, final String operOrderId, final String freight, final String driverId, String vehId, boolean isSaveAndAudit, int draftFlag, int changeFlag) {
        mIsSubmitAndPrint = isSubmitAndPrint;
        // Maps the arguments onto the order fields: proId to cid, userName to shr, outNm to remo,
        // discount to zdzk and outDate to shTime.
        OrderInput orderInput = new OrderInput();
        orderInput.setCid(proId);
        orderInput.setShr(userName);
        orderInput.setTel(tel);
        orderInput.setAddress(address);
        orderInput.setRemo(outNm);
        orderInput.setZdzk(discount);
        orderInput.setShTime(outDate);
        // An empty sendType leaves pszd unset. A sendType whose PszdEnum is COMPANY is kept as
        // given; any other value is replaced by the DELIVERY name and then requires agentCusId.
        // Example: a delivery sendType with agentCusId "7" sends pszd DELIVERY and epCustomerId
        // "7".
        if (MyStringUtil.isNotEmpty(sendType)) {
            orderInput.setPszd(sendType);
            if (PszdEnum.COMPANY != PszdEnum.getByName(sendType)) {
                orderInput.setPszd(PszdEnum.DELIVERY.getName());
                if (MyStringUtil.isNotEmpty(agentCusId)) {
                    orderInput.setEpCustomerId(agentCusId);
                    orderInput.setEpCustomerName(agentNm);
                } else {
                    // Without a delivery customer the method shows an error toast and returns
                    // before any request, so the view receives neither submitSuccess nor
                    // submitDataError.
                    ToastUtils.error("请选择配送商");
                    return;
                }
            }
        }
        orderInput.setStkId(stkId);
        // redMark is "1" for order types that Step5Util marks red and "0" for all others.
        if (Step5Util.getInstance().isRedMark(orderIdEnum)) {
            orderInput.setRedMark("1");
        } else {
            orderInput.setRedMark("0");
        }
        orderInput.setMid(billId);
        orderInput.setSettleType(billLb);
        orderInput.setOrderLb("安卓门店");
        orderInput.setOrderUuid(operOrderId);
        orderInput.setFreight(freight);
        orderInput.setDriverId(driverId);
        orderInput.setVehId(vehId);
        orderInput.setSaveAndAudit(isSaveAndAudit);

        // The details carry more fields per ware than checkOrder's items, including the line id,
        // sale price, remark, history-price flag, product date and promotion index. A null or
        // empty parse leaves details as an empty list.
        List<OrderWareBean> beans = JSON.parseArray(jsonStr, OrderWareBean.class);
        List<OrderSubInput> list = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(beans)) {
            for (OrderWareBean bean : beans) {
                OrderSubInput subInput = new OrderSubInput();
                subInput.setId(bean.getId());
                subInput.setWareId(bean.getWareId());
                // A wareNum that MyStringUtil does not accept as a number leaves qty unset; "2.5"
                // becomes the BigDecimal 2.5.
                if (MyStringUtil.isNumber(bean.getWareNum())) {
                    subInput.setQty(new BigDecimal(bean.getWareNum()));//数量
                }
                subInput.setBeUnit(bean.getBeUnit());
                subInput.setDiscountPrice(bean.getWareDj());//单价
                subInput.setSalePrice(bean.getSalePrice());
                subInput.setXsTp(bean.getXsTp());
                subInput.setRemark(bean.getRemark());
                subInput.setHasHistoryPrice(bean.getHasHistoryPrice());
                subInput.setProductDate(bean.getProductDate());
                subInput.setPromIndex(bean.getPromIndex());
                list.add(subInput);
            }
        }
        orderInput.setDetails(list);

        // A non-empty orderDate switches the submit to the plan endpoint; the date itself is not
        // written into the order.
        String url = Constans.addOrderCommon;
        if (MyStringUtil.isNotEmpty(orderDate)) {
            url = Constans.addOrderCommonByPlan;
        }
        // With draftFlag 1 no id is sent; any other value sends orderNo as the order id.
        if (draftFlag != 1) {
            orderInput.setId(orderNo);
        }

        // The reply goes to parseJson2 together with isAddFlow and changeFlag. A network error
        // reports submitDataError to the view if it is still attached.
        OkHttpUtils.postString().content(JSON.toJSONString(orderInput)).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson2(response, isAddFlow, changeFlag);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                if (getV() != null) {
                    getV().submitDataError();
                }
            }
        });
    }

    /**
     * Uploads order pictures for an existing order. It returns without a request when isOnLine is
     * false, orderId is null or the list is empty; otherwise the id is sent as a string under
     * PIC_ORDER, and the boolean result is ignored.
     */
    public void uploadAttachment(Activity activity, Integer orderId, List<AttachmentInput> list, boolean isOnLine) {
        if (!isOnLine) {
            return;
        }
        if (MyNullUtil.isNull(orderId)) {
            return;
        }
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        MyParsentUtil.getInstance().uploadAttachment(activity, PicPathEnum.PIC_ORDER, orderId + "", list).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean aBoolean) {
            }
        });
    }

    private void parseJson2(String json, boolean isOnLine, int changeFlag) {
        // Success passes the returned data and changeFlag to submitSuccess; failure toasts the
        // server message first and then calls submitDataError.
        OrderSuccessBean bean = JSON.parseObject(json, OrderSuccessBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            getV().submitSuccess(bean.getData(), changeFlag);
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
            if (getV() != null) {
                getV().submitDataError();
            }
        }
    }

    /**
     * Starts a charge with a scanned authCode. It opens the scan-pay dialog, records the start
     * time, and posts the company id, order number, amount and a fixed body text. The reply is
     * handled by parseJsonByScanPay in polling mode, so a pending reply begins the status loop.
     */
    public void scanPayCollect(Activity activity, final String orderNo, String priceYsTotal, String authCode) {
        getV().showDialogScanPay();
        // Set before the request, so the 30-second window counts from the first charge call rather
        // than from the first status poll.
        startScanPay = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("companyId", PubInterManager.getInstance().getAnInterface().getCompanyId());
        map.put("orderNo", orderNo);
        // priceYsTotal is forwarded as given, with no unit conversion here.
        map.put("totalFee", priceYsTotal);
        map.put("body", "订货下单");
        map.put("authCode", authCode);
        String url = Constans.scanPayCollect;
        // No activity is passed to the callback here or in queryScanPayStatus, unlike the other
        // requests in this class.
        OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByScanPay(response, orderNo, true);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                // A network error on the charge only closes the dialog, without the error message
                // that queryScanPayStatus shows.
                getV().dismissScanPay();
            }
        });
    }

    /**
     * Handles both the first collection reply and every status reply. In polling mode a code-201
     * reply means the payment is still pending. The status is asked again 3 seconds later on the
     * main thread, until 30 seconds have passed since startScanPay, so about ten status requests
     * at most. Any other failure code ends polling with the server message. Outside polling mode
     * the message goes to a status dialog instead. Success, timeout, failure and a parse exception
     * all dismiss the scan-pay dialog.
     */
    private void parseJsonByScanPay(String json, String orderNo, boolean isWhile) {
        try {
            // Logs the raw reply on every pass, including each poll.
            XLog.e("扫描支付", json);
            BaseBean result = JSON.parseObject(json, BaseBean.class);
            if (MyRequestUtil.isSuccess(result)) {
                getV().dismissScanPay();
                getV().scanPaySuccess();
            } else {
                if (isWhile) {
                    if (MyStringUtil.eq(CodeEnum.CODE_201.getType(), result.getCode()) && isWhile) {
                        // Elapsed time is measured when a reply arrives. A pending reply at 27
                        // seconds still schedules a poll that runs at about 30 seconds, and only a
                        // pending reply after the 30-second mark ends with the timeout message.
                        if (System.currentTimeMillis() - startScanPay < 30 * 1000) {
                            // A main-looper Handler keeps each retry on the main thread whatever
                            // thread delivered the reply. A new Handler is made on each pass, so
                            // nothing is held between polls.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The poll keeps polling mode on and passes no activity.
                                    // orderNo is the same number the charge was started with.
                                    queryScanPayStatus(null, orderNo, true);
                                }
                            }, 3 * 1000);
                        } else {
                            getV().doScanPayError("支付超时");
                            getV().dismissScanPay();
                        }
                    } else {
                        getV().dismissScanPay();
                        getV().doScanPayError(result.getMsg());
                    }
                } else {
                    // Outside polling mode, a failure shows its message in the pay-status dialog
                    // rather than as a scan-pay error.
                    getV().dismissScanPay();
                    getV().showDialogPayStatus(result.getMsg());
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or dispatching, including one thrown by a view method,
            // goes to MyExceptionUtil and closes the dialog without a message.
            MyExceptionUtil.doTryCatch(e);
            getV().dismissScanPay();
        }
    }

    /**
     * Asks for the payment status of orderNo. parseJsonByScanPay calls it for each poll with
     * isWhile true, while with isWhile false a failed status is shown once in the pay-status
     * dialog. A network error closes the dialog and shows a fixed network message, which also ends
     * any polling.
     */
    public void queryScanPayStatus(Activity activity, final String orderNo, final boolean isWhile) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        String url = Constans.scanPayStatus;
        OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByScanPay(response, orderNo, isWhile);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().dismissScanPay();
                getV().doScanPayError("网络不给力");
            }
        });
    }

    /**
     * Loads an order by id with request id 1. On success, its detail and scanResult go to the
     * view's scanPayCollect; a failed reply is toasted, and a network error is ignored.
     */
    public void queryOrder(Activity activity, int id, final String scanResult) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        String url = Constans.queryOrder;
        OkHttpUtils.post().params(map).url(url).id(1).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByNewOrder(response, scanResult);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    private void parseJsonByNewOrder(String json, String scanResult) {
        OrderDetailResult result = JSON.parseObject(json, OrderDetailResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            if (getV() != null) {
                getV().scanPayCollect(result.getData(), scanResult);
            }
        } else {
            ToastUtils.showCustomToast(result.getMsg());
        }
    }

    /**
     * Asks for the default POS storage. A network error gives the view null, while a failed server
     * reply only shows a toast, so getDefaultPosStorage is not called at all in that case.
     */
    public void queryPosStorage(Activity activity) {
        OkHttpUtils.post().url(Constans.queryGetPosStorage).id(1).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByQueryPosStorage(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().getDefaultPosStorage(null);
            }
        });
    }

    private void parseJsonByQueryPosStorage(String json) {
        StorageSuccessBean bean = JSON.parseObject(json, StorageSuccessBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                getV().getDefaultPosStorage(bean.getPosStorage());
            }
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

    /**
     * Same pattern for the default customer: the view gets null on a network error, and only a
     * toast appears on a failed reply.
     */
    public void queryCustomer(Activity activity) {
        OkHttpUtils.get().url(Constans.queryGetRetailCustomer).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByQueryCustomer(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().getDefaultCustomer(null);
            }
        });
    }

    private void parseJsonByQueryCustomer(String json) {
        CustomerSuccessBean bean = JSON.parseObject(json, CustomerSuccessBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                getV().getDefaultCustomer(bean.getData());
            }
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

    /**
     * Sends the order id to the cash-pay endpoint through a GET. Success calls payCashSuccess, a
     * failed reply is toasted, and a network error is ignored.
     */
    public void payOrderCash(Activity activity, String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("id", orderId);
        OkHttpUtils.get().params(param).url(Constans.cashPayOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByPayOrderCash(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    private void parseJsonByPayOrderCash(String json) {
        BaseBean bean = JSON.parseObject(json, BaseBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                getV().payCashSuccess();
            }
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

    /**
     * On a failed reply the view is still called, with null, before the toast; on success it is
     * called with the data only if it is attached.
     */
    public void queryCashierWareLogin(Activity activity) {
        OkHttpUtils.get().url(Constans.desktopProductLogin).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                CashierDesktopLoginResult result = JSON.parseObject(response, CashierDesktopLoginResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (getV() != null) {
                        getV().cashierWareLoginSuccess(result.getData());
                    }
                } else {
                    getV().cashierWareLoginSuccess(null);
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Clears the shared POS order number so the next getOrderNo builds a fresh one.
     * parseJsonByPosOrderCash calls it after a successful checkout or return.
     */
    public void cleanOrderNo() {
        getV().orderNo = "";
    }

    /**
     * Returns the POS base order number kept on the view, creating it on first use. The number
     * stays until cleanOrderNo runs, so a failed submit and the next attempt share one base
     * number, as do a scan charge and the posOrderCash call that follows it.
     */
    public String getOrderNo(int payType) {
        String orderNo;
        if (MyStringUtil.isEmpty(getV().orderNo)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            // A new number is the local time as yyyyMMddHHmmss followed by nextInt(9999), a value
            // from 0 to 9998 with no zero padding. The random part therefore adds one to four
            // digits, making the number 15 to 18 characters long.
            orderNo = simpleDateFormat.format(System.currentTimeMillis()) + new Random().nextInt(9999);
            XLog.e("posOrderCash random--No-:" + orderNo);
            getV().orderNo = orderNo;
        } else {
            orderNo = getV().orderNo;
        }
        return orderNo;
    }

    /**
     * Records a POS sale. Items whose current count is exactly "0" are skipped, and each other
     * item is sent with its line amount. A single payment carries payAmount as both cash and pay
     * amount, with zero change, and its outTradeNo is the base number with a prefix chosen by
     * payType.
     */
    public void posOrderCash(final Activity activity, final int payType, String totalAmount, String discountAmount, String payAmount, final String memberId, List<ShopInfoBean.Data> dataList, String transactionId) {
        final String finalNo;
        String orderNo = getOrderNo(payType);
        PosOrderRequest request = new PosOrderRequest();
        request.setPlatform("APP");
        request.setAmount(payAmount);
        request.setTotalAmount(totalAmount);
        // A blank discount is sent as "0"; discountAmount must not be null.
        request.setDiscountAmount(discountAmount.trim().length() == 0 ? "0" : discountAmount);
        request.setRemark("");
        List<PosOrderItem> items = new ArrayList<>();
        for (ShopInfoBean.Data data : dataList) {
            // The comparison is on the exact string, so a count such as "0.0" still produces an
            // item.
            if (!data.getCurrentCount().equals("0")) {
                PosOrderItem item = new PosOrderItem();
                item.setWareId(data.getWareId());
                item.setWareGg(data.getWareGg());
                item.setBeUnit(data.getCurrentCode());
                // Each item is sent at a discount rate of "1".
                item.setDiscountRate("1");
                item.setPrice(data.getCurrentPrice());
                item.setQty(data.getCurrentCount());
                item.setSalePrice(String.valueOf(data.getSalePrice()));
                // The line amount is count times price computed with BigDecimal, then turned into
                // a double string. Example: count "2" and price "3.5" give 7.0, sent as "7.0".
                item.setAmt(Double.valueOf(MyMathUtils.multiply(new BigDecimal(data.getCurrentCount()), new BigDecimal(data.getCurrentPrice())).doubleValue()).toString());
                items.add(item);
            }
        }
        PosPayment payment = new PosPayment();
        payment.setPayType(payType);
        payment.setCashAmount(payAmount);
        payment.setPayAmount(payAmount);
        payment.setChangeAmount("0");
        // posOrderScanPay passes the id of its successful scan charge here; when transactionId is
        // empty, none is set.
        if (MyStringUtil.isNotEmpty(transactionId)) {
            payment.setTransactionId(transactionId);
        }
        // Prefixes by payType: 2 gives "cs", 0 gives "wx", 1 gives "al" and 3 gives "cd", while
        // any other payType sends the bare base number. For payType 3, memberId must be a decimal
        // integer string, since Integer.valueOf throws otherwise and no request is sent.
        if (payType == 2) {
            orderNo = "cs" + orderNo;
        } else if (payType == 0) {
            orderNo = "wx" + orderNo;
        } else if (payType == 1) {
            orderNo = "al" + orderNo;
        } else if (payType == 3) {
            request.setMemberId(Integer.valueOf(memberId));
            orderNo = "cd" + orderNo;
        }
        payment.setOutTradeNo(orderNo);
        // The prefixed number is copied into a final local so the reply handler can pass it to the
        // view.
        finalNo = orderNo;
        List<PosPayment> payments = new ArrayList<>();
        payments.add(payment);
        request.setItems(items);
        request.setPayments(payments);

        OkHttpUtils.postString().content(JSON.toJSONString(request)).url(Constans.desktopOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByPosOrderCash(response, finalNo);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                ToastUtils.showCustomToast("网络不给力");
            }
        });
    }

    /**
     * On success the shared number is cleared before pocPaySuccess, so the next sale starts fresh.
     * On failure it is kept, and the next attempt reuses it.
     */
    private void parseJsonByPosOrderCash(String json, String finalNo) {
        OrderInfoForIdResult result = JSON.parseObject(json, OrderInfoForIdResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            cleanOrderNo();
            getV().pocPaySuccess(finalNo, result.getData());
        } else {
            ToastUtils.showCustomToast(result.getMsg());
        }
    }

    /**
     * Charges a scanned code for the cart. When the charge succeeds, the sale is recorded through
     * posOrderCash with the returned transaction id and the same amounts and items. orderNo is not
     * cleared in between, so posOrderCash gets the same base number, and for payType 0 and 1 both
     * requests carry the same outTradeNo.
     */
    public void posOrderScanPay(final Activity activity, final int payType, final String totalAmount, final String discountAmount, final String payAmount, final String memberId, final List<ShopInfoBean.Data> dataList, final String authCode) {
        String orderNo = getOrderNo(payType);
        PosScanRequest request = new PosScanRequest();
        request.setPayType(payType);
        request.setAmount(payAmount);
        // Only payType 0 and 1 get a prefix here; any other payType sends the base number without
        // one, while posOrderCash still prefixes it.
        if (payType == 0) {
            orderNo = "wx" + orderNo;
        } else if (payType == 1) {
            orderNo = "al" + orderNo;
        }
        request.setOutTradeNo(orderNo);
        request.setAuthCode(authCode);
        List<PosScanRequest.Goods> goodsList = new ArrayList<>();
        // Unlike posOrderCash, zero-count items are not filtered out of the goods list, and the
        // price is sent as a BigDecimal rather than a string.
        for (ShopInfoBean.Data data : dataList) {
            PosScanRequest.Goods goods = new PosScanRequest.Goods();
            goods.setWareId(data.getWareId());
            goods.setWareNm(data.getWareNm());
            goods.setPrice(new BigDecimal(data.getCurrentPrice()));
            goods.setQty(data.getCurrentCount());
            goodsList.add(goods);
        }
        request.setGoods(goodsList);

        OkHttpUtils.postString().content(JSON.toJSONString(request)).url(Constans.desktopScanPay).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                ScanPayResult result = JSON.parseObject(response, ScanPayResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    // A successful reply must carry data, since its transaction id is read without
                    // a null check.
                    posOrderCash(activity, payType, totalAmount, discountAmount, payAmount, memberId, dataList, result.getData().getTransactionId());
                } else {
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Looks up a member with number as the keyword. A failed reply tells the view through
     * getVipMsgErr and then toasts, while a network error is ignored.
     */
    public void queryMemberInfo(Activity activity, String number) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", number);
        OkHttpUtils.get().params(param).url(Constans.desktopMember).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                MemberInfoResult result = JSON.parseObject(response, MemberInfoResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().getMemberInfoSuccess(result.getData());
                } else {
                    getV().getVipMsgErr();
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Loads the principal data and passes its star list to changePrincipal; a failed reply is
     * toasted.
     */
    public void queryPrincipal(Activity activity) {
        OkHttpUtils.get().url(Constans.desktopPrincipal).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                PrincipalResult result = JSON.parseObject(response, PrincipalResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().changePrincipal(result.getData().getStarList());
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
     * Posts the chosen shop id as a JSON body; success calls switchPriSuccess with an empty
     * string.
     */
    public void querySwitch(Activity activity, int shopId) {
        SwitchRequest request = new SwitchRequest();
        request.setShopId(shopId);
        OkHttpUtils.postString().content(JSON.toJSONString(request)).url(Constans.desktopSwitch).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean result = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().switchPriSuccess("");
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
     * The order id is appended directly to the getOrderForId URL rather than sent as a parameter.
     * Success passes the data to saveOrderDate.
     */
    public void queryOrderData(Activity activity, int orderId) {
        OkHttpUtils.get().url(Constans.getOrderForId + orderId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByQueryOrderData(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    private void parseJsonByQueryOrderData(String json) {
        OrderInfoForDateResult result = JSON.parseObject(json, OrderInfoForDateResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            if (getV() != null) {
                getV().saveOrderDate(result.getData());
            }
        } else {
            ToastUtils.showCustomToast(result.getMsg());
        }
    }

    /**
     * Records a POS return with the same base number and zero-count filter as posOrderCash, but
     * with negated amounts. Amount, total, each quantity and each line amount get a leading minus,
     * while the discount and the payment amounts stay as given; no platform is set. Example: count
     * "2" at price "3.5" is sent as qty "-2" and amt "-7.0".
     */
    public void posReturnOrder(Activity activity, int payType, String totalAmount, String discountAmount, String payAmount, String memberId, List<ShopInfoBean.Data> dataList) {
        String orderNo = getOrderNo(payType);
        PosOrderRequest request = new PosOrderRequest();
        request.setAmount("-" + payAmount);
        request.setTotalAmount("-" + totalAmount);
        request.setDiscountAmount(discountAmount.trim().length() == 0 ? "0" : discountAmount);
        request.setRemark("");
        List<PosOrderItem> items = new ArrayList<>();
        for (ShopInfoBean.Data data : dataList) {
            if (!data.getCurrentCount().equals("0")) {
                PosOrderItem item = new PosOrderItem();
                item.setWareId(data.getWareId());
                item.setWareGg(data.getWareGg());
                item.setBeUnit(data.getCurrentCode());
                item.setDiscountRate("1");
                item.setPrice(data.getCurrentPrice());
                // The sale price here is the current price, whereas posOrderCash sends the item's
                // salePrice.
                item.setSalePrice(data.getCurrentPrice());
                item.setQty("-" + data.getCurrentCount());
                item.setAmt("-" + Double.valueOf(MyMathUtils.multiply(new BigDecimal(data.getCurrentCount()), new BigDecimal(data.getCurrentPrice())).doubleValue()).toString());
                items.add(item);
            }
        }
        PosPayment payment = new PosPayment();
        payment.setPayType(payType);
        payment.setCashAmount(payAmount);
        payment.setPayAmount(payAmount);
        payment.setChangeAmount("0");
        // Each return uses the "cs" prefix, whatever payType is.
        final String finalNo = "cs" + orderNo;
        payment.setOutTradeNo(finalNo);
        List<PosPayment> payments = new ArrayList<>();
        payments.add(payment);

        Map<String, String> map = new HashMap<>();
        map.put("remark", "");
        map.put("totalAmount", totalAmount);
        map.put("discountAmount", discountAmount);
        map.put("amount", payAmount);
        map.put("items", JSON.toJSONString(items));
        map.put("payments", JSON.toJSONString(payments));

        request.setItems(items);
        request.setPayments(payments);
        // The reply goes through parseJsonByPosOrderCash, so a successful return also clears the
        // shared number and reaches the view through pocPaySuccess. A network error is ignored.
        OkHttpUtils.postString().content(JSON.toJSONString(request)).url(Constans.returnGoodsPost).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJsonByPosOrderCash(response, finalNo);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
