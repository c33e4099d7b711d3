/*
 * Presenter that sends the edit screen's requests for a bill and reports the results to
 * RetreatLossOutEditActivity through getV(). Each method builds its payload, sends it with
 * OkHttpUtils and parses the response with fastjson in the callback. On success the callback calls
 * a view method (doUI, submitSuccess or pAddSortSuccess); on failure it shows the server's message
 * as a toast. Only the callbacks touch the view, so the view is updated after the request returns,
 * not inside the calling method.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.SortEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.common.model.OrderSuccessBean;
import com.torlelio.view.retreat.ui.RetreatLossOutEditActivity;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleDetailResult;
import com.torlelio.view.ware.model.param.WareTypeSortInput;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PRetreatLossOutEdit extends XPresent<RetreatLossOutEditActivity> {

    /**
     * Loads one bill by billId and tags the request with id 1. A successful SaleDetailResult is
     * unwrapped to its stkOut SaleBean before doUI receives it.
     */
    public void queryData(final Activity activity, final String billId){
        Map<String, String> nowPAMap = new HashMap<>();
        nowPAMap.put("billId", billId);
        OkHttpUtils.post().params(nowPAMap).url(Constans.querySaleOrderDetail).id(1).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                SaleDetailResult baseResult = JSON.parseObject(response, SaleDetailResult.class);
                if (MyRequestUtil.isSuccess(baseResult)) {
                    SaleBean bean = baseResult.getStkOut();
                    getV().doUI(bean);

                } else {
                    ToastUtils.showCustomToast(baseResult.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Form-parameter save. id is always sent, as billId converted with String.valueOf. Every other
     * field is added only when it is non-empty, so blank inputs are left out of the request rather
     * than sent as empty values.
     */
    public void addData(final Activity activity, int billId, String shr, String tel, String address, String remarks, String totalAmt, String discount, String disAmt, String shTime, String pszd,String stkId, String epCustomerId,String epCustomerName, String wareStr,String page_token){
        Map<String, String> nowPAMap = new HashMap<>();
        nowPAMap.put("id", String.valueOf(billId));
        if (!MyStringUtil.isEmpty(tel)) {
            nowPAMap.put("tel", tel);
        }
        if (!MyStringUtil.isEmpty(address)) {
            nowPAMap.put("address", address);
        }
        if (!MyStringUtil.isEmpty(shr)) {
            nowPAMap.put("shr", shr);
        }
        if (!MyStringUtil.isEmpty(totalAmt)) {
            nowPAMap.put("totalAmt", totalAmt);
        }
        if (!MyStringUtil.isEmpty(discount)) {
            nowPAMap.put("discount", discount);
        }
        if (!MyStringUtil.isEmpty(disAmt)) {
            nowPAMap.put("disAmt", disAmt);
        }
        if (!MyStringUtil.isEmpty(shTime)) {
            nowPAMap.put("shTime", shTime);
        }
        if (!MyStringUtil.isEmpty(pszd)) {
            nowPAMap.put("pszd", pszd);
            // When pszd equals this literal, an epCustomerId becomes mandatory. For example, pszd
            // set to the literal with an empty epCustomerId shows the toast and returns, and no
            // request is sent.
            if (MyStringUtil.eq("直供转单二批", pszd)) {
                nowPAMap.put("pszd", "直供转单二批");
                if (MyStringUtil.isNotEmpty(epCustomerId)) {
                    nowPAMap.put("epCustomerId", epCustomerId);
                    // The name is optional and is only checked once the id has passed.
                    if (MyStringUtil.isNotEmpty(epCustomerName)) {
                        nowPAMap.put("epCustomerName", epCustomerName);
                    }
                }else{
                    ToastUtils.showCustomToast("请选择直供转单二批");
                    return;
                }
            }
        }
        if (!MyStringUtil.isEmpty(stkId)) {
            nowPAMap.put("stkId", stkId);
        }
        if (!MyStringUtil.isEmpty(remarks)) {
            nowPAMap.put("remarks", remarks);
        }
        if (!MyStringUtil.isEmpty(page_token)) {
            nowPAMap.put("page_token", page_token);
        }
        if (!MyStringUtil.isEmpty(wareStr)) {
            nowPAMap.put("wareStr", wareStr);
        }
        // Unlike queryData, this call sets no request id. Success only calls submitSuccess;
        // nothing from OrderSuccessBean is passed on.
        OkHttpUtils.post().params(nowPAMap).url(Constans.updateSaleOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                OrderSuccessBean baseResult = JSON.parseObject(response, OrderSuccessBean.class);
                if (MyRequestUtil.isSuccess(baseResult)) {
                    getV().submitSuccess();

                } else {
                    ToastUtils.showCustomToast(baseResult.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Overload that sends the whole SaleBean as a JSON body to stkOutCheck instead of form
     * parameters. It does no field checks of its own, and success and failure are handled as in
     * the form version.
     */
    public void addData(final Activity activity, SaleBean saleBean){
        OkHttpUtils
                .postString()
                .url(Constans.stkOutCheck)
                .content(JSON.toJSONString(saleBean))
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnResponse(String response, int id) {
                        OrderSuccessBean baseResult = JSON.parseObject(response, OrderSuccessBean.class);
                        if (MyRequestUtil.isSuccess(baseResult)) {
                            getV().submitSuccess();
                        } else {
                            ToastUtils.showCustomToast(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Records a category for one ware in a JSON body: wareId as a string, categoryId as value, and
     * the enum's type code as type.
     */
    public void addSort(final Activity activity, final int wareId, final String categoryId, SortEnum sortEnum){
        WareTypeSortInput baseInput = new WareTypeSortInput();
        baseInput.setWareId(String.valueOf(wareId));
        baseInput.setValue(categoryId);
        baseInput.setType(sortEnum.getType());

        OkHttpUtils
                .postString()
                .url(Constans.saveWareTypeSort)
                .content(JSON.toJSONString(baseInput))
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnResponse(String response, int id) {
                        XbaseBean baseResult = JSON.parseObject(response, XbaseBean.class);
                        if (MyRequestUtil.isSuccess(baseResult)) {
                            // categoryId is captured from the method argument, so the view learns
                            // which category was saved without reading the response body.
                            getV().pAddSortSuccess(categoryId);
                        } else {
                            // Failures here pass the whole result to showToastByRequest, unlike
                            // the other methods, which pass the message string.
                            ToastUtils.showToastByRequest(baseResult);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
