/*
 * Sends the app's many small server requests and hands each parsed reply to a callback. A caller
 * first registers a listener through one of the setters, then calls a query method on the shared
 * instance returned by getInstance. Each query method builds a parameter map or JSON body, sends
 * it through OkHttpUtils or MyHttpUtil, and parses the reply with fastjson; when
 * MyRequestUtil.isSuccess accepts it, the data goes to the listener field for that kind of result,
 * and many failure paths show a toast instead. The listener fields live on one instance, so a
 * later setter call replaces the listener for every screen that uses that slot. A few methods
 * chain further requests: login leads to loginByStandalone or queryMenuList and then
 * updateMobileLogin, and the print download methods hand off to the file download helpers.
 */
package com.torlelio.common.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.application.MyApp;
import com.torlelio.bluetooth.ring.MyRingPrintUtil;
import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.CarStkOrderEnum;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.OnFixedFieldListListener;
import com.torlelio.common.OrderLbEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTimeTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.SaleTimeTypeEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.StatusSqlEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.inter.OnAccountListener;
import com.torlelio.common.inter.OnAskOffTypeListener;
import com.torlelio.common.inter.OnAttachmentListener;
import com.torlelio.common.inter.OnAuditDetailListener;
import com.torlelio.common.inter.OnAuditModelListener;
import com.torlelio.common.inter.OnAuditSubjectListListener;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnCarPrintConfigListener;
import com.torlelio.common.inter.OnCompanyListListener;
import com.torlelio.common.inter.OnCustomerInfoListener;
import com.torlelio.common.inter.OnCustomerPageListener;
import com.torlelio.common.inter.OnCustomerPriceListener;
import com.torlelio.common.inter.OnCustomerTypeListListener;
import com.torlelio.common.inter.OnDataListener;
import com.torlelio.common.inter.OnDeliveryCarNumberListListener;
import com.torlelio.common.inter.OnDeliveryListListener;
import com.torlelio.common.inter.OnDriverListener;
import com.torlelio.common.inter.OnErrorListener;
import com.torlelio.common.inter.OnFeeTypeListListener;
import com.torlelio.common.inter.OnHzfsListListener;
import com.torlelio.common.inter.OnIdListener;
import com.torlelio.common.inter.OnJoinCompanyPageListener;
import com.torlelio.common.inter.OnMcDirectListListener;
import com.torlelio.common.inter.OnMcLabelListener;
import com.torlelio.common.inter.OnMcTagAllListener;
import com.torlelio.common.inter.OnMcTagListener;
import com.torlelio.common.inter.OnMemberListener;
import com.torlelio.common.inter.OnOrderListListener;
import com.torlelio.common.inter.OnOrderSaleOrderTypeListListener;
import com.torlelio.common.inter.OnOrderSaleTypeListListener;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.inter.OnPrintDeviceListListener;
import com.torlelio.common.inter.OnProduceDateListListener;
import com.torlelio.common.inter.OnPromotionCombinationWareListListener;
import com.torlelio.common.inter.OnPromotionWareListListener;
import com.torlelio.common.inter.OnPszdListListener;
import com.torlelio.common.inter.OnPublicPicListListener;
import com.torlelio.common.inter.OnSaleListListener;
import com.torlelio.common.inter.OnSaleListener;
import com.torlelio.common.inter.OnSaleTypeListener;
import com.torlelio.common.inter.OnSaleWareSortListener;
import com.torlelio.common.inter.OnSettleListener;
import com.torlelio.common.inter.OnShopAppShareListener;
import com.torlelio.common.inter.OnSortListListener;
import com.torlelio.common.inter.OnSortWareListListener;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnStringListener;
import com.torlelio.common.inter.OnSysConfigListener;
import com.torlelio.common.inter.OnTimeListener;
import com.torlelio.common.inter.OnTreeListener;
import com.torlelio.common.inter.OnVehicleListener;
import com.torlelio.common.inter.OnWareBrandListListener;
import com.torlelio.common.inter.OnWareCustomerTypePriceListener;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.inter.OnWareRemarkListListener;
import com.torlelio.common.inter.OnWareSortListListener;
import com.torlelio.common.inter.OnWareTypeListener;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.common.model.AttachmentListResult;
import com.torlelio.common.model.CombinationWare;
import com.torlelio.common.model.PromotionCombinationWareSaleQuery;
import com.torlelio.db.mc.McCustomerLabelBean;
import com.torlelio.db.mc.McCustomerTagBean;
import com.torlelio.db.mc.McDirectoryBean;
import com.torlelio.db.mc.QueryMcDirectListResult;
import com.torlelio.db.mc.QueryMcLabelListResult;
import com.torlelio.db.mc.QueryMcTagListResult;
import com.torlelio.event.ChangeCompanyEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.JiaMiCodeUtil;
import com.torlelio.utils.MD5;
import com.torlelio.utils.MyAppUtil;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyCompanyUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyPhoneUtil;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MySpUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTraceServiceUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.utils.WeChatUtil;
import com.torlelio.view.audit.model.AccountListBean;
import com.torlelio.view.audit.model.AskOffTypeResult;
import com.torlelio.view.audit.model.AuditDetailBean;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.audit.model.AuditModelResult;
import com.torlelio.view.audit.model.AuditSubjectResult;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.BranchBean;
import com.torlelio.view.base.model.BranchMemberTreeResult;
import com.torlelio.view.base.model.IdResult;
import com.torlelio.view.base.model.LoginBean;
import com.torlelio.view.base.model.MemberBean;
import com.torlelio.view.base.model.RoleBean;
import com.torlelio.view.base.model.SaleTypeResult;
import com.torlelio.view.base.model.TabTableResult;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.base.model.TimeResult;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.base.model.WeChatLoginResult;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.car.model.CarPrintSetResult;
import com.torlelio.view.car.model.StkMovePageResult;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.TokenBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.common.model.pic.CommonPicMultipleResult;
import com.torlelio.view.common.model.pic.CommonPicSingleResult;
import com.torlelio.view.company.model.JoinCompanyBean;
import com.torlelio.view.company.model.JoinCustomerPageResult;
import com.torlelio.view.company.model.SearchCompanyBean;
import com.torlelio.view.customer.model.CustomerInfoWebBean;
import com.torlelio.view.customer.model.CustomerTypeBean;
import com.torlelio.view.customer.model.CustomerTypeListResult;
import com.torlelio.view.customer.model.KhtypeAndKhlevellBean;
import com.torlelio.view.customer.model.McTagAllBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.model.MineCustomerPageResult;
import com.torlelio.view.customer.model.QueryMcTagAllResult;
import com.torlelio.view.customer.model.RegionBean;
import com.torlelio.view.customer.model.queryHzfsBean;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliveryCarNumberListResult;
import com.torlelio.view.delivery.model.DeliveryCarNumberResult;
import com.torlelio.view.delivery.model.DeliveryListBean;
import com.torlelio.view.delivery.model.DriverListResult;
import com.torlelio.view.delivery.model.VehicleListResult;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.view.member.model.MemberListBean;
import com.torlelio.view.order.model.CustomerPriceResult;
import com.torlelio.view.order.model.HistoryPriceResult;
import com.torlelio.view.order.model.OrderPageBean;
import com.torlelio.view.order.model.OrderPageResult;
import com.torlelio.view.order.model.SettleListResult;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleDetailResult;
import com.torlelio.view.sale.model.SalePageResult;
import com.torlelio.view.sale.model.SaleSortInput;
import com.torlelio.view.sale.model.SaleSortResult;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortResult;
import com.torlelio.view.sort.model.SortMastListResult;
import com.torlelio.view.sort.model.SortWareListResult;
import com.torlelio.view.sort.query.SortMastQuery;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.view.step.model.FeeTypeBean;
import com.torlelio.view.step.model.FeeTypeListResult;
import com.torlelio.view.step.model.FixedFieldBean;
import com.torlelio.view.step.model.FixedFieldListResult;
import com.torlelio.view.step.model.OnlinePrintDeviceBean;
import com.torlelio.view.step.model.OnlinePrintDeviceListResult;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.PrintRemoteData;
import com.torlelio.view.step.model.PromotionCombinationWareListResult;
import com.torlelio.view.step.model.PromotionWareListResult;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.PszdListResult;
import com.torlelio.view.step.model.SaleTypeBean;
import com.torlelio.view.step.model.SaleTypeListResult;
import com.torlelio.view.step.model.ShopAppShareResult;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.WareBrandListResult;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.view.ware.model.WareCustomerTypePriceResult;
import com.torlelio.view.ware.model.WareRemarkBean;
import com.torlelio.view.ware.model.WareRemarkResult;
import com.torlelio.view.ware.model.WareTypeBean;
import com.torlelio.view.ware.model.WareTypeContainWareGroupBean;
import com.torlelio.view.ware.model.WareTypeListContainWareGroupResult;
import com.torlelio.view.ware.model.WareTypeListResult;
import com.torlelio.view.ware.model.param.WareSortInput;
import com.torlelio.view.ware.model.param.WareTypeSortInput;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.model.ProduceDateBatchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zhy.http.okhttp.callback.MyHttpFileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.zeroturnaround.zip.ZipUtil;

/**
 * Keeps no per-request state of its own: the only fields are the singleton reference and one
 * listener slot per result type. Response handlers read these slots when the reply arrives, not
 * when the request is sent. A listener replaced or cleared between the call and the reply
 * therefore decides who receives the result, and an unset slot means the parsed data is dropped
 * after the null check.
 */
public class MyParsentUtil {
    /**
     * Created on the first getInstance call and then reused for the life of the process, so all
     * listener slots below are shared by every caller.
     */
    private static MyParsentUtil MANAGER;
    /**
     * Receives the history price rows from queryHistoryPrice.
     */
    private OnDataListener onDataListener;
    /**
     * Receives uploaded picture descriptors from both uploadPicSingle and uploadPicMultiple. The
     * single upload wraps its one result in a one-element list, so both arrive in the same shape.
     */
    private OnPicListener onPicListener;
    /**
     * One slot shared by many write-style calls: hasTempCarStkInOrder, queryScanRing,
     * saveWareSort, delPicSingle, uploadAttachment, addCheckBySale, auditOrder,
     * saveMcCustomerTagList, updateCarByDelivery and updateStatusByJoinCompany. If a screen starts
     * two of these at once, both replies reach the same listener and it cannot tell them apart by
     * the value alone.
     */
    private OnBooleanListener onBooleanListener;
    /**
     * Shared by queryToken, getCarNumber, addWorkFlowByTjOrder and postOnlinePrint. For
     * postOnlinePrint an empty string signals success and any other value is an error message, so
     * a listener set for one of the other calls must not be left in place when printing.
     */
    private OnStringListener onStringListener;
    private OnFeeTypeListListener onFeeTypeListListener;
    private OnPrintDeviceListListener onPrintDeviceListListener;
    private OnCarPrintConfigListener onCarPrintConfigListener;
    private OnSaleWareSortListener onSaleWareSortListener;
    /**
     * Filled by setOnSaleTypeListener and read only by querySaleTypeList.
     */
    private OnSaleTypeListener saleTypeListener;
    /**
     * Holds the order-type list listener. It is set by setOnSaleOrderTypeListListener and read by
     * querySaleOrderType, even though the field name reads like the sale-type slot below.
     */
    private OnOrderSaleOrderTypeListListener onSaleTypeOrderListListener;
    private OnPszdListListener pszdListener;
    private OnAskOffTypeListener askOffTypeListener;
    private OnAccountListener onAccountListener;
    private OnSettleListener onSettleListener;
    private OnStorageListener storageListener;
    private OnCustomerInfoListener customerInfoListener;
    private OnWareRemarkListListener onWareRemarkListListener;
    /**
     * Receives a flat node list from five methods: queryTreeMember, queryMemberList,
     * queryTreeRegion, queryTreeCustomerLevel and queryTreeCustomerType. Each builds TreeBean
     * entries whose parent ids link them into a tree.
     */
    private OnTreeListener onTreeListener;
    /**
     * Fed by both queryFixedFieldList and queryFeeDetailList, which return the same FixedFieldBean
     * type from different endpoints.
     */
    private OnFixedFieldListListener onFixedFieldListListener;
    private OnAuditDetailListener onAuditDetailListener;
    private OnAuditSubjectListListener onAuditSubjectListListener;
    private OnCompanyListListener onCompanyListListener;
    /**
     * Fed by both queryAuditModel and queryAuditModelByTj.
     */
    private OnAuditModelListener onAuditModelListener;
    private OnPromotionWareListListener onPromotionWareListListener;
    private OnPromotionCombinationWareListListener onPromotionCombinationWareListListener;
    private OnDeliveryListListener onDeliveryListListener;
    /**
     * Receives the ware page from both queryWarePage and queryWarePageNew; each page is a list of
     * ShopInfoBean.Data.
     */
    private OnWareListListener onWareListListener;
    private OnSaleListener onSaleListener;
    private OnSaleListListener onSaleListListener;
    private OnWareBrandListListener onWareBrandListListener;
    /**
     * Called by login when the request fails at the network level or the server rejects the
     * credentials, so a login screen can reset its waiting state.
     */
    private OnErrorListener onErrorListener;
    private OnCustomerTypeListListener onCustomerTypeListListener;
    private OnCustomerPageListener onCustomerPageListener;
    private OnJoinCompanyPageListener onJoinCompanyPageListener;
    private OnCustomerPriceListener onCustomerPriceListener;
    private OnWareSortListListener onWareSortListener;
    private OnDeliveryCarNumberListListener onDeliveryCarNumberListListener;
    /**
     * Read only by uploadPicSingle. A single upload result is converted into a PublicPicBean whose
     * full and mini picture fields both hold the same object id.
     */
    private OnPublicPicListListener onPublicPicListListener;
    private OnAttachmentListener onAttachmentListener;
    private OnWareCustomerTypePriceListener onWareCustomerTypePriceListener;
    private OnMemberListener onMemberListener;
    private OnDriverListener onDriverListener;
    private OnVehicleListener onVehicleListener;
    private OnIdListener onIdListener;
    private OnHzfsListListener onHzfsListListener;
    private OnProduceDateListListener onProduceDateListListener;
    private OnMcLabelListener onMcLabelListener;
    private OnMcTagAllListener onMcTagAllListener;
    private OnMcTagListener onMcTagListener;
    /**
     * Fed by queryWareTypeTree and queryWareTypeTreeContainWareGroup. Both deliver a flat TreeBean
     * list, built on the client in the first case and mirrored from a server tree in the second.
     */
    private OnWareTypeListener onWareTypeListener;
    private OnSysConfigListener onSysConfigListener;
    /**
     * Holds the sale-type list listener used by querySaleType. It is set through
     * setOnSaleTypeListListener.
     */
    private OnOrderSaleTypeListListener onSaleTypeListListener;
    private OnOrderListListener onOrderListListener;
    /**
     * getOffsetOneMonth calls this listener directly on both the success and the error path
     * without testing it for null, so it has to be set before that method runs.
     */
    private OnTimeListener onTimeListener;
    private OnMcDirectListListener mcDirectListListener;
    private OnSortListListener onSortListListener;
    private OnSortWareListListener onSortWareListListener;
    private OnShopAppShareListener onShopAppShareListener;

