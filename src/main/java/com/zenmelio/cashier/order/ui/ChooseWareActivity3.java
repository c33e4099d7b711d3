/*
 * Runs a point-of-sale screen where staff pick wares into a cart and then settle the sale by
 * member balance, scanned pay code or cash, or refund it as a return. initData reads the intent
 * and asks the presenter to log the cashier in. The login callbacks then build the lists, and
 * doIntent asks for the category tree, whose arrival through refreshAdapterLeft starts the first
 * ware page. Every ware lookup goes through queryWarePageCommon. Picked wares are kept in the
 * adapter's mMapAddWare and in mAddedWareIds, and the cart dialog copies its lines into mWareList
 * and its amounts into mZdzk, mZje and mCjje, which the payment calls send. cashierStatus decides
 * whether a scanned code searches for wares or is sent as a pay code, and held orders are saved as
 * JSON in a preference, with at most ten kept.
 */
package com.zenmelio.cashier.order.ui;

import com.torlelio.utils.MyTrueUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.CashierDesktopLoginData;
import com.zenmelio.cashier.data.MemberInfoResult;
import com.torlelio.view.step.model.OrderBean;
import com.zenmelio.cashier.data.OrderInfoForDateResult;
import com.torlelio.view.step.model.OrderWareBean;
import com.zenmelio.cashier.data.PosOrderItem;
import com.zenmelio.cashier.data.PrincipalResult;
import com.torlelio.view.step.model.PromotionWareBean;
import com.zenmelio.cashier.data.SaveHandingData;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.StorageWareCheckBean;
import com.zenmelio.cashier.data.TableResult;
import com.zenmelio.cashier.data.TreeBean;
import com.zenmelio.cashier.data.VipData;
import com.torlelio.view.step.model.WareBrandBean;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PosTypeTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.event.ChooseWareShoppingEvent;
import com.zenmelio.cashier.data.event.HandingOrderEvent;
import com.zenmelio.cashier.data.event.PrintEvent;
import com.zenmelio.cashier.data.search.MyPublicSearchPopupCashier;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.data.search.SearchResultUtil;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.listener.OnPromotionWareListListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;
import com.zenmelio.cashier.order.adapter.WareAdapter;
import com.zenmelio.cashier.order.adapter.WareBrandAdapter;
import com.zenmelio.cashier.order.adapter.WareTreeAdapter;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.zenmelio.cashier.order.dialog.MyChooseWareDialog;
import com.zenmelio.cashier.order.dialog.MyChooseWareShoppingDialog;
import com.zenmelio.cashier.order.dialog.MyEditDialog;
import com.zenmelio.cashier.order.dialog.MyStorageWareCheckDialog;
import com.zenmelio.cashier.order.dialog.MyTableDialog;
import com.zenmelio.cashier.order.model.CustomerSuccessBean;
import com.zenmelio.cashier.order.model.PosStorage;
import com.zenmelio.cashier.order.parsent.PChooseWare3;
import com.zenmelio.cashier.util.ChooseWareUtil;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyCustomPhoneUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyEditTextUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.view.print.util.MyPrintUtil;
import com.zenmelio.cashier.util.MyPromotionWareUtil;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.zenmelio.cashier.util.MyScanPhoneUtil;
import com.zenmelio.cashier.util.MyScanUtil;
import com.zenmelio.cashier.util.MySpUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.MyUuidUtil;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;
import com.zenmelio.cashier.util.WareUtil;
import com.zenmelio.cashier.xmsx.cnlife.view.widget.GifDialog;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;
import com.talvatec.cnlife.view.widget.MyVoiceDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.zhy.tree.bean.Node;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseWareActivity3 extends XActivity<PChooseWare3> {
    /**
     * Taken from the "clientId" extra, or "117" when that is empty, and replaced by the default
     * customer's id in getDefaultCustomer; it goes with every ware query, cash payment, return and
     * order check.
     */
    public String cid;
    /**
     * Adapter index of the ware last tapped in the right-hand list; doSuccessFavoritesWare and
     * doDelSuccessBySaleWare act on this index, and showDialogStorageWareCheck sets it from a
     * 1-based check index.
     */
    public int mCurrentPosition;
    /**
     * Cart line picked in the storage check dialog, read from mWareList just before
     * mDo.showDialogTable is called.
     */
    public ShopInfoBean.Data mCurrentItem;
    /**
     * Ware being added or edited; set by a tap in the right list, by a keyed search with exactly
     * one hit, or from a cart key in changeWarePrice, and read later by the ware, unit and popup
     * dialogs, so it must be set before any of them opens.
     */
    private ShopInfoBean.Data mCurrentData;
    /**
     * Details of the last paid order, stored by saveOrderDate and getOrderDateForId; printOrder
     * reprints it, so it must be loaded before a manual print.
     */
    public OrderInfoForDateResult.OrderData mOrderDataCashier;
    public String mTagWare;
    /**
     * Set only by doToken and sent with checkOrder.
     */
    public String mQueryToken;
    /**
     * Zero means no order yet; submitSuccess and pocPaySuccess set it, and cleanUi sets it back to
     * 0.
     */
    public int mOrderId;
    /**
     * Set by scanPayCollect only when it is given a non-null order; queryScanPayStatus and addData
     * with isWait 2 read it and need it set.
     */
    public OrderBean mOrderData;

    public GifDialog gifDialog;
    /**
     * 1 makes a hardware scan search for wares and 2 sends the scan as a pay code (see onResume);
     * any other value makes scans do nothing, and cleanUi and pocPaySuccess put it back to 1.
     */
    public int cashierStatus = 1;
    /**
     * Pay type sent with payments: posTypePopup picks 0 or 1, cash and returns use 2, member
     * balance uses 3, the same codes the payment record uses when printing.
     */
    public int payType = 0;
    public String orderNo = "";
    /**
     * The pay button picked in the cart sets 4 for member, 2 for scan or 3 for cash;
     * scanPayCollect and posTypePopup copy it into cashierStatus.
     */
    public int changeCashierStatus = 1;
    public OrderTypeEnum orderTypeEnum;
    public boolean openDiscountRate = false;
    StateButton mSbCloseLeft;
    ListView mTreeListView;
    RecyclerView mRvRight;
    RefreshLayout mRefreshLayout;
    View mHeadLeft, mHeadLeft2, mHeadRight, mHeadRight2, mHeadRight3;
    TextView mTvHeadTitle, mTvHeadLeft2;
    TextView mTvHeadRight2, mTvHeadRight3;
    ImageView mIvHeadRight, mIvHeadRight3, mIVHeadRight2;
    TextView mTvSum, mTvStorage0, mTvConfirm;
    View mViewWareTypeWareBrand, mViewSearch, mViewScreen;
    TextView mTvWareTypeWareBrand;
    LinearLayout parent;
    private LinearLayout ll_return;
    private LinearLayout ll_vip;
    private TextView tv_return_close;
    private ImageView iv_vip_close;
    private TextView tv_vip_name;
    private TextView tv_vip_money;
    /**
     * At most one cart dialog exists: showDialogBottomShopping dismisses the old one before it
     * builds a new one, and onDestroy releases it.
     */
    private MyChooseWareShoppingDialog myChooseWareShoppingDialog = null;
    /**
     * Store name picked in changePrincipal, held until switchPriSuccess writes it into the title.
     */
    private String changeSwitchName = "";
    /**
     * "--" in memberName and memberMoney and -1 in memberId mean no member is logged in; the
     * iv_vip_close handler and saveHandingOrder restore these values.
     */
    private String memberName = "--";
    private String memberMoney = "--";
    private String memberPhone = "";
    /**
     * While this is -1, queryWarePageCommon sends neither a member id nor a shop id.
     */
    private int memberId = -1;
    /**
     * Stays -1 until cashierWareLoginSuccess stores the store's id, so before a login the ware
     * queries carry no member or shop id.
     */
    private int shopId = -1;
    private boolean isLoginMemberId = false;
    EditText mEtSearch;
    LinearLayout llLeft;
    public String mJsonStr;
    private MyEditDialog myEditDialog;
    /**
     * Kind of the last ware query; refresh, load-more and the search box reuse it, and
     * refreshAdapterRight hands it to the adapter.
     */
    private ChooseWareRequestEnum mRequestEnum;
    /**
     * Comes from the ADD_WARE_MODEL preference, is forced to true for W_XSXJ and both
     * return-manager types, and is handed to WareAdapter.
     */
    private boolean mAddWareMode;
    private Integer mBrandId;
    /**
     * Resolved once in initIntent; it then picks the storage filter, the add mode, the rule for
     * adding a ware again and whether tapping the count opens the cart.
     */
    private ChooseWareTypeEnum chooseWareTypeEnum;
    private String mWareType;
    /**
     * "1" only for W_XSXJ, otherwise it stays null; it goes with ware type and ware queries.
     */
    private String noCompany;
    private String type;
    private String stkId;
    private String mAutoPrice = "1";
    // 是否可以修改价格
    public boolean mEditPrice = true;
    private boolean hasOnlyCount = false;

    // true-显示商品分类，false-显示商品品牌
    boolean normalWareType;
    private ChooseWareUtil mDo;
    private WareTreeAdapter<TreeBean> mTreeAdapter;
    private List<TreeBean> mTreeList;
    private WareAdapter mWareAdapter;
    /**
     * Filter object for ware queries; queryWarePageCommon overwrites its search text from the
     * search box on every call, and showDialogPublicSearch replaces it as a whole.
     */
    private SearchResult mSearchResult;
    /**
     * Cleared at the start of every ware query and set by the hardware scanner; showDialogWare
     * passes it to the ware dialog.
     */
    private String mScanResult;
    private MyLoadingDialog dialogScanPay;
    /**
     * A new UUID at construction and on each tap of the scan or cash button; checkOrder sends it,
     * and the member button keeps the current one.
     */
    public String mOrderUuid;
    /**
     * mZdzk, mZje and mCjje hold the amounts the cart reports through showTypeDialog; they stay
     * empty until the first checkout tap and are then sent with every payment.
     */
    private String mZdzk = "";
    private String mZje = "";
    private String mCjje = "";
    /*
     * 商品品牌
     */
    RecyclerView mRvWareBrand;
    WareBrandAdapter mWareBrandAdapter;
    public NormalDialog tipDialog;
    private PopupWindow popupWindow;
    private BigDecimal discountMoney;
    // 是否自动打印
    private boolean isAutoPrint = false;
    // 是否是退货
    public boolean returnModel = false;
    /**
     * Ids of wares already put in the cart, with repeats possible; doIsAddedWare checks it to warn
     * before a ware is added again, and cancelling the cart rebuilds it from the remaining lines.
     */
    private ArrayList<Integer> mAddedWareIds = new ArrayList<>();
    MyChooseWare4Popup mPopup4;
    /**
     * Zero-based page number; page 0 replaces the right-hand list and higher pages append to it.
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * 收银台显示过滤0库存
     */
    public boolean showNoZero = false;

    /**
     * Cart lines as last reported by the cart dialog's method callback; payments and held orders
     * send this list, and saveHandingOrder replaces it with a new empty list.
     */
    public List<ShopInfoBean.Data> mWareList;

    /**
     * Runs before any view exists, so it only sets plain state: the category tree shows first
     * (normalWareType true), the search filter starts in ware-picking mode and the first order
     * UUID is made.
     */
    public ChooseWareActivity3() {
        mWareList = new ArrayList<>();
        mTreeList = new ArrayList<>();
        normalWareType = true;

        mSearchResult = SearchResultUtil.initByChooseWare();
        openDiscountRate = false;
        mOrderUuid = MyUuidUtil.getUUID();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_ware_pos;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PChooseWare3 newP() {
        return new PChooseWare3();
    }


    private static final int START_SCAN = 123;

    /**
     * 购物车商品变化事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareShoppingEvent event) {
        // Keeps the adapter's cart map in step with changes made inside the cart dialog: a delete
        // removes the key and redraws the list, while an add or change stores the ware under the
        // same key, so a key already present is replaced; refreshCache runs in both cases.
        String key = event.getKey();
        if (event.getDel()) {
            mWareAdapter.mMapAddWare.remove(key);
            mWareAdapter.refreshCache(event.getWare(), event.getMinUnit(), event.getTypeEnum());
            mWareAdapter.notifyDataSetChanged();
        } else {
            mWareAdapter.mMapAddWare.put(key, event.getWare());
            mWareAdapter.refreshCache(event.getWare(), event.getMinUnit(), event.getTypeEnum());
        }
    }

    /**
     * 挂单列表返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HandingOrderEvent event) {
        // Restores an order chosen from the held-order list. A member is brought back only when
        // the saved name is non-empty; saveHandingOrder stores an empty name when no member was
        // set, so restoring that order leaves the member bar as it is.
        VipData vipData = event.getVipData();
        if (MyStringUtil.isNotEmpty(vipData.getName())) {
            memberId = vipData.getId();
            memberName = vipData.getName();
            memberMoney = vipData.getMoney();
            tv_vip_name.setText(memberName);
            tv_vip_money.setText("余额：" + memberMoney);
            ll_vip.setVisibility(View.VISIBLE);
            queryWarePageCommon(ChooseWareRequestEnum.C_KIND_WARE, false, null, false, null);
        }
        // The cart map and the adapter's id list are emptied first, so the restored order replaces
        // the cart rather than joining it.
        mWareAdapter.mMapAddWare.clear();
        mWareAdapter.mAddWareIds.clear();
        for (ShopInfoBean.Data datum : event.getData()) {
            mAddedWareIds.add(datum.getWareId());
            mWareAdapter.mAddWareIds.add(datum.getWareId());
            // The key has the form wareId@false@uuid and prefers the max-unit uuid: ware 12 with
            // max uuid "a1" gets "12@false@a1", and with no max uuid its min uuid is used instead.
            String key;
            if (datum.getMaxUuid() != null) {
                key = datum.getWareId() + "@false@" + datum.getMaxUuid();
            } else {
                key = datum.getWareId() + "@false@" + datum.getMinUuid();
            }
            mWareAdapter.mMapAddWare.put(key, datum);
        }
        mWareAdapter.notifyDataSetChanged();
        showDialogBottomShopping();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The add mode preference is set to false on every launch, so doAddWareModelUI reads false
        // here unless the type forces it or the menu toggles it.
        PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.ADD_WARE_MODEL, false);
        cashierStatus = 1;
        // The order matters: views must be found before anything touches them, initHead needs mDo
        // from initDo, and the login request goes last because its callback builds the rest of the
        // screen.
        initViewById();
        initDo();
        initIntent();
        initHead();
        getP().queryCashierWareLogin(context);
    }

    private void initViewById() {


        tv_return_close = findViewById(R.id.tv_return_close);
        ll_return = findViewById(R.id.ll_return);
        ll_vip = findViewById(R.id.ll_vip);
        tv_vip_name = findViewById(R.id.tv_vip_name);
        tv_vip_money = findViewById(R.id.tv_vip_money);
        iv_vip_close = findViewById(R.id.iv_vip_close);


        mRvWareBrand = findViewById(R.id.recyclerView);
        mTreeListView = findViewById(R.id.lv_tree);
        llLeft = findViewById(R.id.ll_left_type);
        mRvRight = findViewById(R.id.rv_right);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mSbCloseLeft = findViewById(R.id.sb_close_left);
        mTvSum = findViewById(R.id.tv_sum_choose_shop);
        mTvStorage0 = findViewById(R.id.tv_storage_0);
        mTvConfirm = findViewById(R.id.tv_confirm_choose_shop);
        mViewWareTypeWareBrand = findViewById(R.id.view_ware_type_ware_brand);
        mTvWareTypeWareBrand = findViewById(R.id.tv_ware_type_ware_brand);
        mEtSearch = findViewById(R.id.et_search);
        mViewSearch = findViewById(R.id.sb_search);
        mViewScreen = findViewById(R.id.iv_screen);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = findViewById(R.id.tv_head_left2);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mIvHeadRight = findViewById(R.id.iv_head_right);
        mTvHeadRight2 = findViewById(R.id.tv_head_right2);
        mIVHeadRight2 = findViewById(R.id.iv_head_right2);
        mTvHeadRight3 = findViewById(R.id.tv_head_right3);
        mIvHeadRight3 = findViewById(R.id.iv_head_right3);
        parent = findViewById(R.id.parent);

        // Closing the return bar leaves return mode, so the cart goes back to normal checkout.
        tv_return_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_return.setVisibility(View.GONE);
                returnModel = false;
            }
        });
        // Logging the member out restores the no-member markers and reloads the category page;
        // with memberId at -1 the query carries no member or shop id.
        iv_vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memberName = "--";
                memberMoney = "--";
                memberId = -1;
                ll_vip.setVisibility(View.GONE);
                queryWarePageCommon(ChooseWareRequestEnum.C_KIND_WARE, false, null, false, null);
            }
        });
    }

    /**
     * Replaces the global OkHttpUtils client with one that has 60-second connect, read and write
     * timeouts and a logging interceptor.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("qwb", false))
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 参数初始化
     */
    private void initDo() {
        // Registers this activity with the BusProvider bus so the onEvent handlers receive cart,
        // held-order and printer events.
        BusProvider.getBus().register(this);
        // The desktop token is the text "null" until cashierWareLoginSuccess stores the real one,
        // and onDestroy writes "null" back.
        MySpUtil.getInstance().setDesktopToken("null");
        initOkHttp();
        mDo = new ChooseWareUtil(this);

        isAutoPrint = MySpUtil.getInstance().isAutoPrint();
    }

    /**
     * Reads the launch extras and falls back to fixed values when they are empty: type "2", client
     * "117", storage "9" and auto price "1". chooseWareTypeEnum is only set inside the
     * non-null-intent branch, and doIntent needs it.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            cid = intent.getStringExtra("clientId");
            stkId = intent.getStringExtra("stkId");
            mEditPrice = intent.getBooleanExtra("editPrice", true);
            hasOnlyCount = intent.getBooleanExtra("has_only_count", false);
            mAutoPrice = intent.getStringExtra("auto_price");
            mTagWare = intent.getStringExtra("tag_ware");
            ArrayList<Integer> choose_ware_id = intent.getIntegerArrayListExtra("choose_ware_id");
            if (MyStringUtil.isEmpty(type)) {
                type = "2";
            }
            if (MyStringUtil.isEmpty(cid)) {
                cid = "117";
            }
            if (MyStringUtil.isEmpty(stkId)) {
                stkId = "9";
            }
            if (MyStringUtil.isEmpty(mAutoPrice)) {
                mAutoPrice = "1";
            }
            // Preselected ware ids replace mAddedWareIds, so adding one of them again brings up
            // the repeat prompt.
            if (MyCollectionUtil.isNotEmpty(choose_ware_id)) {
                mAddedWareIds.clear();
                mAddedWareIds.addAll(choose_ware_id);
            }
            orderTypeEnum = OrderTypeEnum.getByType(type);

            // The checks run in this order and the first one that matches wins, so an order type
            // that several Step5Util checks accept gets the earliest mode; when none match the
            // mode is W_ORDER.
            if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_XSXJ;
            } else if (Step5Util.getInstance().chooseWareModelByCarOrder(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_CAR;
            } else if (Step5Util.getInstance().chooseWareModelByOtherOut(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_OTHER_OUT;
            } else if (Step5Util.getInstance().chooseWareModelByPurchase(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_PURCHASE;
            } else if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_RETREAT_MANAGER;
            } else if (Step5Util.getInstance().chooseWareModelByReturnManagerStkMove(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_RETREAT_MANAGER_STK_MOVE;
            } else if (Step5Util.getInstance().chooseWareModelBySale(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_SALE;
            } else if (Step5Util.getInstance().chooseWareModelByRedMark(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_RETREAT;
            } else if (Step5Util.getInstance().chooseWareModelByOrder(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_ORDER;
            } else {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_ORDER;
            }
        }
    }

    /**
     * 按选择商品类型初始化
     */
    private void doIntent() {
        // Both return-manager types force tap-to-add and hide the zero-stock toggle while still
        // filtering zero stock; W_XSXJ sends noCompany "1"; W_RETREAT drops the tag filter.
        switch (chooseWareTypeEnum) {
            case W_RETREAT_MANAGER:
            case W_RETREAT_MANAGER_STK_MOVE:
                //强制 添加商品
                mAddWareMode = true;
                mTvStorage0.setVisibility(View.INVISIBLE);
                showNoZero = true;
                break;
            case W_XSXJ:
                noCompany = "1";
                mAddWareMode = true;
                break;
            case W_RETREAT:
                mTagWare = "";
                break;
            default:

                break;
        }
        // Asks for the category tree; refreshAdapterLeft, which fills the tree, then starts the
        // first ware query.
        getP().queryWareTypeCommon(context, noCompany, chooseWareTypeEnum);
        // 标识商品
        if (MyStringUtil.eq("1", mTagWare)) {
            mTvHeadLeft2.setText("标识商品");
            // 非标识商品
        } else if (MyStringUtil.eq("2", mTagWare)) {
            mTvHeadLeft2.setText("非标识商品");
            // 全部商品
        } else {
            mTvHeadLeft2.setText("全部商品");
        }
        mTvHeadLeft2.setVisibility(View.GONE);
    }

    /**
     * 所有查询商品的入口
     *
     * @param loadMore  是否加载下一页
     * @param mWareType 商品分类ID
     * @param isKeyCode 是否按扫码/关键字查询
     * @param brandId   品牌ID
     */
    public void queryWarePageCommon(ChooseWareRequestEnum mRequestEnum, boolean loadMore, String mWareType,
                                    boolean isKeyCode, Integer brandId) {
        // A load-more moves to the next page and any other call goes back to page 0; for example
        // two load-mores after a refresh request pages 1 and 2.
        if (loadMore) {
            pageNo += 1;
        } else {
            pageNo = 0;
        }
        this.mWareType = mWareType;
        mBrandId = brandId;

        this.mRequestEnum = mRequestEnum;
        mScanResult = "";
        // The search box is read on every call, so a refresh, a load-more or a category tap also
        // applies whatever text is in the box.
        String search = mEtSearch.getText().toString().trim();
        mSearchResult.getSearch().setSearch(search.trim());
        int id;
        // For C_WARE_TYPE the highlighted tree node is the category id parsed from mWareType,
        // which must therefore be numeric text; every other kind highlights the node id fixed by
        // the enum.
        switch (mRequestEnum) {
            case C_WARE_TYPE:
                id = Integer.valueOf(mWareType);
                break;
            default:
                id = mRequestEnum.getNodeId();
                break;
        }
        // mTreeAdapter and mEtSearch must already exist, so this method can only run after initUI.
        mTreeAdapter.setmId(id);
        mTreeAdapter.notifyDataSetChanged();

        // Member and shop ids are sent together or not at all: memberId 35 with shopId -1 sends
        // neither.
        String memberId2 = memberId == -1 ? null : String.valueOf(memberId);
        String shopId2 = shopId == -1 ? null : String.valueOf(shopId);
        if (memberId2 == null || shopId2 == null) {
            memberId2 = null;
            shopId2 = null;
        }

        // 分类模式只按分类查询，品牌模式只按品牌查询
        Integer sectionId = normalWareType ? null : brandId;
        mWareType = normalWareType ? mWareType : null;

        getP().queryCommonWare(context, chooseWareTypeEnum, mRequestEnum, mSearchResult, cid, stkId, mWareType,
                noCompany, pageNo, pageSize, isKeyCode, mTagWare, showNoZero, sectionId, shopId2, memberId2);
    }

    /**
     * initBottom must run before initAdapter so the adapter is built with the add mode chosen for
     * this type, and initAdapter creates the tree and ware adapters that every later query and tap
     * uses.
     */
    private void initUI() {
        /*
         * 搜索栏
         */
        initSearch();
        /*
         * 品牌分类
         */
        initWareTypeBrand();
        initBottom();
        initCloseLeft();
        /* 适配器 */
        initAdapter();
        /*
         * 品牌分类
         */
        initAdapterWareBrand();
    }


    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // mDo fills the title and the right-hand head icons before the click handlers are set.
        mDo.doInitHead(context, mTvHeadTitle, mIvHeadRight, mTvHeadRight2, mIvHeadRight3, mIVHeadRight2, mTvHeadRight3);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // 选择标识商品
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTagWare();
            }
        });
        // 扫描
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScanUtil.getInstance().startScan(context);
            }
        });
        // 菜单
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow();
            }
        });
        // 切换门店
        mTvHeadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().queryPrincipal(context);
            }
        });
        // The print mode switches only while MyPrintUtil reports a connected printer; the label
        // always names the mode in force after the tap, "自动打印" for automatic and "手动打印" for
        // manual, and the choice is saved.
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyPrintUtil.getInstance().isCollect(context, null)) {
                    if (isAutoPrint) {
                        mTvHeadRight3.setText("手动打印");
                    } else {
                        mTvHeadRight3.setText("自动打印");
                    }
                    isAutoPrint = !isAutoPrint;
                    MySpUtil.getInstance().setAutoPrint(isAutoPrint);
                }
            }
        });
        // On a custom phone the camera scan button is hidden and made unclickable.
        if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {
            mHeadRight.setVisibility(View.INVISIBLE);
            mHeadRight.setClickable(false);
        }
        // The label starts as the saved print mode when a printer is connected, otherwise as
        // "正在连接" until a PrintEvent arrives.
        if (MyPrintUtil.getInstance().isCollect(context, null)) {
            if (isAutoPrint) {
                mTvHeadRight3.setText("自动打印");
            } else {
                mTvHeadRight3.setText("手动打印");
            }
        } else {
            mTvHeadRight3.setText("正在连接");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrintEvent event) {
        // Updates the print label from connection events with the same texts initHead uses; the
        // print mode itself does not change.
        if (event.isConnect()) {
            if (isAutoPrint) {
                mTvHeadRight3.setText("自动打印");
            } else {
                mTvHeadRight3.setText("手动打印");
            }
        } else {
            mTvHeadRight3.setText("正在连接");
        }
    }

    private void initSearch() {
        mEtSearch.setHint("请输入商品名称");
        mViewScreen.setVisibility(View.VISIBLE);
        // Keyboard search and the search button both reload page 0 with the current query kind,
        // category and brand.
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String et) {
                queryWarePageCommon(mRequestEnum, false, mWareType, false, mBrandId);
            }
        });
        mViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryWarePageCommon(mRequestEnum, false, mWareType, false, mBrandId);
            }
        });
        mViewScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
    }

    /*
     * 品牌分类
     */
    private void initWareTypeBrand() {
        // normalWareType is read before it flips: when categories are showing, the tap hides the
        // tree, shows the brands and labels the view "商品品牌". The switch does not reload the ware
        // list.
        mViewWareTypeWareBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String downArrow = getString(R.string.down_arrow);
                mTreeListView.setVisibility(normalWareType ? View.GONE : View.VISIBLE);
                mRvWareBrand.setVisibility(normalWareType ? View.VISIBLE : View.GONE);
                mTvWareTypeWareBrand.setText((normalWareType ? "商品品牌" : "商品分类") + downArrow);
                normalWareType = !normalWareType;
            }
        });
    }

    private void initBottom() {
        doStorageZeroUI();
        doAddWareModelUI();
        mTvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In W_XSXJ mode tapping the count does nothing.
                if (ChooseWareTypeEnum.W_XSXJ == chooseWareTypeEnum) {
                    return;
                }
                showDialogBottomShopping();
            }
        });
        mTvStorage0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFilter0();
            }
        });
        // Confirm first rebuilds the cart dialog and then hands the cart map to
        // mDo.doBottomConfirm with the current mode.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogBottomShopping();
                mDo.doBottomConfirm(context, null, mWareAdapter.mMapAddWare, chooseWareTypeEnum);
            }
        });
    }

    private void initCloseLeft() {
        /*
         * 展开/收起左边分类
         */
        mSbCloseLeft.setText("<");
        mSbCloseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shows "<" while the left panel is open and ">" while it is collapsed.
                if (llLeft.getVisibility() == View.GONE) {
                    llLeft.setVisibility(View.VISIBLE);
                    mSbCloseLeft.setText("<");
                } else {
                    llLeft.setVisibility(View.GONE);
                    mSbCloseLeft.setText(">");
                }
            }
        });
    }

    private void initAdapter() {
        // 正常的list树
        try {
            // The tree adapter starts at level 0 over mTreeList, which refreshAdapterLeft fills
            // later.
            mTreeAdapter = new WareTreeAdapter<>(mTreeListView, context, mTreeList, 0);
            mTreeListView.setAdapter(mTreeAdapter);
            mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    doOnItemListenerLeft(node);
                }
            });
        } catch (Exception ex) {

        }
        // The add mode is read again here so the ware adapter starts with the current value.
        doAddWareModelUI();
        mWareAdapter = new WareAdapter(context, orderTypeEnum, mAddedWareIds, mAddWareMode);
        mDo.doInitAdapter(context, mRvRight, mWareAdapter);
        mWareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemListenerRight(adapter, view, position);
            }
        });
        // Pull-to-refresh reloads page 0 and load-more asks for the next page, both with the
        // current query kind, category and brand.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWarePageCommon(mRequestEnum, false, mWareType, false, mBrandId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryWarePageCommon(mRequestEnum, true, mWareType, false, mBrandId);
            }
        });
        // Changing a unit in a list row can change the cart lines, so the count label is redrawn.
        mWareAdapter.setOnUnitClickListener(new WareAdapter.OnUnitClickListener() {
            @Override
            public void setOnUnitClickListener() {
                setSumUI();
            }
        });
    }

    public void queryToken() {
        getP().queryToken(null);
    }

    public void doToken(String mQueryToken) {
        this.mQueryToken = mQueryToken;
    }

    /*
     * 品牌分类
     */
    private void initAdapterWareBrand() {
        // A brand tap reloads page 0 for that brand under the current query kind and marks the
        // brand as checked in the list.
        mRvWareBrand = findViewById(R.id.recyclerView);
        mWareBrandAdapter = new WareBrandAdapter();
        MyRecyclerViewUtil.init(context, mRvWareBrand, mWareBrandAdapter);
        mWareBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WareBrandBean tableBean = (WareBrandBean) adapter.getData().get(position);
                queryWarePageCommon(mRequestEnum, false, mWareType, false, tableBean.getId());
                mWareBrandAdapter.setCheckBrandId(tableBean.getId());
                mWareBrandAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned activity result goes through the scan parser, so a result with no scan
        // text ends in the empty-scan toast from doScanOrVoiceToSearch.
        String result = MyScanUtil.getInstance().getScanResult(requestCode, data);
        doScanOrVoiceToSearch(result);
    }

    /*
     * 左边原始List<Node>结构
     */
    public void refreshAdapterLeft(List<TreeBean> mTreeList) {
        // A null or empty tree leaves the current tree in place and starts no ware query.
        if (!MyCollectionUtil.isNotEmpty(mTreeList)) {
            return;
        }
        // The tree is copied into this activity's own list, which the tree adapter was built on.
        this.mTreeList.clear();
        this.mTreeList.addAll(mTreeList);
        mTreeAdapter.setNodes(this.mTreeList, 1);
        mTreeAdapter.notifyDataSetChanged();

        // Van mode starts with the van ware list; every other mode starts with the category ware
        // list.
        switch (chooseWareTypeEnum) {
            case W_CAR:
                queryWarePageCommon(ChooseWareRequestEnum.C_CAR_WARE, false, null, false, null);
                break;
            default:
                queryWarePageCommon(ChooseWareRequestEnum.C_KIND_WARE, false, null, false, null);
                break;
        }
    }

    /*
     * 右边Wares
     */
    public void refreshAdapterRight(List<ShopInfoBean.Data> wareList, boolean isKeyCode) {
        // pageNo, set by the query that produced this page, decides whether the page replaces the
        // list (page 0) or is appended to it.
        mWareAdapter.setRequestEnum(mRequestEnum);
        if (pageNo == 0) {
            mWareAdapter.setNewData(wareList);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh();
        } else {
            mWareAdapter.addData(wareList);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();
        }
        // An empty page stops further load-more and shows a toast; on page 0 the list is emptied
        // as well.
        if (MyCollectionUtil.isEmpty(wareList)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
        // 自动添加
        if (isKeyCode && MyCollectionUtil.isNotEmpty(wareList) && wareList.size() == 1) {
            mCurrentData = wareList.get(0);
            doIsAddedWare(mCurrentData.getWareId());
        }
    }

    /**
     * 刷新左边品牌集合
     *
     * @param wareBrandBeanList
     */
    public void refreshAdapterWareBrand(List<WareBrandBean> wareBrandBeanList) {
        mWareBrandAdapter.setNewData(wareBrandBeanList);
    }

    public void doSuccessFavoritesWare() {
        // In the favourites view the ware is removed from the list; in any other view mCurrentData
        // is written back at the tapped position.
        if (ChooseWareRequestEnum.C_FAVORITES == mRequestEnum) {
            mWareAdapter.remove(mCurrentPosition);
        } else {
            mWareAdapter.getData().set(mCurrentPosition, mCurrentData);
        }
        mWareAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The scanner listener is set on every resume and released in onPause, so scans are
        // handled only while the screen is in front.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(final String result) {
                mScanResult = result;
                // With status 2 the scan is the buyer's pay code: the scan animation closes and
                // the code is sent with the cart amounts and lines.
                if (cashierStatus == 1) {
                    doScanOrVoiceToSearch(result);
                } else if (cashierStatus == 2) {
                    if (gifDialog != null) {
                        gifDialog.close();
                    }
                    getP().posOrderScanPay(context, payType, mZje, mZdzk, mCjje, cid,
                            mWareList, result);
                }
            }
        });
    }

    public void cashierWareLoginSuccess(CashierDesktopLoginData data) {

        // A null answer means no linked store; the title then reads "未关联门店", and
        // showDialogBottomShopping checks that text to refuse opening the cart.
        if (data != null) {
            mTvHeadTitle.setText(data.getShopName());
            shopId = data.getShopId();
            MySpUtil.getInstance().setDesktopToken(data.getToken());
            XLog.d("cashier token saved");
        } else {
            mTvHeadTitle.setText("未关联门店");
        }
        // Passing null keeps cid as it is and goes on to build the screen.
        getDefaultCustomer(null);
    }

    /**
     * 收银台默认仓库
     *
     * @param posStorage
     */
    public void getDefaultPosStorage(PosStorage posStorage) {
        // A null storage keeps the current stkId; either way the default customer is requested
        // next.
        if (posStorage != null) {
            stkId = posStorage.getId() + "";
        }
        getP().queryCustomer(context);
    }

    public void getDefaultCustomer(CustomerSuccessBean.Customer customer) {

        // Builds the lists and panels, applies the type settings and creates the W_XSXJ popup, in
        // that order, after the customer id has been settled.
        if (customer != null) {
            cid = customer.getId() + "";
        }

        initUI();
        doIntent();
        initPopup4();
    }

    /**
     * Builds the screen the same way when the login fails, with the title and ids left unchanged.
     */
    public void getDockerLoginErr() {
        initUI();
        doIntent();
        initPopup4();
    }

    public void payCashSuccess() {
        scanPaySuccess();
    }

    public void getOrderData(String remark) {
        getP().queryOrder(context, mOrderId, remark);
    }

    /**
     * A null order keeps the earlier mOrderData. Copying changeCashierStatus makes status 2 apply
     * after a scan-pay choice, so the next scan is sent as a pay code.
     */
    public void scanPayCollect(OrderBean data, String remark) {
        if (data != null) {
            mOrderData = data;
        }
        cashierStatus = changeCashierStatus;
        mDo.submitSuccess(mCjje);
    }

    /**
     * Reads the order number from mOrderData, which must already be set.
     */
    public void queryScanPayStatus() {
        getP().queryScanPayStatus(context, mOrderData.getOrderNo(), false);
    }

    public void showDialogScanPay() {
        // One loading dialog is kept and reused until dismissScanPay releases it.
        if (dialogScanPay == null) {
            dialogScanPay = new MyLoadingDialog(context, "支付中");
            dialogScanPay.setCanceledOnTouchOutside(false);
        }
        dialogScanPay.show();
    }

    public void dismissScanPay() {
        if (dialogScanPay != null) {
            dialogScanPay.dismiss();
            dialogScanPay = null;
        }
    }

    public void showDialogPayStatus(String content) {
        new NormalDialog(context)
                .content(content)
                .btnText("取消")
                .btnNum(1)
                .show();
    }

    public void doScanPayError(String content) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content)
                .btnText("取消", "查看支付状态")
                .show();
        // Only the second button has a handler; it asks for the payment status of mOrderData.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                queryScanPayStatus();
            }
        });
    }

    /**
     * The order id and status reset at once, while the cart clearing is posted to the UI thread so
     * this can be called from a callback on another thread; the cart dialog is dismissed
     * afterwards.
     */
    public void cleanUi() {
        mOrderId = 0;
        cashierStatus = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWareAdapter.mMapIsAdd.clear();
                mWareAdapter.mMapAddWare.clear();
                mAddedWareIds.clear();
                setSumUI();
                mWareAdapter.notifyDataSetChanged();
            }
        });
        mDo.hideDialog();
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
        }
    }

    public void scanPaySuccess() {
        cleanUi();
        // The success dialog is built from mOrderData, so nothing is shown when no order was
        // collected.
        if (mOrderData != null) {
            String hint = mOrderData.getOrderAmount() + "元支付成功\n"
                    + mOrderData.getCustomerName() + "," + mOrderData.getOrderNo();
            NormalDialog dialog = new NormalDialog(context);
            dialog.content(hint)
                    .btnNum(1)
                    .btnText("知道了")
                    .show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                }
            });
        }
    }


    /**
     * Asks for the full order record, resets the scan status and clears the cart before the result
     * dialog opens.
     */
    public void pocPaySuccess(String handPhone, int orderId) {
        cashierStatus = 1;
        mOrderId = orderId;
        getP().queryOrderData(context, mOrderId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWareAdapter.mMapIsAdd.clear();
                mWareAdapter.mMapAddWare.clear();
                mAddedWareIds.clear();
                setSumUI();
                mWareAdapter.notifyDataSetChanged();
            }
        });
        if (payType == 3) {
            ll_vip.getVisibility();
        }
        mDo.hideDialog();
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
        }

        // The refund text appears only when return mode is on and the return bar is visible;
        // otherwise the text is the payment one, both using mCjje.
        String msg;
        if (returnModel && ll_return.getVisibility() == View.VISIBLE) {
            msg = mCjje + "元退货退款成功";
        } else {
            msg = mCjje + "元支付成功";
        }
        // With auto print on, the OK button does nothing more; with it off, OK prints
        // mOrderDataCashier, which must have been loaded by then.
        JobFinishDialog.OnBtnClickListen clickListen;
        if (isAutoPrint) {
            clickListen = new JobFinishDialog.OnBtnClickListen() {
                @Override
                public void OkClick() {
                }

                @Override
                public void CancelClick() {
                }
            };
        } else {
            clickListen = new JobFinishDialog.OnBtnClickListen() {
                @Override
                public void OkClick() {
                    printOrder();
                }

                @Override
                public void CancelClick() {
                }
            };
        }
        JobFinishDialog dialog = new JobFinishDialog(context, clickListen);
        dialog.show();
        dialog.setMsg(msg);
        dialog.setTitle("交易结束");
        if (isAutoPrint) {
            dialog.setBtnText("确认", "关闭");
        } else {
            dialog.setBtnText("打印", "关闭");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the scanner set in onResume.
        MyScanPhoneUtil.getInstance().onDestroy(context);

    }

    @Override
    protected void onDestroy() {
        // Closes the printer connection, resets the desktop token to "null" and dismisses each
        // dialog still held.
        MyPrintUtil.getInstance().cleanBluetoothCline();
        MySpUtil.getInstance().setDesktopToken("null");
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
            myChooseWareShoppingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (gifDialog != null) {
            gifDialog.close();
            gifDialog = null;
        }
        super.onDestroy();
    }

    /*
     * 配置左边树的选择
     */
    private void doOnItemListenerLeft(Node nodes) {
        // Positive node ids are categories: id 15 loads C_WARE_TYPE with "15". Zero and negative
        // ids stand for fixed lists chosen through ChooseWareRequestEnum.getByNodeId.
        if (nodes.getId() > 0) {
            queryWarePageCommon(ChooseWareRequestEnum.C_WARE_TYPE, false, String.valueOf(nodes.getId()), false, null);
        } else {
            queryWarePageCommon(ChooseWareRequestEnum.getByNodeId(nodes.getId()), false, null, false, null);
        }
    }

    /*
     * 配置商品列表右边的选择
     */
    private void doItemListenerRight(BaseQuickAdapter adapter, View view, int position) {
        // The tapped ware and its position are stored before the branch, because the dialogs and
        // the later success callbacks read them.
        mCurrentData = (ShopInfoBean.Data) adapter.getData().get(position);
        mCurrentPosition = position;
        int id = view.getId();
        // In the frequent-sale list the save icon offers removal; in any other list it sends the
        // ware to favourites.
        if (id == R.id.iv_save_choose_shop) {
            if (ChooseWareRequestEnum.C_SALE == mRequestEnum) {
                showDialogDelSaleWare();
            } else {
                getP().addDataFavoritesWare(context, String.valueOf(mCurrentData.getWareId()), "2");
            }
        } else if (id == R.id.iv_add_choose_shop) {
            doIsAddedWare(mCurrentData.getWareId());
        }
    }

    /**
     * A voice result goes down the same search path as a scanned code.
     */
    private void showDialogVoice() {
        MyVoiceDialog myVoiceDialog = new MyVoiceDialog(context);
        myVoiceDialog.show();
        myVoiceDialog.setOnSuccessOnclick(new MyVoiceDialog.OnSuccessListener() {
            @Override
            public void onSuccessOnclick(String result) {
                doScanOrVoiceToSearch(result);
            }
        });
    }

    /**
     * 切换过滤0库存商品
     */
    private void showDialogFilter0() {
        String hint;
        PubInterManager instance = PubInterManager.getInstance();
        // The STORAGE_ZERO preference is "1" when zero-stock wares are filtered, and the prompt
        // asks to switch off or on to match.
        if (MyStringUtil.eq("1", instance.getAnInterface().getSValues(ConstantUtils.Sp.STORAGE_ZERO))) {
            hint = "您已开启库存0过滤，是否要关闭？";
        } else {
            hint = "您是否要开启库存0过滤？";
        }
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(hint).show();
        // Confirming flips the preference and redraws the label; the ware list is not reloaded
        // here.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                doFilter0();
                doStorageZeroUI();
            }
        });

    }

    public void doFilter0() {
        // Toggles the preference between "1" (filter on) and the empty string (filter off).
        if (MyStringUtil.eq("1", PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.STORAGE_ZERO))) {
            PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.STORAGE_ZERO, "");
        } else {
            PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.STORAGE_ZERO, "1");
        }
    }

    public void doStorageZeroUI() {
        if (MyStringUtil.eq("1", PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.STORAGE_ZERO))) {
            mTvStorage0.setText("已过滤0库存");
            showNoZero = true;

        } else {
            mTvStorage0.setText("过滤0库存");
            showNoZero = false;
        }
        // Both return-manager types hide the toggle and filter zero stock whatever the preference
        // says, and this check comes after the preference so it wins.
        if (ChooseWareTypeEnum.W_RETREAT_MANAGER == chooseWareTypeEnum ||
                ChooseWareTypeEnum.W_RETREAT_MANAGER_STK_MOVE == chooseWareTypeEnum) {
            mTvStorage0.setVisibility(View.INVISIBLE);
            showNoZero = true;
        }
    }

    /**
     * 即点即添加
     */
    public void doAddWareModelUI() {
        // 读取内存的商品加入模式
        mAddWareMode = PubInterManager.getInstance().getAnInterface().getBoolean_true(ConstantUtils.Sp.ADD_WARE_MODEL);
        // 强制为即点即添加
        if (ChooseWareTypeEnum.W_XSXJ == chooseWareTypeEnum ||
                ChooseWareTypeEnum.W_RETREAT_MANAGER == chooseWareTypeEnum ||
                ChooseWareTypeEnum.W_RETREAT_MANAGER_STK_MOVE == chooseWareTypeEnum) {
            mAddWareMode = true;
        }
    }

    private void showDialogTagWare() {
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("全部商品", 0));
        items.add(new DialogMenuItem("标识商品", 1));
        items.add(new DialogMenuItem("非标识商品", 2));
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("显示标识商品").show();
        // 事件监听
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's id 0, 1 or 2 becomes mTagWare "0", "1" or "2"; the query reloads page
                // 0 and drops the brand filter.
                DialogMenuItem dialogMenuItem = items.get(position);
                mTagWare = dialogMenuItem.mResId + "";
                mTvHeadLeft2.setText(dialogMenuItem.mOperName);
                queryWarePageCommon(mRequestEnum, false, mWareType, false, null);
            }
        });
    }

    /**
     * 按扫码或语音结果搜索商品
     *
     * @param keyCode 搜索关键字
     */
    private void doScanOrVoiceToSearch(String keyCode) {
        if (MyStringUtil.isNotEmpty(keyCode)) {
            // The code is written into the search box because queryWarePageCommon reads its search
            // text from there; isKeyCode true lets a single hit be added at once.
            MyEditTextUtil.setSelectionLast(keyCode, mEtSearch);
            queryWarePageCommon(ChooseWareRequestEnum.C_KEYCODE, false, null, true, null);
        } else {
            ToastUtils.showCustomToast("扫描内容为空");
        }
    }

    /**
     * Works on mCurrentData, which the caller must have set; a ware already in the cart goes to
     * the repeat prompt, any other is added.
     */
    private void doIsAddedWare(int mWareId) {
        // 是否添加过，添加过就提示
        boolean flag = mDo.doIsAddedWare(mWareId, mAddedWareIds);
        if (flag) {
            showDialogIsAgainAddWare(mCurrentData);
        } else {
            addWare(mCurrentData);
        }
    }

    private void showDialogIsAgainAddWare(final ShopInfoBean.Data data) {
        // W_XSXJ refuses a second add of the same ware; every other mode asks and adds on confirm.
        switch (chooseWareTypeEnum) {
            case W_XSXJ:
                ToastUtils.showCustomToast("该商品已添加，不能重复添加");
                break;
            default:
                NormalDialog dialog = new NormalDialog(context);
                dialog.content("该商品已添加过，是否继续添加该商品?")
                        .btnText("取消", "添加")
                        .show();
                dialog.setOnBtnClickL(null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        addWare(data);
                    }
                });
                break;
        }
    }

    /**
     * Opens the ware dialog for mCurrentData with no cart key, so the result becomes a new line.
     */
    public void addWare(ShopInfoBean.Data data) {
        showDialogWare(null);
    }

    /**
     * The popup's five inputs become a ware through WareUtil.changeToTableWare4 and go to
     * doConfirm with editPrice false, the direct add path.
     */
    private void initPopup4() {
        mPopup4 = new MyChooseWare4Popup(context);
        mPopup4.createPopup();
        mPopup4.setOnClickListener(new MyChooseWare4Popup.OnClickListener() {
            @Override
            public void setOnClickListener(String input1, String input2, String input3, String input4, String input5) {
                doConfirm(WareUtil.changeToTableWare4(mCurrentData, input1, input2, input3, input4, input5), false, false, null);
            }
        });
    }

    /**
     * Shows the popup centred on the screen under the given title.
     */
    public void showDialogXsxj(String data) {
        mPopup4.setTitle(data);
        mPopup4.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * key is null for a new ware and a cart key when a cart line is being edited.
     */
    public void showDialogWare(final String key) {
        MyChooseWareDialog myChooseWareDialog = new MyChooseWareDialog(context, orderTypeEnum, hasOnlyCount, cid,
                mEditPrice);
        myChooseWareDialog.showUI(mCurrentData, mScanResult);
        myChooseWareDialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String number, String numberUnit, String vipPrice, String currentCode,
                                        String wareHs, String currentProductDate, String minMaxUnitIds,
                                        String currentBz, int currentPosition2) {
                // The dialog's values are applied to a clone of mCurrentData, and the result is
                // confirmed with editPrice true and mapkey true only when a cart key was given.
                ShopInfoBean.Data data = WareUtil.chooseWareByDialogModel(mCurrentData.clone(), number, numberUnit,
                        vipPrice, currentCode, currentProductDate, minMaxUnitIds, currentBz, wareHs, currentPosition2);
                XLog.e("修改商品", JSON.toJSONString(data));
                doConfirm(data, true, key != null, key);
            }
        });
    }

    public void showDialogMaxMinUnit() {
        // The max and min quantities are prefilled from the ware's min-unit stock and hsNum
        // through MyUnitUtil.
        TableResult tableResult = new TableResult();
        tableResult.setTitle(mCurrentData.getWareNm());
        tableResult.setMaxQtyB(true);
        tableResult.setMinQtyB(true);
        tableResult.setProduceDateB(true);
        tableResult.setRemarkB(true);
        tableResult.setMaxUnit(mCurrentData.getWareDw());
        tableResult.setMinUnit(mCurrentData.getMinUnit());
        tableResult.setMaxQty(MyUnitUtil.getMaxQty(mCurrentData.getMinStkQty(), mCurrentData.getHsNum()));
        tableResult.setMinQty(MyUnitUtil.getMinQty(mCurrentData.getMinStkQty(), mCurrentData.getHsNum()));
        tableResult.setProduceDate("");
        tableResult.setRemark("");
        tableResult.setTableClickEnum(TableClickEnum.SHOW_DIALOG_MAX_QTY);
        MyTableDialog myTableDialog = new MyTableDialog(context);
        myTableDialog.showUI(tableResult);
        myTableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableResult) {
                if (MyNullUtil.isNotNull(tableResult)) {
                    // Empty quantities are stored as "0", and the ware then goes into the cart in
                    // the min unit when its current code equals the min-unit code.
                    mCurrentData.setMaxQty(MyStringUtil.isEmpty(tableResult.getMaxQty()) ? "0" : tableResult.getMaxQty());
                    mCurrentData.setMinQty(MyStringUtil.isEmpty(tableResult.getMinQty()) ? "0" : tableResult.getMinQty());
                    mCurrentData.setCurrentProductDate(tableResult.getProduceDate());
                    mCurrentData.setCurrentBz(tableResult.getRemark());
                    mAddedWareIds.add(mCurrentData.getWareId());
                    boolean isMinUnit = MyStringUtil.eq(mCurrentData.getCurrentCode(), mCurrentData.getMinUnitCode());
                    mWareAdapter.addMap(mCurrentData, isMinUnit, mCurrentData.getCurrentCount(), null, null, false);
                    setSumUI();
                }
            }
        });
    }

    private void doConfirm(ShopInfoBean.Data data, boolean editPrice, boolean mapkey, String key) {
        // With editPrice true the ware goes through the promotion path, and mapkey becomes that
        // method's edit flag: a cart edit replaces the keyed line, while a new ware is checked for
        // promotions.
        if (MyTrueUtil.isTrue(editPrice) && MyTrueUtil.isTrue(true)) {
            doPromotionWare(data, mapkey, key);
            // The cart opens once the answer has added the ware, so it totals it as well.
            return;
        } else {
            // The direct path records the id, adds the ware in its current unit, updates an open
            // cart dialog and redraws the count.
            mAddedWareIds.add(mCurrentData.getWareId());
            boolean isMinUnit = MyStringUtil.eq(data.getCurrentCode(), data.getMinUnitCode());
            mWareAdapter.addMap(data, isMinUnit, data.getCurrentCount(), null, null, false);
            addWareToShopDialog(mWareAdapter.mMapAddWare, data, mapkey);
            setSumUI();
        }
        // The cart opens if it is not already showing, so the picked ware is visible at once.
        if (myChooseWareShoppingDialog == null || !myChooseWareShoppingDialog.isShowing()) {
            showDialogBottomShopping();
        }
    }

    private void setSumUI() {
        int size;
        // The label counts cart lines, not quantities: the same ware in two units counts 2, and 5
        // pieces of one ware count 1.
        size = mWareAdapter.mMapAddWare.size();
        mTvSum.setText(MyStringUtil.show("" + size));
    }

    private void addWareToShopDialog(Map<String, ShopInfoBean.Data> mapAddWare, ShopInfoBean.Data data, boolean key) {
        // Only a dialog that already exists is updated; with no dialog the next
        // showDialogBottomShopping reads the map directly.
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.changeWare(mapAddWare, data, key);
        }
    }

    /*
     * 底部购物车
     */
    private void showDialogBottomShopping() {
        // Without a linked store the cart does not open.
        if (mTvHeadTitle.getText().equals("未关联门店")) {
            return;
        }
        // The cart is rebuilt from mMapAddWare on each call, so an earlier dialog is dismissed
        // first.
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
            myChooseWareShoppingDialog = null;
        }
        myChooseWareShoppingDialog = new MyChooseWareShoppingDialog(context, mWareAdapter.mMapAddWare,
                new WareListChangeInterface() {
                    @Override
                    public void method(List<ShopInfoBean.Data> allList) {
                        // The dialog reports its full line list here, and payments and held orders
                        // use this copy.
                        mWareList.clear();
                        mWareList.addAll(allList);
                    }

                    @Override
                    public void showTypeDialog(double value, String zdzk, String zje, final String cjje) {
                        // The amounts are kept so the member, scan and cash paths can send them
                        // after later taps.
                        mZdzk = zdzk;
                        mZje = zje;
                        mCjje = cjje;
                        // Normal checkout runs only when the return bar is hidden and return mode
                        // is off; otherwise the refund dialog opens.
                        if (ll_return.getVisibility() == View.GONE && !returnModel) {
                            NormalDialog dialog = new NormalDialog(context);
                            // The three buttons are member, scan and cash, in that order.
                            dialog.content("支付金额：" + cjje).btnNum(3).btnText("会员", "扫码", "现金").show();
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    changeCashierStatus = 4;

                                    // A logged-in member with the member bar visible pays from the
                                    // balance at once; otherwise the phone lookup dialog opens
                                    // first.
                                    if (memberId != -1 && ll_vip.getVisibility() != View.GONE) {
                                        vipPayConfirm();
                                    } else {
                                        showDialogDes();
                                    }

                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // A scan payment gets a fresh order UUID and status 2, and the
                                    // wallet is chosen next.
                                    mOrderUuid = MyUuidUtil.getUUID();
                                    changeCashierStatus = 2;
                                    posTypePopup();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // A cash payment gets a fresh order UUID and status 3, then
                                    // the cash confirmation.
                                    mOrderUuid = MyUuidUtil.getUUID();
                                    changeCashierStatus = 3;
                                    showPayCashSureDialog(mCjje);
                                }
                            });
                        } else {
                            JobFinishDialog dialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
                                @Override
                                public void OkClick() {
                                    // A refund is sent as pay type 2 with the cart amounts and
                                    // lines.
                                    payType = 2;
                                    getP().posReturnOrder(context, payType, mZje, mZdzk, cjje, cid, mWareList);
                                }

                                @Override
                                public void CancelClick() {

                                }
                            });
                            dialog.show();
                            dialog.setMsg("请确认退款金额：" + cjje + "元");
                            dialog.setTitle("注意");
                            dialog.setBtnText("退款", "取消");
                        }
                    }

                    @Override
                    public void changeWarePrice(String key) {
                        // Editing a price in the cart reopens the ware dialog for that line under
                        // its key.
                        mCurrentData = mWareAdapter.mMapAddWare.get(key);
                        showDialogWare(key);
                    }
                });

        myChooseWareShoppingDialog.setHandingFun(new MyChooseWareShoppingDialog.handingFun() {
            @Override
            public void handingFun() {
                // Holding needs at least one cart line.
                if (mWareList.size() > 0) {
                    saveHandingOrder(mWareList);
                } else {
                    ToastUtils.error("未选择商品");
                }
            }
        });
        myChooseWareShoppingDialog.show();
        // The checkout button reads "确认退货" in return mode with the bar visible, otherwise "结  算".
        if (ll_return.getVisibility() == View.VISIBLE && returnModel) {
            myChooseWareShoppingDialog.setBtnText("确认退货");
        } else {
            myChooseWareShoppingDialog.setBtnText("结  算");
        }
        myChooseWareShoppingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Closing the cart drops lines whose count is empty or "0" and rebuilds the id
                // list from the rest: counts "2", "0" and "" keep only the first line, leaving one
                // id and a label of 1.
                List<Integer> ids = new ArrayList<>();
                Map<String, ShopInfoBean.Data> maps = new LinkedHashMap<>();
                // 过滤掉数量为0的商品
                for (Map.Entry<String, ShopInfoBean.Data> entry : mWareAdapter.mMapAddWare.entrySet()) {
                    String currentCount = entry.getValue().getCurrentCount();
                    if (MyStringUtil.isEmpty(currentCount) || currentCount.equals("0")) {
                        mWareAdapter.mMapIsAdd.remove(Integer.valueOf(entry.getValue().getWareId()));
                    } else {
                        ids.add(entry.getValue().getWareId());
                        maps.put(entry.getKey(), entry.getValue());
                    }
                }

                mWareAdapter.mMapAddWare.clear();
                mWareAdapter.mMapAddWare.putAll(maps);

                mAddedWareIds.clear();
                mAddedWareIds.addAll(ids);
                setSumUI();
                mWareAdapter.notifyDataSetChanged();
            }
        });
    }


    private void vipPayConfirm() {
        JobFinishDialog dialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                // The member pays with pay type 3, and memberId is sent where the other paths send
                // cid.
                payType = 3;
                getP().posOrderCash(context, payType, mZje, mZdzk, mCjje, memberId + "", mWareList, "");
            }

            @Override
            public void CancelClick() {

            }
        });
        dialog.show();
        dialog.setMsg("手机：" + memberPhone + "\n\n请确认收款：" + mCjje + "元");
        dialog.setTitle("会员：" + memberName);
        dialog.setBtnText("收款", "取消");
    }

    private void showDialogDes() {
        // A previous input dialog is dismissed so only one is open.
        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }
        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String etText) {
                // status =0-查询,status=1-收款
                if (myEditDialog.getStatus() == 0) {
                    memberPhone = etText;
                    getP().queryMemberInfo(context, etText);
                } else if (myEditDialog.getStatus() == 1) {
                    vipPayConfirm();
                }
            }
        });
        myEditDialog.show();
    }

    /**
     * 选择扫码支付方式
     */
    public void posTypePopup() {
        MyDialogUtil.getInstance().showDialogPosType(context)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        // The wallet is matched by its display name; a name that matches neither
                        // enum leaves payType as it was.
                        if (dialogMenuItem.mOperName.equals(PosTypeTypeEnum.POS_WECHAT.getName())) {
                            payType = 0;
                        } else if (dialogMenuItem.mOperName.equals(PosTypeTypeEnum.POS_ALIPAY.getName())) {
                            payType = 1;
                        }
                        // Status 2 comes from the scan button, and scanPayCollect with null keeps
                        // the previous mOrderData.
                        cashierStatus = changeCashierStatus;
                        scanPayCollect(null, "");
                    }
                });
    }

    public void showPayCashSureDialog(final String cjje) {
        JobFinishDialog dialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                // Cash is sent as pay type 2 with the cart's cid.
                payType = 2;
                getP().posOrderCash(context, payType, mZje, mZdzk, cjje, cid, mWareList, "");
            }

            @Override
            public void CancelClick() {

            }
        });
        dialog.show();
        dialog.setMsg("请确认收取现金：" + cjje + "元");
        dialog.setTitle("注意");
        dialog.setBtnText("收款", "取消");
    }

    /*
     * 删除常销商品
     */
    private void showDialogDelSaleWare() {
        // The prompt names the tapped ware, and confirming removes it from the frequent-sale list
        // for the current cid.
        MyDialogUtil.getInstance().showDialogPublicTip(context, "是否确定从常售商品中移除：" + mCurrentData.getWareNm())
                .setOnOkClickListener(new OnOkClickListener() {
                    @Override
                    public void onOkClickListener() {
                        getP().updateStatusSaleWare(context, mCurrentData.getWareId(), cid);
                    }
                });
    }

    public void doDelSuccessBySaleWare() {
        // Removes the row at the last tapped position after the server confirms.
        ToastUtils.success("常售商品移除成功");
        mWareAdapter.remove(mCurrentPosition);
        mWareAdapter.notifyDataSetChanged();
    }

    /**
     * 公共搜索框
     */
    public void showDialogPublicSearch() {
        // The popup's filter replaces mSearchResult and its text goes into the box; the list
        // reloads page 0 with the brand dropped.
        new MyPublicSearchPopupCashier(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopupCashier.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                mSearchResult = searchResult;
                mEtSearch.setText(MyStringUtil.show(mSearchResult.getSearch().getSearch()));
                MyEditTextUtil.setSelectionLast(mSearchResult.getSearch().getSearch(), mEtSearch);
                queryWarePageCommon(mRequestEnum, false, mWareType, false, null);
            }
        });
    }

    /**
     * 促销商品 查询
     *
     * @param ware
     * @param editPrice
     */
    private void doPromotionWare(final ShopInfoBean.Data ware, final boolean editPrice, final String key) {
        if (MyTrueUtil.notTrue(true)) {
            return;
        }
        // The cart changes only in the callback, after the promotion lookup for this ware and
        // customer has answered.
        MyParsentUtil.getInstance().queryPromotionWare(context, cid, ware)
                .setOnPromotionWareListListener(new OnPromotionWareListListener() {
                    @Override
                    public void onPromotionWareListListener(List<PromotionWareBean> promotionWareList) {
                        // 修改购物车
                        if (editPrice) {
                            // Editing replaces the keyed cart line and the matching line in
                            // mWareList, the first with the same ware id and the same min or max
                            // uuid; no promotion wares are added.
                            mWareAdapter.mMapAddWare.put(key, ware);
                            // 修改结算列表
                            for (int i = 0; i < mWareList.size(); i++) {
                                if (mWareList.get(i).getWareId() == ware.getWareId()
                                        && (mWareList.get(i).getMinUuid() != null && mWareList.get(i).getMinUuid().equals(ware.getMinUuid())
                                        || mWareList.get(i).getMaxUuid() != null && mWareList.get(i).getMaxUuid().equals(ware.getMaxUuid()))) {
                                    mWareList.set(i, ware);
                                    break;
                                }
                            }
                        } else {
                            // When promotions apply, the source ware and each promotion ware share
                            // one group index, so they can be told apart from other lines; with
                            // none, only the ware is added.
                            if (MyCollectionUtil.isNotEmpty(promotionWareList)) {
                                // 分组索引
                                ware.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                                // 添加源商品
                                boolean isMinUnit = MyStringUtil.eq(ware.getCurrentCode(), ware.getMinUnitCode());
                                mWareAdapter.addMap(ware, isMinUnit, ware.getCurrentCount(), null, null, false);
                                // 添加促销商品
                                for (PromotionWareBean promotionWareBean : promotionWareList) {
                                    ShopInfoBean.Data promotionWare = MyPromotionWareUtil.getInstance()
                                            .getPromotionWare(promotionWareBean, ware.getPromIndex());
                                    boolean isMinUnit2 = MyStringUtil.eq(promotionWare.getCurrentCode(), promotionWare.getMinUnitCode());
                                    mWareAdapter.addMap(promotionWare, isMinUnit2, promotionWare.getCurrentCount(),
                                            null, null, false);
                                }
                                // 只添加原商品
                            } else {
                                boolean isMinUnit = MyStringUtil.eq(ware.getCurrentCode(), ware.getMinUnitCode());
                                mWareAdapter.addMap(ware, isMinUnit, ware.getCurrentCount(), null, null, false);
                            }
                            // 标识已添加商品
                            mAddedWareIds.add(ware.getWareId());
                        }
                        // 刷新Dialog
                        addWareToShopDialog(mWareAdapter.mMapAddWare, ware, editPrice);
                        setSumUI();
                        if (myChooseWareShoppingDialog == null || !myChooseWareShoppingDialog.isShowing()) {
                            showDialogBottomShopping();
                        }
                    }
                });
    }

    /**
     * 商品库存检查
     */
    public void showDialogStorageWareCheck(List<StorageWareCheckBean> checkBeanList, final TableClickEnum tableClickEnum) {
        MyStorageWareCheckDialog dialog = new MyStorageWareCheckDialog(context, checkBeanList, tableClickEnum);
        dialog.show();
        dialog.setOnOkListener(new MyStorageWareCheckDialog.OnOkListener() {
            @Override
            public void onOkListener(StorageWareCheckBean tableResult) {
                // The check index is 1-based, so index 1 picks mWareList entry 0; the index must
                // fall inside mWareList.
                mCurrentPosition = tableResult.getIndex() - 1;
                mCurrentItem = mWareList.get(mCurrentPosition);
                mDo.showDialogTable(tableClickEnum, true);
            }
        });
    }

    public void addData(boolean isPay, boolean isHang, boolean isPrintAfter, boolean isCheck,
                        int isWait, int settleStatus) {
        // Nothing is sent unless mDo.checkData passes.
        if (mDo.checkData()) {
            String shr = "门店客户";
            String zdzk = mZdzk;
            String zje = mZje;
            String cjje = mCjje;
            String pszd;
            String settleType;
            String mid;
            // isWait 2 takes the receiver, delivery, settle type and mid from mOrderData, which
            // must be set; any other value uses store customer, direct delivery and
            // settle-on-the-spot defaults with an empty mid.
            if (isWait == 2) {
                shr = mOrderData.getShr();
                pszd = mOrderData.getPszd();
                settleType = mOrderData.getSettleType();
                mid = "" + mOrderData.getMid();
            } else {
                pszd = "公司直送";
                settleType = "现结";
                mid = "";
            }
            getP().checkOrder(context, cid, orderTypeEnum, "", mOrderId, mJsonStr, shr,
                    "", "", "", zje, zdzk, cjje, "",
                    pszd, stkId, mQueryToken, "", "", isPay, isHang, mid,
                    settleType, mOrderUuid, "", "", "", isPrintAfter, isCheck, isWait, settleStatus);
        }
    }

    public void submitSuccess(Integer orderId, Integer settleStatus) {
        // Stores the new order id and loads the order with an empty remark.
        mOrderId = orderId;
        getOrderData("");
    }

    public void submitDataError() {


    }

    public void getMemberInfoSuccess(List<MemberInfoResult.Member> data) {

        // The first match wins, and its id, name and balance are stored before the user confirms.
        // A dialog in status 2, set by vipRecharge, stays at 2, and every other dialog is passed
        // 1; data must not be null.
        if (myEditDialog != null && data.size() > 0) {
            memberId = data.get(0).getId();
            memberName = data.get(0).getName();
            memberMoney = String.valueOf(data.get(0).getSumBalance());
            if (myEditDialog.getStatus() == 2) {
                myEditDialog.setNameLl(data.get(0).getName(), String.valueOf(data.get(0).getSumBalance()), 2);
            } else {
                myEditDialog.setNameLl(data.get(0).getName(), String.valueOf(data.get(0).getSumBalance()), 1);
            }
        } else {
            // No match clears the dialog's name row and shows a toast.
            if (myEditDialog != null) {
                myEditDialog.setNameLl("", "", 0);
            }
            ToastUtils.success("未查询到会员信息");
        }
    }

    public void getVipMsgErr() {
        // A failed lookup clears the dialog's name row.
        if (myEditDialog != null) {
            myEditDialog.setNameLl("", "", 0);
        }
    }

    public void changePrincipal(List<PrincipalResult.Principal.Star> data) {
        // Picking the store already shown does nothing; an empty or null list ends in a toast.
        if (data != null && data.size() > 0) {
            MyDialogUtil.getInstance().showDialogPosSwitch(context, data)
                    .setOnItemClickListener(new OnDialogItemClickListener() {
                        @Override
                        public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                            if (!dialogMenuItem.mOperName.equals(mTvHeadTitle.getText())) {
                                changeSwitchName = dialogMenuItem.mOperName;
                                getP().querySwitch(context, dialogMenuItem.mResId);
                            }
                        }
                    });
        } else {
            ToastUtils.success("未查询到其余关联门店");
        }
    }

    public void switchPriSuccess(String s) {
        // After the switch the title takes the held name and the category tree is requested again,
        // which in turn reloads the ware list.
        mTvHeadTitle.setText(changeSwitchName);
        getP().queryWareTypeCommon(context, noCompany, chooseWareTypeEnum);
    }

    public void scanGif() {
        // The scan animation stays open until the next scan in status 2 closes it.
        gifDialog = new GifDialog(context, "请扫描对方付款码");
        gifDialog.show();
        XLog.d("android.os.Build.MODEL ----- " + Build.MODEL);
    }

    public void printOrder() {
        // Reprints the last loaded order, which must not be null.
        getOrderDateForId(mOrderDataCashier);
    }

    public void saveOrderDate(OrderInfoForDateResult.OrderData data) {
        mOrderDataCashier = data;
        // Only the first payment record is read, so the order data must have at least one payment.
        // For a member-card payment (type 3), the paid amount is taken off the shown balance, so
        // memberMoney must hold numeric text here, not "--": "100.00" minus 25.5 gives "74.50".
        // Any other pay type leaves memberMoney as it is, and the receipt then carries no member
        // amount.
        if (data.getPayments().get(0).getPayType() == 3) {
            memberMoney = String.valueOf(new BigDecimal(memberMoney).subtract(new BigDecimal(String.valueOf(data.getAmount()))));
            tv_vip_money.setText("余额：" + memberMoney);
        }
        // With auto print on, the order prints as soon as it is loaded.
        if (isAutoPrint) {
            getOrderDateForId(mOrderDataCashier);
        }
    }

    public void getOrderDateForId(OrderInfoForDateResult.OrderData data) {
        mOrderDataCashier = data;
        // Copies the order into a print bean; only the first payment record is read, and the order
        // must have at least one.
        OrderBean bean = new OrderBean();
        bean.setOrderNo(data.getOrderNo());
        bean.setCreateDate(data.getCreateDate());
        bean.setCid(data.getId());
        bean.setCustomerName(data.getCustomerName());
        bean.setCreateName(data.getCreateName());
        bean.setKhNm(data.getCustomerName());
        bean.setTel(data.getCustomerMobile());
        bean.setRemo(data.getRemark());
        bean.setZdzk("" + data.getDiscountAmount());
        bean.setReceiptAmt("" + data.getAmount());
        bean.setCjje("" + data.getAmount());
        //0微信 1支付宝 2现金 3会员卡 4银行卡
        switch (data.getPayments().get(0).getPayType()) {
            case 0:
                bean.setSimplePayTypeStr("微信");
                break;
            case 1:
                bean.setSimplePayTypeStr("支付宝");
                break;
            case 2:
                bean.setSimplePayTypeStr("现金");
                break;
            case 3:
                bean.setSimplePayTypeStr("会员卡");
                break;
            case 4:
                bean.setSimplePayTypeStr("银行卡");
                break;
        }
        bean.setTitle(mTvHeadTitle.getText() + "");
        // The member balance is printed only for member-card payments, using memberMoney as
        // saveOrderDate left it.
        bean.setVipAmount(data.getPayments().get(0).getPayType() == 3 ? memberMoney : null);
        List<OrderWareBean> listWare = new ArrayList<>();
        discountMoney = new BigDecimal(0);
        // Each item prints its price as both the discount and the sale price, with its amount as
        // the line total.
        for (PosOrderItem item : data.getItems()) {
            OrderWareBean wareBean = new OrderWareBean();
            wareBean.setDetailWareNm(item.getWareNm());
            wareBean.setUnitSpec(item.getWareGg());
            wareBean.setUnitName(item.getUnitName());
            wareBean.setDiscountPrice(item.getPrice());
            wareBean.setQty(item.getQty());
            wareBean.setSalePrice(item.getPrice());
            wareBean.setSaleAmt(item.getAmt());
            wareBean.setRemark(item.getRemark());
            listWare.add(wareBean);

        }
        bean.setList(listWare);
        bean.setOrderAmount(data.getTotalAmount());
        bean.setReceiptAmt("" + data.getAmount());
        bean.setAllowanceAmt(data.getAllowanceAmt());
        bean.setId(data.getId());
        // Prints as a cashier order with a QR code built from the order number.
        MyPrintUtil.getInstance().print(context, bean, OrderTypeEnum.ORDER_CASHIER_ORDER, null,
                false, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, bean.getOrderNo()));
    }

    private void initPopupWindow() {
        // A new menu is built on each tap, 43% of the screen wide: a 1080-pixel-wide screen gives
        // 464 pixels.
        View contentView = View.inflate(this, R.layout.x_pop_menu, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //width 窗口的宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth((int) (width * 0.43));
        LinearLayout ll_list = contentView.findViewById(R.id.ll_list);
        LinearLayout ll_quit = contentView.findViewById(R.id.ll_quit);
        LinearLayout ll_change_vip = contentView.findViewById(R.id.ll_vip);
        LinearLayout ll_change_handing = contentView.findViewById(R.id.ll_hanging);
        LinearLayout ll_model = contentView.findViewById(R.id.ll_model);
        LinearLayout ll_recharge = contentView.findViewById(R.id.ll_recharge);
        LinearLayout ll_register = contentView.findViewById(R.id.ll_register);
        popupWindow.setFocusable(true);
        //点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        ll_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().jumpToRegisterActivity(context, "KEY_VIP_REGISTER", "", "", "");
                disMissPop();
            }
        });
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store name is saved in a preference before the order history page opens.
                PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.CASHIER_COMPANY_NAME, mTvHeadTitle.getText() + "");
                ActivityManager.getInstance().jumpToOrderPageActivity(context, OrderPageEnum.HISTORY_ORDER, cid);
                disMissPop();
            }
        });
        ll_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipRecharge();
                disMissPop();
            }
        });
        ll_change_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memberLogin();
                disMissPop();
            }
        });
        ll_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This menu item switches return mode on and shows the return bar, so checkout
                // becomes a refund.
                ll_return.setVisibility(View.VISIBLE);
                returnModel = true;
                disMissPop();
            }
        });
        ll_change_handing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPop();
                //获取挂单信息
                getHandingOrder();
            }
        });
        ll_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissPop();
                // Saves the opposite of the current add mode and reads it back, so the types that
                // force tap-to-add stay on; the adapter then redraws with the result.
                PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.ADD_WARE_MODEL, !mAddWareMode);
                doAddWareModelUI();
                mWareAdapter.setAddWareModel(mAddWareMode);
                mWareAdapter.notifyDataSetChanged();
                setSumUI();

            }
        });

        popupWindow.showAsDropDown(mHeadRight2, 0, 0);
    }

    private void disMissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void memberLogin() {
        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }
        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String etText) {
                // status =0-查询,status=1-确认会员
                if (myEditDialog.getStatus() == 0) {
                    memberPhone = etText;
                    getP().queryMemberInfo(context, etText);
                } else if (myEditDialog.getStatus() == 1) {
                    tv_vip_name.setText(memberName);
                    tv_vip_money.setText("余额：" + memberMoney);
                    ll_vip.setVisibility(View.VISIBLE);
                    queryWarePageCommon(ChooseWareRequestEnum.C_KIND_WARE, false, null, false, null);
                }
            }
        });
        myEditDialog.show();

    }

    private void vipRecharge() {

        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }
        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String etText) {
                // Status 2 is set before the lookup so getMemberInfoSuccess keeps it, and the next
                // submit opens recharge for the member found.
                if (myEditDialog.getStatus() == 0) {
                    myEditDialog.setStatus(2);
                    memberPhone = etText;
                    getP().queryMemberInfo(context, etText);
                } else if (myEditDialog.getStatus() == 2) {
                    ActivityManager.getInstance().jumpToRechargeActivity(context, memberName, "余额：" + memberMoney + "元", memberId, memberPhone);
                }
            }
        });
        myEditDialog.show();
    }

    /*
     * 保存挂单
     * */
    public void saveHandingOrder(List<ShopInfoBean.Data> orderData) {
        // The preference holds three parallel lists, wares, members and times, with one entry each
        // per held order at the same index.
        String key_order = PubInterManager.getInstance().getAnInterface().getSValues("key_order_handing_save");
        SaveHandingData handingDataObj = new SaveHandingData();
        List<List<ShopInfoBean.Data>> handingData;
        List<VipData> vipDatas;
        List<String> timeList;
        if (MyStringUtil.isNotEmpty(key_order)) {
            handingDataObj = JSON.parseObject(key_order, SaveHandingData.class);
        }
        if (handingDataObj.getData() == null) {
            handingData = new ArrayList<>();
        } else {
            handingData = handingDataObj.getData();
        }
        if (handingDataObj.getVipDataList() == null) {
            vipDatas = new ArrayList<>();
        } else {
            vipDatas = handingDataObj.getVipDataList();
        }
        if (handingDataObj.getTimeList() == null) {
            timeList = new ArrayList<>();
        } else {
            timeList = handingDataObj.getTimeList();
        }

        // At most ten orders are held: with ten stored, the eleventh is refused and the cart is
        // kept.
        if (handingData.size() >= 10) {
            ToastUtils.error("挂单数量不能大于10条");
            return;
        } else {
            handingData.add(orderData);

            VipData vipData = new VipData();
            // A visible member is stored with the order and logged out of the screen; otherwise id
            // 0 with an empty name is stored, which the restore handler treats as no member.
            if (ll_vip.getVisibility() == View.VISIBLE) {
                vipData.setId(memberId);
                vipData.setMoney(memberMoney);
                vipData.setName(memberName);
                memberName = "--";
                memberMoney = "--";
                memberId = -1;
                ll_vip.setVisibility(View.GONE);
                queryWarePageCommon(ChooseWareRequestEnum.C_KIND_WARE, false, null, false, null);
            } else {
                vipData.setId(0);
                vipData.setMoney("");
                vipData.setName("");
            }
            vipDatas.add(vipData);
            // The hold time is stored as text such as 2024-05-01 09:30:00.
            long time = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeList.add(format.format(new Date(time)));
            handingDataObj.setData(handingData);
            handingDataObj.setVipDataList(vipDatas);
            handingDataObj.setTimeList(timeList);
            String orderKeyJson = JSON.toJSONString(handingDataObj);
            PubInterManager.getInstance().getAnInterface().setSValues("key_order_handing_save", orderKeyJson);
            // The screen starts a new sale: no member, a fresh line list and an empty cart.
            memberId = -1;
            mWareList = new ArrayList<>();
            cleanUi();
        }
    }

    public void getHandingOrder() {
        String key_order = PubInterManager.getInstance().getAnInterface().getSValues("key_order_handing_save");
        // The held-order page opens only when something has been saved.
        if (MyStringUtil.isEmpty(key_order)) {
            ToastUtils.error("暂无挂单信息");
            return;
        } else {
            ActivityManager.getInstance().jumpToHandingActivity(context);
        }
    }

    /**
     * Callbacks from the cart dialog: method reports the line list, showTypeDialog reports the
     * amounts when checkout is tapped, and changeWarePrice passes the key of a line to edit.
     */
    public interface WareListChangeInterface {
        void showTypeDialog(double value, String zdzk, String zje, String cjje);

        void method(List<ShopInfoBean.Data> data);

        void changeWarePrice(String key);
    }
}
