/*
 * Presenter for SaleEditActivity that loads, submits and prints a sale bill and also looks up
 * categories and print settings. addData records whether the submit should also print, negates
 * quantities for returns, and posts the bill as JSON to a check or red-check endpoint. On success
 * it either tells the view or calls queryData. queryData loads the bill detail and, driven by the
 * shared mIsSubmitAndPrint flag, either prints it or shows it and then looks up the default ware
 * category. The remaining methods delegate to MyParsentUtil and forward results to the view.
 */
package com.torlelio.view.sale.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleOrderEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnCarPrintConfigListener;
import com.torlelio.common.inter.OnSaleWareSortListener;
import com.torlelio.common.inter.OnWareSortListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.common.model.OrderSuccessBean;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleDetailResult;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleSortInput;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.ui.SaleEditActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 销售订单
 */
public class PSaleEdit extends XPresent<SaleEditActivity> {
    /**
     * Set by addData and read by every later queryData response. While it is true, a loaded bill
     * goes to doPrint instead of doUI, and it stays true until addData runs again with false or a
     * caller changes it.
     */
    public boolean mIsSubmitAndPrint;

    /**
     * 查询单据详情（提交并打印时直接打印）
     *
     * @param billId 单据id
     * @param billNo 单据编号
     */
    public void queryData(Activity activity, String billId, String billNo) {
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("billNo", billNo);
        OkHttpUtils.get()
                .params(params)
                .url(Constans.queryJxcSaleOutDetail)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SaleDetailResult result = JSON.parseObject(response, SaleDetailResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            SaleBean stkOutBean = result.getData();
                            // Copies subDTOList into list so the view reads the ware lines through
                            // getList.
                            stkOutBean.setList(stkOutBean.getSubDTOList());
                            if (mIsSubmitAndPrint) {
                                getV().doPrint(stkOutBean);
                            } else {
                                getV().doUI(stkOutBean);
                                // The category lookup only follows a display load, never a print.
                                querySortList(activity);
                            }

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
     * 未审核商品列表（根据分类查询）
     */
    public void querySaleWareBySort(Activity activity, SaleSortInput saleSortInput) {
        // The result list is passed to refreshAdapterBySort exactly as delivered.
        MyParsentUtil.getInstance().queryUnCheckWareListBySort(activity, saleSortInput).setOnSaleWareSortListener(new OnSaleWareSortListener() {
            @Override
            public void onSaleWareSortListener(List<SaleSortBean> result) {
                getV().refreshAdapterBySort(result);
            }
        });
    }

    /**
     * 商品分类列表
     */
    public void querySortList(Activity activity) {
        MyParsentUtil.getInstance().queryWareSortList(activity).setOnWareSortListener(new OnWareSortListListener() {
            @Override
            public void onWareSortListener(List<WareSortBean> result) {
                // Picks the first category flagged mobileDefault and stops. With no flagged
                // category or an empty result, the view is left unchanged.
                if (MyCollectionUtil.isNotEmpty(result)) {
                    for (WareSortBean sort : result) {
                        if (MyTrueUtil.isTrue(sort.getMobileDefault())) {//如果设置了默认
                            getV().setDefaultSort(sort);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 销售订单
     *
     * @param saleOrderEnum   来自销售订单还是 退货订单
     * @param stkOutBeanInput 单据信息
     */
    public void addData(Activity activity, CheckTypeEnum checkTypeEnum, SaleOrderEnum saleOrderEnum, SaleBean stkOutBeanInput, boolean isSubmitAndPrint) {
        mIsSubmitAndPrint = isSubmitAndPrint;
        // For returns, each non-null quantity is made negative by putting a minus sign in front of
        // its string form: 3 becomes -3, while -3 already contains a minus and is left alone. This
        // changes the caller's beans before posting.
        if (SaleOrderEnum.SALE_RETURN == saleOrderEnum) {
            for (SaleWareBean wareBean : stkOutBeanInput.getList()) {
                if (MyNullUtil.isNotNull(wareBean.getQty())) {
                    if (!String.valueOf(wareBean.getQty()).contains("-")) {
                        wareBean.setQty(new BigDecimal("-" + wareBean.getQty()));
                    }
                }
            }
        }
        // Ordinary submits post to stkOutCheck; RETURN_CHECK switches to the red-check endpoint.
        String url = Constans.stkOutCheck;
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {//退货审核
            url = Constans.addJxcSaleOutCheckRed;
        }
        // The whole bean, including any negated quantities, is serialized with fastjson as the
        // request body.
        OkHttpUtils.postString()
                .url(url)
                .content(JSON.toJSONString(stkOutBeanInput))
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        OrderSuccessBean result = JSON.parseObject(response, OrderSuccessBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (isSubmitAndPrint) {//提交并打印
                                // Submit-and-print re-fetches the saved bill by id and number
                                // before printing.
                                mIsSubmitAndPrint = true;
                                // The response is handled by queryData's callback, which sees the
                                // flag set just above and calls doPrint.
                                queryData(null, stkOutBeanInput.getId() + "", stkOutBeanInput.getBillNo());
                            } else {//提交
                                // A plain submit ends here, and the bill is not reloaded.
                                getV().submitSuccess();
                            }
                        } else {
                            // Server-side failures appear only as a toast of result.getMsg().
                            ToastUtils.showCustomToast(result.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 添加分类
     */
    public void addSort(Activity activity, int sortId, String sortName, String sort, SortEnum sortEnum, String parentCode, String code) {
        MyParsentUtil.getInstance().saveWareSort(activity, sortId, sortName, sort, sortEnum, parentCode, code).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean result) {
                // Null or false results are ignored; the view hears only about a confirmed save,
                // with the same name, sort and codes that were passed in.
                if (MyTrueUtil.isTrue(result)) {
                    getV().pAddSortSuccess(sortName, sort, parentCode, code);
                }
            }
        });
    }

    /**
     * 打印设置
     */
    public void getCarPrint(Activity activity) {
        // Always asks for the ORDER_SALE print configuration and hands it to doCarPrintSet
        // unchanged.
        MyParsentUtil.getInstance().queryCarPrintConfig(activity, OrderTypeEnum.ORDER_SALE).setCarPrintConfigListener(new OnCarPrintConfigListener() {
            @Override
            public void onCarPrintConfigListener(CarPrintSetBean result) {
                getV().doCarPrintSet(result);
            }
        });
    }

}
