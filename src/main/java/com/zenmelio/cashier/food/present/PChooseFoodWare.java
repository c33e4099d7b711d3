/*
 * Presenter for the food-ordering cashier screen. Most public methods send one HTTP request, or
 * read the local cache when offline, and pass the parsed result to the attached ChooseFoodActivity
 * through getV(). The catalog methods load ware types, ware pages, brands and favourites.
 * checkOrder runs a stock check before addDataNew builds and posts the full order. The POS methods
 * build cash, scan-pay, return and dining requests. Three pieces of state are shared:
 * mIsSubmitAndPrint, startScanPay (which bounds the scan-pay polling window), and the activity's
 * orderNo field, which getOrderNo fills and reuses until cleanOrderNo clears it after a successful
 * POS post.
 */
package com.zenmelio.cashier.food.present;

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
import com.torlelio.view.step.model.OrderWareBean;
import com.zenmelio.cashier.data.PosOrderItem;
import com.zenmelio.cashier.data.PosOrderRequest;
import com.zenmelio.cashier.data.PosPayment;
import com.zenmelio.cashier.data.PosScanRequest;
import com.zenmelio.cashier.data.PrincipalResult;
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
import com.zenmelio.cashier.food.data.DiningFootItem;
import com.zenmelio.cashier.food.data.DiningOrderRequest;
import com.zenmelio.cashier.food.ui.ChooseFoodActivity;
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
 * XPresent is typed to ChooseFoodActivity, so getV() returns that activity. Every callback below
 * reports back through it once its request returns. Some callbacks check getV() for null before
 * using it and others call it directly.
 */
public class PChooseFoodWare extends XPresent<ChooseFoodActivity> {

    /**
     * Written at the start of both checkOrder and addDataNew, before any request is sent. It
     * therefore reflects the latest submit attempt even when that request later fails. It is
     * public so the view can read it.
     */
    public boolean mIsSubmitAndPrint;
    /**
     * Epoch milliseconds recorded by scanPayCollect. parseJsonByScanPay subtracts it from the
     * current time and stops polling once 30000 ms have passed.
     */
    private long startScanPay;

    /**
     * Loads the ware-type tree for the left list. The defaults are stock shown, deleted types
     * hidden and no service-ware filter. W_XSXJ, W_ORDER, W_RETREAT and any unlisted type keep
     * these defaults. W_CAR also shows deleted types. Purchase, sale and other-out filter by KIND.
     * W_RETREAT_MANAGER filters by KIND and hides stock.
     */
    public void queryWareTypeCommon(final Activity activity, String eps_control_wid, ChooseWareTypeEnum cwte) {
        boolean isShowStock = true;
        boolean showDeleted = false;
        ServiceWareEnum sw = null;

        // Offline, the tree comes from the local ware-type cache and no request is attempted. If
        // that cache is empty, the left list is not refreshed at all.
        if (!MyNetWorkUtil.isNetworkConnected()) {
            queryCacheWareType(activity);
            return;
        }

        // The empty branch is deliberate: these two types use the defaults set above.
        if ((ChooseWareTypeEnum.W_XSXJ == cwte) || (ChooseWareTypeEnum.W_ORDER == cwte)) {//销售速记
        } else if (ChooseWareTypeEnum.W_CAR == cwte) {//购物车
            sw = null;
            showDeleted = true;
            isShowStock = true;//是否显示库存
        } else if (ChooseWareTypeEnum.W_RETREAT == cwte) {
            showDeleted = false;
        } else if (ChooseWareTypeEnum.W_PURCHASE == cwte) {//采购
            sw = ServiceWareEnum.KIND;
            showDeleted = false;
            isShowStock = true;
        } else if (ChooseWareTypeEnum.W_SALE == cwte) {//销售
            sw = ServiceWareEnum.KIND;
            showDeleted = false;
            isShowStock = true;
        } else if (ChooseWareTypeEnum.W_OTHER_OUT == cwte) {//其他出库
            sw = ServiceWareEnum.KIND;
            showDeleted = false;
            isShowStock = true;
        } else if (ChooseWareTypeEnum.W_RETREAT_MANAGER == cwte) {//退货管家
            sw = ServiceWareEnum.KIND;
            showDeleted = false;
            isShowStock = false;
        }

        // The filters chosen above go into the shared tree query. Its listener pushes the
        // resulting TreeBean list straight into the left adapter.
        MyParsentUtil.getInstance().queryWareTypeTree(activity, null,eps_control_wid, showDeleted, isShowStock, false, sw).setOnWareTypeListener(new OnWareTypeListener() {
            @Override
            public void onWareTypeListener(List<TreeBean> list) {
                getV().refreshAdapterLeft(list);
            }
        });
    }

    /**
     * @param activity              activity
     * @param cwte                  类型
     * @param cwre                  请求类型
     * @param sr                    搜索
     * @param wareTypId             产品分类
     * @param wareBrandId           品牌
     * @param currPage              页码
     * @param pageSize              一页多少条
     * @param orderBy               排序
     */
    public void queryCommonWare(final Activity activity, ChooseWareTypeEnum cwte, ChooseWareRequestEnum cwre, SearchResult sr, String wareTypId,
                                String wareBrandId, String wareLb, String dateId, int currPage, int pageSize, final boolean isDialog, String orderBy, boolean ontab, Integer adatabaseid, String issale,String is_udf) {
        // Only the search text is taken from sr, so sr and its nested search object must be
        // non-null.
        String search = sr.getSearch().getSearch();

        // The offline fallback passes the search text as the cache's ware-id argument with no type
        // filter. Brand, category, date, ordering and the other filters are ignored. The cached
        // page is always shown with the dialog flag true, whatever isDialog was.
        if (!MyNetWorkUtil.isNetworkConnected()) {
            queryCacheWare(activity, search, null, currPage, pageSize);
            return;
        }

        // Online, every filter and the paging values go to the shared ware-page query. Each page
        // it returns replaces the right list through refreshAdapterRight with the caller's
        // isDialog flag.
        MyParsentUtil.getInstance().queryWarePage(activity, cwte, cwre, search, wareTypId, wareBrandId, wareLb, dateId, currPage, pageSize, isDialog, orderBy, null, null, ontab, adatabaseid,issale,is_udf
        ).setOnWareListListener(new OnWareListListener() {
            @Override
            public void onWareListener(List<ShopInfoBean.Data> list) {
                getV().refreshAdapterRight(list, isDialog);
            }
        });
    }

