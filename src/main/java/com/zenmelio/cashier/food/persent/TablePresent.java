/*
 * Presenter for the table screen of the dining cashier: each public method sends one request and,
 * on success, passes the result to the TableActivity view from getV(). Most requests go through
 * the MyParsentUtil singleton, whose call returns an object on which a typed listener is then set.
 * Store switching, member lookup and scan payment call OkHttpUtils directly, and on a non-success
 * body they show a toast instead. The view's public orderNo field holds a payment order number:
 * getOrderNo creates it once, later calls reuse it, and cleanOrderNo resets it. The scan payment
 * path runs posOrderScanPay, then createPayData, then the view's toPayOrder.
 */
package com.zenmelio.cashier.food.persent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.data.MemberInfoResult;
import com.zenmelio.cashier.data.PosPayment;
import com.zenmelio.cashier.data.PosScanRequest;
import com.zenmelio.cashier.data.ScanPayResult;
import com.zenmelio.cashier.data.SwitchRequest;
import com.zenmelio.cashier.food.data.AreaData;
import com.zenmelio.cashier.food.data.BuyDiningOrderDetail;
import com.zenmelio.cashier.food.data.DiningLoginData;
import com.zenmelio.cashier.food.data.DiningOrderDetailData;
import com.zenmelio.cashier.food.data.MoveTableData;
import com.zenmelio.cashier.food.data.PayDiningOrderData;
import com.zenmelio.cashier.food.data.RevokeUpdatesData;
import com.zenmelio.cashier.food.data.TableData;
import com.zenmelio.cashier.food.data.TableReserveData;
import com.zenmelio.cashier.food.data.TableStatusData;
import com.zenmelio.cashier.food.data.TableUpdateData;
import com.zenmelio.cashier.food.data.UpdateAreaData;
import com.zenmelio.cashier.food.data.WebClineData;
import com.zenmelio.cashier.food.listener.OnAreaListListListener;
import com.zenmelio.cashier.food.listener.OnBuyDiningDetailListener;
import com.zenmelio.cashier.food.listener.OnDiningDetailListener;
import com.zenmelio.cashier.food.listener.OnDiningLoginListListener;
import com.zenmelio.cashier.food.listener.OnQueryTableListListener;
import com.zenmelio.cashier.food.listener.OnQueryTableStatusListListener;
import com.zenmelio.cashier.food.listener.OnServeOrReturnOrSendListener;
import com.zenmelio.cashier.food.listener.OnTableChangeStatusListener;
import com.zenmelio.cashier.food.listener.OnTableReserveListListener;
import com.zenmelio.cashier.food.listener.OnWebClineListener;
import com.zenmelio.cashier.food.ui.TableActivity;
import com.zenmelio.cashier.listener.OnStringListener;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * The view's public fields orderNo and isOpen are read and written directly here, so they are
 * state shared between this presenter and TableActivity.
 */
public class TablePresent extends XPresent<TableActivity> {

    /**
     * 餐饮快捷登录
     *
     * @param context
     */
    public void loginDining(final Activity context) {
        // The listener is set on the object the call returns, and only a success reaches the view;
        // this presenter adds no failure handling of its own.
        MyParsentUtil.getInstance().diningLogin(context).setOnDiningLoginListListener(new OnDiningLoginListListener() {
            @Override
            public void OnLoginListener(DiningLoginData diningLoginData) {
                getV().loginDiningSuccess(diningLoginData);
            }
        });
    }

    /**
     * 查询桌台数据
     *
     * @param context
     * @param areaId         区域ID
     * @param keyWord        查询条件
     * @param tablePayStatus 桌台类型
     */
    public void queryTableData(final Activity context, Integer areaId, String keyWord, String
            tableStatus, int tablePayStatus, boolean isShift, final Integer tableId) {
        // The view's isOpen value is read when the call is made and sent with the query. tableId
        // is not part of the request: it is captured and handed back to initList along with the
        // result list.
        MyParsentUtil.getInstance().queryTableList(context, areaId, keyWord, tableStatus, tablePayStatus, isShift, getV().isOpen
        ).setOnQueryTableListListener(new OnQueryTableListListener() {
            @Override
            public void OnTableListListener(List<TableData> tableDatas) {
                getV().initList(tableDatas, tableId);
            }
        });
    }

