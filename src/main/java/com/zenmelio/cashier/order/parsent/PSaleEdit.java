/*
 * Presenter behind the sales order edit screen. It submits orders, reloads order details, loads
 * ware categories and car printer settings, and passes each successful result to the attached
 * SaleEditActivity through getV(). addData posts the order to one of two check endpoints. When
 * printing is requested and the post succeeds, it sets the shared flag mIsSubmitAndPrint and calls
 * queryData, whose response then goes to doPrint instead of doUI. Without printing, queryData
 * feeds doUI and then querySortList, which picks the default category. The other queries register
 * a listener on the object MyParsentUtil returns and forward its result to the view.
 */
package com.zenmelio.cashier.order.parsent;

import com.torlelio.utils.MyTrueUtil;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.sale.model.SaleBean;
import com.zenmelio.cashier.data.SaleDetailResult;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleOrderEnum;
import com.zenmelio.cashier.data.eunm.SortEnum;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.zenmelio.cashier.listener.OnCarPrintConfigListener;
import com.zenmelio.cashier.listener.OnSaleWareSortListener;
import com.zenmelio.cashier.listener.OnWareSortListListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.torlelio.view.common.model.OrderSuccessBean;
import com.torlelio.view.sale.model.SaleSortInput;
import com.zenmelio.cashier.order.ui.SaleEditActivity;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.util.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PSaleEdit extends XPresent<SaleEditActivity> {
    /**
     * Decides how queryData uses its response: true sends the loaded SaleBean to doPrint, false
     * sends it to doUI and then loads categories. addData sets it on every call.
     */
    public boolean mIsSubmitAndPrint;

    /**
     * 查询销售单详情
     *
     * @param billId 订单id
     * @param billNo 订单号
     */
    public void queryData(final Activity activity, String billId, String billNo) {
        // Both identifiers are sent as form fields of the POST body.
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("billNo", billNo);
        OkHttpUtils.post().params(params).url(Constans.querySaleOrderDetail).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The order sits under stkOut in the result; a failed result only toasts
                        // the server message.
                        SaleDetailResult sdr = JSON.parseObject(response, SaleDetailResult.class);
                        if (MyRequestUtil.isSuccess(sdr)) {
                            SaleBean saleBean = sdr.getStkOut();
                            // The flag is read when the response arrives, not when the request is
                            // sent, so an addData call in between changes which path is taken.
                            if (mIsSubmitAndPrint) {//打印
                                getV().doPrint(saleBean);
                            } else {
                                getV().doUI(saleBean);
                                // The category request is sent only on the display path, after
                                // doUI has been called.
                                querySortList(activity);
                            }
                        } else {
                            ToastUtils.showCustomToast(sdr.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 根据商品分类查询商品
     */
    public void querySaleWareBySort(Activity activity, SaleSortInput ssi) {
        // The category-filtered ware groups go straight to refreshAdapterBySort without changes.
        MyParsentUtil.getInstance().queryUnCheckWareListBySort(activity, ssi).setOnSaleWareSortListener(new OnSaleWareSortListener() {
            @Override
            public void onSaleWareSortListener(List<SaleSortBean> sortBeans) {
                getV().refreshAdapterBySort(sortBeans);
            }
        });
    }

    /**
     * 查询商品分类list
     */
    public void querySortList(Activity activity) {
        MyParsentUtil.getInstance().queryWareSortList(activity).setOnWareSortListener(new OnWareSortListListener() {
            @Override
            public void onWareSortListener(List<WareSortBean> list) {
                // Scans in list order and stops at the first category whose mobileDefault is true.
                // A null or empty list, or one with no flagged entry, never calls setDefaultSort.
                if (MyCollectionUtil.isNotEmpty(list)) {
                    for (WareSortBean wsb : list) {
                        if (MyTrueUtil.isTrue(wsb.getMobileDefault())) {
                            getV().setDefaultSort(wsb);
                            return;
                        }
                    }
                }
            }
        });
    }

    public void addData(Activity activity, CheckTypeEnum checkType, SaleOrderEnum saleType, final SaleBean saleBean, final boolean isSubmitAndPrint) {
        // Stored before the request so that queryData, reached later from the success callback,
        // sees the same choice.
        mIsSubmitAndPrint = isSubmitAndPrint;
        // For returns, each quantity is negated by putting "-" in front of its string form. For
        // example, qty 3 becomes -3, qty -2 already contains "-" and is left alone, and a null qty
        // is skipped. This changes the caller's SaleBean in place, so the negated values are what
        // gets serialized below.
        if (SaleOrderEnum.SALE_RETURN == saleType)//退货将数量改为负数
            for (SaleWareBean swb : saleBean.getList()) {
                if (MyNullUtil.isNotNull(swb.getQty()) && !String.valueOf(swb.getQty()).contains("-")) {
                    BigDecimal decimal = new BigDecimal("-" + swb.getQty());
                    swb.setQty(decimal);
                }
            }

        // RETURN_CHECK posts to stkOutCheckRed; every other check type posts to stkOutCheck.
        String url = Constans.stkOutCheck;
        if (CheckTypeEnum.RETURN_CHECK == checkType)
            url = Constans.stkOutCheckRed;
        // The whole SaleBean is serialized with fastjson and sent as the raw request body.
        OkHttpUtils.postString().url(url).content(JSON.toJSONString(saleBean)).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                OrderSuccessBean osb = JSON.parseObject(response, OrderSuccessBean.class);
                if (MyRequestUtil.isSuccess(osb)) {
                    if (isSubmitAndPrint) {
                        mIsSubmitAndPrint = true;
                        // Reloads the saved order from the server by id and bill number, so the
                        // printed data is the server's copy. Setting the flag first makes
                        // queryData route the result to doPrint.
                        queryData(null, saleBean.getId() + "", saleBean.getBillNo());
                    } else {
                        getV().submitSuccess();
                    }
                } else {
                    ToastUtils.showCustomToast(osb.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * All arguments go unchanged to saveWareSort. The view is told only when the result is true,
     * and it gets back the same name, discount and codes so it can update itself without another
     * query; false or null produce no callback.
     */
    public void addSort(Activity activity, int delete, final String name, final String lowestDiscount, SortEnum sortEnum, final String lowCode, final String oldCode) {
        MyParsentUtil.getInstance().saveWareSort(activity, delete, name, lowestDiscount, sortEnum, lowCode, oldCode).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean aBoolean) {
                if (MyTrueUtil.isTrue(aBoolean)) {
                    getV().pAddSortSuccess(name, lowestDiscount, lowCode, oldCode);
                }
            }
        });
    }

    //车载打印——打印机设置
    public void getCarPrint(Activity activity) {
        // The loaded car printer settings are handed unchanged to doCarPrintSet.
        MyParsentUtil.getInstance().queryCarPrintConfig(activity).setCarPrintConfigListener(new OnCarPrintConfigListener() {
            @Override
            public void onCarPrintConfigListener(CarPrintSetBean carPrintSetBean) {
                getV().doCarPrintSet(carPrintSetBean);
            }
        });
    }
}