    // 产品品牌
    public void queryWareBrandList(final Activity activity) {
        // The brand list is requested with an empty parameter map. Success fills the brand
        // adapter, a failed result shows the server's message, and a network error is ignored.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get().params(params).url(Constans.queryWareBrandList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                WareBrandListResult dbWareTyp = JSON.parseObject(string, WareBrandListResult.class);
                if (MyRequestUtil.isSuccess(dbWareTyp)) {
                    getV().refreshAdapterWareBrand(dbWareTyp.getData());
                } else {
                    ToastUtils.showToastByRequest(dbWareTyp);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    // 产品常购
    public void addDataFavoritesWare(final Activity activity, String searchId, String searchLb) {
        // Toggles a ware in the favourites list. The request goes to addEmpWare unless searchLb is
        // exactly "1", in which case it goes to deleteEmpWare. For example, searchLb "1" removes
        // the ware, while "0" or null adds it. Either response is read by parseFavoritesJson.
        Map<String, String> m = new HashMap<>();
        m.put("wareId", searchId);
        String url;

        url = Constans.addEmpWare;

        if (MyStringUtil.eq("1", searchLb)) {
            url = Constans.deleteEmpWare;
        }

        MyHttpUtil.getInstance().post(activity, m, url, new MyHttpUtil.ResultListener() {

            @Override
            public void onSuccess(String string, int id) {
                parseFavoritesJson(string);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Posts the ware id, the customer id (carried in searchLb) and a fixed status of "2". Only a
     * successful result calls doDelSuccessBySaleWare. Any other result shows the server's message,
     * and network errors are ignored.
     */
    public void updateStatusSaleWare(Activity activity, int searchId, String searchLb) {
        Map<String, String> m = new HashMap<>();
        m.put("wareId", String.valueOf(searchId));
        m.put("customerId", searchLb);
        m.put("status","2");
        String url = Constans.updateStatusSaleWare;
        MyHttpUtil.getInstance().post(activity, m, url, new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                XbaseBean xBaseBean = JSON.parseObject(s, XbaseBean.class);
                if (MyRequestUtil.isSuccess(xBaseBean)) {
                    getV().doDelSuccessBySaleWare();
                } else
                    ToastUtils.showToastByRequest(xBaseBean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Sends the current token held by the shared interface as the "token" parameter, with request
     * id 28. The reply goes to parseTokenJson.
     */
    public void queryToken(final Activity activity) {
        OkHttpUtils.get().addParams("token", PubInterManager.getInstance().getAnInterface().getTK()).url(Constans.queryToken).id(28).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                parseTokenJson(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * The view receives the token data only when the body parses and carries code 200. A null
     * parse or any other code is dropped silently, with no toast.
     */
    private void parseTokenJson(String string) {
        TokenBean tb = JSON.parseObject(string, TokenBean.class);
        if (tb == null)
            return;

        if (!(200 == tb.getCode())) {
            return;
        }

        getV().doToken(tb.getData());
    }

    /**
     * Converts cached ware types into TreeBeans of id, parent id and name in a flat list, leaving
     * the tree structure to the pid links. A null or empty cache returns early, so the left list
     * keeps whatever it showed before.
     */
    public void queryCacheWareType(Activity activity) {
        List<DWareTypeBean> l = MyDataUtils.getInstance().queryWareType();
        if (l == null || l.isEmpty()) return;

        List<TreeBean> ltb = new ArrayList<>();

        TreeBean tb;
        for (DWareTypeBean be:l) {
            tb = new TreeBean(be.getWareTypeId(),be.getPid(),be.getWareTypeNm());
            ltb.add(tb);
        }

        if(getV() != null)
        getV().refreshAdapterLeft(ltb);
    }

    /**
     * The wareId parameter receives the search text when called from queryCommonWare. A null
     * result returns without touching the view. A non-null empty list is still delivered, so the
     * right list is refreshed with no rows.
     */
    public void queryCacheWare(Activity activity, String wareId, String wareTypeId, int currpage, int pagesize) {
        List<DWareBean> l = MyDataUtils.getInstance().queryWare(wareId, wareTypeId, currpage, pagesize);
        if (l == null) return;

        List<ShopInfoBean.Data> ldb = new ArrayList<>();
        ShopInfoBean.Data db;

        // Only the listed fields are copied from each cached ware. Fields the online query
        // supplies, such as current count or price, stay unset on these rows.
        for (DWareBean w:l) {
            db = new ShopInfoBean.Data();

            db.setWareId(w.getWareId());
            db.setWareNm(w.getWareNm());
            db.setHsNum(w.getHsNum());
            db.setWareGg(w.getWareGg());
            db.setWareDw(w.getWareDw());
            db.setMinUnit(w.getMinUnit());
            db.setWareDj(w.getWareDj());// 默认单价
            db.setMaxUnitCode(w.getMaxUnitCode());// 最大单位计量码
            db.setMinUnitCode(w.getMinUnitCode());// 最小单位计量
            db.setSunitFront(w.getSunitFront());// 小数位

            ldb.add(db);
        }

        // The dialog flag is always true here, matching the offline call in queryCommonWare.
        getV().refreshAdapterRight(ldb, true);
    }

    /**
     * Success is signalled by a "state" field in the raw JSON rather than a typed result. Only a
     * true state with a live view calls doSuccessFavoritesWare. Any other reply shows nothing.
     */
    private void parseFavoritesJson(String st) {
        JSONObject j = JSON.parseObject(st);
        if (j == null) return;

        if (j.getBoolean("state") && getV() != null)
            getV().doSuccessFavoritesWare();
    }

    /**
     * First stage of order submission. It posts a stock check built from the ware JSON and, only
     * when that check passes, forwards every argument to addDataNew. A failed check shows either
     * the per-ware shortage dialog or the server's message, and no order is sent.
     */
    public void checkOrder(
            final Activity activity,
            final String clientId,
            final OrderTypeEnum orderTypeEnum,
            final String planId,
            final int ddId,
            final String jsonStr,
            final String shrStr,
            final String phoneStr,
            final String addressStr,
            final String remoStr,
            final String zjeStr,
            final String zdzkStr,
            final String cjjeStr,
            final String shTimeStr,
            final String pszdStr,
            final String stkId,
            final String queryToken,
            final String epCustomerId,
            final String epCustomerName,
            final boolean submitAndPrint,
            final boolean submitAndShipment,
            final String mid,
            final String settleType,
            final String orderUuid,
            final String freight,
            final String driverId,
            final String vehId,
            final boolean isAddAndAduit,
            final boolean oneAudit,
            final int cashierStatus,
            final int changeCashierStatus
    ) {
        mIsSubmitAndPrint = submitAndPrint;
        // If jsonStr is empty, this list stays empty and the check is still posted with no items.
        List<OrderCheckBean.OrderCheckItem> loci = new ArrayList<>();

        // jsonStr is a JSON array of OrderWareBean. The check uses wareDj as the price and wareNum
        // as the quantity, along with the unit fields needed to compare against stock.
        if (MyStringUtil.isNotEmpty(jsonStr)) {
            List<OrderWareBean> owb = JSON.parseArray(jsonStr, OrderWareBean.class);

            OrderCheckBean.OrderCheckItem oci;
            for (OrderWareBean wb : owb) {
                oci = new OrderCheckBean.OrderCheckItem();
                oci.setWareId(wb.getWareId());
                oci.setWareNm(wb.getWareNm());
                oci.setXsTp(wb.getXsTp());
                oci.setBeUnit(wb.getBeUnit());
                oci.setHsNum(wb.getHsNum());
                oci.setPrice(wb.getWareDj());
                oci.setQty(wb.getWareNum());
                oci.setMaxUnit(wb.getMaxUnit());
                oci.setMinUnit(wb.getMinUnit());
                loci.add(oci);
            }
        }

        OrderCheckBean ocb = new OrderCheckBean();
        ocb.setStkId(stkId);
        ocb.setProId(clientId);// 客户Id
        ocb.setItems(loci);
        // The same fixed order-source label is set on the order itself in addDataNew.
        ocb.setOrderLb("安卓门店");

        String j = JSON.toJSONString(ocb);
        OkHttpUtils.postString().content(j).url(Constans.checkOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {

                StorageWareCheckResult sws = JSON.parseObject(string, StorageWareCheckResult.class);
                if (MyRequestUtil.isSuccess(sws)) {
                    String zje = zjeStr;
                    String cjje = cjjeStr;
                    // For red-mark order types, both totals are negated by prefixing "-". The test
                    // looks only at cjjeStr. For example, cjje "12.50" and zje "15" become
                    // "-12.50" and "-15", while a cjje already starting with "-" leaves both
                    // values unchanged.
                    if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
                        if (!MyStringUtil.isStartsWith(cjjeStr, "-")) {
                            cjje = "-" + cjjeStr;
                            zje = "-" + zjeStr;
                        }
                    }
                    // The argument order differs from checkOrder: the order type comes before the
                    // client id, mid arrives as memberId, and submitAndShipment is not forwarded.
                    addDataNew(activity, orderTypeEnum, clientId, planId, ddId,
                            jsonStr, shrStr, phoneStr, addressStr, remoStr, zje, zdzkStr, cjje, shTimeStr,
                            pszdStr, stkId, queryToken, epCustomerId, epCustomerName, submitAndPrint, mid, settleType,isAddAndAduit,orderUuid,freight,
                            driverId,vehId,oneAudit,cashierStatus,changeCashierStatus);
                } else {
                    // A failed check that lists wares opens the shortage dialog with the count
                    // view. A failed check without a list shows only the server's message.
                    if (MyCollectionUtil.isNotEmpty(sws.getList())) {
                        getV().showDialogStorageWareCheck(sws.getList(), TableClickEnum.SHOW_DIALOG_COUNT);
                    } else {
                        ToastUtils.showToastByRequest(sws);
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Builds the OrderInput from the header fields and the ware JSON, chooses the endpoint and
     * posts the body as JSON. Network errors call submitDataError. Replies go to parseOrderJson
     * together with changeCashierStatus.
     */
    public void addDataNew(
            final Activity activity,
            final OrderTypeEnum ote,
            final String cid,
            final String planId,
            final int ddId,
            final String jsonStr,
            final String shr,
            final String tel,
            final String address,
            final String remo,
            final String zje,
            final String zdzk,
            final String cjje,
            final String shTime,
            final String pszd,
            final String stkId,
            final String queryToken,
            final String epCustomerId,
            final String epCustomerName,
            final boolean submitAndPrint,
            final String memberId,
            final String settleType,
            final boolean isAddAndAduit,
            final String orderUuid,
            final String freight,
            final String driverId,
            final String vehId,
            final boolean oneAudit,
            final int cashierStatus,
            final int changeCashierStatus
    ) {
        mIsSubmitAndPrint = submitAndPrint;
        OrderInput oi = new OrderInput();
        oi.setCid(cid);
        oi.setShr(shr);
        oi.setTel(tel);
        oi.setAddress(address);
        oi.setRemo(remo);
        oi.setZdzk(zdzk);
        oi.setShTime(shTime);//预发货时间
        // An empty value leaves the field unset. COMPANY is kept as given. Any other value is
        // rewritten to DELIVERY's name and then requires a distributor id; without one the method
        // shows an error and returns before any request is sent.
        if (MyStringUtil.isNotEmpty(pszd)) {
            oi.setPszd(pszd);
            PszdEnum e = PszdEnum.getByName(pszd);
            if (PszdEnum.COMPANY == e) {
                // 公司自提
            } else {
                oi.setPszd(PszdEnum.DELIVERY.getName());
                if (!MyStringUtil.isNotEmpty(epCustomerId)) {
                    ToastUtils.error("请选择配送商");
                    return;
                }

                oi.setEpCustomerId(epCustomerId);
                oi.setEpCustomerName(epCustomerName);

            }
        }
        oi.setStkId(stkId);//仓库ID
        // The red-mark flag is sent as the string "1" or "0", using the same type test as
        // checkOrder.
        if (Step5Util.getInstance().isRedMark(ote)) {
            oi.setRedMark("1");//是否冲红
        } else {
            oi.setRedMark("0");//是否冲红
        }
        oi.setMid(memberId);//会员ID
        oi.setSettleType(settleType);//结算方式
        oi.setOrderLb("安卓门店");

        oi.setOrderUuid(orderUuid);
        oi.setFreight(freight);
        oi.setDriverId(driverId);
        oi.setVehId(vehId);
        //是否直接审核
        oi.setSaveAndAudit(oneAudit);

        // The details come from the same ware JSON checked earlier. A ware count that is not
        // numeric leaves that line's qty unset instead of failing the parse. The discount price is
        // taken from wareDj, while the sale price has its own field.
        List<OrderWareBean> listOwb = JSON.parseArray(jsonStr, OrderWareBean.class);
        List<OrderSubInput> loi = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(listOwb)) {

            OrderSubInput oi2;
            for (OrderWareBean ow : listOwb) {
                oi2 = new OrderSubInput();
                oi2.setId(ow.getId());//订单详情ID
                oi2.setWareId(ow.getWareId());//产品ID
                if (MyStringUtil.isNumber(ow.getWareNum()))
                    oi2.setQty(new BigDecimal(ow.getWareNum()));//数量
                oi2.setBeUnit(ow.getBeUnit());//单位

                oi2.setDiscountPrice(ow.getWareDj());//优惠单价
                oi2.setSalePrice(ow.getSalePrice());//销售单价
                oi2.setXsTp(ow.getXsTp());//销售属性
                oi2.setRemark(ow.getRemark());
                oi2.setHasHistoryPrice(ow.getHasHistoryPrice());
                oi2.setProductDate(ow.getProductDate());//生产日期
                oi2.setPromIndex(ow.getPromIndex());
                loi.add(oi2);
            }
        }
        oi.setDetails(loi);

        String actionUrl = Constans.addOrderCommon;

        // A non-empty planId switches the request to the by-plan endpoint. The request body is the
        // same either way.
        if (MyStringUtil.isNotEmpty(planId)) {
            actionUrl = Constans.addOrderCommonByPlan;
        }

        // With cashierStatus 1, the body carries no order id. Any other status, for example 0 or
        // 2, sends ddId as the order id.
        if (cashierStatus != 1) {//收银状态不为1时传订单ID
            oi.setId(ddId);
        }

        OkHttpUtils.postString().content(JSON.toJSONString(oi)).url(actionUrl).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
                if (getV() != null) getV().submitDataError();
            }

            @Override
            public void myOnResponse(String string, int id) {
                parseOrderJson(string, isAddAndAduit,changeCashierStatus);
            }

        });
    }

    /**
     * Runs only for a newly added order that has a non-null id and at least one attachment. The id
     * is sent as a string, and the upload's boolean result is not used.
     */
    public void uploadAttachment(Activity activity, Integer orderId, List<AttachmentInput> attachments, boolean isAdd) {
        if (!isAdd) return;
        if (MyNullUtil.isNull(orderId)) return;
        if (MyCollectionUtil.isEmpty(attachments)) return;

        MyParsentUtil.getInstance().uploadAttachment(activity, PicPathEnum.PIC_ORDER, orderId + "", attachments).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean bl) {
            }
        });
    }

    /**
     * Success passes the created order data and changeCashierStatus to submitSuccess. Failure
     * shows the server's message and calls submitDataError, which also handles network errors in
     * addDataNew.
     */
    private void parseOrderJson(String st, boolean isAddAndAduit,int changeCashierStatus) {
        OrderSuccessBean osb = JSON.parseObject(st, OrderSuccessBean.class);
        if (MyRequestUtil.isSuccess(osb)) {
            getV().submitSuccess(osb.getData(),changeCashierStatus);
        } else {
            ToastUtils.showCustomToast(osb.getMsg());
            if (getV() != null) getV().submitDataError();
        }
    }

    /**
     * Starts a scan payment: it shows the waiting dialog, records the start time for the 30-second
     * polling window, and posts the auth code with the order number and amount. The callback gets
     * a null activity. The reply is parsed with flag true, so a pending result starts the status
     * polling.
     */
    public void scanPayCollect(Activity activity, final String orderNo, String total_fee, String authCode) {
        getV().showDialogScanPay();
        startScanPay = System.currentTimeMillis();

        final Map<String, String> map = new HashMap<>();
        map.put("companyId", PubInterManager.getInstance().getAnInterface().getCompanyId());
        map.put("orderNo", orderNo);
        map.put("totalFee", total_fee);
        map.put("body", "订货下单");
        map.put("authCode", authCode);
        String a = Constans.scanPayCollect;

        OkHttpUtils.post().params(map).url(a).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                ChooseFoodActivity a = getV();
                a.dismissScanPay();
            }

            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByScanPay(string, orderNo, true);
            }
        });
    }

    /**
     * Shared by the initial collect and each status poll. Success closes the dialog and reports
     * payment success. With flag true, code 201 schedules another poll while under 30000 ms have
     * passed, otherwise it reports a timeout. Any other code reports the server's message. With
     * flag false, a failure opens the pay-status dialog instead. Any exception during handling is
     * logged and closes the dialog.
     */
    private void parseJsonByScanPay(final String string, final String orderNo, final boolean flag) {
        try {
            XLog.e("扫描支付", string);
            BaseBean postResult = JSON.parseObject(string, BaseBean.class);
            if (MyRequestUtil.isSuccess(postResult)) {
                getV().dismissScanPay();
                getV().scanPaySuccess();
            } else {
                if (flag) {
                    if (MyStringUtil.eq(CodeEnum.CODE_201.getType(), postResult.getCode()) && flag) {
                        // Example: a collect started at t=0 that keeps returning 201 is polled
                        // about every 3 s plus request time. The first reply seen at or after 30 s
                        // ends the loop with the timeout message.
                        if ((System.currentTimeMillis() - startScanPay) < 30000) {
                            // The retry is posted to the main looper, so the next poll is issued
                            // from the main thread after 3000 ms whatever thread delivered this
                            // reply.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The poll passes a null activity and keeps flag true, so the
                                    // next 201 result is also retried within the window.
                                    queryScanPayStatus(null, orderNo, true);
                                }
                            }, 3000);
                        } else {
                            getV().doScanPayError("支付超时");
                            getV().dismissScanPay();
                        }
                    } else {
                        getV().dismissScanPay();
                        getV().doScanPayError(postResult.getMsg());
                    }
                } else {
                    getV().dismissScanPay();
                    getV().showDialogPayStatus(postResult.getMsg());
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
            getV().dismissScanPay();
        }
    }

    /**
     * Asks the server for the status of orderNo and feeds the reply back into parseJsonByScanPay
     * with the same flag. A network error closes the dialog and shows a network message, which
     * ends the polling loop.
     */
    public void queryScanPayStatus(Activity activity, final String orderNo, final boolean flag) {
        final Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        String a = Constans.scanPayStatus;

        OkHttpUtils.post().params(map).url(a).build().execute(new MyHttpCallback(null) {
            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByScanPay(string, orderNo, flag);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().dismissScanPay();
                getV().doScanPayError("网络不给力");
            }
        });
    }

    /**
     * Loads the order with id idPay, using request id 1. The reply, together with the unchanged
     * payStatus, goes to parseJsonByNewOrder.
     */
    public void queryOrder(Activity activity, int idPay, final String payStatus) {
        Map<String, String> m = new HashMap<>();
        m.put("id", String.valueOf(idPay));
        String a = Constans.queryOrder;
        OkHttpUtils.post().params(m).url(a).id(1).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByNewOrder(string, payStatus);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * On success the order detail and payStatus go to the view's scanPayCollect method, not to
     * this presenter's method of the same name. Failure only shows the server's message.
     */
    private void parseJsonByNewOrder(String string, String payStatus) {
        OrderDetailResult ord = JSON.parseObject(string, OrderDetailResult.class);
        if (MyRequestUtil.isSuccess(ord)) {
            if (getV() != null) getV().scanPayCollect(ord.getData(), payStatus);
        } else {
            ToastUtils.showCustomToast(ord.getMsg());
        }
    }

    /**
     * 获取仓库
     */
    public void queryPosStorage(final Activity activity) {
        // A network error still calls the view with null, so the screen can continue without a
        // default storage.
        OkHttpUtils.post().url(Constans.queryGetPosStorage).id(1).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByQueryPosStorage(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().getDefaultPosStorage(null);
            }
        });
    }

    /**
     * Only a successful result with a live view delivers the storage. A failed result shows the
     * message and does not call the view.
     */
    private void parseJsonByQueryPosStorage(String string) {
        StorageSuccessBean ss = JSON.parseObject(string, StorageSuccessBean.class);
        if (MyRequestUtil.isSuccess(ss)) {
            if (getV() != null) {
                getV().getDefaultPosStorage(ss.getPosStorage());
            }
        } else {
            ToastUtils.showCustomToast(ss.getMsg());
        }
    }

    /**
     * 获取默认客户
     */
    public void queryCustomer(final Activity activity) {
        // As with storage, a network error delivers null so the view is always answered when the
        // request cannot complete.
        OkHttpUtils.get().url(Constans.queryGetRetailCustomer).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByQueryCustomer(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().getDefaultCustomer(null);
            }
        });
    }

    /**
     * A successful result passes the retail customer data to the view. A failed one only shows the
     * server's message.
     */
    private void parseJsonByQueryCustomer(String string) {
        CustomerSuccessBean ss = JSON.parseObject(string, CustomerSuccessBean.class);
        if (MyRequestUtil.isSuccess(ss)) {
            if (getV() != null) getV().getDefaultCustomer(ss.getData());
        } else {
            ToastUtils.showCustomToast(ss.getMsg());
        }
    }

    /**
     * Marks the order with the given id as paid in cash through a GET request. The reply is read
     * by parseJsonByPayOrderCash, and network errors are ignored.
     */
    public void payOrderCash(Activity activity, String orderId) {
        final Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        String url = Constans.cashPayOrder;

        OkHttpUtils.get().params(map).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {

                parseJsonByPayOrderCash(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Only success calls payCashSuccess. Failure shows the server's message.
     */
    private void parseJsonByPayOrderCash(String string) {
        BaseBean postResult = JSON.parseObject(string, BaseBean.class);
        if (MyRequestUtil.isSuccess(postResult)) {
            if (getV() != null) getV().payCashSuccess();
        } else {
            ToastUtils.showCustomToast(postResult.getMsg());
        }
    }

    /**
     * On failure the view is still called, with null, before the toast, so it can reset its
     * cashier-login state. Network errors are ignored.
     */
    public void queryCashierWareLogin(final Activity activity) {
        String url = Constans.desktopProductLogin;
        OkHttpUtils.get().url(url).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String string, int id) {
                CashierDesktopLoginResult cdl = JSON.parseObject(string, CashierDesktopLoginResult.class);
                if (MyRequestUtil.isSuccess(cdl)) {
                    if (getV() != null)
                        getV().cashierWareLoginSuccess(cdl.getData());
                } else {
                    ChooseFoodActivity a = getV();
                    a.cashierWareLoginSuccess(null);
                    ToastUtils.showCustomToast(cdl.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Clearing the number makes the next getOrderNo call generate a fresh one. The shared POS
     * success handler calls this, so a failed post keeps the same number for a retry.
     */
    public void cleanOrderNo() {
        ChooseFoodActivity cfa = getV();
        cfa.orderNo = "";
    }

    /**
     * Returns the activity's cached order number or creates one: a 14-digit yyyyMMddHHmmss stamp
     * followed by a random value from 0 to 9998 without padding, so the total length varies from
     * 15 to 18 digits. payType does not change the result, because callers add the payment prefix
     * themselves.
     */
    public String getOrderNo(int payType) {
        Random random = new Random();
        String orderNo = "";
        ChooseFoodActivity a = getV();

        if (MyStringUtil.isEmpty(a.orderNo)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            long time = System.currentTimeMillis();
            String key = simpleDateFormat.format(time);
            orderNo = key + random.nextInt(9999);
            XLog.e("posOrderCash random--No-:" + orderNo);
            a.orderNo = orderNo;
        } else {
            orderNo = a.orderNo;
        }
        return orderNo;
    }

    /**
     * Builds a POS sale with one payment and posts it as JSON. The paid, cash and pay amounts are
     * all realMoney and the change is "0". Zero-count goods are skipped. The payment's trade
     * number is the cached order number with a prefix chosen by payType. The reply goes to the
     * shared POS handler, which clears the cached number on success.
     */
    public void posOrderCash(Activity activity,
                             final int payType,
                             final String sumMoney,
                             final String preferMoney,
                             final String realMoney,
                             String memberId,
                             final List<ShopInfoBean.Data> goods
    ) {
        String orderNo = getOrderNo(payType);
        PosOrderRequest pos = new PosOrderRequest();
        pos.setPlatform("APP");
        pos.setAmount(realMoney);
        pos.setTotalAmount(sumMoney);
        // A blank discount is sent as "0". preferMoney must be non-null because trim() is called
        // on it.
        pos.setDiscountAmount(preferMoney.trim().length() == 0 ? "0" : preferMoney);
        pos.setRemark("");

        ShopInfoBean.Data good = null;
        List<PosOrderItem> items = new ArrayList<>();
        PosOrderItem posItems = null;
        for (int i = 0; i < goods.size(); i++) {
            good = goods.get(i);
            // Only the exact string "0" is skipped. Counts such as "0.0" or "00" still produce a
            // line, and a null count throws here.
            if (good.getCurrentCount().equals("0"))
                continue;
            posItems = new PosOrderItem();
            posItems.setWareId(good.getWareId());
            posItems.setWareGg(good.getWareGg());
            posItems.setBeUnit(good.getCurrentCode());
            posItems.setDiscountRate("1");
            posItems.setPrice(good.getCurrentPrice());
            posItems.setQty(good.getCurrentCount());
            posItems.setSalePrice(String.valueOf(good.getSalePrice()));
            // The line amount is count times price, turned into a double and then into its Double
            // string. For example, count "2" and price "3.5" give "7.0", and count "3" and price
            // "2" give "6.0".
            posItems.setAmt(Double.valueOf(MyMathUtils.multiply(new BigDecimal(good.getCurrentCount()), new BigDecimal(good.getCurrentPrice())).doubleValue()).toString());
            items.add(posItems);
        }

        PosPayment posPayment = new PosPayment();
        posPayment.setPayType(payType);
        posPayment.setCashAmount(realMoney);
        posPayment.setPayAmount(realMoney);
        posPayment.setChangeAmount("0");

        // The prefixes are cs for type 2, wx for 0, al for 1 and cd for 3. Any other type keeps
        // the bare number. Type 3 also parses memberId with Integer.valueOf, so it must be a
        // numeric string.
        if (payType == 2) {
            orderNo = "cs" + orderNo;
        } else if (payType == 0) {
            orderNo = "wx" + orderNo;
        } else if (payType == 1) {
            orderNo = "al" + orderNo;
        } else if (payType == 3) {
            pos.setMemberId(Integer.valueOf(memberId));
            orderNo = "cd" + orderNo;
        }
        posPayment.setOutTradeNo(orderNo);
        List<PosPayment> payments = new ArrayList<>();
        payments.add(posPayment);

        pos.setItems(items);
        pos.setPayments(payments);

        OkHttpUtils.postString().content(JSON.toJSONString(pos)).url(Constans.desktopOrder).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByPosOrderCash(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                ToastUtils.showCustomToast("网络不给力");
            }
        });
    }

    /**
     * Shared by posOrderCash, posReturnOrder and DiningOrder. Success clears the cached order
     * number and calls diningOrderPostSuccess. Failure only shows the server's message, so the
     * cached number is reused on the next attempt.
     */
    private void parseJsonByPosOrderCash(String string) {
        BaseBean postResult = JSON.parseObject(string, BaseBean.class);
        if (MyRequestUtil.isSuccess(postResult)) {
            cleanOrderNo();
            getV().diningOrderPostSuccess();
        } else {
            ToastUtils.showCustomToast(postResult.getMsg());
        }
    }


    /**
     * Takes the scanned payment first and only records the sale through posOrderCash if that
     * succeeds. Because getOrderNo returns the cached number, posOrderCash reuses the base number.
     * For payType 0 or 1 it adds the same prefix, so both requests carry the same trade number;
     * for example, wx plus the cached number.
     */
    public void posOrderScanPay(final Activity activity,
                                final int payType,
                                final String sumMoney,
                                final String preferMoney,
                                final String realMoney,
                                final String vipMoney,
                                final List<ShopInfoBean.Data> goods,
                                final String authCode) {
        String orderNo = getOrderNo(payType);

        final PosScanRequest posScanRequest = new PosScanRequest();
        posScanRequest.setPayType(payType);
        posScanRequest.setAmount(realMoney);
        // Only types 0 and 1 get a prefix here. Any other type sends the bare cached number.
        if (payType == 0) {
            orderNo = "wx" + orderNo;
        } else if (payType == 1) {
            orderNo = "al" + orderNo;
        }
        posScanRequest.setOutTradeNo(orderNo);
        posScanRequest.setAuthCode(authCode);

        List<PosScanRequest.Goods> list = new ArrayList<>();
        // Unlike posOrderCash, zero-count goods are included here. Each price is parsed into a
        // BigDecimal, so currentPrice must be numeric.
        for (ShopInfoBean.Data data : goods) {
            PosScanRequest.Goods good = new PosScanRequest.Goods();
            good.setWareId(data.getWareId());
            good.setWareNm(data.getWareNm());
            good.setPrice(new BigDecimal(data.getCurrentPrice()));
            good.setQty(data.getCurrentCount());
            list.add(good);
        }
        posScanRequest.setGoods(list);

        OkHttpUtils.postString().content(JSON.toJSONString(posScanRequest)).url(Constans.desktopScanPay).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String string, int id) {
                BaseBean bean = JSON.parseObject(string, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    // vipMoney fills the memberId parameter of posOrderCash. It is only parsed
                    // there when payType is 3.
                    posOrderCash(activity, payType,
                            sumMoney,
                            preferMoney,
                            realMoney,
                            vipMoney,
                            goods);
                } else
                    ToastUtils.showCustomToast(bean.getMsg());
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    //会员信息查询
    public void queryMemberInfo(final Activity activity, String wChat) {
        // Looks up a member by the given keyword. Success passes the member data to the view.
        // Failure calls getVipMsgErr before showing the message, so the view can clear its member
        // state. Network errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", wChat);
        OkHttpUtils.get().params(params).url(Constans.desktopMember).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                MemberInfoResult dbWareTyp = JSON.parseObject(string, MemberInfoResult.class);
                if (MyRequestUtil.isSuccess(dbWareTyp)) {
                    getV().getMemberInfoSuccess(dbWareTyp.getData());
                } else {
                    getV().getVipMsgErr();
                    ToastUtils.showToastByRequest(dbWareTyp);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    //获取班次列表
    public void queryPrincipal(final Activity activity) {
        // Only the star list from the result data is passed to changePrincipal. A failed result
        // shows the server's message.
        OkHttpUtils.get().url(Constans.desktopPrincipal).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                PrincipalResult dbWareTyp = JSON.parseObject(string, PrincipalResult.class);

                if (MyRequestUtil.isSuccess(dbWareTyp)) {
                    getV().changePrincipal(dbWareTyp.getData().getStarList());
                } else {
                    ToastUtils.showToastByRequest(dbWareTyp);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    //切换班次
    public void querySwitch(final Activity activity, int priId) {
        // priId is sent in the request's shop-id field. Success calls switchPriSuccess with an
        // empty string.
        SwitchRequest switchRequest = new SwitchRequest();
        switchRequest.setShopId(priId);
        OkHttpUtils.postString().content(JSON.toJSONString(switchRequest)).url(Constans.desktopSwitch).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String string, int id) {
                BaseBean bean = JSON.parseObject(string, BaseBean.class);

                if (MyRequestUtil.isSuccess(bean)) {
                    getV().switchPriSuccess("");
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    //查询订单信息
    public void queryOrderData(Activity activity, int orderId) {
        // The order id is appended directly to the base URL path, not sent as a query parameter.
        OkHttpUtils.get().url(Constans.getOrderForId + orderId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByQueryOrderData(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * A successful result with a live view saves the order data. A failed one only shows the
     * server's message.
     */
    private void parseJsonByQueryOrderData(String string) {
        OrderInfoForDateResult orderInfoForDateResult = JSON.parseObject(string, OrderInfoForDateResult.class);
        if (MyRequestUtil.isSuccess(orderInfoForDateResult)) {
            if (getV() != null) {
                getV().saveOrderDate(orderInfoForDateResult.getData());
            }
        } else {
            ToastUtils.showCustomToast(orderInfoForDateResult.getMsg());
        }
    }

    /**
     * Posts a return as a negated POS order. The totals and each line's quantity and amount get a
     * "-" prefix; for example, realMoney "15" becomes "-15", and 2 × 3.5 becomes "-7.0". The
     * discount and the payment amounts stay positive. The trade number always uses the cs prefix,
     * whatever payType is.
     */
    public void posReturnOrder(final Activity activity,
                               final int payType,
                               final String sumMoney,
                               final String preferMoney,
                               final String realMoney,
                               String memberId,
                               final List<ShopInfoBean.Data> goods) {
        String orderNo = getOrderNo(payType);
        PosOrderRequest pos = new PosOrderRequest();
        pos.setAmount("-" + realMoney);
        pos.setTotalAmount("-" + sumMoney);
        pos.setDiscountAmount(preferMoney.trim().length() == 0 ? "0" : preferMoney);
        pos.setRemark("");

        List<PosOrderItem> list = new ArrayList<>();
        for (ShopInfoBean.Data data : goods) {
            // As in a sale, lines whose count is exactly "0" are left out.
            if (data.getCurrentCount().equals("0"))
                continue;
            PosOrderItem posOrderItem = new PosOrderItem();
            posOrderItem.setWareId(data.getWareId());
            posOrderItem.setWareGg(data.getWareGg());
            posOrderItem.setBeUnit(data.getCurrentCode());
            posOrderItem.setDiscountRate("1");
            posOrderItem.setPrice(data.getCurrentPrice());
            // Return lines use the current price as the sale price, unlike sales, which send the
            // ware's own sale price.
            posOrderItem.setSalePrice(data.getCurrentPrice());
            posOrderItem.setQty("-" + data.getCurrentCount());
            posOrderItem.setAmt("-" + (Double.valueOf(MyMathUtils
                    .multiply(
                            new BigDecimal(data.getCurrentCount()),
                            new BigDecimal(data.getCurrentPrice())).doubleValue()).toString()));
            list.add(posOrderItem);
        }

        PosPayment posPayment = new PosPayment();
        posPayment.setPayType(payType);
        posPayment.setCashAmount(realMoney);
        posPayment.setPayAmount(realMoney);
        posPayment.setChangeAmount("0");
        orderNo = "cs" + orderNo;
        posPayment.setOutTradeNo(orderNo);
        List<PosPayment> payments = new ArrayList<>();
        payments.add(posPayment);

        Map<String, String> m = new HashMap<>();
        m.put("remark", "");
        m.put("totalAmount", sumMoney);
        m.put("discountAmount", preferMoney);
        m.put("amount", realMoney);
        m.put("items", JSON.toJSONString(list));
        m.put("payments", JSON.toJSONString(payments));
        pos.setItems(list);
        pos.setPayments(payments);
        // Only the request object is serialised into the body. The reply goes through the shared
        // POS handler, so success clears the cached order number.
        OkHttpUtils.postString().content(JSON.toJSONString(pos)).url(Constans.returnGoodsPost).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByPosOrderCash(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
    /**
     * Posts a dining order built from the same item rules as a cash sale: zero-count lines are
     * skipped, the discount rate is "1", and the amount is count times price. It adds the dining
     * id and no payment and uses no order number, although its shared success handler still clears
     * any cached one.
     */
    public void DiningOrder(final Activity activity,
                             final String sumMoney,
                             final String preferMoney,
                             final String realMoney,
                             String memberId,
                             final List<ShopInfoBean.Data> goods,
                            String diningId) {

        DiningOrderRequest diningOrderRequest = new DiningOrderRequest();
        diningOrderRequest.setAmount(realMoney);
        diningOrderRequest.setTotalAmount(sumMoney);
        diningOrderRequest.setDiscountAmount(preferMoney.trim().length() == 0 ? "0" : preferMoney);
        diningOrderRequest.setRemark("");

        ShopInfoBean.Data good = null;
        List<DiningFootItem> items = new ArrayList<>();
        DiningFootItem diningFootItem= null;
        for (int i = 0; i < goods.size(); i++) {
            good = goods.get(i);
            if (good.getCurrentCount().equals("0"))
                continue;
            diningFootItem = new DiningFootItem();
            diningFootItem.setWareId(good.getWareId());
            diningFootItem.setWareGg(good.getWareGg());
            diningFootItem.setBeUnit(good.getCurrentCode());
            diningFootItem.setDiscountRate("1");
            diningFootItem.setPrice(good.getCurrentPrice());
            diningFootItem.setQty(good.getCurrentCount());
            diningFootItem.setSalePrice(String.valueOf(good.getSalePrice()));
            diningFootItem.setAmt(Double.valueOf(MyMathUtils.multiply(new BigDecimal(good.getCurrentCount()), new BigDecimal(good.getCurrentPrice())).doubleValue()).toString());
            items.add(diningFootItem);
        }

        diningOrderRequest.setItems(items);
          diningOrderRequest.setDiningId(diningId);
        // fastjson's default toJSONString omits null fields, so the posted body has no payments
        // key.
        diningOrderRequest.setPayments(null);
        OkHttpUtils.postString().content(JSON.toJSONString(diningOrderRequest)).url(Constans.orderPost).build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnResponse(String string, int id) {
                parseJsonByPosOrderCash(string);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