    /**
     * Get table status list and areas
     * @param context
     * @param switchType
     */
    public void queryTableStatusList(Activity context, Integer switchType, boolean isShift){
        // switchType and isShift are forwarded unchanged, and the whole status list is passed to
        // the view in one callback.
        MyParsentUtil.getInstance().queryTableStatusList(context, switchType, isShift)
                .setOnQueryTableStatusListListener(new OnQueryTableStatusListListener() {
            @Override
            public void OnTableStatusListListener(List<TableStatusData> allData) {
                getV().queryTableStatusSuccess(allData);
            }
        });
    }

    /**
     * 添加桌台
     *
     * @param context
     * @param tableNo  桌台编号
     * @param areaId   区域编号
     * @param persons  座位数
     */
    public void addTable(final Activity context, String tableNo, Integer areaId, String persons) {
        // persons is sent as a string, exactly as the caller supplies it.
        MyParsentUtil.getInstance().tableAdd(context, tableNo, areaId, persons
        ).setOnTableChangeStatusListener(new OnTableChangeStatusListener() {
            @Override
            public void OnChangeTableSuccess() {
                getV().addSuccess();
            }

            @Override
            public void OnForceStatus() {
                //添加不强制
            }
        });
    }

    /**
     * 预约接口
     *
     * @param context
     * @param tableReserveData
     */
    public void tableReserve(final Activity context, TableReserveData tableReserveData) {
        // The reserve success carries no data, so the view only learns that the call succeeded.
        MyParsentUtil.getInstance().tableReserve(
                context, tableReserveData).setOnTableReserveListListener(new OnTableReserveListListener() {
            @Override
            public void OnReserveSuccess() {
                getV().reserveSuccess();
            }
        });
    }

    /**
     * 桌台餐饮订单详情接口
     *
     * @param context
     * @param orderId 订单号
     */
    public void tableDiningDetail(final Activity context, final int orderId, final int tabelType) {
        // The view gets null as the fourth argument because this call returns only the detail
        // list. The captured orderId and tabelType are passed back unchanged.
        MyParsentUtil.getInstance().tableDiningDetail(context, orderId).setOnDiningDetailListener(new OnDiningDetailListener() {
            @Override
            public void getDetailSuccess(List<DiningOrderDetailData> details) {
                getV().getDetailSuccess(details, orderId, tabelType, null);
            }
        });
    }

    /**
     * 桌台订单详情接口
     *
     * @param context
     * @param tableId
     */
    public void tableBuyDiningDetail(final Activity context, final int tableId, final int tabelType) {
        // This call is keyed by table, and its tableId goes into the same view argument that
        // tableDiningDetail fills with an orderId. The view must tell the two apart by tabelType
        // or by whether the fourth argument is null.
        MyParsentUtil.getInstance().tableBuyDiningDetail(context, tableId).setOnBuyDiningDetailListener(new OnBuyDiningDetailListener() {
            @Override
            public void getBuyDetailSuccess(BuyDiningOrderDetail details) {
                getV().getDetailSuccess(details.getDetails(), tableId, tabelType, details);
            }
        });
    }