    /**
     * The check and the assignment are not synchronized. The first call creates the instance and
     * later calls return the same object.
     */
    public static MyParsentUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyParsentUtil();
        }
        return MANAGER;
    }

    /**
     * Every setter below only replaces its slot. Passing null clears it, after which replies for
     * that slot are parsed and then dropped.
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

    public void setOnFeeTypeListListener(OnFeeTypeListListener onFeeTypeListListener) {
        this.onFeeTypeListListener = onFeeTypeListListener;
    }

    public void setOnPszdListListener(OnPszdListListener pszdListener) {
        this.pszdListener = pszdListener;
    }

    public void setOnAskOffTypeListener(OnAskOffTypeListener askOffTypeListener) {
        this.askOffTypeListener = askOffTypeListener;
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

    public void setOnCustomerPriceListener(OnCustomerPriceListener onCustomerPriceListener) {
        this.onCustomerPriceListener = onCustomerPriceListener;
    }

    public void setOnStorageListener(OnStorageListener storageListener) {
        this.storageListener = storageListener;
    }

    public void setOnCustomerInfoListener(OnCustomerInfoListener customerInfoListener) {
        this.customerInfoListener = customerInfoListener;
    }

    /**
     * The method name says WareSort but the slot it fills holds an OnWareSortListListener, read by
     * queryWareSortList.
     */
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

    public void setOnPublicPicListListener(OnPublicPicListListener onPublicPicListListener) {
        this.onPublicPicListListener = onPublicPicListListener;
    }

    public void setOnAttachmentListener(OnAttachmentListener onAttachmentListener) {
        this.onAttachmentListener = onAttachmentListener;
    }

    /**
     * Unlike the other setters this one has no "On" after "set". It fills the slot read by
     * queryCarPrintConfig.
     */
    public void setCarPrintConfigListener(OnCarPrintConfigListener onCarPrintConfigListener) {
        this.onCarPrintConfigListener = onCarPrintConfigListener;
    }

    public void setOnWareCustomerTypePriceListener(OnWareCustomerTypePriceListener onWareCustomerTypePriceListener) {
        this.onWareCustomerTypePriceListener = onWareCustomerTypePriceListener;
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

    public void setOnPrintDeviceListListener(OnPrintDeviceListListener onPrintDeviceListListener) {
        this.onPrintDeviceListListener = onPrintDeviceListListener;
    }

    public void setOnCustomerTypeListener(OnCustomerTypeListListener onCustomerTypeListListener) {
        this.onCustomerTypeListListener = onCustomerTypeListListener;
    }

    public void setOnAuditDetailListener(OnAuditDetailListener onAuditDetailListener) {
        this.onAuditDetailListener = onAuditDetailListener;
    }

    public void setOnAuditSubjectListListener(OnAuditSubjectListListener onAuditSubjectListListener) {
        this.onAuditSubjectListListener = onAuditSubjectListListener;
    }

    public void setOnDeliveryCarNumberListListener(OnDeliveryCarNumberListListener onDeliveryCarNumberListListener) {
        this.onDeliveryCarNumberListListener = onDeliveryCarNumberListListener;
    }

    public void setOnCompanyListListener(OnCompanyListListener onCompanyListListener) {
        this.onCompanyListListener = onCompanyListListener;
    }

    public void setOnAuditModelListener(OnAuditModelListener onAuditModelListener) {
        this.onAuditModelListener = onAuditModelListener;
    }


    public void setOnPromotionWareListListener(OnPromotionWareListListener onPromotionWareListListener) {
        this.onPromotionWareListListener = onPromotionWareListListener;
    }

    public void setOnPromotionCombinationWareListListener(OnPromotionCombinationWareListListener onPromotionCombinationWareListListener) {
        this.onPromotionCombinationWareListListener = onPromotionCombinationWareListListener;
    }

    public void setOnDeliveryListListener(OnDeliveryListListener onDeliveryListListener) {
        this.onDeliveryListListener = onDeliveryListListener;
    }

    public void setOnCustomerPageListener(OnCustomerPageListener onCustomerPageListener) {
        this.onCustomerPageListener = onCustomerPageListener;
    }

    public void setOnFixedFieldListListener(OnFixedFieldListListener onFixedFieldListListener) {
        this.onFixedFieldListListener = onFixedFieldListListener;
    }

    public void setOnOrderListListener(OnOrderListListener onOrderListListener) {
        this.onOrderListListener = onOrderListListener;
    }

    public void setOnJoinCompanyPageListener(OnJoinCompanyPageListener onJoinCompanyPageListener) {
        this.onJoinCompanyPageListener = onJoinCompanyPageListener;
    }

    public void setOnProduceDateListListener(OnProduceDateListListener onProduceDateListListener) {
        this.onProduceDateListListener = onProduceDateListListener;
    }

    public void setOnIdListener(OnIdListener onIdListener) {
        this.onIdListener = onIdListener;
    }

    public void setOnHzfsListListener(OnHzfsListListener onHzfsListListener) {
        this.onHzfsListListener = onHzfsListListener;
    }

    /**
     * Sets the slot used by querySaleType, not querySaleOrderType. The parameter type is the
     * sale-type list listener.
     */
    public void setOnSaleTypeListListener(OnOrderSaleTypeListListener onSaleTypeListListener) {
        this.onSaleTypeListListener = onSaleTypeListListener;
    }

    /**
     * Sets the slot used by querySaleOrderType. The field it writes is named
     * onSaleTypeOrderListListener.
     */
    public void setOnSaleOrderTypeListListener(OnOrderSaleOrderTypeListListener onSaleTypeOrderListListener) {
        this.onSaleTypeOrderListListener = onSaleTypeOrderListListener;
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    public void setOnMcLabelListener(OnMcLabelListener onMcLabelListener) {
        this.onMcLabelListener = onMcLabelListener;
    }

    public void setOnMcTagAllListener(OnMcTagAllListener onMcTagAllListener) {
        this.onMcTagAllListener = onMcTagAllListener;
    }

    public void setOnMcDirectListListener(OnMcDirectListListener mcDirectListListener) {
        this.mcDirectListListener = mcDirectListListener;
    }

    public void setOnMcTagListener(OnMcTagListener onMcTagListener) {
        this.onMcTagListener = onMcTagListener;
    }

    public void setOnSortListListener(OnSortListListener onSortListListener) {
        this.onSortListListener = onSortListListener;
    }

    public void setOnSortWareListListener(OnSortWareListListener onSortWareListListener) {
        this.onSortWareListListener = onSortWareListListener;
    }

    public void setOnShopAppShareListener(OnShopAppShareListener onShopAppShareListener) {
        this.onShopAppShareListener = onShopAppShareListener;
    }

    /**
     * 查询销售方式列表
     */
    public MyParsentUtil querySaleTypeList(Activity activity, String scope) {
        // The scope argument is sent unchanged as a GET query parameter. A successful reply
        // delivers the SaleTypeBean list to saleTypeListener; a rejected reply shows the server
        // message as a toast.
        Map<String, String> params = new HashMap<>();
        params.put("scope", scope);
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.querySaleTypeList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SaleTypeListResult result = JSON.parseObject(response, SaleTypeListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<SaleTypeBean> zhFsList = result.getData();
                            if (saleTypeListener != null) {
                                saleTypeListener.onSaleTypeListener(zhFsList);
                            }
                        } else {
                            ToastUtils.showCustomToast(result.getMsg());
                        }
                    }

                    // Network failures end here with no toast and no listener call, so a caller
                    // waiting for saleTypeListener gets no callback at all in that case.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        // The request runs asynchronously, so the returned instance carries no result yet; it only
        // allows setter and query calls to be chained.
        return this;
    }

    /**
     * 查询费用类型列表
     */
    public MyParsentUtil queryFeeTypeList(Activity activity) {
        // Posts with an empty parameter map and passes the reply's FeeTypeBean list to
        // onFeeTypeListListener. A rejected reply produces a toast of the server message.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryFeeTypeList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        FeeTypeListResult result = JSON.parseObject(response, FeeTypeListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<FeeTypeBean> zhFsList = result.getData();
                            if (onFeeTypeListListener != null) {
                                onFeeTypeListListener.onFeeTypeListListener(zhFsList);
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
     * 查询配送终点名称
     */
    public MyParsentUtil queryPszdLsit(Activity activity, String type) {
        // The endpoint depends on whether type is empty. An empty or null type uses
        // queryPsTypeLsit, and any non-empty type, for example "1", switches to queryPszdLsit. The
        // type value is put into the parameters in both cases.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        String url = Constans.queryPsTypeLsit;
        if (MyStringUtil.isNotEmpty(type)) {
            url = Constans.queryPszdLsit;
        }
        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // Both endpoints return the same PszdListResult shape, so one parse and
                        // one listener serve both branches.
                        PszdListResult result = JSON.parseObject(response, PszdListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<PszdBean> zhFsList = result.getData();
                            if (pszdListener != null) {
                                pszdListener.onPszdListener(zhFsList);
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
     * 获取对应费用类型列表
     */
    public MyParsentUtil queryFixedFieldList(Activity activity, SaleTypeEnum ste) {
        // Maps the sale type onto the costType code the endpoint expects: REIMBURSE becomes "2"
        // and SELF_RUN becomes "1". Any other value, including null, leaves costType as an empty
        // string, which is still sent.
        Map<String, String> params = new HashMap<>();
        String costType = "";
        if (ste == SaleTypeEnum.REIMBURSE) {//是否报销
            costType = "2";
        } else if (ste == SaleTypeEnum.SELF_RUN) {
            costType = "1";
        }
        params.put("costType", costType);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryFixedFieldList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    // Result data goes to onFixedFieldListListener. queryFeeDetailList writes the
                    // same slot, so a listener cannot tell which of the two produced a list.
                    @Override
                    public void myOnResponse(String response, int id) {
                        FixedFieldListResult result = JSON.parseObject(response, FixedFieldListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<FixedFieldBean> zhFsList = result.getData();
                            if (onFixedFieldListListener != null) {
                                onFixedFieldListListener.onFixedFieldListListener(zhFsList);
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
     * 获取对应费用明细列表
     */
    public MyParsentUtil queryFeeDetailList(Activity activity, String costType) {
        // Unlike queryFixedFieldList, this takes the costType code directly from the caller and
        // sends it with GET rather than POST. The reply is parsed into the same
        // FixedFieldListResult.
        Map<String, String> params = new HashMap<>();
        params.put("costType", costType);
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryFeeDetailList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        FixedFieldListResult result = JSON.parseObject(response, FixedFieldListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<FixedFieldBean> zhFsList = result.getData();
                            if (onFixedFieldListListener != null) {
                                onFixedFieldListListener.onFixedFieldListListener(zhFsList);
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
     * 请假类型列表
     */
    public MyParsentUtil queryAskOffTypeList(Activity activity) {
        // Fetches the leave types with no parameters and hands AskOffTypeResult.Data entries to
        // askOffTypeListener.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryAskOffTypeList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AskOffTypeResult result = JSON.parseObject(response, AskOffTypeResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<AskOffTypeResult.Data> list = result.getData();
                            if (askOffTypeListener != null) {
                                askOffTypeListener.onAskOffTypeListener(list);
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
     * 获取对应仓库列表
     */
    public MyParsentUtil queryStorageList(Activity activity, SaleCarEnum saleCarEnum) {
        // With a null enum no filter is sent. normal_retreat is sent under the key "saleCars", and
        // any other value under "saleCar"; both keys carry the enum's type code.
        Map<String, String> params = new HashMap<>();
        if (MyNullUtil.isNotNull(saleCarEnum)) {
            if (SaleCarEnum.normal_retreat == saleCarEnum) {//退货仓库
                params.put("saleCars", saleCarEnum.getType());
            } else {
                params.put("saleCar", saleCarEnum.getType());
            }
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryWebStkStorageList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The server may return the storages either in list or in data. The
                        // getList value is used when it is non-empty; otherwise a fresh list is
                        // built from data, or left empty. As a result the listener never receives
                        // null here.
                        StorageBean result = JSON.parseObject(response, StorageBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<StorageBean.Storage> list = result.getList();
                            if (MyCollectionUtil.isEmpty(list)) {
                                list = new ArrayList<>();
                                if (MyCollectionUtil.isNotEmpty(result.getData())) {
                                    list.addAll(result.getData());
                                }
                            }
                            // The isShowDefault flag travels with the list so the receiving screen
                            // can decide whether to show a default choice.
                            if (storageListener != null) {
                                storageListener.onStorageListener(list, result.isShowDefault());
                            }

                            // Only the normal and normal_retreat kinds are cached through
                            // MyDataUtils.saveStorage. Other kinds reach the listener but leave
                            // the cached storage list untouched.
                            if (SaleCarEnum.normal == saleCarEnum || SaleCarEnum.normal_retreat == saleCarEnum) {
                                MyDataUtils.getInstance().saveStorage(list);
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
     * 获取客户信息(开单)
     */
    public MyParsentUtil queryCustomerInfoOpenOrder(Activity activity, String customerId, String customerType) {
        // The token is added explicitly as a parameter. Id and type go through String.valueOf, so
        // a null argument is sent as the text "null".
        OkHttpUtils
                .post()
                .addParams("token", SPUtils.getTK())
                .addParams("Id", String.valueOf(customerId))
                .addParams("type", String.valueOf(customerType))
                .url(Constans.clientOneInfoDetail)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // This reply is checked through the bean's own state flag rather than
                        // MyRequestUtil.isSuccess. A null parse result or null data ends silently.
                        CustomerInfoWebBean bean = JSON.parseObject(response, CustomerInfoWebBean.class);
                        if (bean != null) {
                            if (bean.isState()) {
                                CustomerInfoWebBean.CustomerInfoBean customerInfoBean = bean.getData();
                                if (customerInfoBean != null) {
                                    if (customerInfoListener != null) {
                                        // The actual account-age day count is passed as a separate
                                        // second argument, next to the customer info it came from.
                                        customerInfoListener.onCustomerInfoListener(customerInfoBean, customerInfoBean.getActualAgeDay());
                                    }
                                }
                            } else {
                                ToastUtils.showCustomToast(bean.getMsg());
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
     * 查询商品列表
     *
     * @param activity        页面引用
     * @param cwte            当前页面使用查询商品界面
     * @param cwre            商品查询请求类型
     * @param whereWareNm     查询商品内容
     * @param whereCustomerId 查询商品输入客户id
     * @param whereStkId      查询商品出货仓库
     * @param waretypeId      查询商品的商品类别编号
     * @param noCompanyFlag   不为"1"时过滤未关联公司的商品
     * @param tags            商品标签
     * @param showProduceDate 是否返回生产日期
     * @param iszero          0库存商品是否在搜索查询范围内(true-显示商品库存为0)
     * @return 返回当前实例
     */
    public MyParsentUtil queryWarePage(Activity activity, ChooseWareTypeEnum cwte, ChooseWareRequestEnum cwre, String whereWareNm, String whereCustomerId
            , String whereStkId, String waretypeId, String noCompanyFlag, int pageNo, int pageSize, boolean loadImage, String tags, WareCatalogTypeEnum wcte, Boolean showProduceDate, boolean iszero, Integer brandId) {
        // Builds the ware-page query in three steps. The request kind sets the favorites, regular,
        // car-ware and group flags; the page kind may then force the service-ware type or
        // zero-stock display; the remaining filters are added last. Flags left as empty strings
        // are not sent.
        Map<String, String> params = new HashMap<>();
        ServiceWareEnum swe = null;
        String isFavorites = "";
        String isRegular = "";
        String isCarWare = "";
        String wareGroupId = "";
        // Each request kind selects one catalogue branch. For example, C_FAVORITES sends
        // isFavorites=1 and isRegular=0 with an empty group id, while C_CAR_WARE adds isCarWare=1.
        // The default case carries only the group id and sets none of the flags.
        switch (cwre) {
            case C_WARE_TYPE:
                wareGroupId = waretypeId;
                isFavorites = "0";
                isRegular = "0";
                break;
            case C_SALE:
                isFavorites = "0";
                isRegular = "1";
                break;
            case C_FAVORITES:
                isFavorites = "1";
                isRegular = "0";
                break;
            case C_CAR_WARE:
                isCarWare = "1";
                isRegular = "0";
                isFavorites = "0";
                break;
            case C_KIND_WARE:
                wareGroupId = waretypeId;
                swe = ServiceWareEnum.KIND;
                isFavorites = "0";
                isRegular = "0";
                break;
            case C_SERVICE_WARE:
                wareGroupId = waretypeId;
                swe = ServiceWareEnum.SERVICE;
                isFavorites = "0";
                isRegular = "0";
                break;
            case C_WARE_GROUP:
                wareGroupId = waretypeId;
                isFavorites = "0";
                isRegular = "0";
                isCarWare = "0";
                break;
            case C_EMPTY:
                isFavorites = "0";
                isRegular = "0";
                isCarWare = "0";
                break;
            case C_KEYCODE:
                isFavorites = "0";
                isRegular = "0";
                isCarWare = "0";
                break;
            default:
                wareGroupId = waretypeId;
                break;
        }

        // These page checks run after the switch and override its service-ware choice. For
        // example, C_SERVICE_WARE on a W_SALE page is sent as KIND. A retreat manager page turns
        // on zero-stock display whatever the caller passed.
        if (ChooseWareTypeEnum.W_PURCHASE == cwte) {//采购单
            swe = ServiceWareEnum.KIND;
        } else if (ChooseWareTypeEnum.W_SALE == cwte) {//销售单
            swe = ServiceWareEnum.KIND;
        } else if (ChooseWareTypeEnum.W_OTHER_OUT == cwte) {//其它出货单据
            swe = ServiceWareEnum.KIND;
        } else if (ChooseWareTypeEnum.W_RETREAT_MANAGER == cwte) {//退货单据
            iszero = true;
        }

        if (MyTrueUtil.isTrue(iszero)) {//商品列表需要查询出0库存的商品,库存0也需要显示
            params.put("showNoZero", "1");
        }

        params.put("wareNm", whereWareNm);
        params.put("customerId", whereCustomerId);
        params.put("stkId", whereStkId);
        // The group id goes out under one of two keys: wareGroupId for group browsing and waretype
        // for every other request kind. For kinds that never set a group id, waretype is sent as
        // an empty string.
        if (cwre == ChooseWareRequestEnum.C_WARE_GROUP) {
            params.put("wareGroupId", wareGroupId);
        } else {
            params.put("waretype", wareGroupId);
        }

        // Any flag other than exactly "1", including null, sends noCompany=0.
        if (!MyStringUtil.eq("1", noCompanyFlag)) {//过滤未关联公司的小代品
            params.put("noCompany", "0");
        }
        if (MyStringUtil.isNotEmpty(isFavorites)) {
            params.put("isFavorites", isFavorites);
        }
        if (MyStringUtil.isNotEmpty(isRegular)) {
            params.put("isRegular", isRegular);
        }
        if (MyStringUtil.isNotEmpty(isCarWare)) {
            params.put("isCarWare", isCarWare);
        }
        if (loadImage) {
            params.put("isLoadImage", "1");//是否下载图片
        }
        MyStringUtil.isNotEmpty("");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("tags", tags);
        // isType is sent only when a catalogue type is given. queryServiceWare is sent only when
        // one of the branches above chose a service-ware type.
        if (MyNullUtil.isNotNull(wcte)) {//类型
            params.put("isType", wcte.getType());
        }
        if (swe != null) {
            params.put("queryServiceWare", swe.getType());
        }
        if (MyNullUtil.isNotNull(wcte)) {//类型
            params.put("isType", wcte.getType());
        }
        if (MyNullUtil.isNotNull(brandId)) {//品牌
            params.put("brandId", brandId.toString());
        }
        if (MyTrueUtil.isTrue(showProduceDate)) {//是否返回生产日期
            params.put("showProduceDate", String.valueOf(1));
        }

        String url = Constans.jxcStockWareCommon;

        // Goes through MyHttpUtil rather than OkHttpUtils directly. The reply's list is forwarded
        // even when it is empty, and a rejected reply is shown as a toast.
        MyHttpUtil.getInstance()
                .post(activity, params, url, new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        ShopInfoBean bean = JSON.parseObject(response, ShopInfoBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<ShopInfoBean.Data> list = bean.getList();
                            if (MyNullUtil.isNotNull(onWareListListener)) {
                                onWareListListener.onWareListener(list);
                            }
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * A variant of queryWarePage driven by the order type. Step5Util decides which bill family the
     * order belongs to, and the result selects the service-ware type, zero-stock display and
     * red-mark options. The branches are tested in order and the first match wins, so a type that
     * matches two predicates takes the earlier branch.
     */
    public MyParsentUtil queryWarePageNew(Activity activity, OrderTypeEnum ote, String whereWareNm, String whereCustomerId
            , String whereStkId, int pageNo, int pageSize, String tags, WareCatalogTypeEnum wcte, Boolean showProduceDate, boolean iszero, Integer brandId, TreeBean bean) {
        Map<String, String> params = new HashMap<>();
        ServiceWareEnum swe = null;
        String noCompanyFlag = "0";

        // For this family the service type is forced to KIND and the company flag is cleared.
        // Car-order bills set nothing, so they may list both kinds and services.
        if (Step5Util.getInstance().chooseWareModelByXsxj(ote)) {
            noCompanyFlag = "";
            swe = ServiceWareEnum.KIND;
        } else if (Step5Util.getInstance().chooseWareModelByCarOrder(ote)) {
            //车销单据不限定商品类型
        } else if (Step5Util.getInstance().chooseWareModelByOtherOut(ote)) {//其它出货单据
            swe = ServiceWareEnum.KIND;
        } else if (Step5Util.getInstance().chooseWareModelByPurchase(ote)) {//采购单
            swe = ServiceWareEnum.KIND;
        } else if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(ote)) {//报溢报损单据
            swe = ServiceWareEnum.KIND;
        } else if (Step5Util.getInstance().chooseWareModelByReturnManagerStkMove(ote)) {//退货单据
            // Retreat stock-move bills force zero-stock display on as well as the KIND type.
            // Red-mark bills ask the server for supplier data through showWareSup instead.
            iszero = true;
            swe = ServiceWareEnum.KIND;
        } else if (Step5Util.getInstance().chooseWareModelBySale(ote)) {//销售单
            swe = ServiceWareEnum.KIND;
        } else if (Step5Util.getInstance().chooseWareModelByRedMark(ote)) {//冲红单据
            params.put("showWareSup", "1");
        }

        if (MyTrueUtil.isTrue(iszero)) {//商品列表需要查询出0库存的商品,库存0也需要显示
            params.put("showNoZero", "1");
        }

        // A selected tree node sends its group type. Its id is passed through MyIdUtil with that
        // group type before it is sent as waretypeId.
        if (MyNullUtil.isNotNull(bean)) {//添加类型相关特殊性
            params.put("groupType", bean.getGroupType());
            params.put("waretypeId", MyIdUtil.getIdByGroupType(bean.get_id(), bean.getGroupType()));
        }

        params.put("wareNm", whereWareNm);
        params.put("customerId", whereCustomerId);
        params.put("stkId", whereStkId);

        if (!MyStringUtil.eq("1", noCompanyFlag)) {//过滤未关联公司的小代品
            params.put("noCompany", "0");
        }
        // Images are always requested here, whereas queryWarePage sends isLoadImage only when the
        // caller asks.
        params.put("isLoadImage", "1");//是否下载图片
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("tags", tags);
        if (MyNullUtil.isNotNull(wcte)) {//类型
            params.put("isType", wcte.getType());
        }
        if (MyNullUtil.isNotNull(swe)) {//类型
            params.put("queryServiceWare", swe.getType());
        }
        if (MyNullUtil.isNotNull(brandId)) {//品牌
            params.put("brandId", brandId.toString());
        }
        if (MyTrueUtil.isTrue(showProduceDate)) {//是否返回生产日期
            params.put("showProduceDate", String.valueOf(1));
        }

        String url = Constans.jxcStockWareCommon;

        MyHttpUtil.getInstance()
                .post(activity, params, url, new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        ShopInfoBean bean = JSON.parseObject(response, ShopInfoBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<ShopInfoBean.Data> list = bean.getList();
                            if (MyNullUtil.isNotNull(onWareListListener)) {
                                onWareListListener.onWareListener(list);
                            }
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    public void setOnWareTypeListener(OnWareTypeListener onWareTypeListener) {
        this.onWareTypeListener = onWareTypeListener;
    }

    /**
     * 查询商品类别列表
     * isType :是商品还是国标
     * noCompanyFlag: 是否包含未关联公司的商品
     * @param isContainCar 是否包含车上商品节点
     * @param isContainRegularAndFavorites 是否包含常用和收藏节点
     * @param isGeneralcatalogue 是否包含总目录节点
     */
    public MyParsentUtil queryWareTypeTree(Activity activity, String isType, String noCompanyFlag
            , boolean isContainCar, boolean isContainRegularAndFavorites, boolean isGeneralcatalogue, ServiceWareEnum serviceWareEnum) {
        // Only the catalogue type, the company filter and an optional business type reach the
        // server. The extra navigation nodes (car, regular, favorites, root, kind, service) are
        // synthesised on the client, steered by the boolean flags.
        Map<String, String> params = new HashMap<>();
        params.put("isType", isType);
        if (!MyStringUtil.eq("1", noCompanyFlag)) {//过滤未关联公司的小代品
            params.put("noCompany", "0");
        }
        if (MyNullUtil.isNotNull(serviceWareEnum)) {//商品业务类型
            params.put("businessType", "" + serviceWareEnum.getType());
        }

        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryWareTypeList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // A rejected reply ends silently here, with no toast and no listener call.
                        WareTypeListResult result = JSON.parseObject(response, WareTypeListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<TreeBean> list = new ArrayList<>();
                            list.clear();

                            // The synthetic nodes are added first with parent 0, so they sit at
                            // the top level ahead of the server's categories. Their ids come from
                            // the ChooseWareRequestEnum node ids.
                            if (isContainCar) {
                                list.add(new TreeBean(ChooseWareRequestEnum.C_CAR_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_CAR_WARE.getName()));
                            }

                            if (isContainRegularAndFavorites) {
                                list.add(new TreeBean(ChooseWareRequestEnum.C_SALE.getNodeId(), 0, ChooseWareRequestEnum.C_SALE.getName()));
                                list.add(new TreeBean(ChooseWareRequestEnum.C_FAVORITES.getNodeId(), 0, ChooseWareRequestEnum.C_FAVORITES.getName()));
                            }

                            // The root node (id 0, parent -1) is added only when isType maps to a
                            // known catalogue type and the caller asked for it. It takes that
                            // type's display name.
                            WareCatalogTypeEnum wcte = WareCatalogTypeEnum.getByType(isType);
                            if (MyNullUtil.isNotNull(wcte)) {
                                if (isGeneralcatalogue) {//总目录
                                    list.add(new TreeBean(0, -1, wcte.getName()));
                                }
                            }

                            // For stock or standard wares, and for an unknown isType, the kind and
                            // service group nodes are added. A null or ALL business type adds
                            // both; KIND or SERVICE adds just the matching one.
                            if (WareCatalogTypeEnum.STK_WARE == wcte || WareCatalogTypeEnum.STAR_WARE == wcte || wcte == null) {
                                if (serviceWareEnum == null || serviceWareEnum == ServiceWareEnum.ALL) {
                                    list.add(new TreeBean(ChooseWareRequestEnum.C_KIND_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_KIND_WARE.getName(), ServiceWareEnum.KIND));
                                    list.add(new TreeBean(ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_SERVICE_WARE.getName(), ServiceWareEnum.SERVICE));
                                } else if (serviceWareEnum == ServiceWareEnum.KIND) {
                                    list.add(new TreeBean(ChooseWareRequestEnum.C_KIND_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_KIND_WARE.getName(), ServiceWareEnum.KIND));
                                } else if (serviceWareEnum == ServiceWareEnum.SERVICE) {
                                    list.add(new TreeBean(ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId(), 0, ChooseWareRequestEnum.C_SERVICE_WARE.getName(), ServiceWareEnum.SERVICE));
                                }
                            }

                            List<WareTypeBean> oneLevel = result.getData();
                            if (MyCollectionUtil.isNotEmpty(oneLevel)) {
                                for (WareTypeBean bean : oneLevel) {
                                    int oneBeanId = bean.getWaretypeId();
                                    // In the ware catalogues each first-level category hangs under
                                    // the kind or service group node according to its serviceWare
                                    // code. In other catalogues it hangs under 0. For example, a
                                    // category with id 12 whose code equals SERVICE's becomes
                                    // TreeBean(12, service node id, name, SERVICE).
                                    if (WareCatalogTypeEnum.STK_WARE == wcte || WareCatalogTypeEnum.STAR_WARE == wcte || wcte == null) {
                                        if (MyStringUtil.eq(bean.getServiceWare(), ServiceWareEnum.SERVICE.getType())) {
                                            list.add(new TreeBean(oneBeanId, ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId(), bean.getWaretypeNm(), ServiceWareEnum.SERVICE));
                                        } else {
                                            list.add(new TreeBean(oneBeanId, ChooseWareRequestEnum.C_KIND_WARE.getNodeId(), bean.getWaretypeNm(), ServiceWareEnum.KIND));
                                        }
                                    } else {
                                        list.add(new TreeBean(oneBeanId, 0, bean.getWaretypeNm()));
                                    }

                                    // Second-level categories always use their first-level
                                    // category as parent, whatever the catalogue type. Any third
                                    // level inside them is not read.
                                    List<WareTypeBean> twoLevel = bean.getTypeList();
                                    if (MyCollectionUtil.isNotEmpty(twoLevel)) {
                                        for (WareTypeBean bean2 : twoLevel) {
                                            int twoBeanId = bean2.getWaretypeId();
                                            if (MyStringUtil.eq(bean2.getServiceWare(), ServiceWareEnum.SERVICE.getType())) {
                                                list.add(new TreeBean(twoBeanId, oneBeanId, bean2.getWaretypeNm(), ServiceWareEnum.SERVICE));
                                            } else {
                                                list.add(new TreeBean(twoBeanId, oneBeanId, bean2.getWaretypeNm(), ServiceWareEnum.KIND));
                                            }
                                        }
                                    }
                                }
                            }

                            if (onWareTypeListener != null) {
                                onWareTypeListener.onWareTypeListener(list);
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
     * 查询商品分类列表
     * wcte 类型-（stk_ware：商品，star_ware：国标商品）
     * serviceWareEnum 选择商品类型（null 忽略，all）
     */
    public MyParsentUtil queryWareTypeTreeContainWareGroup(Activity activity, OrderTypeEnum ote, WareCatalogTypeEnum wcte, ServiceWareEnum serviceWareEnum) {
        // A null catalogue type falls back to STK_WARE, so isType is always sent.
        if (wcte == null) {
            wcte = WareCatalogTypeEnum.STK_WARE;
        }
        Map<String, String> params = new HashMap<>();
        params.put("isType", wcte.getType());

        boolean showCarType = false;
        boolean showFavType = false;
        boolean showGroupType = false;//是否展示分组
        boolean showKindType = false;
        boolean showServiceType = false;
        boolean showOftenType = false;//是否展示常用分组
        String noCompanyFlag = "0";//过滤未关联公司的小代品

        // The order type picks which navigation groups the server should include. The branches are
        // tested in order and only the first match applies. For example, a car order turns on all
        // six groups, while a plain ware list (kind/service) shows only the kind and service
        // groups.
        if (Step5Util.getInstance().chooseWareModelByXsxj(ote)) {
            showOftenType = true;
            showFavType = true;
            showKindType = true;
            noCompanyFlag = "";//不过滤未关联公司的商品
        } else if (Step5Util.getInstance().chooseWareModelByCarOrder(ote)) {
            showFavType = true;
            showKindType = true;
            showGroupType = true;
            showOftenType = true;
            showServiceType = true;
            showCarType = true;
        } else if (Step5Util.getInstance().chooseWareModelByOtherOut(ote)) {//其它出货单据
            showFavType = true;
            showKindType = true;
            showOftenType = true;
        } else if (Step5Util.getInstance().chooseWareModelByPurchase(ote)) {//采购单
            showFavType = true;
            showKindType = true;
            showOftenType = true;
        } else if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(ote)) {//报溢报损单据
            showFavType = true;
            showKindType = true;
            showOftenType = true;
        } else if (Step5Util.getInstance().chooseWareModelByReturnManagerStkMove(ote)) {//退货单据
            showFavType = true;
            showKindType = true;
            showOftenType = true;
        } else if (Step5Util.getInstance().chooseWareModelBySale(ote)) {//销售单
            showFavType = true;
            showKindType = true;
            showOftenType = true;
        } else if (Step5Util.getInstance().chooseWareModelByRedMark(ote)) {  //冲红单据
            showGroupType = true;
            showFavType = true;
            showKindType = true;
            showOftenType = true;
            showServiceType = true;
        } else if (Step5Util.getInstance().chooseWareModelByOrder(ote)) {  //订单
            showGroupType = true;
            showFavType = true;
            showKindType = true;
            showOftenType = true;
            showServiceType = true;
        } else if (Step5Util.getInstance().chooseWareModelByKindService(ote)) {  //商品
            showKindType = true;
            showServiceType = true;
        } else if (OrderTypeEnum.JXC_CHECK == ote) {  //盘点
            showKindType = true;
            showServiceType = true;
        }

        // An explicit business type can only add a group. KIND turns on the kind group and SERVICE
        // turns on the service group, and neither turns the other off.
        if (MyNullUtil.isNotNull(serviceWareEnum)) {//商品业务类型
            params.put("businessType", "" + serviceWareEnum.getType());
            if (ServiceWareEnum.KIND == serviceWareEnum) {
                showKindType = true;
            } else if (ServiceWareEnum.SERVICE == serviceWareEnum) {
                showServiceType = true;
            }
        }

        // All six flags are sent as the strings "true" or "false", and noCompany is sent as "0" or
        // "". The server builds the grouped tree and the client only flattens it.
        params.put("showOftenType", String.valueOf(showOftenType));
        params.put("showFavType", String.valueOf(showFavType));
        params.put("showCarType", String.valueOf(showCarType));
        params.put("showGroupType", String.valueOf(showGroupType));
        params.put("showKindType", String.valueOf(showKindType));
        params.put("showServiceType", String.valueOf(showServiceType));
        params.put("noCompany", noCompanyFlag);

        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryWareTypeListContainWareGroup)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WareTypeListContainWareGroupResult result = JSON.parseObject(response, WareTypeListContainWareGroupResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<TreeBean> list = new ArrayList<>();
                            List<WareTypeContainWareGroupBean> oneLevel = result.getData();
                            // Flattens from the top with a null parent, which becomes 0. Only
                            // first-level nodes are marked expanded.
                            addTreeByWareType(list, oneLevel, null, true);

                            if (onWareTypeListener != null) {
                                onWareTypeListener.onWareTypeListener(list);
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
     * Walks the server tree depth-first and appends each node before its children, so a parent
     * always precedes its descendants in the list. Node ids go through MyIdUtil with the node's
     * group type, and that converted id is also the parent id passed to the children. Recursion
     * depth follows the server data.
     */
    private void addTreeByWareType(List<TreeBean> list, List<WareTypeContainWareGroupBean> oneLevel, Integer pid, boolean isExpend) {
        if (MyCollectionUtil.isNotEmpty(oneLevel)) {
            for (WareTypeContainWareGroupBean bean : oneLevel) {
                // Only the top-level call passes null. Once set to 0 the value stays 0 for the
                // remaining siblings, which is the intended parent for all of them.
                if (MyNullUtil.isNull(pid)) {
                    pid = 0;
                }
                int oneBeanId = MyIdUtil.getTreeIdByGroupType(bean.getWaretypeId(), bean.getGroupType());
                list.add(new TreeBean(oneBeanId, pid, bean.getWaretypeNm(), bean.getGroupType(), isExpend));

                List<WareTypeContainWareGroupBean> twoLevel = bean.getTypeList();
                if (MyCollectionUtil.isNotEmpty(twoLevel)) {
                    addTreeByWareType(list, twoLevel, oneBeanId, false);
                }
            }
        }
    }

    public void setOnSysConfigListener(OnSysConfigListener onSysConfigListener) {
        this.onSysConfigListener = onSysConfigListener;
    }

    /**
     * 查询系统配置项
     */
    public MyParsentUtil querySysConfigList(Activity activity) {
        // No listener is involved. The reply is stored as-is and other code reads it back from
        // shared preferences.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.querySysConfigList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The raw response string is written without parsing or a success check.
                        // The stock-check flag is then set and a refresh event posted, so
                        // subscribers read the newly stored text.
                        SPUtils.setValues(ConstantUtils.Sp.SYS_CONFIG, response);
                        ConstantUtils.IS_STK_CHECK = true;
                        MyBusProviderUtil.refreshSysConfig();
                    }

                    // On failure only the refresh event is posted. Whatever configuration was
                    // stored earlier stays in place for subscribers to read.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        MyBusProviderUtil.refreshSysConfig();
                    }
                });
        return this;
    }

    /**
     * 查询刷新token
     */
    public MyParsentUtil queryToken(Activity activity) {
        // Only a successful reply reaches onStringListener, carrying the token string. A rejected
        // reply or a network error produces no callback.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryToken)
                .build()
                .execute(new MyHttpCallback(activity) {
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
     * 指定仓库是否有暂存的车销入库单据
     */
    public MyParsentUtil hasTempCarStkInOrder(Activity activity, String stkId) {
        // Asks for the first page of up to 20 stock-move bills in the temporary-save status with
        // the car-stock-in bill type for the given storage. The boolean sent to the listener is
        // just whether that page is non-empty; one matching bill is enough for true.
        Map<String, String> params = new HashMap<>();
        params.put("status", StatusEnum.zc.getType());
        params.put("billType", CarStkOrderEnum.C_STK_IN.getType() + "");
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        params.put("stkId", stkId);
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.movePage)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        StkMovePageResult result = JSON.parseObject(response, StkMovePageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            boolean data = MyCollectionUtil.isNotEmpty(result.getData());
                            if (onBooleanListener != null) {
                                onBooleanListener.onBooleanListener(data);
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
     * 查询司机列表
     */
    public MyParsentUtil queryDriverList(Activity activity) {
        // Restricts the list to drivers in the open status.
        Map<String, String> params = new HashMap<>();
        params.put("status", StatusSqlEnum.OPEN.getType());
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryDriverList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        DriverListResult result = JSON.parseObject(response, DriverListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onDriverListener != null) {
                                onDriverListener.onDriverListener(result.getData());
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
    public MyParsentUtil queryVehicleList(Activity activity, String driverId) {
        // Filters the vehicles by the given driver as well as the open status.
        Map<String, String> params = new HashMap<>();
        params.put("status", StatusSqlEnum.OPEN.getType());
        params.put("driverId", driverId);
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.basVehicleList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        VehicleListResult result = JSON.parseObject(response, VehicleListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onVehicleListener != null) {
                                onVehicleListener.onVehicleListener(result.getData());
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
     * 查询拣货员列表
     */
    public MyParsentUtil queryPickList(Activity activity) {
        // authPick=1 limits the members to those allowed to pick. The reply's list goes to
        // onMemberListener.
        Map<String, String> params = new HashMap<>();
        params.put("authPick", "1");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryPickList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        MemberListBean result = JSON.parseObject(response, MemberListBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onMemberListener != null) {
                                onMemberListener.onMemberListener(result.getList());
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
     * 查询树形成员列表
     */
    public MyParsentUtil queryTreeMember(Activity activity, ApplyMenuEnum ame) {
        // Without a menu the data scope defaults to "1" and no menu code is sent. With a menu,
        // MyLoginUtil supplies the scope and member ids for that menu, and the ids are sent only
        // when the scope is "4".
        String dataTp = "1";
        String mids = "";
        if (MyNullUtil.isNotNull(ame)) {
            dataTp = MyLoginUtil.getDataTp(ConstantUtils.IS_APPLY_NEW, ame.getCode(), ame.getOldCode());
            mids = MyLoginUtil.getDataTpMids(ConstantUtils.IS_APPLY_NEW, ame.getCode(), ame.getOldCode());
        }

        Map<String, String> params = new HashMap<>();
        params.put("dataTp", dataTp);
        if ("4".equals(dataTp)) {
            params.put("mids", mids);
        }
        if (MyNullUtil.isNotNull(ame)) {
            params.put("menuCode", ame.getCode());
        }

        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryBranchMemberTree)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        List<TreeBean> list = new ArrayList<>();
                        BranchMemberTreeResult result = JSON.parseObject(response, BranchMemberTreeResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<BranchBean> branchList = result.getData();
                            if (MyCollectionUtil.isNotEmpty(branchList)) {
                                for (int i = 0; i < branchList.size(); i++) {
                                    BranchBean branchBean = branchList.get(i);
                                    // A branch with no parent gets -1, which puts it at the root
                                    // of the tree.
                                    Integer branchPId = branchBean.getParentId();
                                    Integer branchId = branchBean.getId();
                                    String branchNm = branchBean.getName();
                                    if (branchPId == null) {
                                        branchPId = -1;
                                    }
                                    TreeBean treeBean = new TreeBean(branchId, branchPId, branchNm);
                                    list.add(treeBean);

                                    List<MemberBean> members = branchBean.getMembers();
                                    if (MyCollectionUtil.isNotEmpty(members)) {
                                        for (int i1 = 0; i1 < members.size(); i1++) {
                                            MemberBean memberBean = members.get(i1);
                                            // Member ids are shifted by 100000 so they sit in the
                                            // same tree as branch ids. For example, member 7 under
                                            // branch 3 becomes node 100007 with parent 3. This
                                            // stays apart from branch ids only while those stay
                                            // below 100000.
                                            Integer memberId = memberBean.getId() + 100000;
                                            String memberNm = memberBean.getName();
                                            TreeBean treeBean2 = new TreeBean(memberId, branchId, memberNm);
                                            list.add(treeBean2);
                                        }
                                    }
                                }
                            }

                            // An empty result shows a no-data toast and skips the listener, so the
                            // caller is not told about an empty tree.
                            if (MyCollectionUtil.isNotEmpty(list)) {
                                if (onTreeListener != null) {
                                    onTreeListener.onTreeListener(list);
                                }
                            } else {
                                ToastUtils.normal("暂无数据");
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
     * 查询员工树 queryMember()
     */
    public MyParsentUtil queryMemberList(Activity activity) {
        //网络访问参数传递
        Map<String, String> params = new HashMap<>();
        // An empty member name asks for all company members. The result is a flat list under
        // parent 0, and entries missing an id or a name are skipped.
        params.put("memberNm", "");
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryCompanyMemberList)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<TreeBean> list = new ArrayList<>();
                        list.clear();
                        MemberListBean bean = JSON.parseObject(response, MemberListBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            for (MemberListBean.MemberBean memberBean : bean.getList()) {
                                Integer memberId = memberBean.getMemberId();
                                String memberNm = memberBean.getMemberNm();
                                if (memberId != null && memberNm != null) {
                                    TreeBean treeBean = new TreeBean(memberId, 0, memberNm);
                                    list.add(treeBean);
                                }
                            }

                            // Unlike queryTreeMember, this hands over the list even when it is
                            // empty.
                            if (onTreeListener != null) {
                                onTreeListener.onTreeListener(list);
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
     * 查询城市树 queryTreeRegion()
     */
    public MyParsentUtil queryTreeRegion(Activity activity) {
        //网络访问参数传递
        HashMap<String, String> params = new HashMap<>();
        // Builds a two-level region tree. Parent ids are taken from the server's regionPid values
        // rather than from the loop nesting, and a null reply ends silently.
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryRegionTree)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<TreeBean> list = new ArrayList<>();
                        list.clear();
                        RegionBean bean = JSON.parseObject(response, RegionBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.isState()) {
                            List<RegionBean.Region> oneLevelList = bean.getList();
                            if (oneLevelList != null && oneLevelList.size() > 0) {
                                for (int oneIndex = 0; oneIndex < oneLevelList.size(); oneIndex++) {
                                    RegionBean.Region oneRegion = oneLevelList.get(oneIndex);
                                    Integer oneRegionId = oneRegion.getRegionId();
                                    Integer oneRegionPId = oneRegion.getRegionPid();
                                    String oneRegionNm = oneRegion.getRegionNm();
                                    TreeBean oneTreeBean = new TreeBean(oneRegionId, oneRegionPId, oneRegionNm);
                                    list.add(oneTreeBean);

                                    List<RegionBean.Region> twoLevelList = oneRegion.getList2();
                                    if (twoLevelList != null && twoLevelList.size() > 0) {
                                        for (int twoIndex = 0; twoIndex < twoLevelList.size(); twoIndex++) {
                                            RegionBean.Region twoRegion = twoLevelList.get(twoIndex);
                                            Integer twoRegionId = twoRegion.getRegionId();
                                            Integer twoRegionPId = twoRegion.getRegionPid();
                                            String twoRegionNm = twoRegion.getRegionNm();
                                            TreeBean twoTreeBean = new TreeBean(twoRegionId, twoRegionPId, twoRegionNm);
                                            list.add(twoTreeBean);
                                        }
                                    }
                                }
                            }

                            if (MyCollectionUtil.isNotEmpty(list)) {
                                if (onTreeListener != null) {
                                    onTreeListener.onTreeListener(list);
                                }
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 查询客户层级树 queryCustomerLevel()
     */
    public MyParsentUtil queryTreeCustomerLevel(Activity activity) {
        //网络访问参数传递
        HashMap<String, String> params = new HashMap<>();
        // Uses the same endpoint as queryTreeCustomerType but reads the level list (khlevells).
        // Every level becomes a root node with parent 0.
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryKhFlJbls)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<TreeBean> list = new ArrayList<>();
                        list.clear();
                        KhtypeAndKhlevellBean bean = JSON.parseObject(response, KhtypeAndKhlevellBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.isState()) {
                            List<KhtypeAndKhlevellBean.Khlevells> oneLevelList = bean.getKhlevells();
                            if (oneLevelList != null && oneLevelList.size() > 0) {
                                for (int oneIndex = 0; oneIndex < oneLevelList.size(); oneIndex++) {
                                    KhtypeAndKhlevellBean.Khlevells oneRegion = oneLevelList.get(oneIndex);
                                    TreeBean oneTreeBean = new TreeBean(oneRegion.getId(), 0, oneRegion.getKhdjNm());
                                    list.add(oneTreeBean);
                                }
                            }

                            if (MyCollectionUtil.isNotEmpty(list)) {
                                if (onTreeListener != null) {
                                    onTreeListener.onTreeListener(list);
                                }
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 查询客户分类树 queryCustomerType()
     */
    public MyParsentUtil queryTreeCustomerType(Activity activity) {
        //网络访问参数传递
        HashMap<String, String> params = new HashMap<>();
        // Same endpoint as queryTreeCustomerLevel, but reads the type list (qdtypels). Each type
        // becomes a flat node under parent 0.
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryKhFlJbls)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<TreeBean> list = new ArrayList<>();
                        list.clear();
                        KhtypeAndKhlevellBean bean = JSON.parseObject(response, KhtypeAndKhlevellBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.isState()) {
                            List<KhtypeAndKhlevellBean.Qdtypels> oneLevelList = bean.getQdtypels();
                            if (oneLevelList != null && oneLevelList.size() > 0) {
                                for (int oneIndex = 0; oneIndex < oneLevelList.size(); oneIndex++) {
                                    KhtypeAndKhlevellBean.Qdtypels oneRegion = oneLevelList.get(oneIndex);
                                    TreeBean oneTreeBean = new TreeBean(oneRegion.getId(), 0, oneRegion.getQdtpNm());
                                    list.add(oneTreeBean);
                                }
                            }

                            if (MyCollectionUtil.isNotEmpty(list)) {
                                if (onTreeListener != null) {
                                    onTreeListener.onTreeListener(list);
                                }
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        } else {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 更新最后登录信息
     */
    public void updateMobileLogin(Activity activity) {
        //自定义手机不需要更新
        if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {
            // Returns before any request is built when MyCustomPhoneUtil reports a custom phone.
            return;
        }

        // Reports the logged-in mobile, user name, company, device identifiers, model, Android
        // version and app version. The values are read from SPUtils, MyPhoneUtil and MyAppUtil at
        // call time. queryMenuList calls this after menus load, so the stored login data is
        // already in place.
        Map<String, String> params = new HashMap<>();
        params.put("loginMobile", SPUtils.getMobile());
        params.put("fullName", SPUtils.getUserName());
        params.put("companyId", SPUtils.getCompanyId());
        params.put("imei1", MyPhoneUtil.getIMEIByUpdate(activity));
        params.put("imei2", MyPhoneUtil.getMacAddressByUpdate(activity));
        params.put("modelCode", MyPhoneUtil.getSystemModel());
        params.put("androidVersion", MyPhoneUtil.getSystemVersion());
        params.put("appVersionName", MyAppUtil.getAppVersion());
        params.put("appVersionCode", MyAppUtil.getAppVersionNo() + "");
        // The callback is built with a null activity and both handlers are empty, so the outcome
        // of this report is never shown or acted on.
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.updateMobileLogin)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 查询历史商品价格列表
     */
    public MyParsentUtil queryHistoryPrice(Activity activity, String customerId, int wareId) {
        // The ware id is sent as text. The reply's rows go to onDataListener, and failures of
        // either kind produce no callback.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("wareId", String.valueOf(wareId));
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryHistoryPrice)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        HistoryPriceResult result = JSON.parseObject(response, HistoryPriceResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onDataListener != null) {
                                onDataListener.onDataListener(result.getRows());
                            }
                        }
                    }
                });
        return this;
    }

    /**
     * 查询客户商品价格
     */
    public MyParsentUtil getCustomerPrice(Activity activity, String customerId, int wareId) {
        // Delivers only the ware object of the reply, through the onDataListener method of
        // OnCustomerPriceListener.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("wareId", String.valueOf(wareId));
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.getCustomerPrice)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        CustomerPriceResult result = JSON.parseObject(response, CustomerPriceResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onCustomerPriceListener != null) {
                                onCustomerPriceListener.onDataListener(result.getWare());
                            }
                        }
                    }
                });
        return this;
    }

    /**
     * 查询商品排序列表
     */
    public MyParsentUtil queryWareSortList(Activity activity) {
        // Loads the ware sort entries with no parameters and passes the WareSortBean list to
        // onWareSortListener.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryWareSortList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WareSortResult result = JSON.parseObject(response, WareSortResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<WareSortBean> zhFsList = result.getData();
                            if (onWareSortListener != null) {
                                onWareSortListener.onWareSortListener(zhFsList);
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
     * 查询自定义页面列表信息
     */
    public MyParsentUtil queryTabTable(Activity activity) {
        // Skipped entirely when MyCompanyUtil reports no company. Login calls this with a null
        // activity.
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryTabTable)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        TabTableResult result = JSON.parseObject(response, TabTableResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The tab table is stored through MyLoginUtil instead of being sent to
                            // a listener. Screens read it from there later.
                            MyLoginUtil.setTabTable(result.getData());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * The previously stored mobile is read before the request so the tab screen can compare old
     * and new accounts once login finishes. The password leaves the device only as an MD5 hex
     * digest.
     */
    public MyParsentUtil login(Activity activity, String mobile, String pwd, boolean isSavePwdJm, int loginType, boolean zhxz, boolean isJumpTab) {
        String oldMobile = SPUtils.getSValues("memberMobile");
        OkHttpUtils
                .post()
                .url(Constans.loginURL)
                .addParams("mobile", mobile)
                .addParams("pwd", MD5.hex_md5(pwd))
                .addParams("unId", MyPhoneUtil.getIMEIByLogin(activity))
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A network failure goes to onErrorListener with no toast.
                        if (onErrorListener != null) {
                            onErrorListener.onErrorListener();
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if (MyRequestUtil.isSuccess(loginBean)) {
                            // An empty domain takes the direct path; a non-empty domain means the
                            // server returned a jwt and domain for loginByStandalone to finish.
                            if (MyStringUtil.isEmpty(loginBean.getDomain())) {//独立版本调用
                                // When real-name checking is requested and the state is "0", the
                                // login is stored and the verification screen opens. The return
                                // skips the JPush, company and tab-table steps at the end of this
                                // handler.
                                if (zhxz && MyStringUtil.eq("0", loginBean.getRzState())) {//实名制审核
                                    MyLoginUtil.login(loginBean, pwd, isSavePwdJm);
                                    ActivityManager.getInstance().jumpToRzMobileActivity(activity, loginBean.getMemberNm(), mobile);
                                    return;
                                }

                                // The typed mobile is copied into the bean before storing, so
                                // later code reads the number the user entered.
                                loginBean.setMemberMobile(mobile);
                                MyLoginUtil.login(loginBean, pwd, isSavePwdJm);
                                MyLoginUtil.login(null, null);

                                // One fixed mobile number is excluded from starting the trace
                                // service.
                                if (!mobile.equals("13000000000")) {//指定账号不开启服务
                                    MyTraceServiceUtil.getInstance().startOrStopService();
                                }

                                // A WeChat-triggered login goes to the mall page; otherwise menus
                                // are loaded, which may go on to open the tab screen.
                                if (Constans.isWeChatLogin) {//商城
                                    toMall(activity, loginBean.getCompanyId() + "", loginBean.getMemberMobile());
                                } else {
                                    queryMenuList(activity, mobile, oldMobile, loginType, isJumpTab);
                                }
                            } else {//集团版本登录
                                loginByStandalone(activity, loginBean.getJwt(), loginBean.getDomain(), pwd, mobile, oldMobile, loginType, zhxz, isJumpTab);
                            }
                            // These three steps run after both paths have started their follow-up
                            // request. The tab table is loaded with a null activity.
                            MyApp.getI().initAppJPush();
                            MyCompanyUtil.setCompany(loginBean);
                            MyParsentUtil.getInstance().queryTabTable(null);
                        } else {
                            // A rejected login shows the server message and also notifies
                            // onErrorListener.
                            ToastUtils.showToastByRequest(loginBean);
                            if (onErrorListener != null) {
                                onErrorListener.onErrorListener();
                            }
                        }
                    }
                });
        return this;
    }

    /**
     * 集团版本登录
     */
    public void loginByStandalone(Activity activity, String jwt, String domain, String pwd, String mobile, String oldMobile, int loginType, boolean zhxz, boolean isJumpTab) {
        // Stores the jwt and domain before the request is built. The token parameter is read
        // through SPUtils.getTK() afterwards, and the callback uses a null activity.
        MyLoginUtil.login(jwt, domain);
        OkHttpUtils
                .post()
                .addParams("token", SPUtils.getTK())
                .addParams("jwt", jwt)
                .addParams("unId", MyPhoneUtil.getIMEIByLogin(activity))
                .url(Constans.loginByStandalone)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if (MyRequestUtil.isSuccess(loginBean)) {
                            // Same real-name gate as in login. Here the login is stored with
                            // password saving off.
                            if (zhxz && MyStringUtil.eq("0", loginBean.getRzState())) {//实名制审核
                                MyLoginUtil.login(loginBean, pwd, false);
                                ActivityManager.getInstance().jumpToRzMobileActivity(activity, loginBean.getMemberNm(), loginBean.getMemberMobile());
                                return;
                            }
                            // After the verification gate the state is forced to 1 before storing,
                            // so this path never asks again.
                            loginBean.setRzState(1);//集团版本直接设置为1
                            MyLoginUtil.login(loginBean, pwd, false);

                            if (Constans.isWeChatLogin) {//商城
                                toMall(activity, loginBean.getCompanyId() + "", loginBean.getMemberMobile());
                            } else {
                                queryMenuList(activity, mobile, oldMobile, loginType, isJumpTab);
                            }
                            // Unlike login, which asks for the tab table with a null activity,
                            // this call passes the activity.
                            queryTabTable(activity);
                        } else {
                            ToastUtils.showToastByRequest(loginBean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 查询菜单列表
     */
    public void queryMenuList(Activity activity, String mobile, String oldMobile, int loginType, boolean isJumpTab) {
        // Posts with no parameters. Menus are applied through doApplyListNew before the optional
        // jump to the tab screen and before the company-change event is posted.
        OkHttpUtils
                .post()
                .url(Constans.menus)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        RoleBean bean = JSON.parseObject(response, RoleBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            MyLoginUtil.doApplyListNew(bean);

                            // isJumpTab lets a re-login refresh menus without navigating. The old
                            // and new mobile numbers and the login type are passed on to the tab
                            // screen.
                            if (isJumpTab) {
                                ActivityManager.getInstance().jumpToTabActivity(activity, mobile, oldMobile, loginType);
                            }
                            BusProvider.getBus().post(new ChangeCompanyEvent());
                            // The device report runs only after menus load successfully.
                            updateMobileLogin(activity);
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }
                });
    }

    /**
     * 查询扫码枪是否存在
     */
    public MyParsentUtil queryScanRing(Activity activity, String mac) {
        // Checks whether a scan ring with the given MAC address is registered. The listener
        // receives true on a success reply and false, after a toast, on a rejected one.
        OkHttpUtils
                .post()
                .addParams("mac", mac)
                .url(Constans.queryScanRingExist)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                // Parsing is wrapped so that a malformed reply goes to MyExceptionUtil instead of
                // escaping the callback. In that case the listener is not called.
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
        });
        return this;
    }

    /**
     * 查询结算账户列表
     */
    public MyParsentUtil queryAccountList(Activity activity, AccountListBean.AccountBean parent) {
        // The parent account's type is sent as accType only when a parent is given.
        Map<String, String> params = new HashMap<>();
        if (MyNullUtil.isNotNull(parent) && MyStringUtil.isNotEmpty(String.valueOf(parent.getAccType()))) {
            params.put("accType", String.valueOf(parent.getAccType()));
        }

        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryAccountList)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                try {
                    AccountListBean bean = JSON.parseObject(response, AccountListBean.class);
                    if (MyRequestUtil.isSuccess(bean)) {
                        // An empty account list shows a no-data toast instead of calling the
                        // listener. A rejected reply shows nothing.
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
        });
        return this;
    }

    /**
     * 查询结算方式列表
     */
    public MyParsentUtil querySettleList(Activity activity) {
        // The fixed category code customer_settle_type selects the settlement-method dictionary.
        Map<String, String> params = new HashMap<>();
        params.put("categoryCode", "customer_settle_type");
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.querySettleList)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                try {
                    SettleListResult result = JSON.parseObject(response, SettleListResult.class);
                    if (MyRequestUtil.isSuccess(result)) {
                        // As with accounts, an empty list yields a toast and no listener call.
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
        });
        return this;
    }

    /**
     * 查询未盘商品列表
     */
    public MyParsentUtil queryUnCheckWareListBySort(Activity activity, SaleSortInput pagingModel) {
        // Returns without a request when the sort input has no items. The whole input is otherwise
        // sent as a JSON body.
        if (MyCollectionUtil.isEmpty(pagingModel.getItems())) {
            return this;
        }

        OkHttpUtils
                .postString()
                .url(Constans.querySortWareByJxc)
                .content(JSON.toJSONString(pagingModel))
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SaleSortResult result = JSON.parseObject(response, SaleSortResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onSaleWareSortListener != null) {
                                onSaleWareSortListener.onSaleWareSortListener(result.getData());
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
     * 获取商品排序的编码
     */
    public MyParsentUtil querySortCode(Activity activity) {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.getSortCode)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {

                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 保存商品排序
     */
    public MyParsentUtil saveWareSort(Activity activity, int wareId, String sort, String minSort, SortEnum se, String sortCode, String minSortCode) {
        // The input type must be non-null, because its type code is read first. By default a
        // per-type sort value is posted to saveWareTypeSort.
        WareTypeSortInput input = new WareTypeSortInput();
        input.setWareId(String.valueOf(wareId));
        input.setValue(sort);
        input.setType(se.getType());
        String json = JSON.toJSONString(input);
        String url = Constans.saveWareTypeSort;

        // For the SUM type the request is rebuilt as a WareSortInput for saveWareSort. Each code
        // is attached only when its sort value is non-empty: a sort of "5" with an empty minSort
        // sends sortCode and leaves minSortCode unset.
        if (SortEnum.SUM == se) {
            WareSortInput input2 = new WareSortInput();
            input2.setWareId(String.valueOf(wareId));
            input2.setSort(sort);
            input2.setMinSort(minSort);
            if (MyStringUtil.isNotEmpty(sort)) {
                input2.setSortCode(sortCode);
            }
            if (MyStringUtil.isNotEmpty(minSort)) {
                input2.setMinSortCode(minSortCode);
            }
            json = JSON.toJSONString(input2);
            url = Constans.saveWareSort;
        }

        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // Success is reported as true; failure only shows a toast, so the listener
                        // never receives false here.
                        XbaseBean bean = JSON.parseObject(response, XbaseBean.class);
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
     * 上传单个图片
     */
    public MyParsentUtil uploadPicSingle(Activity activity, String path, PicPathEnum ppe) {
        //进行压缩
        File compressFile = MyFileUtil.getCompressFile(activity, 0, new File(path));
        // The file at path is compressed first, and the compressed file is the one uploaded. The
        // picture enum's path tells the server where to store it.
        OkHttpUtils.post()
                .url(Constans.PIC_UPLOAD_SINGLE)
                .addFile("file", compressFile)
                .addParams("path", ppe.getPath())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CommonPicSingleResult result = JSON.parseObject(response, CommonPicSingleResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // Both picture listeners may be set, and each receives its own list
                            // built from the same upload result.
                            if (MyNullUtil.isNotNull(onPicListener)) {
                                List<CommonPicBean> picList = new ArrayList<>();
                                picList.add(result.getData());
                                onPicListener.onPicListener(picList);
                            }

                            if (MyNullUtil.isNotNull(onPublicPicListListener)) {
                                List<PublicPicBean> picList = new ArrayList<>();
                                CommonPicBean mpif = result.getData();

                                // The public picture bean uses the returned object id for both the
                                // full and the mini picture.
                                PublicPicBean ppb = new PublicPicBean();
                                ppb.setPic(mpif.getObjectId());
                                ppb.setPicMini(mpif.getObjectId());
                                picList.add(ppb);
                                onPublicPicListListener.onPublicPicListListener(picList);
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
     * 上传多个图片
     */
    public MyParsentUtil uploadPicMultiple(Activity activity, List<String> paths, PicPathEnum ppe) {
        // Each path is compressed in order and all files are sent under the same "file" field in
        // one request.
        List<File> picList = new ArrayList<>();
        for (String path : paths) {
            //进行压缩
            File compressFile = MyFileUtil.getCompressFile(activity, 0, new File(path));
            picList.add(compressFile);
        }

        OkHttpUtils.post()
                .url(Constans.PIC_UPLOAD_MULTIPLE)
                .addFiles("file", picList)
                .addParams("path", ppe.getPath())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CommonPicMultipleResult result = JSON.parseObject(response, CommonPicMultipleResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // Only onPicListener is told about multiple uploads;
                            // onPublicPicListListener is not used here.
                            if (MyNullUtil.isNotNull(onPicListener)) {
                                List<CommonPicBean> picList = new ArrayList<>();
                                picList.addAll(result.getData());
                                onPicListener.onPicListener(picList);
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
     * 删除图片
     */
    public MyParsentUtil delPicSingle(Activity activity, String objectId) {
        Map<String, String> params = new HashMap<>();

        // The object id is sent under the key "object".
        params.put("object", objectId);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.COMMON_REMOVE_PIC)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (MyNullUtil.isNotNull(onBooleanListener)) {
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
     * 上传附件
     */
    public MyParsentUtil uploadAttachment(Activity activity, PicPathEnum ppe, String picKey, List<AttachmentInput> attachmentInputs) {
        // The storage path and key are part of the URL rather than parameters. For a key of 12 the
        // URL ends in the enum's path, then /12/cover. The attachment list goes as a JSON array
        // body.
        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(attachmentInputs))
                .url(Constans.commonAttachment + "/" + ppe.getPath() + "/" + picKey + "/cover")
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (MyNullUtil.isNotNull(onBooleanListener)) {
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
     * 获取附件列表
     */
    public MyParsentUtil getAttachmentList(Activity activity, PicPathEnum ppe, String picKey) {
        // Uses the same path and key as uploadAttachment, without the /cover suffix, and reads
        // with GET.
        OkHttpUtils
                .get()
                .url(Constans.commonAttachment + "/" + ppe.getPath() + "/" + picKey)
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
     * 查询商品备注
     */
    public MyParsentUtil queryWareRemark(Activity activity) {
        // Fetches the ware remark options and passes the WareRemarkBean list to
        // onWareRemarkListListener, or shows the server message.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryWareRemark)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WareRemarkResult result = JSON.parseObject(response, WareRemarkResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<WareRemarkBean> zhFsList = result.getData();
                            if (onWareRemarkListListener != null) {
                                onWareRemarkListListener.onWareRemarkListener(zhFsList);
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
     * 子单据商品盘点（参照销售出库单）
     */
    public MyParsentUtil addCheckBySale(Activity activity, CheckTypeEnum cte, String billIds) {
        // The bill ids string is sent as given. A return check adds redMark=1 to the same
        // endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("billIds", billIds);
        String url = Constans.addWareCheckByJxcSaleOut;
        if (CheckTypeEnum.RETURN_CHECK == cte) {
            params.put("redMark", "1");
        }


        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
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
     * 获取车上打印配置
     */
    public MyParsentUtil queryCarPrintConfig(Activity activity, OrderTypeEnum orderTypeEnum) {
        // The order type's category label is compared with the car-sale label: a match sends
        // orderType 1 and anything else sends 0.
        Map<String, String> params = new HashMap<>();
        if (orderTypeEnum.getOrderLb().equals("车销单")) {
            params.put("orderType", "1");
        } else {
            params.put("orderType", "0");
        }
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.getCarPrint)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CarPrintSetResult result = JSON.parseObject(response, CarPrintSetResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onCarPrintConfigListener != null) {
                                onCarPrintConfigListener.onCarPrintConfigListener(result.getData());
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
     * 客户类型价格查询
     */
    public MyParsentUtil queryCustomerTypePrices(Activity activity, String wareId) {
        // Requests the per-customer-type prices of one ware and passes the result data to
        // onWareCustomerTypePriceListener. Failures are silent.
        String url = Constans.queryCustomerTypePrices;
        Map<String, String> params = new HashMap<>();
        params.put("wareId", String.valueOf(wareId));
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WareCustomerTypePriceResult result = JSON.parseObject(response, WareCustomerTypePriceResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onWareCustomerTypePriceListener != null) {
                                onWareCustomerTypePriceListener.onWareCustomerTypePriceListener(result.getData());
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
     * 查询出货单
     */
    public MyParsentUtil queryStkOut(Activity activity, SaleBean saleBean) {
        // Looks up the sale-out detail by the bill number taken from the given bean.
        Map<String, String> params = new HashMap<>();
        params.put("billNo", saleBean.getBillNo());
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryJxcSaleOutDetail)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SaleDetailResult result = JSON.parseObject(response, SaleDetailResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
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
     * 审核提交
     */
    public MyParsentUtil auditOrder(Activity activity, int id) {
        // Posts the id of the record to audit. On success the boolean listener receives true.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        String url = Constans.auditOrder;

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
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
     * 查询客户分类列表
     */
    public MyParsentUtil queryCustomerTypeList(Activity activity) {
        // Loads the customer type list and forwards the CustomerTypeBean list, or toasts the
        // server message.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryCustomerTypeList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CustomerTypeListResult result = JSON.parseObject(response, CustomerTypeListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<CustomerTypeBean> zhFsList = result.getData();
                            if (onCustomerTypeListListener != null) {
                                onCustomerTypeListListener.onCustomerTypeListener(zhFsList);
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
     * 获取客户标签
     */
    public MyParsentUtil queryMcCustomerTagList(Activity activity, Integer tagType) {
        // Calls the micro service: the base URL and bearer token both come from SPUtils at call
        // time. tagType is passed back with the data so a listener serving several tag types can
        // tell the replies apart.
        Map<String, String> params = new HashMap<>();
        params.put("tagType", String.valueOf(tagType));
        OkHttpUtils
                .get()
                .params(params)
                .url(SPUtils.getMicroUrl() + Constans.getMcTagList)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        QueryMcTagListResult result = JSON.parseObject(response, QueryMcTagListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<McCustomerTagBean> data = result.getData();
                            if (onMcTagListener != null) {
                                onMcTagListener.onMcTagListener(data, tagType);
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
     * 更改客户标签 saveMcCustomerTagList()
     */
    public MyParsentUtil saveMcCustomerTagList(Activity activity, Integer tagType, Integer customerId, String tagIds) {
        //网络访问参数传递
        Map<String, String> params = new HashMap<>();
        // Sends the tag id string and the customer id to the micro service with the bearer header.
        params.put("tagIds", tagIds);
        params.put("customerId", String.valueOf(customerId));
        OkHttpUtils
                .post()
                .params(params)
                .url(SPUtils.getMicroUrl() + Constans.saveTagList)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (MyNullUtil.isNotNull(onBooleanListener)) {
                                onBooleanListener.onBooleanListener(true);
                            }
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
     * 查询客户标签组
     */
    public MyParsentUtil queryMcCustomerLabelList(Activity activity, Integer labelType) {
        // Loads the label groups of one label type from the micro service.
        Map<String, String> params = new HashMap<>();
        params.put("labelType", String.valueOf(labelType));
        OkHttpUtils
                .get()
                .params(params)
                .url(SPUtils.getMicroUrl() + Constans.getMcLabelList)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        QueryMcLabelListResult result = JSON.parseObject(response, QueryMcLabelListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<McCustomerLabelBean> data = result.getData();
                            if (onMcLabelListener != null) {
                                onMcLabelListener.onMcLabelListener(data);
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
     * 查询所有客户标签
     */
    public MyParsentUtil queryMcTagAllList(Activity activity) {
        // Loads every tag from the micro service with no parameters.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(SPUtils.getMicroUrl() + Constans.getMcTagAll)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        QueryMcTagAllResult result = JSON.parseObject(response, QueryMcTagAllResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<McTagAllBean> data = result.getData();
                            if (onMcTagAllListener != null) {
                                onMcTagAllListener.OnMcTagAllListener(data);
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
     * 查询审批详情[通过showModel控制是否查询审批实体,showReceiver控制是否返回接收对象]
     *
     * @param activity      页面引用
     * @param auditNo       审批编号
     * @param showModel     是否显示审批实体
     * @param showReceiver  是否显示审批的接收者
     */
    public MyParsentUtil queryAuditDetailByNo(Activity activity, String auditNo, boolean showModel, boolean showReceiver) {
        // Each flag is sent as "1" only when true; a false flag leaves the key out entirely.
        Map<String, String> params = new HashMap<>();
        params.put("auditNo", auditNo);
        if (MyTrueUtil.isTrue(showModel)) {
            params.put("showModel", "1");
        }
        if (MyTrueUtil.isTrue(showReceiver)) {
            params.put("showReceiver", "1");
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryAuditDetailURL)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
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
     * 根据审核模板查询审核项明细
     */
    public MyParsentUtil queryAuditSubjectList(Activity activity, Integer modelId) {
        // The modelId goes through String.valueOf, so a null model is sent as "null". Rejected
        // replies are silent.
        Map<String, String> params = new HashMap<>();
        params.put("modelId", String.valueOf(modelId));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryAuditSubjectList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditSubjectResult result = JSON.parseObject(response, AuditSubjectResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (MyNullUtil.isNotNull(onAuditSubjectListListener)) {
                                onAuditSubjectListListener.onAuditSubjectListListener(result.getList());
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
     * 微信登录
     */
    public MyParsentUtil weChatLogin(Activity activity, String code) {
        // The wid value is produced by JiaMiCodeUtil from a fixed input. control and plat are
        // fixed too. Only the authorization code changes between calls.
        Map<String, String> params = new HashMap<>();
        params.put("wid", JiaMiCodeUtil.encode("1189"));
        params.put("code", String.valueOf(code));
        params.put("control", String.valueOf(1));
        params.put("plat", "android");
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.weChatLogin)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        WeChatLoginResult result = JSON.parseObject(response, WeChatLoginResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The returned mall URL is saved before the web page opens, so later
                            // code can reopen it.
                            MySpUtil.getInstance().setMallUrl(result.getData());
                            ActivityManager.getInstance().jumpToWebX5Activity(activity, result.getData(), null);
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
     * 获取商城地址
     */
    public MyParsentUtil toMall(final Activity context, String companyId, String memberMobile) {
        // Reads the reply as a plain JSON object instead of a bean, taking its state and url
        // fields directly. A successful reply saves the URL and opens it.
        OkHttpUtils
                .post()
                .url(Constans.toShoppingMall)
                .addParams("token", SPUtils.getTK())
                .addParams("companyId", companyId)
                .addParams("mobile", memberMobile)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null && jsonObject.getBoolean("state")) {
                            MySpUtil.getInstance().setMallUrl(jsonObject.getString("url"));
                            ActivityManager.getInstance().jumpToWebX5Activity(context, jsonObject.getString("url"), null);
                        }
                    }
                });
        return this;
    }

    /**
     * 生成送货单车次号
     */
    public MyParsentUtil getCarNumber(Activity activity) {
        // Asks the server to generate a new trip number. The number is delivered through
        // onStringListener.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.getCarNumber)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryCarNumberResult result = JSON.parseObject(response, DeliveryCarNumberResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onStringListener != null) {
                                onStringListener.onStringListener(result.getNumbersNo());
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
     * 查询送货单车次号列表
     */
    public MyParsentUtil getCarNumberList(Activity activity, int page, String searchCarNm) {
        // The page size is fixed at 20. The search text goes through String.valueOf, so null
        // becomes "null".
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        params.put("numbersNo", String.valueOf(searchCarNm));
        params.put("pageSize", String.valueOf(20));
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.getCarNumberList)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryCarNumberListResult result = JSON.parseObject(response, DeliveryCarNumberListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onDeliveryCarNumberListListener != null) {
                                onDeliveryCarNumberListListener.onDeliveryCarNumberListListener(result.getRows());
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
     * 更新车辆信息
     */
    public MyParsentUtil updateCarByDelivery(Activity activity, String psState, String driverId, String driverName, String vehId, String vehNo, String ids, String syncFlag, String numbersNo, String isSendToCar) {
        // All values are passed through as strings. The ids value carries the selected delivery
        // records in whatever format the caller built.
        Map<String, String> params = new HashMap<>();
        params.put("psState", psState);
        params.put("driverId", driverId);
        params.put("driverName", driverName);
        params.put("vehId", vehId);
        params.put("vehNo", vehNo);
        params.put("ids", ids);
        params.put("syncFlag", syncFlag);
        params.put("numbersNo", numbersNo);
        params.put("isSendToCar", isSendToCar);

        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.updateCar)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // The reply is parsed as a trip-number list result only to read its
                        // success flag; the rows are not used.
                        DeliveryCarNumberListResult result = JSON.parseObject(response, DeliveryCarNumberListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onBooleanListener != null) {
                                onBooleanListener.onBooleanListener(true);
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
     * 特价订单,触发流程
     */
    public MyParsentUtil addWorkFlowByTjOrder(Activity activity, Integer orderId) {
        // A null orderId is sent as "null". The reply's data string goes to onStringListener.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.addWorkFlowByTjOrder)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        XBaseDataBean<String> bean = JSON.parseObject(response, XBaseDataBean.class);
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
     * 模糊搜索公司
     */
    public MyParsentUtil queryCompany(Activity activity, String compName) {
        // Sends the partial company name as searchNm and forwards the matched companies.
        OkHttpUtils
                .post()
                .url(Constans.likeCompanyNmURL)
                .addParams("searchNm", compName)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SearchCompanyBean bean = JSON.parseObject(response, SearchCompanyBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<SearchCompanyBean.Company> list = bean.getCompanys();
                            if (onCompanyListListener != null) {
                                onCompanyListListener.onCompanyListListener(list);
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
     * 根据审核模板id 查询模板
     */
    public MyParsentUtil queryAuditModel(Activity activity, String modelId) {
        // Fetches one audit template by id. Rejected replies are silent.
        OkHttpUtils
                .post()
                .addParams("id", modelId)
                .url(Constans.queryAuditModelById)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditModelResult result = JSON.parseObject(response, AuditModelResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            AuditModelBean modelBean = result.getData();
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
     * 查询特价审核模板
     */
    public MyParsentUtil queryAuditModelByTj(Activity activity) {
        // Fetches the special-price audit template with no parameters, using the same listener as
        // queryAuditModel.
        OkHttpUtils
                .post()
                .url(Constans.queryAuditModelBySpecial)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        AuditModelResult result = JSON.parseObject(response, AuditModelResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            AuditModelBean modelBean = result.getData();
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
     * 保存客户分类价格
     */
    public MyParsentUtil updateCustomerTypePrice(Activity activity, String id, String customerTypeId, String wareId, String price, String field) {
        // Every value is sent as given. A success shows a toast and then passes the id from the
        // reply to onIdListener.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("customerTypeId", customerTypeId);
        params.put("wareId", wareId);
        params.put("price", price);
        params.put("field", field);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.updateCustomerTypePrice)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        IdResult result = JSON.parseObject(response, IdResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            ToastUtils.success("修改成功");
                            if (onIdListener != null) {
                                onIdListener.onIdListener(result.getId());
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
     * 查询商品关联促销政策的优惠信息
     */
    public MyParsentUtil queryPromotionWare(final Activity activity, String proId, final ShopInfoBean.Data data, OrderTypeEnum ote) {
        // data must be non-null. Quantity, unit and conversion number are read from the ware's
        // current selection.
        Map<String, String> params = new HashMap<>();
        params.put("proId", proId);
        params.put("wareId", String.valueOf(data.getWareId()));
        params.put("saleQty", data.getCurrentCount());
        params.put("beUnit", data.getCurrentCode());
        params.put("hsNum", data.getHsNum());

        //0普通订单 3特价订单
        if (Step5Util.getInstance().isTjOrder(ote)) {
            // A special-price order is sent as bill mark 3 and any other order as 0.
            params.put("billMark", "3");
        } else {
            params.put("billMark", "0");
        }

        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.queryPromotionWare)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // On a network failure the listener receives null, so a caller waiting for
                        // promotion data is still notified.
                        if (onPromotionWareListListener != null) {
                            onPromotionWareListListener.onPromotionWareListListener(null);
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        PromotionWareListResult wareListResult = JSON.parseObject(response, PromotionWareListResult.class);
                        if (MyRequestUtil.isSuccess(wareListResult)) {
                            if (onPromotionWareListListener != null) {
                                onPromotionWareListListener.onPromotionWareListListener(wareListResult.getData());
                            }
                        } else {
                            ToastUtils.showToastByRequest(wareListResult);
                        }
                    }
                });
        return this;
    }

    /**
     * 查询组合商品关联促销政策的优惠信息
     */
    public MyParsentUtil queryPromotionCombinationWare(final Activity activity, String proId, List<ShopInfoBean.Data> list, OrderTypeEnum ote) {
        // Same bill mark rule as queryPromotionWare. proId is parsed with Integer.valueOf, so a
        // non-numeric value throws before any request is sent.
        Integer billMark = 0;   //0普通订单 3特价订单
        if (Step5Util.getInstance().isTjOrder(ote)) {
            billMark = 3;
        }
        PromotionCombinationWareSaleQuery query = new PromotionCombinationWareSaleQuery();
        query.setBillMark(billMark);
        query.setProId(Integer.valueOf(proId));

        List<CombinationWare> combinationWareList = new ArrayList<>();
        for (ShopInfoBean.Data data : list) {
            CombinationWare combinationWare = new CombinationWare();
            combinationWare.setWareId(data.getWareId());
            combinationWare.setBeUnit(data.getCurrentCode());
            combinationWare.setSaleQty(data.getCurrentCount());
            combinationWare.setHsNum(data.getHsNum());

            // Each ware gets its own uuid from MyPromotionWareUtil, so the entries of one
            // combination can be told apart in the reply.
            combinationWare.setUuid(MyPromotionWareUtil.getInstance().getPromIndexAppend());
            combinationWareList.add(combinationWare);
        }
        query.setCombinationWareList(combinationWareList);

        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(query))
                .url(Constans.queryPromotionCombinationWare)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (onPromotionCombinationWareListListener != null) {
                            onPromotionCombinationWareListListener.onPromotionCombinationWareListListener(null);
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        PromotionCombinationWareListResult wareListResult = JSON.parseObject(response, PromotionCombinationWareListResult.class);
                        if (MyRequestUtil.isSuccess(wareListResult)) {
                            if (onPromotionCombinationWareListListener != null) {
                                onPromotionCombinationWareListListener.onPromotionCombinationWareListListener(wareListResult.getData());
                            }
                        } else {
                            ToastUtils.showToastByRequest(wareListResult);
                        }
                    }
                });
        return this;
    }

    /**
     * 查询出货单列表
     */
    public MyParsentUtil querySalePage(Activity activity, int pageNo, String customerName, String sdate, String edate, String billNo, String driverId) {
        // The time filter type is fixed to the driver send time, and the given dates are applied
        // to that time.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("khNm", customerName);
        params.put("sdate", sdate);
        params.put("edate", edate);
        params.put("timeType", SaleTimeTypeEnum.DRIVER_SEND_TIME.getType());//配送确认时间
        params.put("billNo", billNo);
        params.put("driverId", driverId);

        String url = Constans.queryJxcSaleOutPage;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SalePageResult result = JSON.parseObject(response, SalePageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // An empty page shows a no-data toast but still passes the empty list
                            // to the listener.
                            List<SaleBean> data = result.getData().getData();
                            if (MyCollectionUtil.isEmpty(data)) {
                                ToastUtils.showCustomToast("暂无数据");
                            }
                            if (onSaleListListener != null) {
                                onSaleListListener.onSaleListListener(data);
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
     * 下载打印图片(共用)
     */
    public MyParsentUtil downloadOrderPrintPic(Activity activity, int orderId, String customerName, String orderNo) {
        // The first GET only checks the reply. A body starting with "{" is read as an error
        // message; anything else triggers a second request to the same URL that saves the picture
        // and shares it.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        String url = String.format(Constans.downloadOrderPrintPic, orderId);
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        if (MyStringUtil.isNotEmpty(response) && response.startsWith("{")) {
                            ToastUtils.showToastByRequest(JSON.parseObject(response, BaseBean.class));
                        } else {
                            // The file is named from the customer name and order number, and
                            // sharing is on, so the picture goes to WeChat instead of the album.
                            downloadOrShareImage(activity, url, params, Constans.DIR_IMAGE_ORDER_PRINT, customerName + "_" + orderNo, true);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载打印文件(pdf)
     */
    public MyParsentUtil downloadOrderPrintDdf(Activity activity, int orderId, String orderNo) {
        // Does nothing unless the ring printer reports a connection.
        if (!MyRingPrintUtil.getInstance().isConnected(activity)) {
            return this;
        }
        final String path = Constans.DIR_IMAGE_ORDER_PRINT_PDF;
        final String fileName = orderId + "_" + orderNo + ".pdf";

        // A PDF already saved under the orderId_orderNo name is printed again without contacting
        // the server.
        File file = new File(path, fileName);
        if (file.exists()) {
            MyRingPrintUtil.getInstance().printPdf(file);
            return this;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        final String url = String.format(Constans.downloadOrderPrintPdf, orderId);
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // As for pictures, a body starting with "{" is an error; otherwise the PDF
                        // is downloaded by a second request.
                        if (MyStringUtil.isNotEmpty(response) && response.startsWith("{")) {
                            ToastUtils.showToastByRequest(JSON.parseObject(response, BaseBean.class));
                        } else {
                            downloadPrintPdf(activity, url, params, path, fileName);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载打印Pdf
     */
    public MyParsentUtil downloadPrintPdf(Activity activity, String url, Map<String, String> params, String path, final String fileName) {
        // MyHttpFileCallback saves the reply under path and fileName. The saved file is printed
        // once the download completes.
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyHttpFileCallback(activity, path, fileName) {
                    @Override
                    public void myOnResponse(File file, int id) {
                        MyRingPrintUtil.getInstance().printPdf(file);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载打印图片(zip)
     */
    public MyParsentUtil downloadOrderPrintPicZip(Activity activity, int orderId, String customerName, String orderNo) {
        // Requires a connected ring printer, like the PDF path.
        if (!MyRingPrintUtil.getInstance().isConnected(activity)) {
            return this;
        }

        final String path = Constans.DIR_IMAGE_ORDER_PRINT_ZIP;
        // The cache check uses customerName_orderNo.zip, the same name downloadPrintPicZip saves
        // under, so a second print of the same order reuses the download.
        File file = new File(path, customerName + "_" + orderNo + ".zip");
        if (file.exists()) {
            MyRingPrintUtil.print(file);
            return this;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        final String url = String.format(Constans.downloadOrderPrintPicZip, orderId);
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        if (MyStringUtil.isNotEmpty(response) && response.startsWith("{")) {
                            ToastUtils.showToastByRequest(JSON.parseObject(response, BaseBean.class));
                        } else {
                            // The base name without extension is passed on; the helper appends
                            // .zip.
                            downloadPrintPicZip(activity, url, params, path, customerName + "_" + orderNo);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载相关打印Zip
     */
    public MyParsentUtil downloadPrintPicZip(Activity activity, String url, Map<String, String> params, String path, final String customerName) {
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyHttpFileCallback(activity, path, customerName + ".zip") {
                    @Override
                    public void myOnResponse(File file, int id) {
                        // zt-zip's explode replaces the archive with a directory of the same name
                        // holding its contents, so print then receives that directory.
                        ZipUtil.explode(file);
                        MyRingPrintUtil.print(file);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 下载或分享图片
     */
    public MyParsentUtil downloadOrShareImage(final Activity activity, String url, Map<String, String> params, String path, final String customerName, final boolean isShare) {
        //网络访问参数传递
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new MyHttpFileCallback(activity, path, customerName + ".png") {
                    @Override
                    public void myOnResponse(File file, int id) {
                        // A share sends the saved picture through WeChatUtil; otherwise a toast is
                        // shown and the album is refreshed so the picture appears there.
                        if (isShare) {
                            WeChatUtil.getInstance(activity).sendImage(file);
                        } else {
                            ToastUtils.success("下载图片成功,请在手机相册查看");
                            MyFileUtil.refreshAlbum(activity, file);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * Loads the ware brand list and forwards it, or toasts the server message.
     */
    public MyParsentUtil queryWareBrandList(Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryWareBrandList)
                .build()
                .execute(new MyHttpCallback(activity) {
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
     * 配送单据列表
     */
    public MyParsentUtil queryStkOutForDelivery(Activity activity, DeliveryPsStateEnum psStateEnum, int pageNo, int pageSize, String checkWare, SearchResult result, int autoGet) {
        // The checkWare value passes through MyStringUtil.getAll before sending. Each search
        // filter is added only when its bean and value are present.
        Map<String, String> params = new HashMap<>();
        if (psStateEnum != null) {
            params.put("psState", psStateEnum.getType());
        }
        params.put("page", String.valueOf(pageNo));
        params.put("rows", String.valueOf(pageSize));
        params.put("checkWare", MyStringUtil.getAll(checkWare));
        String billNoValue = null;
        if (MyNullUtil.isNotNull(result)) {
            if (MyNullUtil.isNotNull(result.getSearch()) && MyStringUtil.isNotEmpty(result.getSearch().getSearch())) {
                params.put("proName", result.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(result.getOrderNoBean()) && MyStringUtil.isNotEmpty(result.getOrderNoBean().getOrderNo())) {
                // The bill number is held back here because its parameter key depends on the state
                // chosen below.
                billNoValue = result.getOrderNoBean().getOrderNo();
            }
            if (MyNullUtil.isNotNull(result.getDoubleDate()) && MyStringUtil.isNotEmpty(result.getDoubleDate().getStartDate())) {
                // The day-only dates are widened to full days: the start date gets 00:00:00
                // appended and the end date 23:59:59.
                params.put("sdate", result.getDoubleDate().getStartDate() + " 00:00:00");
            }
            if (MyNullUtil.isNotNull(result.getDoubleDate()) && MyStringUtil.isNotEmpty(result.getDoubleDate().getEndDate())) {
                params.put("edate", result.getDoubleDate().getEndDate() + " 23:59:59");
            }
            if (MyNullUtil.isNotNull(result.getPick()) && MyStringUtil.isNotEmpty(result.getPick().getPickId())) {
                params.put("pickId", result.getPick().getPickId());
            }
            if (MyNullUtil.isNotNull(result.getDriver()) && MyStringUtil.isNotEmpty(result.getDriver().getDriverId())) {
                params.put("driverId", result.getDriver().getDriverId());
            }
        }

        // The two states below choose their own endpoint and send billNo; every other state,
        // including null, loads queryDeliverBillPage with outNo.
        String url = Constans.queryDeliverBillPage;
        if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY == psStateEnum) {
            params.put("billNo", billNoValue);
            url = Constans.stkOutPageForDelivery;
        } else if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum) {
            params.put("billNo", billNoValue);
            url = Constans.pageAbleOutForDelivery;
            // Within the no-delivery state, autoGet equal to 1 switches to the automatic fetch
            // endpoint.
            if (MyStringUtil.eq(1, autoGet)) {//自动获取
                url = Constans.autoGetOrder;
            }
        } else {
            params.put("outNo", billNoValue);
        }

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        DeliveryListBean bean = JSON.parseObject(response, DeliveryListBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<DeliveryBean> list = bean.getRows();

                            //其它状态的列表最后一行为合计行,需去掉
                            if (DeliveryPsStateEnum.STK_OUT_FOR_DELIVERY != psStateEnum && DeliveryPsStateEnum.NO_DELIVERY != psStateEnum) {
                                // For a response of one row, removing it leaves an empty list.
                                if (MyCollectionUtil.isNotEmpty(list)) {
                                    list.remove(list.size() - 1);
                                }
                            }

                            if (onDeliveryListListener != null) {
                                onDeliveryListListener.onDeliveryListListener(list);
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
     * 查询客户列表
     */
    public MyParsentUtil queryCustomer(Activity activity, Integer type, int pageNo, Double latLng, Double lngLng, SearchResult result) {
        // The page size is fixed at 20. Coordinates are sent only when both are present, and
        // pictures and visit periods are always requested.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("size", "20");

        if (latLng != null && lngLng != null) {
            params.put("latitude", String.valueOf(latLng));
            params.put("longitude", String.valueOf(lngLng));
        }
        params.put("loadingPicture", String.valueOf(true));
        params.put("loadingPeriod", String.valueOf(true));
        if (MyNullUtil.isNotNull(result)) {
            // Each filter is sent only when both its bean and its value are non-empty. For
            // example, a chosen sort's id becomes orderBy and chosen regions become regionIds.
            if (MyNullUtil.isNotNull(result.getSearch()) && MyStringUtil.isNotEmpty(result.getSearch().getSearch())) {
                params.put("keyword", result.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(result.getSort()) && MyStringUtil.isNotEmpty(result.getSort().getSortId())) {
                params.put("orderBy", result.getSort().getSortId());
            }
            if (MyNullUtil.isNotNull(result.getMember()) && MyStringUtil.isNotEmpty(result.getMember().getIds())) {
                params.put("customMemberIds", result.getMember().getIds());
            }
            if (MyNullUtil.isNotNull(result.getRegion()) && MyStringUtil.isNotEmpty(result.getRegion().getIds())) {
                params.put("regionIds", result.getRegion().getIds());
            }
            if (MyNullUtil.isNotNull(result.getCustomerType()) && MyStringUtil.isNotEmpty(result.getCustomerType().getIds())) {
                params.put("typeId", result.getCustomerType().getIds());
            }
            if (MyNullUtil.isNotNull(result.getCustomerSource()) && MyStringUtil.isNotEmpty(result.getCustomerSource().getId())) {
                params.put("customerTypes", result.getCustomerSource().getId());
            }
        }

        String url = Constans.queryMineCustomer;
        // A type of 1 switches to the nearby-customer endpoint. Any other value, including null,
        // uses the own-customer endpoint.
        if (MyStringUtil.eq(type, 1)) {//附近客户
            url = Constans.queryNearCustomer;
        }

        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        MineCustomerPageResult result = JSON.parseObject(response, MineCustomerPageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<MineCustomerBean> list = result.getData().getRows();
                            if (onCustomerPageListener != null) {
                                // The total is passed with the rows so the caller can tell when
                                // paging is done.
                                onCustomerPageListener.onCustomerPageListener(list, result.getData().getTotal());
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
     * 查询订单列表
     */
    public MyParsentUtil queryOrderPage(Activity activity, int pageNo, String customerId, String stkId, SearchResult result, boolean isRed, OrderPageEnum ope) {
        // The page size is fixed at 20 and precise matching is on. The caller's stkId may be
        // replaced below by a storage chosen in the search.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("precise", String.valueOf(1));
        params.put("pageSize", String.valueOf(20));
        params.put("stkId", stkId);

        // Unlike queryCustomer, these filters test only the outer bean, so a chosen filter with an
        // empty value is still sent.
        if (MyNullUtil.isNotNull(result)) {
            if (MyNullUtil.isNotNull(result.getSearch())) {
                params.put("customerName", result.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(result.getWareNmBean())) {
                params.put("wareNm", result.getWareNmBean().getName());
            }
            if (MyNullUtil.isNotNull(result.getMember())) {
                params.put("mid", result.getMember().getIds());
            }
            if (MyNullUtil.isNotNull(result.getCreateName())) {
                params.put("createId", result.getCreateName().getIds());
            }
            if (MyNullUtil.isNotNull(result.getStorage())) {
                params.put("stkId", result.getStorage().getStkId());
            }
            if (MyNullUtil.isNotNull(result.getOrderSaleTypeBean())) {
                params.put("saleType", result.getOrderSaleTypeBean().getValue());
            }
            if (MyNullUtil.isNotNull(result.getPszdBean())) {
                params.put("pszd", result.getPszdBean().getPszd());
            }
            if (MyNullUtil.isNotNull(result.getOrderNoBean())) {
                params.put("orderNo", result.getOrderNoBean().getOrderNo());
            }
            if (MyNullUtil.isNotNull(result.getRegion())) {
                params.put("regionId", result.getRegion().getIds());
            }

            // The bill-time type sends the dates as queryStarShTime and queryEndShTime. Any other
            // time type, or none, sends them as sdate and edate.
            if (MyNullUtil.isNotNull(result.getOrderTimeTypeBean()) && OrderTimeTypeEnum.BILL_TIME == result.getOrderTimeTypeBean().getOrderTimeTypeEnum()) {
                if (OrderTimeTypeEnum.BILL_TIME == result.getOrderTimeTypeBean().getOrderTimeTypeEnum() && MyNullUtil.isNotNull(result.getDoubleDate())) {
                    params.put("queryStarShTime", result.getDoubleDate().getStartDate());
                    params.put("queryEndShTime", result.getDoubleDate().getEndDate());
                }
            } else if (MyNullUtil.isNotNull(result.getDoubleDate())) {
                params.put("sdate", result.getDoubleDate().getStartDate());
                params.put("edate", result.getDoubleDate().getEndDate());
            }
        }

        params.put("customerId", customerId);
        // The page kind fixes the order category. CAR sends redMark 0, CAR_RED sends 1, and
        // CAR_SUM sends no red mark, so it covers both. History pages send only normal orders of
        // the listed promotion types.
        if (OrderPageEnum.SHOP == ope) {
            params.put("orderLb", OrderLbEnum.shop_order.getType());
        } else if (OrderPageEnum.CAR_SUM == ope || OrderPageEnum.CAR == ope || OrderPageEnum.CAR_RED == ope) {
            params.put("orderLb", OrderLbEnum.car_order.getType());

            if (OrderPageEnum.CAR == ope) {
                params.put("redMark", "0");
            } else if (OrderPageEnum.CAR_RED == ope) {
                params.put("redMark", "1");
            }
        } else if (OrderPageEnum.HISTORY_ORDER_STEP == ope) {
            params.put("orderZt", "正常订单");
            params.put("proTypes", "0,2,3");
        } else if (OrderPageEnum.ALL == ope) {
            // For ALL, the chosen order type text is sent as orderLbs unless it is empty or the
            // "all" option.
            if (result.getOrderSaleOrderTypeBean() != null) {
                String orderTypeNm = result.getOrderSaleOrderTypeBean().getText();
                if (MyStringUtil.isNotEmpty(orderTypeNm) && MyStringUtil.noEq("全部", orderTypeNm)) {
                    params.put("orderLbs", orderTypeNm);
                }
            }
        } else {//订单客户页面
            // The remaining page kinds list one fixed order category, with the red mark taken from
            // isRed.
            params.put("orderLbs", OrderLbEnum.phone_visit_tj.getType());
            params.put("redMark", isRed ? "1" : "0");
        }

        String url = Constans.queryOrderPage;
        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        OrderPageResult listResult = JSON.parseObject(response, OrderPageResult.class);
                        if (MyRequestUtil.isSuccess(listResult)) {
                            OrderPageBean bean = listResult.getData();
                            List<OrderBean> list = bean.getRows();
                            if (onOrderListListener != null) {
                                onOrderListListener.onOrderListListener(list, bean.getTotal());
                            }
                        } else {
                            ToastUtils.showToastByRequest(listResult);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 查询加入公司列表
     */
    public MyParsentUtil queryJoinCompanyPage(Activity activity, int pageNo, SearchResult result) {
        // Fixed 20-row pages, with optional name, mobile, status and creation-date filters.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        if (MyNullUtil.isNotNull(result)) {
            if (MyNullUtil.isNotNull(result.getSearch())) {
                params.put("memberName", result.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(result.getMobileBean())) {
                params.put("memberMobile", result.getMobileBean().getMobile());
            }
            if (MyNullUtil.isNotNull(result.getStatus())) {
                params.put("status", result.getStatus().getStatusId());
            }
            if (MyNullUtil.isNotNull(result.getDoubleDate()) && MyNullUtil.isNotNull(result.getDoubleDate())) { //创建时间
                params.put("sdate", result.getDoubleDate().getStartDate());
                params.put("edate", result.getDoubleDate().getEndDate());
            }
        }
        String url = Constans.queryJoinCompanyPage;
        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        JoinCustomerPageResult wareListResult = JSON.parseObject(response, JoinCustomerPageResult.class);
                        if (MyRequestUtil.isSuccess(wareListResult)) {
                            List<JoinCompanyBean> list = wareListResult.getData();
                            if (onJoinCompanyPageListener != null) {
                                onJoinCompanyPageListener.onJoinCompanyPageListener(list);
                            }
                        } else {
                            ToastUtils.showToastByRequest(wareListResult);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 同意或拒绝业务员加入公司请求
     */
    public MyParsentUtil updateStatusByJoinCompany(Activity activity, String agree, int memberId, int id, String roleIds, String branchId) {
        // Every value goes through String.valueOf, so null role or branch ids are sent as "null".
        // The call uses GET even though it changes state.
        Map<String, String> params = new HashMap<>();
        params.put("agree", String.valueOf(agree));
        params.put("memId", String.valueOf(memberId));
        params.put("id", String.valueOf(id));
        params.put("roleIds", String.valueOf(roleIds));
        params.put("branchId", String.valueOf(branchId));

        String url = Constans.updateStatusByJoinCompany;
        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            if (MyNullUtil.isNotNull(onBooleanListener)) {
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
     * 获取商品生产日期批次  queryProduceDateBatch()
     */
    public MyParsentUtil queryProduceDateBatch(Activity activity, String wareId, String stkId) {
        // Asks for the production-date batches of one ware in one storage and passes the rows on.
        Map<String, String> params = new HashMap<>();
        params.put("wareId", String.valueOf(wareId));
        params.put("stkId", String.valueOf(stkId));
        String url = Constans.queryProduceDateBatch;
        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        ProduceDateBatchResult wareListResult = JSON.parseObject(response, ProduceDateBatchResult.class);
                        if (MyRequestUtil.isSuccess(wareListResult)) {
                            if (onProduceDateListListener != null) {
                                onProduceDateListListener.onProduceDateListListener(wareListResult.getRows());
                            }
                        } else {
                            ToastUtils.showToastByRequest(wareListResult);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
        return this;
    }

    /**
     * 查询合作方式列表
     */
    public MyParsentUtil queryHzfsls(Activity activity) {
        //网络访问参数传递
        HashMap<String, String> params = new HashMap<>();
        // Posts through MyHttpUtil with no parameters and forwards the cooperation-mode list.
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.queryHzfsls, new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        queryHzfsBean result = JSON.parseObject(response, queryHzfsBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<queryHzfsBean.queryHzfs> list = result.getHzfsls();
                            if (onHzfsListListener != null) {
                                onHzfsListListener.onHzfsListListener(list);
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 查询销售类型列表
     */
    public MyParsentUtil querySaleType(Activity activity) {
        //网络访问参数传递
        HashMap<String, String> params = new HashMap<>();
        // Shares SaleTypeResult with querySaleOrderType but calls a different endpoint and reports
        // to onSaleTypeListListener.
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.querySaleType, new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        SaleTypeResult result = JSON.parseObject(response, SaleTypeResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<com.torlelio.view.base.model.SaleTypeBean> list = result.getData();
                            if (onSaleTypeListListener != null) {
                                onSaleTypeListListener.onSaleTypeListListener(list);
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 查询订单类型列表 querySaleOrderType()
     */
    public MyParsentUtil querySaleOrderType(Activity activity) {
        //网络访问参数传递
        HashMap<String, String> params = new HashMap<>();
        // Reports to onSaleTypeOrderListListener, set by setOnSaleOrderTypeListListener.
        MyHttpUtil.getInstance()
                .post(activity, params, Constans.querySaleOrderType, new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        SaleTypeResult result = JSON.parseObject(response, SaleTypeResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<com.torlelio.view.base.model.SaleTypeBean> list = result.getData();
                            if (onSaleTypeOrderListListener != null) {
                                onSaleTypeOrderListListener.onSaleOrderTypeListListener(list);
                            }
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
        return this;
    }

    /**
     * 查询当前时间一个月前的时间
     */
    public MyParsentUtil getOffsetOneMonth() {
        // The server supplies the range. The callback uses a null activity, so no page is tied to
        // it.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.getOffsetOneMonth)
                .build()
                .execute(new MyHttpCallback(null) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // On a network error a local range from MyTimeUtils is used instead: one
                        // month back from today to today.
                        TimeBean bean = new TimeBean();
                        bean.setStartDate(MyTimeUtils.getMonthDayByToday());
                        bean.setEndDate(MyTimeUtils.getToday());

                        onTimeListener.onTimeListener(bean);
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        TimeResult result = JSON.parseObject(response, TimeResult.class);
                        TimeBean bean = new TimeBean();
                        // A rejected reply falls back to the same local range, so the listener
                        // receives a range on every path.
                        if (MyRequestUtil.isSuccess(result)) {
                            bean = result.getData();
                        } else {
                            bean.setStartDate(MyTimeUtils.getMonthDayByToday());
                            bean.setEndDate(MyTimeUtils.getToday());
                        }
                        onTimeListener.onTimeListener(bean);
                    }
                });
        return this;
    }

    /**
     * 查询目录列表
     */
    public MyParsentUtil queryMcDirectList(Activity activity, Integer fileType) {
        // pid "0" asks for the top-level directories of the given file type from the micro
        // service.
        Map<String, String> params = new HashMap<>();
        params.put("fileType", String.valueOf(fileType));
        params.put("pid", "0");
        OkHttpUtils
                .get()
                .params(params)
                .url(SPUtils.getMicroUrl() + Constans.getMcDirectoryUrl)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        QueryMcDirectListResult result = JSON.parseObject(response, QueryMcDirectListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            List<McDirectoryBean> data = result.getData();
                            if (mcDirectListListener != null) {
                                mcDirectListListener.onMcDirectListener(data);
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
     * 分拣单据列表 querySortList()
     */
    public MyParsentUtil querySortList(Activity activity, int pageNo, int pageSize, SortMastQuery query) {
        // Paging is always sent. Each text filter is added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        params.put("rows", String.valueOf(pageSize));
        if (query != null) {
            if (MyStringUtil.isNotEmpty(query.getWareNm())) {
                params.put("wareNm", query.getWareNm());
            }
            if (MyStringUtil.isNotEmpty(query.getOutNo())) {
                params.put("outNo", query.getOutNo());
            }
            if (MyStringUtil.isNotEmpty(query.getSortStatus())) {
                params.put("sortStatus", query.getSortStatus());
            }
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Constans.querySortPage)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SortMastListResult result = JSON.parseObject(response, SortMastListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onSortListListener != null) {
                                onSortListListener.OnSortListListener(result.getRows(), result.getTotal());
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
     * 分拣商品列表
     */
    public MyParsentUtil querySortWareList(Activity activity, SortWareQuery sortMastQuery, int pageNo, int pageSize) {
        // A page number of -1 switches to the unpaged list endpoint and omits page and rows.
        String url = Constans.querySortWarePage;
        Map<String, String> params = new HashMap<>();
        if (pageNo == -1) {
            url = Constans.querySortWareList;
        } else {
            params.put("page", String.valueOf(pageNo));
            params.put("rows", String.valueOf(pageSize));
        }

        if (sortMastQuery != null) {
            // These filters test only for null, so an empty string is still sent, unlike
            // querySortList.
            if (Objects.nonNull(sortMastQuery.getMastNo())) {
                params.put("mastNo", sortMastQuery.getMastNo());
            }
            if (Objects.nonNull(sortMastQuery.getWareNm())) {
                params.put("wareNm", sortMastQuery.getWareNm());
            }
            if (Objects.nonNull(sortMastQuery.getWareId())) {
                params.put("wareId", String.valueOf(sortMastQuery.getWareId()));
            }
            if (Objects.nonNull(sortMastQuery.getQueryType())) {
                params.put("queryType", String.valueOf(sortMastQuery.getQueryType()));
            }
            if (Objects.nonNull(sortMastQuery.getWareCode())) {
                params.put("wareCode", sortMastQuery.getWareCode());
            }
            if (Objects.nonNull(sortMastQuery.getTel())) {
                params.put("tel", sortMastQuery.getTel());
            }
            if (Objects.nonNull(sortMastQuery.getOutNo())) {
                params.put("outNo", sortMastQuery.getOutNo());
            }
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        SortWareListResult result = JSON.parseObject(response, SortWareListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onSortWareListListener != null) {
                                onSortWareListListener.OnSortWareListListener(result.getRows(), result.getTotal());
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
     * 获取在线打印机列表 getOnlinePrintDevice()
     */
    public MyParsentUtil getOnlinePrintDevice(Activity activity) {
        // Fetches the online printers and passes the OnlinePrintDeviceBean list to
        // onPrintDeviceListListener.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.getOnlinePrintDevice)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        OnlinePrintDeviceListResult result = JSON.parseObject(response, OnlinePrintDeviceListResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (onPrintDeviceListListener != null) {
                                onPrintDeviceListListener.onPrintDeviceListListener(result.getData());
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
     * 远程打印 postOnlinePrint()
     */
    public MyParsentUtil postOnlinePrint(Activity activity, OnlinePrintDeviceBean onlinePrintDeviceBean, String orderId) {
        // The print job names the order, the chosen device's channel and a fixed namespace, and is
        // sent as a JSON body.
        PrintRemoteData data = new PrintRemoteData();
        data.setId(orderId);
        data.setChannelId(onlinePrintDeviceBean.getChannelId());
        data.setNamespace("biz.core.sale.order");

        OkHttpUtils
                .postString()
                .content(JSON.toJSONString(data))
                .url(Constans.postRemotePrint)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            // Success is reported as an empty string. A rejected reply only shows
                            // a toast, while a network error sends the exception message, which
                            // may itself be null.
                            if (onStringListener != null) {
                                onStringListener.onStringListener("");
                            }
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (onStringListener != null) {
                            onStringListener.onStringListener(e.getMessage());
                        }
                    }
                });
        return this;
    }

    /**
     * 获取订单h5分享链接
     */
    public MyParsentUtil getH5ShareLink(Activity activity, int orderType, boolean isList, int type, int orderId) {
        // pay is "true" only when orderType is 2; list mirrors isList; type is sent as given.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orderId));
        params.put("pay", orderType == 2 ? "true" : "false");
        params.put("list", isList ? "true" : "false");
        params.put("type", String.valueOf(type));
        OkHttpUtils.get().params(params).url(Constans.getOrderH5ShareLink).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                ShopAppShareResult result = JSON.parseObject(response, ShopAppShareResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    if (onShopAppShareListener != null) {
                        onShopAppShareListener.OnShopAppShareListener(result.getData());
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
}
