/*
 * Presenter for the purchase edit screen. It loads an existing purchase, supplies purchase types,
 * storages, ware search results and a token to PurchaseEditActivity, and submits the finished
 * document. addData turns the on-screen wares into PurchaseSubInput lines, wraps them in a
 * PurchaseInput, and posts it as JSON. For a return, each quantity and each amount is sent with a
 * minus sign, and the totals are sent the same way. Whether the post is an add or an update
 * depends on the id. Cached drafts kept by MyDataUtils are looked up and deleted by id and
 * fixedType.
 */
package com.torlelio.view.purchase.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DStep5Bean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.TokenBean;
import com.torlelio.view.purchase.model.PurchaseDetailResult;
import com.torlelio.view.purchase.model.PurchaseInput;
import com.torlelio.view.purchase.model.PurchaseSubInput;
import com.torlelio.view.purchase.model.PurchaseTypeBean;
import com.torlelio.view.purchase.ui.PurchaseEditActivity;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderWareBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PPurchaseEdit extends XPresent<PurchaseEditActivity> {

    /**
     * 获取采购类型
     *
     * @param activity
     */
    public void queryXsTp(Activity activity) {
        // The purchase types come from this fixed JSON text in the app, not from a server call, so
        // changing the list means editing this string.
        String json = "{\"msg\":\"获取采购类型列表成功\",\"xstypels\":[{\"inTypeName\":\"正常采购\",\"inTypeCode\":10001},{\"inTypeName\":\"其他\",\"inTypeCode\":10005},{\"inTypeName\":\"赠品\",\"inTypeCode\":10003}],\"state\":true}";
        parseJson4(json);
    }

    /**
     * 采购数据
     *
     * @param activity
     * @param id
     */
    public void queryPurchaseDetail(Activity activity, String id) {
        // Form POST with the document id; on success the parsed PurchaseNewBean goes straight to
        // the view's doUI.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String url = Constans.queryPurchaseDetail;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        PurchaseDetailResult result = JSON.parseObject(response, PurchaseDetailResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().doUI(result.getData());
                        } else {
                            // 请求失败
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 提交采购单
     *
     * @param activity
     */
    public void addData(Activity activity, final OrderTypeEnum ote, String id, String proId, String proName, String proType, String ckId, Integer checkAutoPrice, String myTime, String myXstpName, String amt, String remarks, String connId, String connCode, List<ShopInfoBean.Data> items, String ht) {
        // Builds one submission line per item, taking the current unit, count, price, note and
        // production date the user entered.
        List<PurchaseSubInput> subList = new ArrayList<>();
        PurchaseSubInput sub;
        for (ShopInfoBean.Data item : items) {
            sub = new PurchaseSubInput();
            sub.setId(item.getId());
            sub.setWareId(item.getWareId());
            sub.setBeUnit(item.getCurrentCode());
            sub.setQty(item.getCurrentCount());
            sub.setPrice(item.getCurrentPrice());
            // The line amount is computed from price and count by MyUnitUtil.getMoney, not taken
            // from the item.
            sub.setAmt(MyUnitUtil.getMoney(item.getCurrentPrice(), item.getCurrentCount()));

            // For returns the sign is added as text, so a quantity of "5" is sent as "-5" and an
            // amount of "12.50" as "-12.50".
            if (Step5Util.getInstance().isPurchaseRetreat(ote)) {
                sub.setQty("-" + sub.getQty());
                sub.setAmt("-" + sub.getAmt());
            }

            sub.setRemarks(item.getCurrentBz());
            sub.setProductDate(item.getCurrentProductDate());
            sub.setHsNum(item.getHsNum());
            sub.setUnitName(item.getCurrentDw());
            // Items without a type name default to code 10001, normal purchase; otherwise the
            // item's own code and name are kept together.
            if (MyStringUtil.isEmpty(item.getInTypeName())) {
                sub.setInTypeCode(10001);// 正常采购
                sub.setInTypeName("正常采购");
            } else {
                sub.setInTypeCode(item.getInTypeCode());
                sub.setInTypeName(item.getInTypeName());
            }
            sub.setRebatePrice(item.getRebatePrice());
            // sourceSubId is copied only when non-empty, so lines not drawn from an order keep
            // whatever default PurchaseSubInput has.
            if (MyStringUtil.isNotEmpty(item.getSourceSubId())) {
                sub.setSourceSubId(item.getSourceSubId());
            }

            subList.add(sub);
        }

        PurchaseInput purchase = new PurchaseInput();
        purchase.setProId(proId);
        purchase.setProName(proName);
        purchase.setProType(proType);
        purchase.setTotalAmt(amt);
        // Both the total and the discounted total are set to the same amt passed in; no discount
        // is worked out here.
        purchase.setDisAmt(amt);
        purchase.setInType("采购入库");

        // A return flips both totals to negative text and switches the document type to the return
        // label, in line with the sign change on each line.
        if (Step5Util.getInstance().isPurchaseRetreat(ote)) {
            purchase.setTotalAmt("-" + amt);
            purchase.setDisAmt("-" + amt);
            purchase.setInType("采购退货");
        }

        // String concatenation turns a null checkAutoPrice into the text "null" rather than
        // throwing.
        purchase.setCheckAutoPrice(checkAutoPrice + "");
        purchase.setRemarks(remarks);

        // myTime must follow the "yyyy-MM-dd HH:mm" pattern for MyTimeUtils.getDateByStr to
        // convert it.
        String billTime = MyTimeUtils.getDateByStr(myTime, "yyyy-MM-dd HH:mm");
        purchase.setBillTime(billTime);
        purchase.setStkId(ckId);
        purchase.setPurchaseOrderId(connId);
        purchase.setPurchaseOrderNo(connCode);
        purchase.setSubList(subList);

        String url = Constans.addPurchase;
        // An id that passes MyStringUtil.isNotNumberNullOrZero marks an existing document: the id
        // is set on the body and the update endpoint replaces the add endpoint.
        if (MyStringUtil.isNotNumberNullOrZero(id)) {
            // 更新，而非新增
            purchase.setId(id);
            url = Constans.uqdatePurchase;
        }

        //提交服务器
        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(purchase))
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson2(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // The view is told of a submit failure only for callback id 2, and only
                        // while a view is still attached.
                        if (id == 2) {
                            if (getV() != null) {
                                getV().submitDataError();
                            }
                        }
                    }
                });
    }

    /**
     * 获取库房列表
     *
     * @param activity
     * @param isDialog 是否是选择仓库（单选）
     */
    public void queryStorage(Activity activity, final boolean isDialog) {
        // The storage list comes from MyParsentUtil with SaleCarEnum.all; isDialog only picks
        // whether the view shows a pick dialog or handles the list normally.
        MyParsentUtil.getInstance()
                .queryStorageList(activity, SaleCarEnum.all)
                .setOnStorageListener(new OnStorageListener() {
                    @Override
                    public void onStorageListener(List<StorageBean.Storage> stks, boolean hasStorage) {
                        if (isDialog) {
                            // 仅仅只是对话框显示
                            getV().showDialogStorage(stks);
                        } else {
                            getV().doNormalStorage(stks);
                        }
                    }
                });
    }

    /**
     * 查询商品(查询)
     *
     * @param activity
     */
    public void queryWareListBySearch(Activity activity, final String search, String lastestId, String sortType) {
        // A search always asks for page 1, category 0 and 20 rows; the search text is passed back
        // with the rows so the view can match the reply to its query.
        int bcId = 0;
        int page = 1;
        MyParsentUtil.getInstance()
                .queryWarePage(activity, ChooseWareTypeEnum.W_PURCHASE, ChooseWareRequestEnum.C_KEYCODE, search, lastestId, sortType, null, bcId + "", page, 20, false, null, null, null, false, null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> datas) {
                        getV().refreshAdapterSearch(datas, search);
                    }
                });
    }


    public void queryCacheData(String id, String fixedType) {
        // The cached draft is keyed by both id and fixedType; with no draft, the screen falls back
        // to loading storages for normal display.
        DStep5Bean data = MyDataUtils.getInstance().queryOrder(id, fixedType);

        if (data == null) {
            queryStorage(null, false);
            return;
        }

        OrderBean order = new OrderBean();
        // step1
        if (!MyStringUtil.isEmpty(data.getCid())) {
            order.setCid(Integer.valueOf(data.getCid()));
        }
        if (!MyStringUtil.isEmpty(data.getOrderId())) {
            order.setId(Integer.valueOf(data.getOrderId()));
        }
        order.setShr(data.getShr());
        order.setTel(data.getTel());
        order.setAddress(data.getAddress());
        order.setRemo(data.getRemo());
        order.setZje(data.getZje());
        order.setZdzk(data.getZdzk());
        order.setCjje(data.getCjje());
        order.setShTime(data.getShTime());

        order.setPszd(data.getPszd());

        // step2
        if (!MyStringUtil.isEmpty(data.getStkId())) {
            order.setStkId(Integer.valueOf(data.getStkId()));
            order.setStkName(data.getStkName());
        }


        // step3
        List<OrderWareBean> products = new ArrayList<>();
        // orderxx holds the ware lines as a JSON array; empty text or a null parse leaves the list
        // empty instead of null.
        String orderxx = data.getOrderxx();
        if (!MyStringUtil.isEmpty(orderxx)) {
            List<OrderWareBean> orderxxs = JSON.parseArray(orderxx, OrderWareBean.class);
            if (orderxxs != null) {
                products.addAll(orderxxs);
            }
        }
        order.setList(products);
    }

    /**
     * Does nothing when no draft matches id and fixedType; otherwise the matched record is removed
     * through MyDataUtils.delStep5.
     */
    public void delCacheData(String id, String fixedType) {
        DStep5Bean data = MyDataUtils.getInstance().queryOrder(id, fixedType);
        if (data == null) {
            return;
        }
        MyDataUtils.getInstance().delStep5(data);
    }

    public void queryToken(Activity activity) {
        // GET with the token saved in SPUtils; the request is tagged with id 28, the same number
        // as its parser.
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
     * 采购登记
     *
     * @param response
     */
    private void parseJson2(String response) {
        // Three outcomes: no parsed body reports a submit error, state true reports success with
        // 0, and state false shows the server's message.
        BaseBean result = JSON.parseObject(response, BaseBean.class);
        if (result != null) {
            if (result.isState()) {
                getV().submitSuccess(0);
            } else {
                ToastUtils.showCustomToast(result.getMsg());
            }
        } else {
            if (getV() != null) {
                getV().submitDataError();// 当服务器没有任何数据返回时
            }
        }
    }

    /**
     * 采购类型
     *
     * @param response
     */
    private void parseJson4(String response) {
        // The type list reaches the view only when state is true and a view is still attached.
        PurchaseTypeBean result = JSON.parseObject(response, PurchaseTypeBean.class);
        if (result != null && result.isState() == true) {
            List<PurchaseTypeBean.TypeBean> xstpEntities = result.getXstypels();
            if (getV() != null) {
                getV().showDialogXstp(xstpEntities);
            }
        } else {
            ToastUtils.showCustomToast(result.getMsg());// 提示错误信息
        }
    }

    /**
     * 获取token
     *
     * @param response
     */
    private void parseJson28(String response) {
        TokenBean result = JSON.parseObject(response, TokenBean.class);
        // Only code 200 passes the token data to the view; any other reply is dropped without a
        // message.
        if (result != null && 200 == result.getCode()) {
            getV().doToken(result.getData());
        }
    }
}