    /**
     * 订单结账
     *
     * @param context
     * @param payDiningOrderData
     */
    public void tablePay(final Activity context, PayDiningOrderData payDiningOrderData) {
        MyParsentUtil.getInstance().tablePay(context, payDiningOrderData).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                // The string from the listener is passed to the view unchanged.
                getV().payOrderSuccess(string);
            }
        });
    }

    /**
     * 桌台空台
     *
     * @param context
     * @param tableId 桌台ID
     */
    public void tableVacancy(Activity context, final int tableId, final int orderId) {
        // orderId is not sent with the request; it is kept only so a force-status reply can open
        // the view's force dialog for that order.
        MyParsentUtil.getInstance().tableVacancy(context, tableId).setOnTableChangeStatusListener(new OnTableChangeStatusListener() {
            @Override
            public void OnChangeTableSuccess() {
                getV().vacancySuccess();
            }

            @Override
            public void OnForceStatus() {
                getV().forceDialog(orderId);
            }
        });
    }

    /**
     * 删除桌台接口
     *
     * @param context
     * @param tableId
     */
    public void tableDelete(Activity context, final int tableId) {
        // A force-status reply is ignored here, so the view gets no callback in that case.
        MyParsentUtil.getInstance().tableDelete(context, tableId).setOnTableChangeStatusListener(new OnTableChangeStatusListener() {
            @Override
            public void OnChangeTableSuccess() {
                getV().deleteSuccess();
            }

            @Override
            public void OnForceStatus() {

            }
        });
    }

    /**
     * 修改桌台接口
     *
     * @param context
     * @param tableId
     */
    public void tableUpdate(Activity context, final int tableId, TableUpdateData data) {
        // As with delete, a force-status reply produces no view callback; only a plain success
        // calls updateSuccess.
        MyParsentUtil.getInstance().tableUpdate(context, tableId, data).setOnTableChangeStatusListener(new OnTableChangeStatusListener() {
            @Override
            public void OnChangeTableSuccess() {
                getV().updateSuccess();
            }

            @Override
            public void OnForceStatus() {

            }
        });
    }


    /**
     * 指定商品上菜/退菜接口
     *
     * @param context
     * @param data    上/退菜数据
     * @param type    status指定商品上菜状态(-3=退菜,-2=退菜治商(即起菜),-1=退菜申请(即要去厨房叫师傅),0=未点菜,
     *                1=等待上菜(未做),2=已上菜(做好了))
     */
    public void serveOrReturn(final Activity context, final int orderId, final List<RevokeUpdatesData> data, final int type) {
        // type is forwarded as the dish status code listed above. The count from the listener is
        // passed straight to the view.
        MyParsentUtil.getInstance().tableServeOrReturn(context, data, orderId, type).setOnServeOrReturnSuccess(new OnServeOrReturnOrSendListener() {
            @Override
            public void onServeOrReturn(int count) {
                getV().onServeOrReturn(count);
            }
        });
    }

    /**
     * 指定商品上菜/退菜接口
     *
     * @param context
     * @param revokeList
     */
    public void revokeOrder(Activity context, List<RevokeUpdatesData> revokeList) {
        // Revoke, serve/return and send-to-kitchen all end in the same view callback,
        // onServeOrReturn(count), so the view cannot tell from the callback alone which operation
        // finished.
        MyParsentUtil.getInstance().orderRevoke(context, revokeList).setOnServeOrReturnSuccess(new OnServeOrReturnOrSendListener() {
            @Override
            public void onServeOrReturn(int count) {
                getV().onServeOrReturn(count);
            }
        });
    }

    /**
     * 对订单做新增点菜统一下厨操作
     *
     * @param context
     * @param orderDetailId
     */
    public void sendKitchen(Activity context, int orderId, final String[] orderDetailId) {
        // The detail ids array and orderId are forwarded. The reported count goes to the shared
        // onServeOrReturn callback.
        MyParsentUtil.getInstance().tableSendKitchen(context, orderDetailId, orderId).setOnServeOrReturnSuccess(new OnServeOrReturnOrSendListener() {
            @Override
            public void onServeOrReturn(int count) {
                getV().onServeOrReturn(count);
            }
        });
    }


    /**
     * 切换门店
     *
     * @param context
     * @param newShopId
     */
    public void querySwitch(final Activity context, final int newShopId, final String newName) {
        // The request always has shift set to false. The new shop id and name given to
        // switchSuccess come from the method arguments, not from the response.
        SwitchRequest switchRequest = new SwitchRequest();
        switchRequest.setShopId(newShopId);
        switchRequest.setShift(false);

        // The request object is serialized with fastjson and posted as the raw string body.
        OkHttpUtils.postString().content(JSON.toJSONString(switchRequest)).url(Constans.switchDining).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // When the body does not count as a success, the toast is built from the whole
                // bean and the view is not called.
                if (MyRequestUtil.isSuccess(bean)) {
                    getV().switchSuccess(newName, newShopId);
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 获取会员信息
     *
     * @param context
     * @param keyword
     */
    public void queryMemberInfo(final Activity context, String keyword) {
        // The keyword is sent as a single GET query parameter; any encoding is left to
        // OkHttpUtils.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);

        OkHttpUtils.get().params(params).url(Constans.desktopMember).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                MemberInfoResult bean = JSON.parseObject(response, MemberInfoResult.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    // Only the data part of the result is passed to the view.
                    getV().getMemberInfoSuccess(bean.getData());
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 生成支付数据
     *
     * @param context
     * @param payType        支付类型
     * @param orderDetail    订单信息
     * @param cashAmt        实收
     * @param transactionId  第三方交易号
     * @param payableAmount  应收
     * @param activityAmount 优惠金额
     * @param targetId       会员ID
     */
    public void createPayData(final Activity context, int payType, BuyDiningOrderDetail orderDetail, int cashAmt,
                              String transactionId, double payableAmount, double activityAmount, String targetId) {
        // The base number comes from the view's cache, so repeated attempts before cleanOrderNo
        // share one base. Only the prefix added below differs, and it is not written back to the
        // cache.
        String orderNo = getOrderNo();
        // 订单号前缀按支付类型区分
        if (payType == 2) {
            orderNo = "cs" + orderNo;
        } else if (payType == 0) {
            orderNo = "wx" + orderNo;
        } else if (payType == 1) {
            orderNo = "al" + orderNo;
        } else if (payType == 3) {
            orderNo = "cd" + orderNo;
        } else if (payType == 4) {
            orderNo = "fd" + orderNo;
        }
        // The list always holds one payment entry.
        List<PosPayment> posPayments = new ArrayList<>();
        PosPayment payment = new PosPayment();
        payment.setPayType(payType);
        // Both the cash and the pay amount are set from payableAmount, and change is "0". The
        // cashAmt argument is not stored on the payment; it is passed to toPayOrder on its own.
        payment.setCashAmount(String.valueOf(payableAmount));
        payment.setPayAmount(String.valueOf(payableAmount));
        payment.setChangeAmount("0");
        payment.setOutTradeNo(orderNo);
        payment.setTransactionId(transactionId);
        posPayments.add(payment);

        // No request is sent here; the assembled data goes straight to the view, and context is
        // not used.
        getV().toPayOrder(orderDetail, posPayments, cashAmt, payableAmount, activityAmount, targetId);
    }

    /**
     * 条码支付
     *
     * @param context
     * @param payType      支付类型 0:微信；1：支付宝；
     * @param authCode     授码：用户提供的支付条码或二维码
     * @param totalNum     实收
     * @param discount     优惠金额
     */
    public void posOrderScanPay(final Activity context, final int payType, String authCode, final BuyDiningOrderDetail
            httpData, double totalNum, final double discount) {
        // Fetched before the prefix is added. Because of the cache, createPayData later gets the
        // same base and, for payType 0 or 1, builds the same prefixed outTradeNo as this request.
        String orderNo = getOrderNo();
        final PosScanRequest request = new PosScanRequest();
        request.setPayType(payType);
        // A totalNum of exactly 0 means "charge what is still unpaid". With totalNum 0 and
        // getNoPayAmount() 58.5, the amount is "58.5". With totalNum 20, the amount is "20.0",
        // from String.valueOf on a double.
        if (totalNum == 0) {
            request.setAmount(String.valueOf(httpData.getNoPayAmount()));
        } else {
            request.setAmount(String.valueOf(totalNum));
        }
        // Only WeChat (0) and Alipay (1) get a prefix here. Any other payType sends the bare
        // cached number.
        if (payType == 0) {
            orderNo = "wx" + orderNo;
        } else if (payType == 1) {
            orderNo = "al" + orderNo;
        }
        request.setOutTradeNo(orderNo);
        request.setAuthCode(authCode);

        List<PosScanRequest.Goods> goodList = new ArrayList<>();
        // One Goods entry is built for each order detail line, with quantity turned into a string.
        // The price is the line's sale amount.
        for (DiningOrderDetailData goods : httpData.getDetails()) {
            PosScanRequest.Goods good = new PosScanRequest.Goods();
            good.setWareId(goods.getWareId());
            good.setWareNm(goods.getDetailWareNm());
            good.setPrice(goods.getSaleAmt());
            good.setQty(String.valueOf(goods.getQty()));

            goodList.add(good);
        }
        request.setGoods(goodList);

        OkHttpUtils.postString().content(JSON.toJSONString(request)).url(Constans.desktopScanPay).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                ScanPayResult result = JSON.parseObject(response, ScanPayResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    // The amount follows the same zero rule as the request, so the payment records
                    // the amount that was charged. cashAmt is 0, targetId is null, and the
                    // transaction id comes from the response data.
                    createPayData(context, payType, httpData, 0, result.getData().getTransactionId(),
                            totalNum == 0 ? Double.parseDouble(String.valueOf(httpData.getNoPayAmount())) : totalNum, discount, null);
                } else {
                    // This failure toast uses the response message text, unlike the other direct
                    // calls, which pass the whole bean.
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Setting an empty string makes the next getOrderNo call, which tests with isEmpty, create a
     * fresh number.
     */
    public void cleanOrderNo() {
        getV().orderNo = "";
    }

    /**
     * 获取订单号
     *
     * @return
     */
    public String getOrderNo() {
        String orderNo;
        // A number is created only when the cached value is empty. Otherwise the cached one is
        // returned, so all callers share it until it is cleared.
        if (MyStringUtil.isEmpty(getV().orderNo)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

            Date d1 = new Date(System.currentTimeMillis());
            Random r = new Random();
            // 14 timestamp digits are followed by nextInt(9999), which is 0 to 9998 without zero
            // padding. A random value of 7 gives 15 characters, and 1234 gives 18.
            orderNo = format.format(d1) + r.nextInt(9999);
            XLog.e("posOrderCash random--No-:" + orderNo);
            // Caching the number on the view is what lets the scan request and the payment record
            // share one order number.
            getV().orderNo = orderNo;
        } else {
            orderNo = getV().orderNo;
        }
        return orderNo;
    }

    /**
     * 获取餐饮连管二维码信息
     */
    public void getWebClineMsg(Activity context) {
        MyParsentUtil.getInstance().webDiningCline(context).setOnWebClineListener(new OnWebClineListener() {
            @Override
            public void onSuccess(WebClineData clineData) {
                getV().getWebClineSuccess(clineData);
            }
        });
    }

    /**
     * 获取区域列表
     *
     * @param context
     * @param type    handleBeforeEat handleAfterEat queryEat
     */
    public void getAreaList(Activity context, final String type) {
        // This overload filters by the view's current isOpen value; the overload below takes the
        // filter explicitly. type is not sent and only tells the view which flow asked.
        MyParsentUtil.getInstance().getAreaList(context, getV().isOpen).setOnAreaListListListener(new OnAreaListListListener() {
            @Override
            public void getAreaListSuccess(List<AreaData> areaData) {
                getV().getAreaListSuccess(areaData, type);
            }
        });
    }

    /**
     * @param isOpen null则全查 0查询停用区域 1查询正在使用的
     */
    public void getAreaList(Activity context, final String type, Integer isOpen) {
        // isOpen is forwarded as given, including null.
        MyParsentUtil.getInstance().getAreaList(context, isOpen).setOnAreaListListListener(new OnAreaListListListener() {
            @Override
            public void getAreaListSuccess(List<AreaData> areaData) {
                getV().getAreaListSuccess(areaData, type);
            }
        });
    }

    /**
     * 初始化区域列表
     *
     * @param context
     * @param type
     */
    public void initAreaList(Activity context, String type) {
        // The type argument and the returned area list are not used; the view only gets
        // initSuccess.
        MyParsentUtil.getInstance().initAreaList(context).setOnAreaListListListener(new OnAreaListListListener() {
            @Override
            public void getAreaListSuccess(List<AreaData> areaData) {
                getV().initSuccess();
            }
        });
    }

    /**
     * 新增区域
     *
     * @param context
     * @param areaName
     * @param areaSort
     */
    public void addArea(Activity context, final String areaName, int areaSort) {
        // The response string is ignored. The view gets back the areaName that was sent, and
        // areaSort is forwarded as given.
        MyParsentUtil.getInstance().createArea(context, areaName, areaSort).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                getV().addAreaSuccess(areaName);
            }
        });
    }

    /**
     * 删除区域
     *
     * @param context
     * @param areaId
     */
    public void deleteArea(Activity context, final Integer areaId) {
        MyParsentUtil.getInstance().deleteArea(context, areaId).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                // The captured areaId tells the view which area was removed; the response string
                // is not used.
                getV().deleteAreaSuccess(areaId);
            }
        });
    }

    /**
     * 重命名区域
     *
     * @param context
     * @param areaId
     */
    public void updateArea(Activity context, final Integer areaId, final String name) {
        // The request carries only the new name and the area id. The same two values are handed
        // back to the view on success.
        UpdateAreaData data = new UpdateAreaData();
        data.setName(name);
        data.setId(areaId);
        MyParsentUtil.getInstance().updateArea(context, data).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                getV().updateAreaSuccess(name, areaId);
            }
        });
    }

    /**
     * 移动桌台区域
     *
     * @param context
     * @param data
     */
    public void moveArea(Activity context, final MoveTableData data) {
        MyParsentUtil.getInstance().moveArea(context, data).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                // The view gets back the same MoveTableData object that was sent, not data from
                // the response.
                getV().moveAreaSuccess(data);
            }
        });
    }

    /**
     * 启用区域
     *
     * @param context
     * @param areaId
     */
    public void openArea(Activity context, Integer areaId) {
        MyParsentUtil.getInstance().openArea(context, areaId).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                // Only the new state, enabled, goes to the view; areaId is not passed back.
                getV().changeAreaOpenStatueSuccess(true);
            }
        });
    }

    /**
     * 停用区域
     *
     * @param context
     * @param areaId
     */
    public void closeArea(Activity context, Integer areaId) {
        MyParsentUtil.getInstance().closeArea(context, areaId).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String string) {
                // Mirrors openArea, but reports false so the view marks the area as disabled.
                getV().changeAreaOpenStatueSuccess(false);
            }
        });
    }
}
