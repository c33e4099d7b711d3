/*
 * Wraps the app's server calls for sales, stock, audits, pictures and table dining. Each request
 * method builds form, query or JSON parameters and sends them through OkHttpUtils, or MyHttpUtil
 * for the member, region and customer trees. The reply is parsed with fastjson, and on success the
 * result typically goes to one listener field, while a failed result is toasted or dropped. All
 * state is the set of listener slots on one shared instance from getInstance, and each slot is
 * read only when a response arrives. So a caller can start a request, chain the matching setter on
 * the returned instance, and still receive the reply; the slot stays set for later calls until it
 * is replaced.
 */
package com.zenmelio.cashier.util;

import com.torlelio.common.inter.OnErrorListener;
import com.torlelio.utils.MyTrueUtil;

import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.data.AttachmentListResult;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;
import com.zenmelio.cashier.data.AuditModelResult;
import com.zenmelio.cashier.data.AuditSubjectResult;
import com.zenmelio.cashier.data.CarPrintSetResult;
import com.zenmelio.cashier.data.CashierDesktopLeftListData;
import com.zenmelio.cashier.data.CashierDesktopLeftListResult;
import com.zenmelio.cashier.data.CashierWareData;
import com.zenmelio.cashier.data.CashierWareResult;
import com.torlelio.view.delivery.model.DriverListResult;
import com.torlelio.view.customer.model.KhtypeAndKhlevellBean;
import com.zenmelio.cashier.data.PromotionWareListResult;
import com.torlelio.view.customer.model.RegionBean;
import com.torlelio.view.sale.model.SaleBean;
import com.zenmelio.cashier.data.SaleDetailResult;
import com.zenmelio.cashier.data.SaleResult;
import com.zenmelio.cashier.data.SaleSortResult;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.SysConfigResult;
import com.torlelio.view.common.model.TokenBean;
import com.zenmelio.cashier.data.TreeBean;
import com.zenmelio.cashier.data.VehicleListResult;
import com.zenmelio.cashier.data.WareBrandListResult;
import com.torlelio.view.common.model.PublicPicBean;
import com.zenmelio.cashier.data.WareRemarkResult;
import com.torlelio.view.sale.model.WareSortBean;
import com.zenmelio.cashier.data.WareSortResult;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum;
import com.zenmelio.cashier.data.eunm.PicPathEnum;
import com.torlelio.common.SaleCarEnum;
import com.zenmelio.cashier.data.eunm.SaleTimeTypeEnum;
import com.zenmelio.cashier.data.eunm.ServiceWareEnum;
import com.zenmelio.cashier.data.eunm.SortEnum;
import com.zenmelio.cashier.data.eunm.StatusSqlEnum;
import com.zenmelio.cashier.data.eunm.WareCatalogTypeEnum;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.zenmelio.cashier.data.pic.CommonPicMultipleResult;
import com.zenmelio.cashier.data.pic.CommonPicSingleResult;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.food.data.BuyDiningDetailResult;
import com.zenmelio.cashier.food.data.CreateAreaRequest;
import com.zenmelio.cashier.food.data.DiningLoginResult;
import com.zenmelio.cashier.food.data.DiningSendData;
import com.zenmelio.cashier.food.data.DiningServeOrReturnData;
import com.zenmelio.cashier.food.data.MoveTableData;
import com.zenmelio.cashier.food.data.PayDiningOrderData;
import com.zenmelio.cashier.food.data.QueryAreaListResult;
import com.zenmelio.cashier.food.data.QueryDiningDetailResult;
import com.zenmelio.cashier.food.data.QueryTableDataResult;
import com.zenmelio.cashier.food.data.RevokeUpdatesData;
import com.zenmelio.cashier.food.data.TableReserveData;
import com.zenmelio.cashier.food.data.TableStatusListResult;
import com.zenmelio.cashier.food.data.TableUpdateData;
import com.zenmelio.cashier.food.data.UpdateAreaData;
import com.zenmelio.cashier.food.data.WebClineResult;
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
import com.zenmelio.cashier.listener.OnAccountListener;
import com.zenmelio.cashier.listener.OnAttachmentListener;
import com.zenmelio.cashier.listener.OnAuditDetailListener;
import com.zenmelio.cashier.listener.OnAuditModelListener;
import com.zenmelio.cashier.listener.OnAuditSubjectListListener;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.zenmelio.cashier.listener.OnCarPrintConfigListener;
import com.zenmelio.cashier.listener.OnDataListener;
import com.zenmelio.cashier.listener.OnDriverListener;
import com.zenmelio.cashier.listener.OnMemberListener;
import com.zenmelio.cashier.listener.OnPicListener;
import com.zenmelio.cashier.listener.OnPromotionWareListListener;
import com.zenmelio.cashier.listener.OnSaleListListener;
import com.zenmelio.cashier.listener.OnSaleListener;
import com.zenmelio.cashier.listener.OnSaleTypeListener;
import com.zenmelio.cashier.listener.OnSaleWareSortListener;
import com.zenmelio.cashier.listener.OnSettleListener;
import com.zenmelio.cashier.listener.OnStorageListener;
import com.zenmelio.cashier.listener.OnStringListener;
import com.zenmelio.cashier.listener.OnSysConfigListener;
import com.zenmelio.cashier.listener.OnTreeListener;
import com.zenmelio.cashier.listener.OnVehicleListener;
import com.zenmelio.cashier.listener.OnWareBrandListListener;
import com.zenmelio.cashier.listener.OnWareListListener;
import com.zenmelio.cashier.listener.OnWareRemarkListListener;
import com.zenmelio.cashier.listener.OnWareSortListListener;
import com.zenmelio.cashier.listener.OnWareTypeListener;
import com.torlelio.view.base.model.BaseBean;
import com.zenmelio.cashier.model.BranchBean;
import com.zenmelio.cashier.model.BranchListBean2;
import com.zenmelio.cashier.model.MemberBean;
import com.torlelio.view.member.model.MemberListBean;
import com.zenmelio.cashier.model.QueryXstypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zhy.http.okhttp.callback.MyHttpFileCallback;
import com.torlelio.view.audit.model.AccountListBean;
import com.zenmelio.cashier.order.model.HistoryPriceResult;
import com.zenmelio.cashier.order.model.SettleListResult;
import com.torlelio.view.ware.model.WareRemarkBean;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.view.sale.model.SaleSortInput;
import com.zenmelio.cashier.order.model.input.WareSortInput;
import com.torlelio.view.ware.model.param.WareTypeSortInput;
import com.talvatec.cnlife.view.widget.MyVoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyParsentUtil {
    /**
     * The single shared instance. Every screen that calls getInstance gets the same object, so
     * each listener slot below is global to the process, not tied to a screen or a request.
     */
    private static MyParsentUtil MANAGER;
    /**
     * Each field is one callback slot, read inside a response callback rather than when the
     * request is sent. Several methods share a slot: onStringListener serves queryToken,
     * addWorkFlowByTjOrder, tablePay and the six area commands. onBooleanListener serves
     * queryScanRing, saveWareSort, delPicSingle, uploadAttachment, addCheckBySale and auditOrder.
     * onTreeListener serves the five tree queries. Setting a slot for one screen therefore also
     * receives any pending reply of another method that uses it.
     */
    private OnDataListener onDataListener;
    private OnStorageListener storageListener;
    private OnSaleTypeListener saleTypeListener;
    private OnDriverListener onDriverListener;
    private OnPicListener onPicListener;
    private OnAttachmentListener onAttachmentListener;
    private OnVehicleListener onVehicleListener;
    private OnMemberListener onMemberListener;
    /**
     * Receives flat TreeBean lists from queryTreeMember, queryMemberList, queryTreeRegion,
     * queryTreeCustomerLevel and queryTreeCustomerType. Nothing in the list says which query built
     * it, so only one of them should be pending per listener.
     */
    private OnTreeListener onTreeListener;
    private OnStringListener onStringListener;
    private OnWareSortListListener onWareSortListener;
    private OnWareRemarkListListener onWareRemarkListListener;
    private OnCarPrintConfigListener onCarPrintConfigListener;
    private OnBooleanListener onBooleanListener;
    private OnAccountListener onAccountListener;
    private OnSettleListener onSettleListener;
    private OnSaleWareSortListener onSaleWareSortListener;
    /**
     * Besides queryStkOut callers, auditOrder overwrites this slot with its own handler, which
     * replaces any listener a screen had set here.
     */
    private OnSaleListener onSaleListener;
    private OnSaleListListener onSaleListListener;
    private OnWareListListener onWareListListener;
    private OnWareTypeListener onWareTypeListener;
    private OnSysConfigListener onSysConfigListener;
    private OnWareBrandListListener onWareBrandListListener;
    private OnErrorListener onErrorListener;
    private OnAuditDetailListener onAuditDetailListener;
    private OnAuditSubjectListListener onAuditSubjectListListener;
    private OnAuditModelListener onAuditModelListener;
    private OnPromotionWareListListener onPromotionWareListListener;
    /**
     * Filled by both getAreaList and initAreaList, so the receiver cannot tell which of the two
     * produced a given list.
     */
    private OnAreaListListListener onAreaListListListener;
    private OnWebClineListener onWebClineListener;
    private OnQueryTableStatusListListener onQueryTableStatusListListener;
    private OnBuyDiningDetailListener onBuyDiningDetailListener;
    private OnDiningDetailListener onDiningDetailListener;
    /**
     * Receives results of tableServeOrReturn, orderRevoke and tableSendKitchen. Only the int
     * passed to onServeOrReturn tells the three apart.
     */
    private OnServeOrReturnOrSendListener onServeOrReturnOrSendListener;
    /**
     * Shared by tableVacancy, tableDelete, tableUpdate and tableAdd; of these, only tableVacancy
     * can also call OnForceStatus.
     */
    private OnTableChangeStatusListener onTableChangeStatusListener;
    private OnDiningLoginListListener onDiningLoginListListener;
    private OnTableReserveListListener onTableReserveListListener;
    private OnQueryTableListListener onQueryTableListListener;

    public static MyParsentUtil getInstance() {
        // Creates the instance on the first call and returns the same object afterwards, so
        // listener slots set through one caller stay visible to every other caller until
        // overwritten.
        if (MANAGER == null) {
            MANAGER = new MyParsentUtil();
        }
        return MANAGER;
    }

    /**
     * Each setter only replaces its slot and sends nothing. Every callback tests its slot before
     * calling it, so passing null stops delivery for that slot without errors.
     */
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnStringListener(OnStringListener onStringListener) {
        this.onStringListener = onStringListener;
    }

    public void setOnBooleanListener(OnBooleanListener onBooleanListener) {
        this.onBooleanListener = onBooleanListener;
    }

    public void setOnSaleTypeListener(OnSaleTypeListener saleTypeListener) {
        this.saleTypeListener = saleTypeListener;
    }

    public void setOnDriverListener(OnDriverListener onDriverListener) {
        this.onDriverListener = onDriverListener;
    }

    public void setOnVehicleListener(OnVehicleListener onVehicleListener) {
        this.onVehicleListener = onVehicleListener;
    }

    public void setOnMemberListener(OnMemberListener onMemberListener) {
        this.onMemberListener = onMemberListener;
    }

    public void setOnTreeListener(OnTreeListener onTreeListener) {
        this.onTreeListener = onTreeListener;
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    public void setOnStorageListener(OnStorageListener storageListener) {
        this.storageListener = storageListener;
    }

    public void setOnWareSortListener(OnWareSortListListener onWareSortListener) {
        this.onWareSortListener = onWareSortListener;
    }

    public void setOnWareRemarkListener(OnWareRemarkListListener onWareRemarkListListener) {
        this.onWareRemarkListListener = onWareRemarkListListener;
    }

    public void setOnAccountListener(OnAccountListener onAccountListener) {
        this.onAccountListener = onAccountListener;
    }

    public void setOnSettleListener(OnSettleListener onSettleListener) {
        this.onSettleListener = onSettleListener;
    }

    public void setOnSaleWareSortListener(OnSaleWareSortListener onSaleWareSortListener) {
        this.onSaleWareSortListener = onSaleWareSortListener;
    }

    public void setOnPicListener(OnPicListener onPicListener) {
        this.onPicListener = onPicListener;
    }

    public void setOnAttachmentListener(OnAttachmentListener onAttachmentListener) {
        this.onAttachmentListener = onAttachmentListener;
    }

    public void setCarPrintConfigListener(OnCarPrintConfigListener onCarPrintConfigListener) {
        this.onCarPrintConfigListener = onCarPrintConfigListener;
    }

    public void setOnWareListListener(OnWareListListener onWareListListener) {
        this.onWareListListener = onWareListListener;
    }

    public void setOnSaleListener(OnSaleListener onSaleListener) {
        this.onSaleListener = onSaleListener;
    }

    public void setOnSaleListListener(OnSaleListListener onSaleListListener) {
        this.onSaleListListener = onSaleListListener;
    }

    public void setOnWareBrandListListener(OnWareBrandListListener onWareBrandListListener) {
        this.onWareBrandListListener = onWareBrandListListener;
    }

    public void setOnAuditDetailListener(OnAuditDetailListener onAuditDetailListener) {
        this.onAuditDetailListener = onAuditDetailListener;
    }

    public void setOnAuditSubjectListListener(OnAuditSubjectListListener onAuditSubjectListListener) {
        this.onAuditSubjectListListener = onAuditSubjectListListener;
    }

    public void setOnAuditModelListener(OnAuditModelListener onAuditModelListener) {
        this.onAuditModelListener = onAuditModelListener;
    }

    public void setOnPromotionWareListListener(OnPromotionWareListListener onPromotionWareListListener) {
        this.onPromotionWareListListener = onPromotionWareListListener;
    }

    public void setOnAreaListListListener(OnAreaListListListener onAreaListListListener) {
        this.onAreaListListListener = onAreaListListListener;
    }

    public void setOnWebClineListener(OnWebClineListener onWebClineListener) {
        this.onWebClineListener = onWebClineListener;
    }

    public void setOnQueryTableStatusListListener(OnQueryTableStatusListListener onQueryTableStatusListListener) {
        this.onQueryTableStatusListListener = onQueryTableStatusListListener;
    }

    public void setOnBuyDiningDetailListener(OnBuyDiningDetailListener onBuyDiningDetailListener) {
        this.onBuyDiningDetailListener = onBuyDiningDetailListener;
    }

    public void setOnDiningDetailListener(OnDiningDetailListener onDiningDetailListener) {
        this.onDiningDetailListener = onDiningDetailListener;
    }

    /**
     * Fills the slot read by tableServeOrReturn, orderRevoke and tableSendKitchen.
     */
    public void setOnServeOrReturnSuccess(OnServeOrReturnOrSendListener onServeOrReturnOrSendListener) {
        this.onServeOrReturnOrSendListener = onServeOrReturnOrSendListener;
    }

    public void setOnTableChangeStatusListener(OnTableChangeStatusListener onTableChangeStatusListener) {
        this.onTableChangeStatusListener = onTableChangeStatusListener;
    }

    public void setOnDiningLoginListListener(OnDiningLoginListListener onDiningLoginListListener) {
        this.onDiningLoginListListener = onDiningLoginListListener;
    }

    public void setOnTableReserveListListener(OnTableReserveListListener onTableReserveListListener) {
        this.onTableReserveListListener = onTableReserveListListener;
    }

    public void setOnQueryTableListListener(OnQueryTableListListener onQueryTableListListener) {
        this.onQueryTableListListener = onQueryTableListListener;
    }

    /**
     * 查所有销售类型
     */
    public MyParsentUtil querySaleTypeList(final Activity ac, String scope) {
        // Posts scope as the only form field.
        Map<String, String> map = new HashMap<>();
        map.put("scope", scope);
        OkHttpUtils.post().params(map).url(Constans.queryXstypels).build().execute(new MyHttpCallback(ac) {
            @Override
            public void myOnResponse(String response, int id) {
                // On success the list goes first to the listener and is then saved through
                // MyDataUtils.saveSaleType, so the cache holds the same list the listener
                // received. A failed result only toasts the server message and leaves the cache as
                // it was. A transport error reaches neither the listener nor the cache, because
                // the error callback is empty.
                QueryXstypeBean bean = JSON.parseObject(response, QueryXstypeBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    List<QueryXstypeBean.QueryXstype> list = bean.getXstypels();
                    if (saleTypeListener != null) {
                        saleTypeListener.onSaleTypeListener(list);
                    }
                    MyDataUtils.getInstance().saveSaleType(list);
                } else {
                    ToastUtils.showCustomToast(bean.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询仓库列表
     */
    public MyParsentUtil queryStorageList(final Activity ac, final SaleCarEnum saleCarEnum) {
        // No storage filter is sent when saleCarEnum is null. normal_retreat is sent under the key
        // saleCars, and every other value under saleCar; both carry the enum's type string.
        final Map<String, String> map = new HashMap<>();
        if (MyNullUtil.isNotNull(saleCarEnum)) {
            if (SaleCarEnum.normal_retreat == saleCarEnum) {
                map.put("saleCars", saleCarEnum.getType());
            } else {
                map.put("saleCar", saleCarEnum.getType());
            }
        }
        OkHttpUtils.post().params(map).url(Constans.queryWebStkStorageList).build().execute(new MyHttpCallback(ac) {
            @Override
            public void myOnResponse(String response, int id) {
                StorageBean storageBean = JSON.parseObject(response, StorageBean.class);
                if (MyRequestUtil.isSuccess(storageBean)) {
                    // A reply may carry the storages in list or in data. When list is empty, a
                    // fresh list is built from data, so the listener and the cache get whichever
                    // of the two was filled.
                    List<StorageBean.Storage> list = storageBean.getList();
                    if (MyCollectionUtil.isEmpty(list)) {
                        list = new ArrayList<>();
                        if (MyCollectionUtil.isNotEmpty(storageBean.getData())) {
                            list.addAll(storageBean.getData());
                        }
                    }
                    // showDefault from the reply is passed along with the list, letting the
                    // listener decide on a default selection from the same response.
                    if (storageListener != null) {
                        storageListener.onStorageListener(list, storageBean.isShowDefault());
                    }
                    // Only normal and normal_retreat overwrite the cached storage list. Any other
                    // enum value or null leaves the cache alone, so a filtered list from those
                    // queries never replaces it.
                    if (SaleCarEnum.normal == saleCarEnum || SaleCarEnum.normal_retreat == saleCarEnum) {
                        MyDataUtils.getInstance().saveStorage(list);
                    }
                } else {
                    ToastUtils.showCustomToast(storageBean.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询分页商品
     *
     * @param wareNm    商品名称(关键字)
     * @param pageIndex 当前页数
     * @param pageSize  每页数量
     * @param flag      是否按条码确定大小单位
     */
    public MyParsentUtil queryWarePage(final Activity activity, ChooseWareTypeEnum cwte, ChooseWareRequestEnum cte, String wareNm, String isType, String categoryId, String waretype, String isLoadImage, int pageIndex, int pageSize, final boolean flag, String cacheNm, WareCatalogTypeEnum uee, Boolean batchNumber, boolean customerFlag, Integer customerId, String shopId, String shopMemberId) {
        // czmdbm becomes the categoryId sent to the server. serviceWareEnum is worked out per case
        // here and is not added to the request map.
        Map<String, String> map = new HashMap<>();
        String czmdbm = waretype;
        ServiceWareEnum serviceWareEnum = null;
        // cte must be non-null, since a switch on a null enum throws NullPointerException.
        // C_EMPTY, C_SALE, C_FAVORITES, C_KEYCODE and C_CAR_WARE clear the category. C_KIND_WARE
        // and C_SERVICE_WARE keep waretype, and any other constant keeps it as well. For example,
        // C_FAVORITES with waretype "15" sends an empty categoryId.
        switch (cte) {
            case C_EMPTY:
            case C_SALE:
            case C_FAVORITES:
            case C_KEYCODE:
            case C_CAR_WARE:
                czmdbm = "";
                break;
            case C_KIND_WARE:
                serviceWareEnum = ServiceWareEnum.KIND;
                czmdbm = waretype;
                break;
            case C_SERVICE_WARE:
                serviceWareEnum = ServiceWareEnum.SERVICE;
                czmdbm = waretype;
                break;
        }
        // Apart from categoryId, keyword, page and size, the query fields are fixed values here.
        // shopId and shopMemberId are added only when non-null.
        map.put("customerId", "0");
        map.put("categoryId", czmdbm);
        map.put("type", "1");
        map.put("direction", "0");
        map.put("waretype", "");
        map.put("isType", "0");
        map.put("keyword", wareNm);
        map.put("isLoadImage", "1");
        map.put("page", String.valueOf(pageIndex));
        map.put("size", String.valueOf(pageSize));
        if (shopId != null) {
            map.put("shopId", shopId);
        }
        if (shopMemberId != null) {
            map.put("shopMemberId", shopMemberId);
        }
        OkHttpUtils.get().params(map).url(Constans.queryDesktopProduct).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // Each server item becomes a ShopInfoBean.Data that always describes a small unit
                // S and a big unit B. The server reports one default unit in the def fields plus
                // the other unit. defUnitCode says which is which: every field below takes the def
                // value for the small side when it is S, and for the big side otherwise.
                final List<ShopInfoBean.Data> goodsList = new ArrayList<>();
                CashierWareResult result = JSON.parseObject(response, CashierWareResult.class);
                if (MyRequestUtil.isSuccess((result))) {
                    // result.getData().getContent() is iterated directly, so a successful reply
                    // must carry a data object with a content list.
                    List<CashierWareData.wareNm> list = result.getData().getContent();
                    for (CashierWareData.wareNm data : list) {
                        ShopInfoBean.Data bean = new ShopInfoBean.Data();
                        bean.setWareId(data.getWareId());
                        bean.setWareNm(data.getWareNm());
                        List<PublicPicBean> warePicList = new ArrayList<>();
                        warePicList.add(data.getDefWarePic());
                        bean.setWarePicList(warePicList);
                        bean.setWareCode(data.getWareCode());
                        bean.setBeBarCode(data.getBeBarCode());
                        bean.setPackBarCode(data.getPackBarCode());
                        bean.setMinUnitCode("S");
                        bean.setMaxUnitCode("B");
                        // Example: defUnitCode S, defUnitName bottle, unitName case,
                        // defWareLsPrice 2.5 and wareLsPrice 30 give minUnit bottle, wareDw case,
                        // minSalePrice "2.5" and maxSalePrice "30". With defUnitCode B the two
                        // units swap sides. defUnitCode must be non-null, since equals is called
                        // on it.
                        bean.setMinUnit(data.getDefUnitCode().equals("S")?data.getDefUnitName():data.getUnitName());
                        bean.setWareDw(data.getDefUnitCode().equals("S")?data.getUnitName():data.getDefUnitName());
                        bean.setMinWareGg(data.getDefUnitCode().equals("S")?data.getDefWareGg():data.getWareGg());
                        bean.setWareGg(data.getDefUnitCode().equals("S")?data.getWareGg():data.getDefWareGg());
                        String minSalePrice = data.getDefUnitCode().equals("S")?data.getDefWareLsPrice()+"":data.getWareLsPrice()+"";//小单位零售价
                        String maxSalePrice = data.getDefUnitCode().equals("S")?data.getWareLsPrice()+"":data.getDefWareLsPrice()+"";//大单位零售价
                        // The current prices follow the same rule using warePrice and
                        // defWarePrice. With defUnitCode S and defWarePrice 2, warePrice 24,
                        // currentMinPrice is "2" and currentMaxPrice "24".
                        bean.setCurrentMinPrice(data.getDefUnitCode().equals("S")?data.getDefWarePrice()+"":data.getWarePrice()+"");//小单位批发价
                        bean.setCurrentMaxPrice(data.getDefUnitCode().equals("S")?data.getWarePrice()+"":data.getDefWarePrice()+"");//大单位批发价
                        // A retail price that comes out as an empty string falls back to the
                        // current wholesale price of the same unit, computed just above.
                        if (MyStringUtil.isEmpty(minSalePrice)) {
                            minSalePrice = bean.getCurrentMinPrice();
                        }
                        if (MyStringUtil.isEmpty(maxSalePrice)) {
                            maxSalePrice = bean.getCurrentMaxPrice();
                        }

                        bean.setMinSalePrice(minSalePrice);
                        bean.setMaxSalePrice(maxSalePrice);
                        // stkQty always holds the big unit's stock and minStkQty the small unit's.
                        // When the default unit is S, the non-default storage value is the big
                        // side.
                        bean.setStkQty(data.getDefUnitCode().equals("S")?data.getStorage()+"":data.getDefStorage()+"");//对应单位库存
                        bean.setMinStkQty(data.getDefUnitCode().equals("S")?data.getDefStorage()+"":data.getStorage()+"");
                        // The final, Zx and purchase prices are all taken from each unit's
                        // wholesale price. An empty value is replaced by "0", so these fields are
                        // never left empty.
                        String minZxPrice = "";
                        String maxZxPrice = "";
                        if(data.getDefUnitCode().equals("S"))
                        {
                            maxZxPrice = data.getWarePrice()+"";
                            minZxPrice=data.getDefWarePrice()+"";
                        }
                        else
                        {
                            minZxPrice = data.getWarePrice()+"";
                            maxZxPrice=data.getDefWarePrice()+"";
                        }
                        if(MyStringUtil.isEmpty(minZxPrice)){
                            minZxPrice = "0";
                        }
                        if(MyStringUtil.isEmpty(maxZxPrice)){
                            maxZxPrice = "0";
                        }
                        bean.setMaxFinalPrice(maxZxPrice);//商品最终价格
                        bean.setMaxZxPrice(maxZxPrice);//大单位最终价格
                        bean.setMinFinalPrice(minZxPrice);//最小商品最终价格
                        bean.setMinZxPrice(minZxPrice);//最小单位最终价格
                        bean.setInPrice(maxZxPrice);//进价
                        bean.setMinInPrice(minZxPrice);//最小单位进价
                        // With flag set, the keyword is matched against barcodes to pick the unit.
                        // A match with beBarCode selects the small unit, a match with packBarCode
                        // the big unit, and otherwise the default unit decides. Scanning the
                        // packBarCode gives maxUnit true even when the default unit is S. Without
                        // flag, maxUnit keeps the bean's initial value; with flag, wareNm must be
                        // non-null.
                        if (flag) {
                            if (wareNm.equals(data.getBeBarCode())) {
                                bean.setMaxUnit(false);
                            } else if (wareNm.equals(data.getPackBarCode())) {
                                bean.setMaxUnit(true);
                            } else {
                                bean.setMaxUnit(data.getDefUnitCode().equals("B"));
                            }
                        }
                        goodsList.add(bean);
                    }
                    // The listener gets the whole converted page in one call. A failed result only
                    // toasts the server message.
                    if (MyNullUtil.isNotNull(onWareListListener)) {
                        onWareListListener.onWareListener(goodsList);
                    }
                } else {
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });

        return this;
    }

    public void setOnWareTypeListener(OnWareTypeListener onWareTypeListener) {
        this.onWareTypeListener = onWareTypeListener;
    }

    /**
     * 查询商品目录
     *
     * @param isType             目录类型
     * @param flag               是否添加车载商品节点
     * @param isGeneralcatalogue 是否添加总目录节点
     * @param serviceWareEnum    实物/服务商品类型
     * @return
     */
    public MyParsentUtil queryWareTypeTree(final Activity activity, String isType, String jxsbm, final boolean flag, final boolean isAddAccessoryFlag, final boolean isGeneralcatalogue, final ServiceWareEnum serviceWareEnum) {
        // Fetches the full desktop category list with no parameters and flattens it into TreeBean
        // rows of id, parent id and name, some also tagged with a ServiceWareEnum; the parent ids
        // carry the nesting.
        OkHttpUtils.get().url(Constans.desktopProductCategory).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                CashierDesktopLeftListResult result = JSON.parseObject(response, CashierDesktopLeftListResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    List<CashierDesktopLeftListData> list = result.getData();
                    List<TreeBean> treeList = new ArrayList<>();
                    treeList.clear();
                    // Synthetic roots come first. The car-ware node goes under parent 0 when flag
                    // is set. A general catalogue node with id 0 and parent -1 is added when
                    // isType maps to a known catalogue type and isGeneralcatalogue is true.
                    // Because that node uses id 0, every row with parent 0 hangs under it whenever
                    // it is present.
                    if (flag) {
                        treeList.add(new TreeBean(ChooseWareRequestEnum.C_CAR_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_CAR_WARE.getName()));
                    }
                    WareCatalogTypeEnum uee = WareCatalogTypeEnum.getByType(isType);
                    if (MyNullUtil.isNotNull(uee) && isGeneralcatalogue) {
                        treeList.add(new TreeBean(0, -1, uee.getName()));
                    }
                    // For STK_WARE, STAR_WARE or an unrecognised isType, the kind and service
                    // nodes are added according to serviceWareEnum: both for null or ALL, only one
                    // for KIND or SERVICE.
                    if (WareCatalogTypeEnum.STK_WARE == uee || WareCatalogTypeEnum.STAR_WARE == uee || uee == null) {
                        if (serviceWareEnum == null || serviceWareEnum == ServiceWareEnum.ALL) {
                            treeList.add(new TreeBean(ChooseWareRequestEnum.C_KIND_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_KIND_WARE.getName(), ServiceWareEnum.KIND));
                            treeList.add(new TreeBean(ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_SERVICE_WARE.getName(), ServiceWareEnum.SERVICE));
                        } else if (serviceWareEnum == ServiceWareEnum.KIND) {
                            treeList.add(new TreeBean(ChooseWareRequestEnum.C_KIND_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_KIND_WARE.getName(), ServiceWareEnum.KIND));
                        } else if (serviceWareEnum == ServiceWareEnum.SERVICE) {
                            treeList.add(new TreeBean(ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_SERVICE_WARE.getName(), ServiceWareEnum.SERVICE));
                        }
                    }
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        for (CashierDesktopLeftListData data : list) {
                            // For those same catalogue types, a first-level category goes under
                            // the service node when its serviceWare text equals SERVICE's type,
                            // and under the kind node otherwise. For other types it sits under
                            // parent 0. Example: category 12 with the SERVICE type becomes
                            // TreeBean(12, C_SERVICE_WARE node id, name, SERVICE).
                            int id1 = data.getWaretypeId();//一级目录id
                            if (WareCatalogTypeEnum.STK_WARE == uee || WareCatalogTypeEnum.STAR_WARE == uee || uee == null) {
                                if (MyStringUtil.eq(data.getServiceWare(), ServiceWareEnum.SERVICE.getType())) {
                                    treeList.add(new TreeBean(id1, ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId(), data.getWaretypeNm(), ServiceWareEnum.SERVICE));
                                } else {
                                    treeList.add(new TreeBean(id1, ChooseWareRequestEnum.C_KIND_WARE.getNodeId(), data.getWaretypeNm(), ServiceWareEnum.KIND));
                                }
                            } else {
                                treeList.add(new TreeBean(id1, 0, data.getWaretypeNm()));
                            }
                            // Second-level entries take their first-level id as parent and always
                            // carry a ServiceWareEnum, even in catalogue types whose first level
                            // does not.
                            List<CashierDesktopLeftListData.LeftListData> list2 = data.getList2();
                            if (MyCollectionUtil.isNotEmpty(list2)) {
                                for (CashierDesktopLeftListData.LeftListData data2 : list2) {
                                    int i2id = data2.getWaretypeId();
                                    if (MyStringUtil.eq(data2.getServiceWare(), ServiceWareEnum.SERVICE.getType())) {
                                        treeList.add(new TreeBean(i2id, id1, data2.getWaretypeNm(), ServiceWareEnum.SERVICE));
                                    } else {
                                        treeList.add(new TreeBean(i2id, id1, data2.getWaretypeNm(), ServiceWareEnum.KIND));
                                    }
                                }
                            }
                        }
                    }
                    // Only a successful result reaches the listener. A failed result is dropped
                    // without a toast.
                    if (onWareTypeListener != null) {
                        onWareTypeListener.onWareTypeListener(treeList);
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    public void setOnSysConfigListener(OnSysConfigListener onSysConfigListener) {
        this.onSysConfigListener = onSysConfigListener;
    }

    /**
     * 查询系统配置
     */
    public MyParsentUtil querySysConfigList(final Activity activity) {
        // Returns without any request when MyCompanyUtil.isNotCompany() is true. In that case no
        // listener fires and no bus refresh happens.
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.get().params(map).url(Constans.querySysConfigList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // The raw body is stored under SYS_CONFIG before parsing and whatever the result.
                // MyBusProviderUtil.refreshSysConfig then runs after the listener even on a failed
                // result, so the refresh always follows the store for every response received.
                PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.SYS_CONFIG, response);
                SysConfigResult bean = JSON.parseObject(response, SysConfigResult.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onSysConfigListener != null) {
                        onSysConfigListener.onSysConfigListener(bean.getData());
                    }
                }
                MyBusProviderUtil.refreshSysConfig();
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询用户token
     */
    public MyParsentUtil queryToken(Activity activity) {
        // The token string in data goes to the shared onStringListener, which other methods here
        // also fill. A failed result is silent.
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.get().params(map).url(Constans.queryToken).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                TokenBean bean = JSON.parseObject(response, TokenBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getData());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询司机列表
     */
    public MyParsentUtil queryDriverList(final Activity activity) {
        Map<String, String> map = new HashMap<>();
        // Requests only drivers with the OPEN status type. A failed result reaches no listener and
        // shows no toast.
        map.put("status", StatusSqlEnum.OPEN.getType());
        OkHttpUtils.get().params(map).url(Constans.queryDriverList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                DriverListResult bean = JSON.parseObject(response, DriverListResult.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onDriverListener != null) {
                        onDriverListener.onDriverListener(bean.getData());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询车辆列表
     */
    public MyParsentUtil queryVehicleList(final Activity activity, String driverId) {
        // Asks for OPEN vehicles of the given driver; driverId is put into the map as passed.
        Map<String, String> map = new HashMap<>();
        map.put("status", StatusSqlEnum.OPEN.getType());
        map.put("driverId", driverId);
        OkHttpUtils.get().params(map).url(Constans.queryVehicleList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                VehicleListResult bean = JSON.parseObject(response, VehicleListResult.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onVehicleListener != null) {
                        onVehicleListener.onVehicleListener(bean.getData());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询人员(提货人)列表
     */
    public MyParsentUtil queryPickList(final Activity activity) {
        // authPick is fixed to 1. The list inside MemberListBean goes to onMemberListener, and a
        // failed result is silent.
        Map<String, String> map = new HashMap<>();
        map.put("authPick", "1");
        OkHttpUtils.post().params(map).url(Constans.queryPickList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onMemberListener != null) {
                        onMemberListener.onMemberListener(bean.getList());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }


    /**
     * 查询人员树
     */
    public MyParsentUtil queryTreeMember(Activity activity, ApplyMenuEnum ame) {
        // dataTp defaults to "1" when no menu enum is given. Otherwise both dataTp and mids are
        // read through PubInterManager for the enum's code and old code, with IS_APPLY_NEW.
        String dataTp = "1";
        String mids = "";
        if (MyNullUtil.isNotNull(ame)) {
            dataTp = PubInterManager.getInstance().getAnInterface().getDataTp(ConstantUtils.IS_APPLY_NEW, ame.getCode(), ame.getOldCode());
            mids = PubInterManager.getInstance().getAnInterface().getDataTpMids(ConstantUtils.IS_APPLY_NEW, ame.getCode(), ame.getOldCode());
        }
        Map<String, String> map = new HashMap<>();
        map.put("dataTp", dataTp);
        // mids is sent only when dataTp is "4"; for any other dataTp it is computed but not part
        // of the request.
        if ("4".equals(dataTp)) {
            map.put("mids", mids);
        }
        MyHttpUtil.getInstance().post(activity, map, Constans.queryDepartMemLs).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                // Builds one flat tree holding departments and their members. Each department
                // keeps its own id, a null parent becomes 0 (a root), and the department is also
                // stored in Constans.branchMap under its id.
                List<TreeBean> treeList = new ArrayList<>();
                BranchListBean2 bean = JSON.parseObject(s, BranchListBean2.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    List<BranchBean> list = bean.getList();
                    if (MyCollectionUtil.isNotEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            BranchBean branchBean = list.get(i);
                            Integer parentId = branchBean.getParentId();
                            Integer branchId = branchBean.getBranchId();
                            String branchName = branchBean.getBranchName();
                            if (parentId == null) {
                                parentId = 0;
                            }
                            treeList.add(new TreeBean(branchId, parentId, branchName));
                            Constans.branchMap.put(branchId, branchBean);
                            List<MemberBean> memberBeanList = branchBean.getMemls2();
                            if (MyCollectionUtil.isNotEmpty(memberBeanList)) {
                                for (int m = 0; m < memberBeanList.size(); m++) {
                                    MemberBean memberBean = memberBeanList.get(m);
                                    // Member ids are shifted by 100000 so members share the id
                                    // space with departments without clashing, as long as
                                    // department ids stay below 100000. Example: member 57 in
                                    // branch 3 becomes TreeBean(100057, 3, name) and is stored in
                                    // Constans.memberMap under 100057. A selected node id can then
                                    // be looked up in that map directly.
                                    Integer mId = memberBean.getMemberId() + 100000;
                                    String memberName = memberBean.getMemberNm();
                                    treeList.add(new TreeBean(mId, branchId, memberName));
                                    Constans.memberMap.put(mId, memberBean);
                                }
                            }
                        }
                    }
                    // An empty tree shows the no-data toast instead of calling the listener. The
                    // Constans maps are never cleared here, so they keep entries from earlier
                    // calls.
                    if (MyCollectionUtil.isNotEmpty(treeList)) {
                        if (onTreeListener != null) {
                            onTreeListener.onTreeListener(treeList);
                        }
                    } else {
                        ToastUtils.normal("暂无数据");
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询成员列表
     */
    public MyParsentUtil queryMemberList(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("memberNm", "");
        MyHttpUtil.getInstance().post(activity, map, Constans.queryCompanyMemberList).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                // Produces a flat, one-level list under parent 0 with memberNm sent empty. Members
                // with a null id or name are skipped.
                List<TreeBean> treeList = new ArrayList<>();
                treeList.clear();
                MemberListBean bean = JSON.parseObject(s, MemberListBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    // bean.getList() is iterated directly, so a successful reply must carry a
                    // list. Unlike queryTreeMember, the listener is called even when the list ends
                    // up empty.
                    for (MemberListBean.MemberBean member : bean.getList()) {
                        Integer memberId = member.getMemberId();
                        String memberNm = member.getMemberNm();
                        if (memberId == null || memberNm == null) {
                            continue;
                        }
                        treeList.add(new TreeBean(memberId, 0, memberNm));
                    }
                    if (onTreeListener != null) {
                        onTreeListener.onTreeListener(treeList);
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询区域
     */
    public MyParsentUtil queryTreeRegion(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtil.getInstance().post(activity, map, Constans.queryRegionTree).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                // Region rows keep the server's own parent ids. Two levels are read: each region
                // and its list2 children.
                List<TreeBean> treeList = new ArrayList<>();
                treeList.clear();
                RegionBean bean = JSON.parseObject(s, RegionBean.class);
                // A null parse result ends the callback silently. Success here is judged by
                // isState rather than MyRequestUtil, and a false state toasts the server message.
                if (bean != null) {
                    if (bean.isState()) {
                        List<RegionBean.Region> list = bean.getList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                RegionBean.Region region = list.get(i);
                                Integer regionId = region.getRegionId();
                                Integer pId = region.getRegionPid();
                                String name = region.getRegionNm();
                                treeList.add(new TreeBean(regionId, pId, name));
                                List<RegionBean.Region> list2 = region.getList2();
                                if (list2 != null && list2.size() > 0) {
                                    for (int j = 0; j < list2.size(); j++) {
                                        RegionBean.Region regionCh = list2.get(j);
                                        Integer idCh = regionCh.getRegionId();
                                        Integer pIdCh = regionCh.getRegionPid();
                                        String nameCh = regionCh.getRegionNm();
                                        treeList.add(new TreeBean(idCh, pIdCh, nameCh));
                                    }
                                }
                            }
                        }
                        if (MyCollectionUtil.isNotEmpty(treeList)) {
                            if (onTreeListener != null) {
                                onTreeListener.onTreeListener(treeList);
                            }
                        } else {
                            ToastUtils.normal("暂无数据");
                        }
                    } else {
                        ToastUtils.showCustomToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询客户等级
     */
    public MyParsentUtil queryTreeCustomerLevel(final Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtil.getInstance().post(activity, map, Constans.queryKhFlJbls).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                // The level and type queries hit the same queryKhFlJbls endpoint. This one reads
                // khlevells, and each level becomes a root row under 0 keyed by its id.
                List<TreeBean> treeList = new ArrayList<>();
                treeList.clear();
                KhtypeAndKhlevellBean bean = JSON.parseObject(s, KhtypeAndKhlevellBean.class);
                if (bean != null) {
                    if (bean.isState()) {
                        List<KhtypeAndKhlevellBean.Khlevells> list = bean.getKhlevells();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                KhtypeAndKhlevellBean.Khlevells kehuleibei = list.get(i);
                                int levelId = kehuleibei.getId();
                                String name = kehuleibei.getKhdjNm();
                                treeList.add(new TreeBean(levelId, 0, name));
                            }
                        }
                        // An empty level list shows the no-data toast and skips the listener.
                        if (MyCollectionUtil.isNotEmpty(treeList)) {
                            if (onTreeListener != null) {
                                onTreeListener.onTreeListener(treeList);
                            }
                        } else {
                            ToastUtils.normal("暂无数据");
                        }
                    } else {
                        ToastUtils.showCustomToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询客户类别
     */
    public MyParsentUtil queryTreeCustomerType(final Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtil.getInstance().post(activity, map, Constans.queryKhFlJbls).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                // Same endpoint and flow as the level query, but it reads qdtypels. Each response
                // carries both lists, and only one is used per call.
                List<TreeBean> treeList = new ArrayList<>();
                treeList.clear();
                KhtypeAndKhlevellBean bean = JSON.parseObject(s, KhtypeAndKhlevellBean.class);
                if (bean != null) {
                    if (bean.isState()) {
                        List<KhtypeAndKhlevellBean.Qdtypels> list = bean.getQdtypels();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                KhtypeAndKhlevellBean.Qdtypels qdtypels = list.get(i);
                                int typeId = qdtypels.getId();
                                String name = qdtypels.getQdtpNm();
                                treeList.add(new TreeBean(typeId, 0, name));
                            }
                        }
                        if (MyCollectionUtil.isNotEmpty(treeList)) {
                            if (onTreeListener != null) {
                                onTreeListener.onTreeListener(treeList);
                            }
                        } else {
                            ToastUtils.normal("暂无数据");
                        }
                    } else {
                        ToastUtils.showCustomToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询商品历史价格
     */
    public MyParsentUtil queryHistoryPrice(Activity activity, String kehubm, int shangpinbm) {
        // kehubm is sent as customerId and shangpinbm as wareId. The rows go to onDataListener,
        // and a failed result is silent.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", kehubm);
        map.put("wareId", String.valueOf(shangpinbm));
        OkHttpUtils.get().params(map).url(Constans.queryHistoryPrice).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                HistoryPriceResult result = JSON.parseObject(response, HistoryPriceResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onDataListener != null) {
                        onDataListener.onDataListener(result.getRows());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }


    /**
     * 查询商品分拣列表
     */
    public MyParsentUtil queryWareSortList(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.get().params(map).url(Constans.queryWareSortList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // The sort list in data goes straight to onWareSortListener. A failed result
                // toasts the server message.
                WareSortResult result = JSON.parseObject(response, WareSortResult.class);
                if (MyRequestUtil.isSuccess((result))) {
                    List<WareSortBean> wareBeanList = result.getData();
                    if (onWareSortListener != null) {
                        onWareSortListener.onWareSortListener(wareBeanList);
                    }
                } else {
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询扫描设备是否存在
     */
    public MyParsentUtil queryScanRing(Activity activity, String scanRingMac) {
        // The scanner mac is posted as the only parameter.
        OkHttpUtils.post().addParams("mac", scanRingMac).url(Constans.queryScanRingExist).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // On a parsed reply a set listener hears one answer: true on success, or false
                // after the server message is toasted. Any exception thrown while parsing or
                // inside the listener is caught and passed to MyExceptionUtil, so it does not
                // escape the HTTP callback.
                try {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    if (MyRequestUtil.isSuccess(bean)) {
                        if (onBooleanListener != null) {
                            onBooleanListener.onBooleanListener(true);
                        }
                    } else {
                        ToastUtils.showToastByRequest(bean);
                        if (onBooleanListener != null) {
                            onBooleanListener.onBooleanListener(false);
                        }
                    }
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询账户
     */
    public MyParsentUtil queryAccountList(Activity activity, AccountListBean.AccountBean account) {
        // accType is sent only when an account object is passed; without one, the request has no
        // filter.
        Map<String, String> map = new HashMap<>();
        if (MyNullUtil.isNotNull(account) && MyStringUtil.isNotEmpty(String.valueOf(account.getAccType()))) {
            map.put("accType", String.valueOf(account.getAccType()));
        }
        OkHttpUtils.post().params(map).url(Constans.queryAccountList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                try {
                    AccountListBean bean = JSON.parseObject(response, AccountListBean.class);
                    // An empty list shows the no-data toast and skips the listener. A failed
                    // result is silent, and exceptions go to MyExceptionUtil.
                    if (MyRequestUtil.isSuccess(bean)) {
                        if (MyCollectionUtil.isNotEmpty(bean.getList())) {
                            if (onAccountListener != null) {
                                onAccountListener.onAccountListener(bean.getList());
                            }
                        } else {
                            ToastUtils.normal("暂无数据");
                        }
                    }
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询结算方式
     */
    public MyParsentUtil querySettleList(Activity activity) {
        Map<String, String> map = new HashMap<>();
        // The fixed category code customer_settle_type selects which list the server returns.
        // Empty data shows the no-data toast instead of calling the listener.
        map.put("categoryCode", "customer_settle_type");
        OkHttpUtils.get().params(map).url(Constans.querySettleList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                try {
                    SettleListResult result = JSON.parseObject(response, SettleListResult.class);
                    if (MyRequestUtil.isSuccess(result)) {
                        if (MyCollectionUtil.isNotEmpty(result.getData())) {
                            if (onSettleListener != null) {
                                onSettleListener.onSettleListener(result.getData());
                            }
                        } else {
                            ToastUtils.normal("暂无数据");
                        }
                    }
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询未检验的分拣数量
     */
    public MyParsentUtil queryUnCheckWareListBySort(Activity activity, SaleSortInput sortInput) {
        // Nothing is sent and no listener fires when the input has no items, so callers must not
        // wait for a reply in that case. sortInput itself must be non-null.
        if (MyCollectionUtil.isEmpty(sortInput.getItems())) {
            return this;
        }
        // The whole input object is serialised with fastjson and posted as the request body.
        OkHttpUtils
                .postString()
                .url(Constans.querySaleWareSort)
                .content(JSON.toJSONString(sortInput)) // 设置请求内容
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SaleSortResult bean = JSON.parseObject(response, SaleSortResult.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (onSaleWareSortListener != null) {
                                onSaleWareSortListener.onSaleWareSortListener(bean.getData());
                            }
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 保存分类分拣数量
     */
    public MyParsentUtil saveWareSort(Activity activity, int wareId, String sort, String minSort, SortEnum se, String sortCode, String minSortCode) {
        // By default the body is a WareTypeSortInput carrying wareId, sort as its value and the
        // enum's type, posted to saveWareTypeSort. se must be non-null, since its type is read
        // before the SUM check.
        WareTypeSortInput input = new WareTypeSortInput();
        input.setWareId(wareId + "");
        input.setValue(sort);
        input.setType(se.getType());
        String inputStr = JSON.toJSONString(input);
        String url = Constans.saveWareTypeSort;
        // For SUM, the body and URL are replaced: a WareSortInput with both sort values goes to
        // saveWareSort. Each code is attached only when its sort value is non-empty. Example: sort
        // "3" with minSort "" sends sortCode and leaves minSortCode unset.
        if (SortEnum.SUM == se) {
            WareSortInput input1 = new WareSortInput();
            input1.setWareId(wareId + "");
            input1.setSort(sort);
            input1.setMinSort(minSort);
            if (MyStringUtil.isNotEmpty(sort)) {
                input1.setSortCode(sortCode);
            }
            if (MyStringUtil.isNotEmpty(minSort)) {
                input1.setMinSortCode(minSortCode);
            }
            inputStr = JSON.toJSONString(input1);
            url = Constans.saveWareSort;
        }
        OkHttpUtils.postString().url(url).content(inputStr).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // Success reports true. Failure toasts and reports nothing, so a listener waiting
                // for false never hears it.
                XbaseBean submitBean = JSON.parseObject(response, XbaseBean.class);
                if (MyRequestUtil.isSuccess(submitBean)) {
                    if (onBooleanListener != null) {
                        onBooleanListener.onBooleanListener(true);
                    }
                } else {
                    ToastUtils.showToastByRequest(submitBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });

        return this;
    }

    /**
     * 上传单张照片
     */
    public MyParsentUtil uploadPicSingle(Activity activity, String picPath, PicPathEnum ppe) {
        // The file at picPath is first replaced by the file MyFileUtil.getCompressFile returns.
        // That file is uploaded under the form name file, with the enum's path as the path field.
        File picFile = new File(picPath);
        picFile = MyFileUtil.getCompressFile(activity, 0, picFile);
        OkHttpUtils.post().url(Constans.PIC_UPLOAD_SINGLE).
                addFile("file", picFile).addParams("path", ppe.getPath()).
                build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                CommonPicSingleResult result = JSON.parseObject(response, CommonPicSingleResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (MyNullUtil.isNotNull(onPicListener)) {
                        // The single result is wrapped in a list so the same OnPicListener serves
                        // both single and multiple uploads.
                        List<CommonPicBean> list = new ArrayList<>();
                        list.add(result.getData());
                        onPicListener.onPicListener(list);
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 上传多张照片
     */
    public MyParsentUtil uploadPicMultiple(Activity activity, List<String> picPathList, PicPathEnum ppe) {
        // Every path is compressed in list order, and all files go in one multipart request under
        // the same field name file.
        List<File> files = new ArrayList<>();
        for (String picPath : picPathList) {
            File file = new File(picPath);
            file = MyFileUtil.getCompressFile(activity, 0, file);
            files.add(file);
        }
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(Constans.PIC_UPLOAD_MULTIPLE);
        builder.
                addFiles("file", files).addParams("path", ppe.getPath()).
                build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                CommonPicMultipleResult result = JSON.parseObject(response, CommonPicMultipleResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (MyNullUtil.isNotNull(onPicListener)) {
                        List<CommonPicBean> list = new ArrayList<>();
                        // The returned pictures are copied into a new list before delivery, so the
                        // listener gets a list separate from the parsed result.
                        list.addAll(result.getData());
                        onPicListener.onPicListener(list);
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 删除单张照片
     */
    public MyParsentUtil delPicSingle(Activity activity, String picUrl) {
        Map<String, String> map = new HashMap<>();
        // The picture's URL is sent as the object parameter. Success reports true on the shared
        // onBooleanListener.
        map.put("object", picUrl);
        OkHttpUtils.post().params(map).url(Constans.COMMON_REMOVE_PIC).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    if (MyNullUtil.isNotNull(onBooleanListener)) {
                        onBooleanListener.onBooleanListener(true);
                    }
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 保存附件
     */
    public MyParsentUtil uploadAttachment(Activity ac, PicPathEnum ppe, String parentId, List<AttachmentInput> attachmentInputList) {
        // The target is built as commonAttachment/path/parentId/cover, and the whole attachment
        // list is the JSON body. getAttachmentList reads the same path without the cover suffix.
        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(attachmentInputList))
                .url(Constans.commonAttachment + "/" + ppe.getPath() + "/" + parentId + "/cover")
                .build()
                .execute(new MyHttpCallback(ac) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(baseBean)) {
                            if (MyNullUtil.isNotNull(onBooleanListener)) {
                                onBooleanListener.onBooleanListener(true);
                            }
                        } else {
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });

        return this;
    }

    /**
     * 获取附件信息
     */
    public MyParsentUtil getAttachmentList(Activity activity, PicPathEnum ppe, String parentId) {
        // GETs commonAttachment/path/parentId, the same path uploadAttachment writes to minus its
        // cover suffix, and passes the attachment data to onAttachmentListener.
        OkHttpUtils.get()
                .url(Constans.commonAttachment + "/" + ppe.getPath() + "/" + parentId)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AttachmentListResult result = JSON.parseObject(response, AttachmentListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (MyNullUtil.isNotNull(onAttachmentListener)) {
                                onAttachmentListener.onAttachmentListener(result.getData());
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });

        return this;
    }

    /**
     * 查询商品备注列表
     */
    public MyParsentUtil queryWareRemark(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.get().params(map).url(Constans.queryWareRemark).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                WareRemarkResult result = JSON.parseObject(response, WareRemarkResult.class);
                if (MyRequestUtil.isSuccess((result))) {
                    List<WareRemarkBean> wareBeanList = result.getData();
                    if (onWareRemarkListListener != null) {
                        onWareRemarkListListener.onWareRemarkListener(wareBeanList);
                    }
                } else {
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 根据出库单生成核销单
     */
    public MyParsentUtil addCheckBySale(final Activity activity, CheckTypeEnum cte, String billIds) {
        // billIds is sent as given. RETURN_CHECK switches to stkOutCheckRedAdd; any other value,
        // including null, uses stkOutCheckAdd.
        Map<String, String> map = new HashMap<>();
        map.put("billIds", billIds);
        String url = Constans.stkOutCheckAdd;
        if (CheckTypeEnum.RETURN_CHECK == cte) {
            url = Constans.stkOutCheckRedAdd;
        }
        OkHttpUtils.post().
                params(map).
                url(url).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (onBooleanListener != null) {
                                onBooleanListener.onBooleanListener(true);
                            }
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }
    /**
     * 获取销售出库等单据打印设置
     */
    public MyParsentUtil queryCarPrintConfig(final Activity activity) {
        // No parameters are sent. Only success reaches onCarPrintConfigListener, and a failed
        // result is silent.
        OkHttpUtils.get().
                url(Constans.getCarPrint).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CarPrintSetResult bean = JSON.parseObject(response, CarPrintSetResult.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (onCarPrintConfigListener != null) {
                                onCarPrintConfigListener.onCarPrintConfigListener(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 查询出库单
     */
    public MyParsentUtil queryStkOut(Activity activity, SaleBean saleBean) {
        // All three identifiers from saleBean are sent; orderId goes through String.valueOf. The
        // detail reaches onSaleListener only on success, and nothing signals a failed result.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", saleBean.getOrderNo());
        map.put("billNo", saleBean.getBillNo());
        map.put("orderId", String.valueOf(saleBean.getOrderId()));
        OkHttpUtils.get().params(map).url(Constans.queryStkOut).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                SaleDetailResult result = JSON.parseObject(response, SaleDetailResult.class);
                if (MyRequestUtil.isSuccess((result))) {
                    if (onSaleListener != null) {
                        onSaleListener.onSaleListener(result.getData());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 审核销售单
     */
    public MyParsentUtil auditOrder(final Activity activity, final int orderCid) {
        // Auditing takes two requests. First the stock-out bill is looked up through queryStkOut
        // with only orderId filled. The shared onSaleListener is then replaced by the handler
        // below. This works because the slot is read only when that response arrives, after the
        // chained setter has run.
        SaleBean bean = new SaleBean();
        bean.setOrderId(orderCid);
        MyParsentUtil.getInstance().queryStkOut(activity, bean).setOnSaleListener(new OnSaleListener() {
            @Override
            public void onSaleListener(SaleBean data) {
                Map<String, String> map = new HashMap<>();
                // When a bill comes back, its id is audited at stkOutAudit as billId. When the
                // data is null, the order itself is audited at auditOrder as id. If queryStkOut
                // fails, neither audit runs and no listener hears about it.
                if (MyNullUtil.isNotNull(data)) {
                    map.put("billId", String.valueOf(data.getId()));
                    String url = Constans.stkOutAudit;
                    OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(activity) {
                        @Override
                        public void myOnResponse(String response, int id) {
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            if (MyRequestUtil.isSuccess(bean)) {
                                if (onBooleanListener != null) {
                                    onBooleanListener.onBooleanListener(true);
                                }
                            } else {
                                ToastUtils.showToastByRequest(bean);
                            }
                        }

                        @Override
                        public void myOnError(Call call, Exception e, int id) {

                        }
                    });
                } else {
                    // orderCid is reused here as the order id for the direct order audit.
                    map.put("id", String.valueOf(orderCid));
                    String url = Constans.auditOrder;
                    OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(activity) {
                        @Override
                        public void myOnResponse(String response, int id) {
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            if (MyRequestUtil.isSuccess(bean)) {
                                if (onBooleanListener != null) {
                                    onBooleanListener.onBooleanListener(true);
                                }
                            } else {
                                ToastUtils.showToastByRequest(bean);
                            }
                        }

                        @Override
                        public void myOnError(Call call, Exception e, int id) {

                        }
                    });
                }
            }
        });
        return this;
    }

    /**
     * 根据编码查询审核单详情
     */
    public MyParsentUtil queryAuditDetailByNo(Activity activity, final String auditNo, final boolean showModel, final boolean showReceiver) {
        final Map<String, String> map = new HashMap<>();
        map.put("auditNo", auditNo);
        // showModel and showReceiver are sent as "1" only when true; false leaves them out of the
        // request entirely.
        if (MyTrueUtil.isTrue(showModel)) {
            map.put("showModel", "1");
        }
        if (MyTrueUtil.isTrue(showReceiver)) {
            map.put("showReceiver", "1");
        }
        OkHttpUtils.post().params(map).url(Constans.queryAuditDetailURL).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // The whole parsed bean, not only its data, is handed to the listener.
                AuditDetailBean bean = JSON.parseObject(response, AuditDetailBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (MyNullUtil.isNotNull(onAuditDetailListener)) {
                        onAuditDetailListener.onAuditDetailListener(bean);
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询审核单科目
     */
    public MyParsentUtil queryAuditSubjectList(Activity activity, final Integer modelId) {
        // modelId is sent through String.valueOf, and the subject list reaches the listener only
        // on success.
        Map<String, String> map = new HashMap<>();
        map.put("modelId", String.valueOf(modelId));
        OkHttpUtils.post().
                params(map).
                url(Constans.queryAuditSubjectList).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditSubjectResult bean = JSON.parseObject(response, AuditSubjectResult.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (MyNullUtil.isNotNull(onAuditSubjectListListener)) {
                                onAuditSubjectListListener.onAuditSubjectListListener(bean.getList());
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 根据特价单生成审核单
     */
    public MyParsentUtil addWorkFlowByTjOrder(final Activity activity, Integer tjOrderId) {
        // tjOrderId is sent as orderId by string concatenation. The data string from the reply
        // goes to the shared onStringListener.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", tjOrderId + "");
        OkHttpUtils.post().
                params(map).
                url(Constans.addWorkFlowByTjOrder).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        XBaseDataBean bean = JSON.parseObject(response, XBaseDataBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (MyNullUtil.isNotNull(onStringListener)) {
                                onStringListener.onStringListener(bean.getData());
                            }
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 根据id查询审核单模板
     */
    public MyParsentUtil queryAuditModel(Activity activity, String modelId) {
        // This method and queryAuditModelByTj both feed onAuditModelListener, so the listener
        // cannot tell which lookup answered.
        OkHttpUtils.post().
                addParams("id", modelId).
                url(Constans.queryAuditModelById).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditModelResult bean = JSON.parseObject(response, AuditModelResult.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            AuditModelBean modelBean = bean.getData();
                            if (onAuditModelListener != null) {
                                onAuditModelListener.onAuditModelListener(modelBean);
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 查询特价审核单模板
     */
    public MyParsentUtil queryAuditModelByTj(Activity activity) {
        // No parameters are sent. The model comes from the queryAuditModelBySpecial endpoint, and
        // a failed result is silent.
        OkHttpUtils.post().
                url(Constans.queryAuditModelBySpecial).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditModelResult bean = JSON.parseObject(response, AuditModelResult.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            AuditModelBean modelBean = bean.getData();
                            if (onAuditModelListener != null) {
                                onAuditModelListener.onAuditModelListener(modelBean);
                            }
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 审核单修改商品客户类型价格
     */
    public MyParsentUtil updateCustomerTypePrice(Activity activity, String typeId, String wareId, String price, String typeName) {
        // typeName is sent as field. No listener is involved: both success and failure are shown
        // only as toasts.
        Map<String, String> map = new HashMap<>();
        map.put("customerTypeId", typeId);
        map.put("wareId", wareId);
        map.put("price", price);
        map.put("field", typeName);
        OkHttpUtils.post().
                params(map).
                url(Constans.updateCustomerTypePrice).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            ToastUtils.success("修改成功");
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 查询商品是否能参加促销
     */
    public MyParsentUtil queryPromotionWare(Activity activity, String proId, ShopInfoBean.Data bean) {
        // The ware's id, current count, current unit code and hsNum describe the line being
        // checked against proId. bean must be non-null.
        Map<String, String> map = new HashMap<>();
        map.put("proId", proId);
        map.put("wareId", String.valueOf(bean.getWareId()));
        map.put("saleQty", bean.getCurrentCount());
        map.put("beUnit", bean.getCurrentCode());
        map.put("hsNum", bean.getHsNum());
        OkHttpUtils.post().
                params(map).
                url(Constans.queryPromotionWare).
                build().
                execute(new MyHttpCallback(activity) {
                    // The only error handler in this class that calls a listener. A transport
                    // error delivers null, so the listener must accept null. A failed business
                    // result only toasts and calls nothing.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (onPromotionWareListListener != null) {
                            onPromotionWareListListener.onPromotionWareListListener(null);
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        PromotionWareListResult result = JSON.parseObject(response, PromotionWareListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onPromotionWareListListener != null) {
                                onPromotionWareListListener.onPromotionWareListListener(result.getData());
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
        return this;
    }

    /**
     * 查询销售单分页
     */
    public MyParsentUtil querySalePage(Activity activity, int pageIndex, String khmcId, String sdate, String edate, String djbm, String driverId) {
        // The date range filters on the driver-send time, fixed through timeType. pageIndex goes
        // as pageNo, khmcId as khNm and djbm as billNo.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageIndex));
        map.put("khNm", khmcId); //客户名称
        map.put("sdate", sdate);
        map.put("edate", edate);
        map.put("timeType", SaleTimeTypeEnum.DRIVER_SEND_TIME.getType());
        map.put("billNo", djbm); //订单编码
        map.put("driverId", driverId); //配送司机
        String url = Constans.querySaleOrderPage;
        OkHttpUtils.post().
                params(map).
                url(url).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SaleResult result = JSON.parseObject(response, SaleResult.class);
                        if (MyRequestUtil.isSuccess((result))) {
                            List<SaleBean> list = result.getRows();
                            if (onSaleListListener != null) {
                                onSaleListListener.onSaleListListener(list);
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载订单打印图片
     *
     * saleId  销售订单id
     */
    public MyParsentUtil downloadOrderPrintPic(Activity activity, int saleId, String customerName, String billNo) {
        // saleId is put into the URL through String.format and is also sent as the orderId query
        // parameter.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(saleId));
        String url = String.format(Constans.downloadOrderPrintPic, saleId);
        ((GetBuilder) OkHttpUtils.get().
                url(url)).
                params(map).
                build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The first reply is checked as text. A body starting with { is a JSON
                        // error whose message is toasted. Anything else counts as the image, and
                        // the same URL and parameters are fetched again through
                        // downloadOrShareImage. That call writes customerName_billNo.png into the
                        // order print directory with share set to true.
                        if (MyStringUtil.isNotEmpty(response) && response.startsWith("{")) {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            ToastUtils.showToastByRequest(baseBean);
                        } else {
                            downloadOrShareImage(activity, url, map, Constans.DIR_IMAGE_ORDER_PRINT, customerName + "_" + billNo, true);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载或者分享图片
     *
     * @param share 是否分享
     */
    public MyParsentUtil downloadOrShareImage(final Activity activity, String url, Map<String, String> map,
                                              String dir, String name, boolean share) {
        ((GetBuilder) OkHttpUtils.get().
                url(url)).
                params(map).
                build().
                execute(new MyHttpFileCallback(activity, dir, name + ".png") {
                    @Override
                    public void myOnResponse(File response, int id) {
                        // MyHttpFileCallback saves the body as name plus .png in dir. Only when
                        // share is false are a success toast shown and the album refreshed, so the
                        // gallery lists the new file. With share true, this method does nothing
                        // after the save.
                        if (!share) {
                            ToastUtils.success("下载图片成功,请在手机相册查看");
                            MyFileUtil.refreshAlbum(activity, response);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 查询品牌列表
     */
    public MyParsentUtil queryWareBrandList(Activity activity) {
        // No parameters are sent. The brand list goes to onWareBrandListListener, and a failed
        // result toasts the server message.
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.get().params(map).url(Constans.queryWareBrandList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                WareBrandListResult result = JSON.parseObject(response, WareBrandListResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onWareBrandListListener != null) {
                        onWareBrandListListener.onWareBrandListListener(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 点餐登录
     */
    public MyParsentUtil diningLogin(Activity activity) {
        // Sends type=android and passes true as the second callback argument, the same slot
        // queryTableList fills from isShowLoadingDialog.
        Map<String, String> map = new HashMap<>();
        map.put("type","android");
        OkHttpUtils.get().params(map).url(Constans.presence).build().execute(new MyHttpCallback(activity,true) {
            @Override
            public void myOnResponse(String response, int id) {
                DiningLoginResult result = JSON.parseObject(response, DiningLoginResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onDiningLoginListListener != null) {
                        onDiningLoginListListener.OnLoginListener(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询桌位列表
     */
    public MyParsentUtil queryTableList(Activity activity, Integer areaId, String tableNumber, String areaOrTableId, int tableStatus, boolean isShowLoadingDialog, Integer isOpen) {
        // Every filter is optional: keyword and id only when non-empty, status only when not 0,
        // and areaId and isOpen only when non-null. Example: areaId 3 with tableStatus 0 asks for
        // tables of every status in area 3.
        Map<String, String> map = new HashMap<>();
        if (MyStringUtil.isNotEmpty(tableNumber)) {
            map.put("keyword", tableNumber);
        }
        if (MyStringUtil.isNotEmpty(areaOrTableId)) {
            map.put("id", areaOrTableId);
        }
        if (tableStatus != 0) {
            map.put("status", String.valueOf(tableStatus));
        }
        if (areaId != null) {
            map.put("areaId", String.valueOf(areaId));
        }
        if (isOpen != null) {
            map.put("isOpen", String.valueOf(isOpen));
        }
        OkHttpUtils.get().params(map).url(Constans.queryTableList).build().execute(new MyHttpCallback(activity, isShowLoadingDialog) {
            @Override
            public void myOnResponse(String response, int id) {
                QueryTableDataResult result = JSON.parseObject(response, QueryTableDataResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onQueryTableListListener != null) {
                        onQueryTableListListener.OnTableListListener(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询桌位状态
     */
    public MyParsentUtil queryTableStatusList(Activity activity, Integer areaId, boolean isShowLoadingDialog) {
        // areaId is sent only when non-null; without it the request has no area filter. The second
        // callback argument passes isShowLoadingDialog through.
        Map<String, String> map = new HashMap<>();
        if (areaId != null) {
            map.put("areaId", String.valueOf(areaId));
        }
        OkHttpUtils.get().params(map).url(Constans.queryTableStatusList).build().execute(new MyHttpCallback(activity, isShowLoadingDialog) {
            @Override
            public void myOnResponse(String response, int id) {
                TableStatusListResult result = JSON.parseObject(response, TableStatusListResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onQueryTableStatusListListener != null) {
                        onQueryTableStatusListListener.OnTableStatusListListener(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 预定桌位
     */
    public MyParsentUtil tableReserve(Activity activity, TableReserveData reserveData) {
        // The table id is appended to the tableReserve path. The booking fields go as query
        // parameters, each through String.valueOf.
        Map<String, String> map = new HashMap<>();
        map.put("peopleNumber", String.valueOf(reserveData.getNumber()));
        map.put("reserveName", String.valueOf(reserveData.getName()));
        map.put("reservePhone", String.valueOf(reserveData.getPhone()));
        map.put("memo", String.valueOf(reserveData.getMemo()));
        OkHttpUtils.get().params(map).url(Constans.tableReserve + reserveData.getId()).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onTableReserveListListener != null) {
                        onTableReserveListListener.OnReserveSuccess();
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 空位
     */
    public MyParsentUtil tableVacancy(Activity activity, int tableId) {
        // The table id is appended to the path. A failed result with code 501 goes to
        // OnForceStatus instead of a toast; any other failure is toasted.
        OkHttpUtils.get().url(Constans.tableVacancy + tableId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onTableChangeStatusListener != null) {
                        onTableChangeStatusListener.OnChangeTableSuccess();
                    }
                } else {
                    if (bean.getCode() == 501) {
                        if (onTableChangeStatusListener != null) {
                            onTableChangeStatusListener.OnForceStatus();
                        }
                    } else {
                        ToastUtils.showToastByRequest(bean);
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 获取桌位详情
     */
    public MyParsentUtil tableDiningDetail(Activity activity, int doId) {
        // doId is appended to the detail path. The detail in data goes to onDiningDetailListener.
        OkHttpUtils.get().url(Constans.getTableOrderDetailList + doId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                QueryDiningDetailResult bean = JSON.parseObject(response, QueryDiningDetailResult.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onDiningDetailListener != null) {
                        onDiningDetailListener.getDetailSuccess(bean.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 获取买单详情
     */
    public MyParsentUtil tableBuyDiningDetail(Activity activity, int orderId) {
        // orderId is appended to the path. The checkout detail in data goes to
        // onBuyDiningDetailListener.
        OkHttpUtils.get().url(Constans.queryBuyTableDiningOrderDetail + orderId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BuyDiningDetailResult result = JSON.parseObject(response, BuyDiningDetailResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onBuyDiningDetailListener != null) {
                        onBuyDiningDetailListener.getBuyDetailSuccess(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 提交支付
     */
    public MyParsentUtil tablePay(Activity activity, PayDiningOrderData payDiningOrderData) {
        // The payment data is posted as JSON. On success the server's message field goes to the
        // shared onStringListener.
        OkHttpUtils.postString().content(JSON.toJSONString(payDiningOrderData)).url(Constans.payTableDiningOrder).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean result = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(result.getMessage());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                // This error handler only shows a network toast and calls no listener.
                ToastUtils.showCustomToast("网络不给力");
            }
        });
        return this;
    }

    /**
     * 删除桌位
     */
    public MyParsentUtil tableDelete(Activity activity, int tableId) {
        // The table id is appended to the delete path. Success triggers the same
        // OnChangeTableSuccess as updating or adding a table.
        OkHttpUtils.get().url(Constans.tableDelete + tableId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onTableChangeStatusListener != null) {
                        onTableChangeStatusListener.OnChangeTableSuccess();
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 修改餐桌
     */
    public MyParsentUtil tableUpdate(Activity activity, int tableId, TableUpdateData updateData) {
        // tableId is written into the caller's updateData before serialising, so that object keeps
        // the id after the call.
        updateData.setId(tableId);
        OkHttpUtils.postString().url(Constans.tableUpdate).content(JSON.toJSONString(updateData)).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onTableChangeStatusListener != null) {
                        onTableChangeStatusListener.OnChangeTableSuccess();
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 添加餐桌
     */
    public MyParsentUtil tableAdd(Activity activity, String tableNumber, Integer areaId, String areaName) {
        // areaId is sent only when non-null. areaName is always sent through String.valueOf, and
        // tableNumber is appended to the path.
        Map<String, String> map = new HashMap<>();
        if (areaId != null) {
            map.put("areaId", String.valueOf(areaId));
        }
        map.put("areaName", String.valueOf(areaName));
        OkHttpUtils.get().params(map).url(Constans.tableAdd + tableNumber).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onTableChangeStatusListener != null) {
                        onTableChangeStatusListener.OnChangeTableSuccess();
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 上菜下菜接口
     */
    public MyParsentUtil tableServeOrReturn(Activity activity, List<RevokeUpdatesData> ddoIdList, int did, int status) {
        // ddoIds is set only for a non-null list and doId only for a non-zero did; otherwise both
        // stay unset in the body. The status passed in is echoed to onServeOrReturn, so the
        // listener learns which action succeeded.
        DiningServeOrReturnData updateData = new DiningServeOrReturnData();
        if (ddoIdList != null) {
            updateData.setDdoIds(ddoIdList);
        }
        if (did != 0) {
            updateData.setDoId(did);
        }
        updateData.setStatus(status);
        OkHttpUtils.postString().content(JSON.toJSONString(updateData)).url(Constans.getServeReturn).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onServeOrReturnOrSendListener != null) {
                        onServeOrReturnOrSendListener.onServeOrReturn(status);
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 退菜
     */
    public MyParsentUtil orderRevoke(Activity activity, List<RevokeUpdatesData> ddoIdList) {
        // The list is the whole JSON body. Success reports the fixed value 91 through
        // onServeOrReturn, the callback tableServeOrReturn fills with its status argument.
        OkHttpUtils.postString().content(JSON.toJSONString(ddoIdList)).url(Constans.postRevoke).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onServeOrReturnOrSendListener != null) {
                        onServeOrReturnOrSendListener.onServeOrReturn(91);
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 下单
     */
    public MyParsentUtil tableSendKitchen(Activity activity, String[] ddoIdList, int did) {
        // Fills DiningSendData the same way tableServeOrReturn fills its body, but with an id
        // array and no status.
        DiningSendData updateData = new DiningSendData();
        if (ddoIdList != null) {
            updateData.setDdoIds(ddoIdList);
        }
        if (did != 0) {
            updateData.setDoId(did);
        }
        OkHttpUtils.postString().content(JSON.toJSONString(updateData)).url(Constans.getSendKitchen).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onServeOrReturnOrSendListener != null) {
                        // Success reports the fixed value 86 through the shared onServeOrReturn
                        // callback, the only value that marks this call for the listener.
                        onServeOrReturnOrSendListener.onServeOrReturn(86);
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * web点餐
     */
    public MyParsentUtil webDiningCline(Activity activity) {
        // No parameters are sent. The data object goes to onWebClineListener.onSuccess.
        OkHttpUtils.get().url(Constans.webCline).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                WebClineResult result = JSON.parseObject(response, WebClineResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onWebClineListener != null) {
                        onWebClineListener.onSuccess(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 创建区域
     */
    public MyParsentUtil createArea(Activity activity, String areaName, int tableNumber) {
        // Success passes the reply's getMessage to onStringListener. deleteArea, updateArea,
        // moveArea, openArea and closeArea pass getMsg instead.
        CreateAreaRequest updateData = new CreateAreaRequest();
        updateData.setName(areaName);
        updateData.setTableNumber(tableNumber);
        OkHttpUtils.postString().content(JSON.toJSONString(updateData)).url(Constans.createArea).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getMessage());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 查询区域
     */
    public MyParsentUtil getAreaList(Activity activity, Integer isOpen) {
        // isOpen is sent only when non-null. The area list goes to the listener that initAreaList
        // also fills.
        Map<String, String> map = new HashMap<>();
        if (isOpen != null) {
            map.put("isOpen", String.valueOf(isOpen));
        }
        OkHttpUtils.get().params(map).url(Constans.areaGetList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                QueryAreaListResult result = JSON.parseObject(response, QueryAreaListResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onAreaListListListener != null) {
                        onAreaListListListener.getAreaListSuccess(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 初始化区域
     */
    public MyParsentUtil initAreaList(Activity activity) {
        // No parameters are sent. The reply has the same shape as getAreaList's and is delivered
        // to the same listener.
        OkHttpUtils.get().url(Constans.initArea).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                QueryAreaListResult result = JSON.parseObject(response, QueryAreaListResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onAreaListListListener != null) {
                        onAreaListListListener.getAreaListSuccess(result.getData());
                    }
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 删除区域
     */
    public MyParsentUtil deleteArea(Activity activity, Integer areaId) {
        // areaId is appended to the delete path, and the reply's msg goes to onStringListener.
        OkHttpUtils.get().url(Constans.deleteArea + areaId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getMsg());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 修改区域
     */
    public MyParsentUtil updateArea(Activity activity, UpdateAreaData updateAreaData) {
        // The whole UpdateAreaData is posted as JSON, and the reply's msg goes to
        // onStringListener.
        OkHttpUtils.postString().content(JSON.toJSONString(updateAreaData)).url(Constans.updateArea).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getMsg());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 移动餐桌
     */
    public MyParsentUtil moveArea(Activity activity, MoveTableData moveTableData) {
        // The MoveTableData is posted as JSON to moveAreaTable, and the reply's msg goes to
        // onStringListener.
        OkHttpUtils.postString().content(JSON.toJSONString(moveTableData)).url(Constans.moveAreaTable).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getMsg());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 开启区域
     */
    public MyParsentUtil openArea(Activity activity, Integer areaId) {
        // areaId is appended to the open path. The reply's msg reaches the same onStringListener
        // that closeArea uses.
        OkHttpUtils.get().url(Constans.openArea + areaId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getMsg());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

    /**
     * 关闭区域
     */
    public MyParsentUtil closeArea(Activity activity, Integer areaId) {
        // areaId is appended to the close path. The reply's msg reaches the same onStringListener
        // that openArea uses.
        OkHttpUtils.get().url(Constans.closeArea + areaId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    if (onStringListener != null) {
                        onStringListener.onStringListener(bean.getMsg());
                    }
                } else {
                    ToastUtils.showToastByRequest(bean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
        return this;
    }

}
