/*
 * Presenter for the sale-out warehouse-check screen. Each public method builds a form-parameter
 * map, posts it with OkHttpUtils, parses the JSON reply with fastjson and reports back to the
 * attached SaleFragment through getV(). When the server reports failure, the reply is shown as a
 * toast. The methods share no state beyond the attached view, so they can be called in any order.
 * Every myOnError override is empty, so a transport error produces no view callback from these
 * methods.
 */
package com.torlelio.view.sale.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleOutTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleDetailResult;
import com.torlelio.view.sale.model.SalePageResult;
import com.torlelio.view.sale.ui.SaleFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Bound to SaleFragment through XPresent, so getV() inside each callback returns that fragment;
 * the callbacks therefore assume a view is still attached when the reply arrives.
 */
public class PSaleFragment extends XPresent<SaleFragment> {


    /**
     * 分页查询
     */
    public void queryData(final Activity mActivity, CheckTypeEnum orderType,
                          SaleTabEnum tabEnum, int showPage, SearchResult searchResult) {
        // All four check filters start empty. Only one pair, either the normal checkWare/checkById
        // or the red checkWareRed/checkRedById, is filled below, depending on orderType.
        String checkWare = "";//是否经过仓库审核： -1待审核 1审核通过 0审核不通过
        String checkById = "";//仓库审核人ID
        String checkWareRed = "";
        String checkRedById = "";

        // Return checks filter on the red fields and every other order type on the normal ones.
        // For example, RETURN_CHECK with STAY_CHECK gives checkWareRed "-1" and checkRedById as
        // the current user ID, while checkWare and checkById stay "". Only the pending tab adds a
        // reviewer ID, and ALL leaves both fields of its pair empty.
        if (CheckTypeEnum.RETURN_CHECK == orderType) {//如果是退货出仓审核
            if (SaleTabEnum.NO_CHECK == tabEnum) {//未审
                checkWareRed = "0";//是否经过仓库审核： -1待审核 1审核通过 0审核不通过
            } else if (SaleTabEnum.STAY_CHECK == tabEnum) {
                checkWareRed = "-1";
                checkRedById = SPUtils.getID();
            } else if (SaleTabEnum.CHECK == tabEnum) {
                checkWareRed = "1";
            } else if (SaleTabEnum.ALL == tabEnum) {
                checkWareRed = "";
            }
        } else {
            if (SaleTabEnum.NO_CHECK == tabEnum) {//未审
                checkWare = "0";//是否经过仓库审核： -1待审核 1审核通过 0审核不通过
            } else if (SaleTabEnum.STAY_CHECK == tabEnum) {
                checkWare = "-1";
                checkById = SPUtils.getID();
            } else if (SaleTabEnum.CHECK == tabEnum) {
                checkWare = "1";
            } else if (SaleTabEnum.ALL == tabEnum) {
                checkWare = "";
            }
        }


        // All four check keys are always sent, even when empty, so the server gets the same key
        // set for every tab.
        Map<String, String> param = new HashMap<>();
        param.put("checkWare", checkWare);
        param.put("checkById", checkById);
        param.put("checkWareRed", checkWareRed);
        param.put("checkRedById", checkRedById);
        // The page number goes as a decimal string, e.g. showPage 3 becomes "3".
        param.put("pageNo", String.valueOf(showPage));//页码
        // The search result is optional. Each sub-filter is added only when its holder is non-null
        // and its text is non-empty, so unused filters are left out of the map instead of sent as
        // "".
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                param.put("khNm", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate()) && MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getStartDate())) {
                param.put("sdate", searchResult.getDoubleDate().getStartDate());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate()) && MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getEndDate())) {
                param.put("edate", searchResult.getDoubleDate().getEndDate());
            }
            if (MyNullUtil.isNotNull(searchResult.getStatus()) && MyStringUtil.isNotEmpty(searchResult.getStatus().getStatusId())) {
                param.put("status", searchResult.getStatus().getStatusId());
            }
            if (MyNullUtil.isNotNull(searchResult.getOrderNoBean()) && MyStringUtil.isNotEmpty(searchResult.getOrderNoBean().getOrderNo())) {
                param.put("orderNo", searchResult.getOrderNoBean().getOrderNo());
            }
            if (MyNullUtil.isNotNull(searchResult.getBillNoBean()) && MyStringUtil.isNotEmpty(searchResult.getBillNoBean().getBillNo())) {
                param.put("billNo", searchResult.getBillNoBean().getBillNo());
            }
            if (MyNullUtil.isNotNull(searchResult.getRelateOutNoBean()) && MyStringUtil.isNotEmpty(searchResult.getRelateOutNoBean().getRelateOutNo())) {
                param.put("relateOutNo", searchResult.getRelateOutNoBean().getRelateOutNo());
            }
        }

        // Only return checks restrict the query to the RETREAT out type; other order types send no
        // outType.
        if (CheckTypeEnum.RETURN_CHECK == orderType) {
            param.put("outType", SaleOutTypeEnum.RETREAT.getName());
        }

        // The allowed sale types come from the stored configuration and are sent on every page
        // query.
        String saleTypes = MyConfigUtil.getLookSaleOrderCheck();
        param.put("saleTypes", saleTypes);

        String url = Constans.queryJxcSaleOutPage;
        OkHttpUtils.post().params(param).url(url).build().execute(new MyHttpCallback(mActivity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                // The reply is a page wrapper: result.getData() is the page and its getData() is
                // the row list. The list is read only after MyRequestUtil.isSuccess accepts the
                // result.
                SalePageResult result = JSON.parseObject(response, SalePageResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    List<SaleBean> dataList = result.getData().getData();
                    // Only the rows of the requested page are handed over; whether they replace or
                    // extend the list is up to refreshAdapter.
                    getV().refreshAdapter(dataList);
                } else {
                    ToastUtils.showToastByRequest(result);
                }

            }
        });
    }

    /**
     * 自动获取单据明细数据
     */
    public void queryAutoOrder(final Activity mActivity) {
        // No parameters are sent; the server picks the next order on its own.
        Map<String, String> param = new HashMap<>();
        String urlOrder = Constans.autoGetOrder;
        OkHttpUtils.post().params(param).url(urlOrder).build().execute(new MyHttpCallback(mActivity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                SaleDetailResult result = JSON.parseObject(response, SaleDetailResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    SaleBean data = result.getData();
                    // The single fetched order is passed to the view, which drives the automatic
                    // check flow.
                    getV().doAutoOrder(data);
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }
        });
    }

    /**
     * 仓库审核
     */
    public void addCheck(final Activity mActivity, CheckTypeEnum orderType, String billIds, final SaleBean autoBean) {
        // The check request itself is done by MyParsentUtil.addCheckBySale, which reports a
        // Boolean through the listener set here.
        MyParsentUtil.getInstance().addCheckBySale(mActivity, orderType, billIds)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean result) {
                        // A false or null outcome does nothing here. On success, a non-null
                        // autoBean continues the automatic flow with that order instead of
                        // reporting a plain submitSuccess.
                        if (MyTrueUtil.isTrue(result)) {
                            if (MyNullUtil.isNotNull(autoBean)) {
                                getV().doAutoOrder(autoBean);
                            } else {
                                getV().submitSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * 取消仓库审核
     */
    public void cancelCheck(final Activity mActivity, CheckTypeEnum orderType, String billIds) {
        final Map<String, String> param = new HashMap<>();
        param.put("billIds", billIds);
        // coverCheck is always "0" here, and the same value is sent by revokeCheck.
        param.put("coverCheck", "0");
        String url = Constans.cancelWareCheckByJxcSaleOut;
        // redMark "1" is added only for return checks, matching the red fields used by queryData.
        if (CheckTypeEnum.RETURN_CHECK == orderType) {
            param.put("redMark", "1");
        }
        // Success refreshes the view through submitSuccess; a failed reply shows its toast and
        // leaves the view unchanged.
        OkHttpUtils.post().params(param).url(url).build().execute(new MyHttpCallback(mActivity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().submitSuccess();
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }
        });
    }

    /**
     * 撤销仓库审核
     */
    public void revokeCheck(final Activity mActivity, CheckTypeEnum orderType, String billIds) {
        final Map<String, String> param = new HashMap<>();
        param.put("billIds", billIds);
        param.put("coverCheck", "0");
        // Builds the same parameters as cancelCheck; only the endpoint differs, a delete instead
        // of a cancel of the warehouse check.
        String url = Constans.deleteWareCheckByJxcSaleOut;
        if (CheckTypeEnum.RETURN_CHECK == orderType) {
            param.put("redMark", "1");
        }
        OkHttpUtils.post().params(param).url(url).build().execute(new MyHttpCallback(mActivity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().submitSuccess();
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }
        });
    }

    /**
     * 审核
     * 传入billId
     *
     * @param mActivity
     * @param billId
     */
    public void audit(final Activity mActivity, int billId) {
        final Map<String, String> param = new HashMap<>();
        // The int ID is sent as its decimal string, e.g. 1024 becomes "1024".
        param.put("billId", String.valueOf(billId));
        String url = Constans.auditJxcSaleOut;
        OkHttpUtils.post().params(param).url(url).build().execute(new MyHttpCallback(mActivity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    // Reports the Audit status so the view can react to the approval.
                    getV().doSuccess(StatusEnum.Audit);
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }
        });
    }

    /**
     * 退货出仓审核之后，退货配送单审核
     * 传入单据号
     *
     * @param mActivity
     * @param sourceBillNo
     */
    public void checkBackDelivery(final Activity mActivity, String sourceBillNo) {
        final Map<String, String> param = new HashMap<>();
        param.put("sourceBillNo", String.valueOf(sourceBillNo));
        // Targets the return-delivery check that follows a return-out check, keyed by the source
        // bill number instead of an ID.
        String url = Constans.checkBackByRed;
        OkHttpUtils.post().params(param).url(url).build().execute(new MyHttpCallback(mActivity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // Unlike the other callbacks, this one checks the parsed bean directly. A null
                // parse result does nothing, and a false state shows the server message through
                // showCustomToast instead of showToastByRequest.
                if (baseBean != null) {
                    if (baseBean.isState()) {
                        getV().doSuccess(StatusEnum.Audit);
                    } else {
                        ToastUtils.showCustomToast(baseBean.getMsg());
                    }
                }
            }
        });
    }
}
