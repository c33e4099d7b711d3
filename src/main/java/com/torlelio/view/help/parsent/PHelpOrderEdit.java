/*
 * Presenter for the help order edit screen. It loads either an existing order from the server or a
 * locally cached draft and hands it to the view's doUI. Helper data comes through MyParsentUtil or
 * direct requests: storages, delivery modes, ware search results and a token. The edited order is
 * submitted as a JSON body built from the view's fields and a ware list given as JSON. The local
 * draft cache is looked up and deleted by cacheKey through MyDataUtils, and results and errors
 * flow back through getV() callbacks.
 */
package com.torlelio.view.help.parsent;

import android.app.Activity;
import android.os.Handler;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.inter.OnPszdListListener;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.TokenBean;
import com.torlelio.view.help.model.ShopTempOrderDetailSave;
import com.torlelio.view.help.model.ShopTempOrderSave;
import com.torlelio.view.help.ui.HelpOrderEditActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderDetailResult;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.stk.StorageBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 帮定单
 */

public class PHelpOrderEdit extends XPresent<HelpOrderEditActivity> {
    /**
     * Loads the server copy of an order. The reply is parsed in parseJsonByNewOrder, which gives
     * doUI a null cache argument, unlike queryCacheData.
     */
    public void queryOrder(final Activity activity, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.HelpOrderDetail)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJsonByNewOrder(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 订货、退货帮定单
     */
    public void addDataNew(final Activity activity,
                           final OrderTypeEnum orderTypeEnum,
                           final String orderId,
                           final String cacheKey,
                           final String cid,
                           String customerNm,
                           String shopMemberId,
                           String addressId,
                           String stkId,
                           String mid,
                           String salesmanName,
                           PszdBean pszdBean,
                           String epCustomerId,
                           String epCustomerName,
                           String freight,
                           String remo,
                           String wareListJson,
                           String proType,
                           String status,
                           String starId) {
        // cacheKey is stored as the order title. The other arguments are copied one to one, except
        // delivery mode and the detail lines, which are handled below.
        ShopTempOrderSave save = new ShopTempOrderSave();
        save.setStatus(status);
        save.setOrderId(orderId);
        save.setTitle(cacheKey);
        save.setShopMemberId(shopMemberId);
        save.setCid(cid);
        save.setCustomerName(customerNm);
        save.setAddressId(addressId);
        save.setStkId(stkId);
        save.setRemo(remo);
        save.setProType(proType);
        save.setMid(mid);
        save.setStarId(starId);
        save.setSalesmanName(salesmanName);
        save.setFreight(freight);
        // With a pszdBean its value is sent as the delivery mode, and the ep customer id and name
        // are added only when that id is non-empty. Without one, the company mode's submit value
        // is used and no ep customer fields are set.
        if (MyNullUtil.isNotNull(pszdBean)) {
            save.setPszd(pszdBean.getValue());
            if (MyStringUtil.isNotEmpty(epCustomerId)) {
                save.setEpCustomerId(epCustomerId);
                save.setEpCustomerName(epCustomerName);
            }
        } else {
            save.setPszd(PszdEnum.COMPANY.getSubmit());
        }

        // Each parsed ware becomes one detail line carrying ware id, unit, quantity and remark,
        // with the discounted price sent as the price. When the parsed list is empty, an empty
        // detail list is sent.
        List<OrderWareBean> dataList = JSON.parseArray(wareListJson, OrderWareBean.class);

        List<ShopTempOrderDetailSave> detailList = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(dataList)) {
            for (OrderWareBean data : dataList) {
                ShopTempOrderDetailSave detail = new ShopTempOrderDetailSave();
                detail.setWareId(data.getWareId());
                detail.setBeUnit(data.getBeUnit());
                detail.setWareNum(data.getWareNum());
                detail.setPrice(data.getDiscountPrice());
                detail.setRemark(data.getRemark());
                detailList.add(detail);
            }
        }
        save.setDetailList(detailList);

        String url = Constans.addHelpOrder;
        // The order goes as a raw JSON string body via postString, not as form parameters like the
        // other requests here.
        String json = JSON.toJSONString(save);

        OkHttpUtils
                .postString()
                .content(json)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Success calls submitSuccess. On a failed result or a transport error,
                        // the view gets submitDataError when it is still attached; a failed result
                        // also toasts the server message.
                        if (MyRequestUtil.isSuccess(bean)) {
                            getV().submitSuccess();
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                            if (getV() != null) {
                                getV().submitDataError();
                            }
                        }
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
     * 商品列表
     */
    public void queryWareListBySearch(final Activity activity,
                                      final String search,
                                      String cId,
                                      String mIds) {

        // Searches wares for an order by keyword code, passing the customer and member ids and
        // fixed values for every other option. The search text is passed back alongside the
        // results to refreshAdapterSearch.
        MyParsentUtil.getInstance().queryWarePage(activity,
                ChooseWareTypeEnum.W_ORDER,
                ChooseWareRequestEnum.C_KEYCODE,
                search,
                cId,
                mIds,
                null,
                "0",
                1,
                20,
                false,
                null,
                null,
                null,
                false,
                null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> dataList) {
                        getV().refreshAdapterSearch(dataList, search);
                    }
                });
    }


    /**
     * 订货单、退货单通用的用户库房列表
     */
    public void queryNormalStorageList(Activity activity, OrderTypeEnum orderTypeEnum) {
        // Storages are always requested with the normal_retreat kind, and the helper's isFast flag
        // is forwarded unchanged to doNormalStorage.
        MyParsentUtil.getInstance().queryStorageList(activity, SaleCarEnum.normal_retreat).setOnStorageListener(new OnStorageListener() {
            @Override
            public void onStorageListener(List<StorageBean.Storage> list, boolean isFast) {
                getV().doNormalStorage(list, isFast);
            }
        });
    }

    /**
     * 缓存数据
     */
    public void queryCacheData(final String orderId,
                               final String cacheKey) {
        // The draft is looked up by cacheKey. With no draft, only the storage list is loaded,
        // using a null activity, and doUI is not called. Otherwise the draft is converted to an
        // OrderBean and both are passed to doUI.
        DStep5Bean cache = MyDataUtils.getInstance().queryHelpOrder(cacheKey);

        XLog.e("cache", JSON.toJSONString(cache));
        if (cache == null) {
            queryNormalStorageList(null, getV().orderTypeEnum);
            return;
        }
        OrderBean orderBean = MyClassConvertUtil.getOrderByCahce(cache);

        XLog.e("orderBean", JSON.toJSONString(orderBean));
        getV().doUI(orderBean, cache);
    }

    /**
     * 删除缓存
     */
    public void delCacheData(String orderId, final String cacheKey) {

        //延迟1.5秒后再删除缓存
        Handler mHandler = new Handler();
        // The Handler posts to the looper of the calling thread, so the deletion runs 1.5 seconds
        // later on that thread. The draft is looked up again inside the runnable, so a key with no
        // draft by then is skipped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DStep5Bean cache = MyDataUtils.getInstance().queryHelpOrder(cacheKey);
                if (cache == null) {
                    return;
                }
                MyDataUtils.getInstance().delStep5(cache);
            }
        }, 1500);
    }


    //获取token
    public void queryToken(final Activity activity) {

        // Requests a token, sending the stored token as a parameter and tagging the call with id
        // 28; the reply is handled by parseJson28.
        OkHttpUtils
                .get()
                .addParams("token", SPUtils.getTK())
                .url(Constans.queryToken)
                .id(28)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson28(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * 配送方式
     */
    public void queryPsdzList(final Activity activity) {

        MyParsentUtil.getInstance()
                .queryPszdLsit(activity, null)
                .setOnPszdListListener(new OnPszdListListener() {
                    @Override
                    public void onPszdListener(List<PszdBean> list) {
                        // An empty delivery mode list leaves the view unchanged and shows a "no
                        // data" toast.
                        if (MyCollectionUtil.isNotEmpty(list)) {
                            getV().setPsdzList(list);

                        } else {
                            ToastUtils.showCustomToast("暂无数据");
                        }
                    }
                });
    }

    /**
     * Parses the order detail reply. On success, doUI gets the order data and a null cache, but
     * only when a view is still attached; otherwise the server message is toasted.
     */
    private void parseJsonByNewOrder(String response) {
        OrderDetailResult bean = JSON.parseObject(response, OrderDetailResult.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                getV().doUI(bean.getData(), null);
            }
        } else {
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

    //获取token
    private void parseJson28(String response) {
        TokenBean bean = JSON.parseObject(response, TokenBean.class);
        // Only a non-null reply with code 200 reaches doToken; any other reply is ignored without
        // a message.
        if (bean != null && 200 == bean.getCode()) {
            getV().doToken(bean.getData());
        }
    }

}
