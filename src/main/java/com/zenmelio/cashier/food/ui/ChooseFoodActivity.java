/*
 * Drives the dish-ordering screen. A category tree or a brand list on the left filters a paged
 * ware list on the right, and each tapped ware goes through an entry dialog into a cart map held
 * by the ware adapter. Startup runs initViewById, initDo, initIntent and initHead, then
 * getDefaultCustomer, which builds the adapters and listeners and asks the presenter for
 * categories; refreshAdapterLeft then issues the first ware query, and its pages come back through
 * refreshAdapterRight. The cart map, the added-id list and the member fields are shared by bus
 * handlers, dialogs and the scanner callback. Orders leave from the cart dialog, and presenter
 * callbacks such as diningOrderPostSuccess clear the cart afterwards, while held orders are kept
 * as JSON in local storage.
 */
package com.zenmelio.cashier.food.ui;

import com.torlelio.utils.MyTrueUtil;

import static com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum.C_CAR_WARE;
import static com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum.C_FAVORITES;
import static com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum.C_KEYCODE;
import static com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum.C_KIND_WARE;
import static com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum.C_SALE;
import static com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum.C_WARE_TYPE;
import static com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum.W_RETREAT_MANAGER;
import static com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum.W_RETREAT_MANAGER_STK_MOVE;
import static com.zenmelio.cashier.data.eunm.ChooseWareTypeEnum.W_XSXJ;
import static com.zenmelio.cashier.data.eunm.OrderPageEnum.HISTORY_ORDER;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.zenmelio.cashier.food.event.RefreshEvent;
import com.zenmelio.cashier.food.present.PChooseFoodWare;
import com.zenmelio.cashier.food.util.ChooseFoodUtil;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.listener.OnPromotionWareListListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;
import com.zenmelio.cashier.order.adapter.WareAdapter;
import com.zenmelio.cashier.order.adapter.WareBrandAdapter;
import com.zenmelio.cashier.order.adapter.WareTreeAdapter;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.zenmelio.cashier.order.dialog.MyChooseFoodDialog;
import com.zenmelio.cashier.order.dialog.MyChooseWareDialog;
import com.zenmelio.cashier.order.dialog.MyEditDialog;
import com.zenmelio.cashier.order.dialog.MyStorageWareCheckDialog;
import com.zenmelio.cashier.order.dialog.MyTableDialog;
import com.zenmelio.cashier.order.model.CustomerSuccessBean;
import com.zenmelio.cashier.order.model.PosStorage;
import com.zenmelio.cashier.order.ui.MyChooseWare4Popup;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点菜页面
 */
public class ChooseFoodActivity extends XActivity<PChooseFoodWare> {
    /**
     * Order returned by the presenter; scanPaySuccess, queryScanPayStatus and addData with oType 2
     * read it, so those paths need it set first.
     */
    public OrderBean mOrderData;//订单数据
    /**
     * Last cashier order stored by saveOrderDate or getOrderDateForId; printOrder reprints it.
     */
    public OrderInfoForDateResult.OrderData mOrderDataCashier;//收银订单数据
    /**
     * Server order id set by submitSuccess and reset to 0 by cleanUi; it is passed to queryOrder
     * and checkOrder.
     */
    public int mOrderId;
    EditText mEtSearch;
    View mViewWareTypeWareBrand;
    TextView mTvWareTypeWareBrand;
    View mViewSearch;
    View mViewScreen;
    RecyclerView mRvWareBrand;
    StateButton mSbCloseLeft;
    LinearLayout llLeft;

    TextView mTvSum;
    TextView mTvStorage0;
    ListView mTreeListView;
    RecyclerView mRvRight;
    RefreshLayout mRefreshLayout;
    TextView mTvConfirm;

    View mHeadLeft;
    View mHeadLeft2;
    View mHeadRight;
    View mHeadRight2;
    View mHeadRight3;
    TextView mTvHeadLeft2;
    TextView mTvHeadTitle;
    ImageView mIvHeadRight;
    TextView mTvHeadRight2;
    ImageView mIVHeadRight2;
    TextView mTvHeadRight3;
    ImageView mIvHeadRight3;

    public OrderTypeEnum orderTypeEnum;
    public String mJsonStr;//后台提交的json字符串，用于下单
    /**
     * "1" and "2" filter tagged and untagged wares; any other value, including the "0" that
     * showDialogTagWare can set, is labelled as all wares, and the W_RETREAT mode clears it in
     * doIntent.
     */
    public String mTagWare;//1标识商品，2非标识商品
    /**
     * Filled by doToken and sent with checkOrder in addData.
     */
    public String mQueryToken;//查询到的token

    LinearLayout parent;
    MyChooseWare4Popup mPopup4;

    public ShopInfoBean.Data mCurrentItem;
    /**
     * Row of mCurrentData in the ware adapter, used when a favorites or frequent-sale change
     * removes or replaces that row; showDialogStorageWareCheck reuses it as an index into
     * mWareList.
     */
    public int mCurrentPosition;
    /**
     * Ware the next dialog acts on, set by a row tap or a single scan hit and read later by the
     * dialog callbacks, so a new tap before a callback fires changes which ware they edit.
     */
    private ShopInfoBean.Data mCurrentData;

    private TextView tv_return_close;
    private LinearLayout ll_return;
    private LinearLayout ll_vip;
    private TextView tv_vip_name;
    private TextView tv_vip_money;
    private ImageView iv_vip_close;


    /**
     * 是否开启折扣
     */
    public boolean openDiscountRate = false;
    //============账单详情================
    public List<ShopInfoBean.Data> mWareList = new ArrayList<>();//订单详情
    /**
     * Sent with each ware query; doStorageZeroUI derives it from the stored filter flag and forces
     * it on for the two return-manager modes.
     */
    public boolean showNoZero = false;//是否隐藏库存为0的商品
    public String cid;//客户id
    private String stkId;//仓库id
    /**
     * Order type code from the intent, replaced by "2" when missing, and mapped to orderTypeEnum
     * in initIntent.
     */
    private String type;//类型
    private String shopName;//门店名称
    private String tableID = null;// 桌子id
    public boolean mEditPrice = true;//是否修改价格
    private boolean hasOnlyCount;//是否只修改数量
    private String mAutoPrice = "1";//自动计算价格，0为否，1为是
    /**
     * Brand of the last query, reused by search, refresh and load-more so they keep the same
     * filter.
     */
    private Integer mBrandId;
    /**
     * True while the category tree is shown; queryWarePageCommon then sends the category and drops
     * the brand, and false does the reverse.
     */
    boolean normalWareType = true;//常规类型
    /**
     * Read from the stored setting by doAddWareModelUI and forced on for quick sale and the
     * return-manager modes; it is handed to WareAdapter at construction and again when the menu
     * toggles it.
     */
    private boolean mAddWareMode;// 追加模式
    /**
     * 分页
     * 首次加载数据pageNo = 0
     * 加载更多时pageNo递增
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * Set to "1" only for quick sale in doIntent; otherwise null goes to the category and ware
     * queries.
     */
    private String noCompany;

    /**
     * Category id string of the last query, reused by search, refresh and load-more.
     */
    private String mWareType;
    /**
     * Last code from the phone scanner, handed to the ware dialog; queryWarePageCommon empties it
     * on each query.
     */
    private String mScanResult;
    private MyLoadingDialog dialogScanPay;//支付中弹窗
    /**
     * The deal amount, total and whole-order discount are set together by the cart dialog's
     * showTypeDialog callback and reused by the dining order, cash and scan-pay calls.
     */
    private String mCjje = ""; // 成交金额
    private String mZje = ""; // 订单总价
    private String mZdzk = ""; // 整单折扣
    WareBrandAdapter mWareBrandAdapter;
    private WareAdapter mWareAdapter;
    private ChooseWareTypeEnum chooseWareTypeEnum;
    private WareTreeAdapter<TreeBean> mTreeAdapter;
    private List<TreeBean> mTreeList = new ArrayList<>();
    private ChooseWareRequestEnum mRequestEnum;
    /**
     * Ware ids already in the cart, one entry per addition, so an id can repeat; mDo.doIsAddedWare
     * checks it to prompt on repeats, and the cart dialog's cancel handler rebuilds it from the
     * entries that survive.
     */
    private ArrayList<Integer> mAddedWareIds = new ArrayList<>();//已添加商品的id
    private ChooseFoodUtil mDo;
    public GifDialog gifDialog;
    /**
     * Search criteria shared with the filter popup; queryWarePageCommon overwrites its keyword
     * from the search box on every call.
     */
    private SearchResult mSearchResult = SearchResultUtil.initByChooseWare();//常规搜索

    /**
     * The scanner callback in onResume searches wares when this is 1 and starts a scan payment
     * when it is 2; with any other value a scan does nothing.
     */
    public int cashierStatus = 1;//收银状态 1走正常逻辑 非1 走收银逻辑
    public int payType = 0;//支付方式
    public String orderNo = "";//支付订单号
    /**
     * Value copied into cashierStatus by scanPayCollect and posTypePopup.
     */
    public int changeCashierStatus = 1;//切换收银状态
    /**
     * Generated once when the activity is created and sent as the order uuid by addData, so
     * repeated submits from one screen carry the same uuid.
     */
    public String mOrderUuid = MyUuidUtil.getUUID();//订单uuid
    private PopupWindow popupWindow;
    //============底部购物车弹窗-我的购物车================
    private MyChooseFoodDialog myChooseWareShoppingDialog = null;
    /**
     * Shared by memberLogin, vipRecharge and showDialogDes; each replaces the previous dialog, and
     * getMemberInfoSuccess updates whichever one is current.
     */
    private MyEditDialog myEditDialog;
    public NormalDialog tipDialog;

    private String changeSwitchName = "";//改变主体
    /**
     * -1 means no member; queryWarePageCommon then sends neither member nor shop id, and the
     * dining order sends "-1" as the member.
     */
    private int memberId = -1;//会员id
    /**
     * -1 until cashierWareLoginSuccess stores the logged-in shop.
     */
    private int shopId = -1;//门店id
    private String memberName = "--";//会员名称
    /**
     * "--" is the no-member placeholder; saveOrderDate parses this as a number when a card payment
     * comes back.
     */
    private String memberMoney = "--";//会员余额
    private String memberPhone = "";//会员手机号
    private BigDecimal discountMoney;//优惠金额
    private boolean isLoginMemberId = false;//登陆机器会员id
    private boolean isAutoPrint = false;//打印

    /**
     * Set by the menu's return entry and cleared by the close label on the return bar.
     */
    public boolean returnModel = false;//退货模式

    /**
     * Mirrors an edit made in the cart dialog into the adapter's cart map under the event's key
     * and refreshes the adapter's cache for that ware; only the removal path redraws the list
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareShoppingEvent event) {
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


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_ware_pos;
    }

    @Override
    public PChooseFoodWare newP() {
        return new PChooseFoodWare();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Restores a held order. A non-empty member name reinstates the member bar and requeries wares
     * with that member; the cart map is then rebuilt from the event's wares and the cart dialog
     * opens. The adapter's map and id list are cleared first, while mAddedWareIds is only appended
     * to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HandingOrderEvent event) {
        VipData vipData = event.getVipData();
        if (MyStringUtil.isNotEmpty(vipData.getName())) {
            memberId = vipData.getId();
            memberName = vipData.getName();
            memberMoney = vipData.getMoney();
            tv_vip_name.setText(memberName);
            tv_vip_money.setText("余额：" + memberMoney);
            ll_vip.setVisibility(View.VISIBLE);
            queryWarePageCommon(C_KIND_WARE, false, null, false, null);
        }
        mWareAdapter.mMapAddWare.clear();
        mWareAdapter.mAddWareIds.clear();
        List<ShopInfoBean.Data> data = event.getData();
        for (ShopInfoBean.Data ware : data) {
            mAddedWareIds.add(ware.getWareId());
            mWareAdapter.mAddWareIds.add(ware.getWareId());
            // Keys follow wareId@false@uuid, preferring the large-unit uuid: ware 12 with
            // large-unit uuid u1 gives "12@false@u1", and without a large-unit uuid the small-unit
            // uuid takes its place.
            String key = ware.getMaxUuid() != null ? ware.getWareId() + "@" + false + "@" + ware.getMaxUuid() : ware.getWareId() + "@" + false + "@" + ware.getMinUuid();
            mWareAdapter.mMapAddWare.put(key, ware);
        }
        mWareAdapter.notifyDataSetChanged();
        showDialogBottomShopping();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The add-mode setting is reset to off on each entry, before doAddWareModelUI reads it
        // while the adapters are built.
        PubInterManager.getInstance().getAnInterface().setBoolean(ConstantUtils.Sp.ADD_WARE_MODEL, false);

        cashierStatus = 1;
        initViewById();
        initDo();
        initIntent();//订单类型在此时变更
        initHead();
        // initIntent has to run before this call, because building the adapters reads
        // orderTypeEnum, chooseWareTypeEnum and mAddWareMode; passing null keeps the client id
        // from the intent.
        getDefaultCustomer(null);
    }

    /**
     * Binds the views by id, so it must run before any other setup touches them; it also wires the
     * close actions of the return bar and the member bar.
     */
    private void initViewById() {
        tv_return_close = (TextView) findViewById(R.id.tv_return_close);
        ll_return = (LinearLayout) findViewById(R.id.ll_return);
        ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
        tv_vip_name = (TextView) findViewById(R.id.tv_vip_name);
        tv_vip_money = (TextView) findViewById(R.id.tv_vip_money);
        iv_vip_close = (ImageView) findViewById(R.id.iv_vip_close);
        mRvWareBrand = findViewById(R.id.recyclerView);
        mTreeListView = (ListView) findViewById(R.id.lv_tree);
        llLeft = (LinearLayout) findViewById(R.id.ll_left_type);
        mRvRight = (RecyclerView) findViewById(R.id.rv_right);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mSbCloseLeft = findViewById(R.id.sb_close_left);

        mTvSum = (TextView) findViewById(R.id.tv_sum_choose_shop);
        mTvStorage0 = (TextView) findViewById(R.id.tv_storage_0);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm_choose_shop);

        mViewWareTypeWareBrand = findViewById(R.id.view_ware_type_ware_brand);
        mTvWareTypeWareBrand = (TextView) findViewById(R.id.tv_ware_type_ware_brand);
        mEtSearch = findViewById(R.id.et_search);
        mViewSearch = findViewById(R.id.sb_search);
        mViewScreen = findViewById(R.id.iv_screen);

        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mIvHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mIVHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mTvHeadRight3 = (TextView) findViewById(R.id.tv_head_right3);
        mIvHeadRight3 = (ImageView) findViewById(R.id.iv_head_right3);
        parent = (LinearLayout) findViewById(R.id.parent);
        tv_return_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_return.setVisibility(View.GONE);
                returnModel = false;
            }
        });
        // Clearing the member restores the placeholders and requeries from page 0, so wares load
        // again without member data.
        iv_vip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberName = "--";
                memberMoney = "--";
                memberId = -1;
                ll_vip.setVisibility(View.GONE);
                queryWarePageCommon(C_KIND_WARE, false, null, false, null);
            }
        });
    }


    private void initOkHttp() {
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("qwb", false)).build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Registers this screen on the bus, creates the helper used for confirming, adapter setup and
     * dialogs, and reads the auto-print setting once; isAutoPrint isn't reread afterwards.
     */
    private void initDo() {
        BusProvider.getBus().register(this);
        mDo = new ChooseFoodUtil(this);
        isAutoPrint = MySpUtil.getInstance().isAutoPrint();
    }

    /**
     * Reads the launch extras and fills defaults for a missing type, client, warehouse or
     * auto-price value, then maps the order type to a ware-choosing mode. The Step5Util checks run
     * in order and the first match wins; a type that matches none ends as W_ORDER.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            cid = intent.getStringExtra("clientId");
            stkId = intent.getStringExtra("stkId");
            shopName = intent.getStringExtra("shop_name");//shopName
            tableID = intent.getStringExtra("table_id");//桌子id
            mEditPrice = intent.getBooleanExtra("editPrice", true);
            hasOnlyCount = intent.getBooleanExtra("has_only_count", false);
            mAutoPrice = intent.getStringExtra("auto_price");
            mTagWare = intent.getStringExtra("tag_ware");
            // Preselected ware ids replace mAddedWareIds, so adding one of those wares again asks
            // first.
            ArrayList<Integer> ids = intent.getIntegerArrayListExtra("choose_ware_id");

            if (MyStringUtil.isEmpty(type)) {
                type = "2";
            }
            if (MyStringUtil.isEmpty(cid)) {
                cid = "117";//临时默认
            }
            if (MyStringUtil.isEmpty(stkId)) {
                stkId = "9";
            }
            if (MyStringUtil.isEmpty(mAutoPrice)) {
                mAutoPrice = "1";
            }

            if (MyCollectionUtil.isNotEmpty(ids)) {
                mAddedWareIds.clear();
                mAddedWareIds.addAll(ids);
            }
            orderTypeEnum = OrderTypeEnum.getByType(type);
            if (Step5Util.getInstance().chooseWareModelByXsxj(orderTypeEnum)) {//快捷销售
                chooseWareTypeEnum = ChooseWareTypeEnum.W_XSXJ;
            } else if (Step5Util.getInstance().chooseWareModelByCarOrder(orderTypeEnum)) {//车销
                chooseWareTypeEnum = ChooseWareTypeEnum.W_CAR;
            } else if (Step5Util.getInstance().chooseWareModelByOtherOut(orderTypeEnum)) {//其余出库
                chooseWareTypeEnum = ChooseWareTypeEnum.W_OTHER_OUT;
            } else if (Step5Util.getInstance().chooseWareModelByPurchase(orderTypeEnum)) {//采购
                chooseWareTypeEnum = ChooseWareTypeEnum.W_PURCHASE;
            } else if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_RETREAT_MANAGER;
            } else if (Step5Util.getInstance().chooseWareModelByReturnManagerStkMove(orderTypeEnum)) {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_RETREAT_MANAGER_STK_MOVE;
            } else if (Step5Util.getInstance().chooseWareModelBySale(orderTypeEnum)) {//销售
                chooseWareTypeEnum = ChooseWareTypeEnum.W_SALE;
            } else if (Step5Util.getInstance().chooseWareModelByRedMark(orderTypeEnum)) {//销售退货
                chooseWareTypeEnum = ChooseWareTypeEnum.W_RETREAT;
            } else if (Step5Util.getInstance().chooseWareModelByOrder(orderTypeEnum)) {//常规
                chooseWareTypeEnum = ChooseWareTypeEnum.W_ORDER;
            } else {
                chooseWareTypeEnum = ChooseWareTypeEnum.W_ORDER;
            }
        }
    }

    /**
     * 根据type类型进行数据的通用操作
     */
    private void doIntent() {
        // Applies per-mode settings and then requests the category tree, whose reply feeds
        // refreshAdapterLeft. The return-manager modes hide the zero-stock toggle and turn the
        // filter on, quick sale limits wares to the current company and turns on add mode, and
        // sales return clears the tag filter. The tag label gets its text and is then hidden.
        switch (chooseWareTypeEnum) {
            case W_RETREAT_MANAGER:
            case W_RETREAT_MANAGER_STK_MOVE:
                mAddWareMode = true;
                mTvStorage0.setVisibility(View.INVISIBLE);
                showNoZero = true;
                break;
            case W_XSXJ:
                noCompany = "1";//快捷销售，只展示当前企业商品
                mAddWareMode = true;
                break;
            case W_RETREAT:
                mTagWare = "";
                break;
        }
        getP().queryWareTypeCommon(context, noCompany, chooseWareTypeEnum);
        if (MyStringUtil.eq("1", mTagWare)) {
            mTvHeadLeft2.setText("标识商品");
        } else if (MyStringUtil.eq("2", mTagWare)) {
            mTvHeadLeft2.setText("非标识商品");
        } else {
            mTvHeadLeft2.setText("全部商品");
        }
        mTvHeadLeft2.setVisibility(View.GONE);
    }

    /**
     * 查询商品信息分页商品-通用商品
     *
     * @param requestEnum
     * @param pageNoIncrease 叠加页码 true是加载更多 false是首次加载数据
     * @param scanPay        是否由扫码触发
     */
    public void queryWarePageCommon(ChooseWareRequestEnum requestEnum, boolean pageNoIncrease, String wareType, boolean scanPay, Integer brandIdSource) {
        // Stores the filters for refresh, load-more and search to reuse, highlights the matching
        // tree node and hands the query to the presenter. A true pageNoIncrease advances the page,
        // and false restarts at 0, which tells refreshAdapterRight to replace the rows instead of
        // appending.
        if (pageNoIncrease) {
            pageNo++;
        } else {
            pageNo = 0;
        }
        mWareType = wareType;
        mBrandId = brandIdSource;
        mRequestEnum = requestEnum;
        mScanResult = "";
        // The keyword is read from the search box on each call, so callers put their text there
        // before calling.
        String inputContent = mEtSearch.getText().toString().trim();
        mSearchResult.getSearch().setSearch(inputContent);

        int id = -1;
        // A category query highlights the category id itself, so wareType must then be a numeric
        // string; any other request kind highlights its fixed node id.
        switch (requestEnum) {
            case C_WARE_TYPE:
                id = Integer.valueOf(wareType);
                break;
            default:
                id = requestEnum.getNodeId();
                break;
        }
        mTreeAdapter.setmId(id);
        mTreeAdapter.notifyDataSetChanged();
        String memberIdStr = null ;
        String shopIdStr = null ;
        if(shopId != -1){
            shopIdStr = String.valueOf(shopId);
        }
        if(memberId != -1){
            memberIdStr = String.valueOf(memberId);
        }
        // Member and shop are sent only as a pair: shop 5 with member -1 leaves both null.
        if(memberIdStr == null || shopIdStr == null){
            memberIdStr = null ;
            shopIdStr = null ;
        }

        // The stored mWareType and mBrandId keep both values, and only the request drops the one
        // that isn't shown, so switching lists later brings the other filter back.
        if (normalWareType) {
            brandIdSource = null;
        } else {
            wareType = null;
        }
        getP().queryCommonWare(context, chooseWareTypeEnum, requestEnum, mSearchResult, cid, stkId, wareType, noCompany, pageNo, pageSize, scanPay, mTagWare, showNoZero, brandIdSource,shopIdStr,memberIdStr);
    }

    /**
     * Wires search, the list switch, the bottom bar and the left-panel toggle, then builds the
     * tree, ware and brand adapters; getDefaultCustomer and getDockerLoginErr both call it, so
     * each of those calls rebuilds the adapters.
     */
    private void initUI() {
        initSearch();
        initWareTypeBrand();
        initBottom();
        initCloseLeft();

        initAdapter();
        initAdapterWareBrand();
    }

    //=========================================右侧实现==============================


    private void initHead() {
        // Back closes the screen, the tag label opens the tag filter, the scan icon starts a
        // camera scan whose result arrives in onActivityResult, and the second icon opens the menu
        // popup. When isCustomPhone is true the scan icon is hidden and made unclickable.
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadRight2.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogTagWare();
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScanUtil.getInstance().startScan(context);
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow();
            }
        });
        mTvHeadTitle.setText(shopName);
        if (MyCustomPhoneUtil.getInstance().isCustomPhone()) {
            mHeadRight.setVisibility(View.INVISIBLE);
            mHeadRight.setClickable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrintEvent event) {
        if (event.isConnect()) {
            if(isAutoPrint){
                mTvHeadRight3.setText("自动打印");
            }else {
                mTvHeadRight3.setText("手动打印");
            }
        } else {
            mTvHeadRight3.setText("正在连接");
        }
    }

    /**
     * Keyboard search and the search button both rerun the current query from page 0 with the
     * stored category and brand; the filter icon opens the detailed search popup.
     */
    private void initSearch() {
        mEtSearch.setHint("请输入商品名称");
        mViewScreen.setVisibility(View.VISIBLE);
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String searchContent) {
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

    private void initWareTypeBrand() {
        // Each click swaps the tree and the brand list and flips normalWareType afterwards, so the
        // label names the list now shown; no query is sent.
        mViewWareTypeWareBrand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String upArrow = getString(R.string.down_arrow);
                mTreeListView.setVisibility(normalWareType ? View.GONE : View.VISIBLE);
                mRvWareBrand.setVisibility(normalWareType ? View.VISIBLE : View.GONE);
                mTvWareTypeWareBrand.setText((normalWareType ? "商品品牌" : "商品分类") + upArrow);
                normalWareType = !normalWareType;
            }
        });
    }

    /**
     * The count label opens the cart except in quick sale; the confirm button opens the cart and
     * passes the cart map to the helper's confirm step.
     */
    private void initBottom() {
        doStorageZeroUI();
        doAddWareModelUI();
        mTvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 快捷销售不显示购物车
                 */
                if (W_XSXJ == chooseWareTypeEnum) {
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

        mTvConfirm.setText("去下单");
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogBottomShopping();

                mDo.doBottomConfirm(context, null, mWareAdapter.mMapAddWare, chooseWareTypeEnum);
            }
        });
    }

    private void initCloseLeft() {
        mSbCloseLeft.setText("<");
        // Collapses or expands the left panel, with the arrow text pointing the way the next tap
        // will move it.
        mSbCloseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // 左侧树
        try {
            // Builds the category tree and routes node taps to doOnItemListenerLeft.
            mTreeAdapter = new WareTreeAdapter<>(mTreeListView, context, mTreeList, 0);
            mTreeListView.setAdapter(mTreeAdapter);
            mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    doOnItemListenerLeft(node);
                }
            });
        } catch (Exception e) {
        }

        // 右侧商品列表
        doAddWareModelUI();
        // Add mode is read again just before this, because WareAdapter takes it at construction.
        mWareAdapter = new WareAdapter(context, orderTypeEnum, mAddedWareIds, mAddWareMode);
        mDo.doInitAdapter(context, mRvRight, mWareAdapter);
        mWareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemListenerRight(adapter, view, position);
            }
        });
        // Pull-to-refresh restarts at page 0 with the stored filters.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWarePageCommon(mRequestEnum, false, mWareType, false, mBrandId);
            }
        });
        // Load-more advances the page with the same filters, and refreshAdapterRight appends the
        // result.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryWarePageCommon(mRequestEnum, true, mWareType, false, mBrandId);
            }
        });
        // Changing the unit in a row refreshes the cart count.
        mWareAdapter.setOnUnitClickListener(new WareAdapter.OnUnitClickListener() {
            @Override
            public void setOnUnitClickListener() {
                setSumUI();// 更新购物车数量
            }
        });
    }

    /**
     * The token comes back through doToken and is later sent with checkOrder.
     */
    public void queryToken() {
        getP().queryToken(null);
    }

    public void doToken(String result) {
        mQueryToken = result;
    }

    /**
     * Brand taps query that brand from page 0 and mark it as checked; the brand id only reaches
     * the server while the brand list is shown.
     */
    private void initAdapterWareBrand() {
        mRvWareBrand = findViewById(R.id.recyclerView);
        mWareBrandAdapter = new WareBrandAdapter();
        MyRecyclerViewUtil.init(context, mRvWareBrand, mWareBrandAdapter);
        mWareBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WareBrandBean item = (WareBrandBean) adapter.getData().get(position);
                queryWarePageCommon(mRequestEnum, false, mWareType, false, item.getId());
                mWareBrandAdapter.setCheckBrandId(item.getId());
                mWareBrandAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A camera scan started from the header becomes a code search; an empty result shows a toast
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String scanResult = MyScanUtil.getInstance().getScanResult(requestCode, data);
        doScanOrVoiceToSearch(scanResult);
    }

    /**
     * 左侧树结构的数据刷新 + 默认请求所有商品
     *
     * @param list
     */
    public void refreshAdapterLeft(List<TreeBean> list) {
        // Replaces the tree and issues the first ware query: car-sale mode starts with car stock
        // and every other mode with the all-kinds node. An empty list leaves the tree and the ware
        // list untouched.
        if (MyCollectionUtil.isNotEmpty(list)) {
            mTreeList.clear();
            mTreeList.addAll(list);
            mTreeAdapter.setNodes(mTreeList, 1);
            mTreeAdapter.notifyDataSetChanged();
            switch (chooseWareTypeEnum) {
                case W_CAR:
                    queryWarePageCommon(C_CAR_WARE, false, null, false, null);
                    break;
                default:
                    queryWarePageCommon(C_KIND_WARE, false, null, false, null);
                    break;
            }
        }
    }

    /**
     * Page 0 replaces the rows and any later page appends, matching the counter set in
     * queryWarePageCommon. An empty list marks no more data and shows a toast, on the first page
     * too.
     */
    public void refreshAdapterRight(List<ShopInfoBean.Data> list, boolean isScan) {
        mWareAdapter.setRequestEnum(mRequestEnum);
        if (this.pageNo == 0) {
            mWareAdapter.setNewData(list);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh();
        } else {
            mWareAdapter.addData(list);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishLoadMore();//完成加载
        }
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }

        // A scan that matches exactly one ware selects it and goes straight into the add flow;
        // zero or several matches only show the rows.
        if (isScan) {
            if (MyCollectionUtil.isNotEmpty(list)) {
                if (list.size() == 1) {
                    mCurrentData = list.get(0);
                    doIsAddedWare(mCurrentData.getWareId());
                }
            }
        }
    }

    public void refreshAdapterWareBrand(List<WareBrandBean> list) {
        mWareBrandAdapter.setNewData(list);
    }

    /**
     * In the favorites list the row is removed, and elsewhere it is replaced by mCurrentData, so
     * both depend on mCurrentPosition from the tap.
     */
    public void doSuccessFavoritesWare() {
        if (C_FAVORITES == mRequestEnum) {
            mWareAdapter.remove(mCurrentPosition);
        } else {
            mWareAdapter.getData().set(mCurrentPosition, mCurrentData);
        }
        mWareAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the phone scanner listener each time the screen resumes; onPause releases it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                mScanResult = result;
                if (cashierStatus == 1) {
                    doScanOrVoiceToSearch(result);
                } else if (cashierStatus == 2) {
                    if (gifDialog != null) gifDialog.close();
                    // In payment mode the scanned code is the customer's payment code, sent with
                    // the amounts from the cart dialog and the current mWareList; the scan prompt
                    // is closed first.
                    getP().posOrderScanPay(context, payType, mZje, mZdzk, mCjje, cid, mWareList, result);
                }
            }
        });
    }

    /**
     * 点菜登录结果
     *
     * @param data
     */
    public void cashierWareLoginSuccess(CashierDesktopLoginData data) {
        // A login stores the shop id, which lets ware queries carry member and shop. Without data
        // the title becomes the unlinked text, which also stops showDialogBottomShopping from
        // opening the cart. Either way the UI is rebuilt through getDefaultCustomer.
        if (data != null) {
            mTvHeadTitle.setText(data.getShopName());
            shopId = data.getShopId();
            XLog.d("cashier token=" + data.getToken());
        } else {
            mTvHeadTitle.setText("未关联门店");
        }
        getDefaultCustomer(null);
    }

    /**
     * 默认仓库，用于商品新列表
     *
     * @param data
     */
    public void getDefaultPosStorage(PosStorage data) {
        // Keeps the intent's warehouse when no default comes back, then moves on to the customer
        // lookup.
        if (data != null) {
            stkId = "" + data.getId();
        }
        getP().queryCustomer(context);
    }

    /**
     * 默认客户，随后初始化界面
     *
     * @param data
     */
    public void getDefaultCustomer(CustomerSuccessBean.Customer data) {
        // Final setup step: builds the UI, applies the mode settings and prepares the quick-sale
        // popup; a null customer keeps the current cid.
        if (data != null) {
            cid = "" + data.getId();
        }
        initUI();
        doIntent();
        initPopup4();
    }

    /**
     * 点菜登陆异常
     */
    public void getDockerLoginErr() {
        // A failed login still builds the screen, leaving the title and shop id as they were.
        initUI();
        doIntent();
        initPopup4();
    }

    /**
     * Cash payment ends like a scan payment: the cart is cleared and a success dialog is shown.
     */
    public void payCashSuccess() {
        scanPaySuccess();
    }

    /**
     * @param oid
     */
    public void getOrderData(String oid) {
        // Looks the order up by mOrderId and passes oid along unchanged.
        getP().queryOrder(context, mOrderId, oid);
    }


    /**
     * Stores the order when one is given, switches the scanner to the status held in
     * changeCashierStatus and lets the helper continue with the deal amount; orderId isn't read.
     */
    public void scanPayCollect(OrderBean item, String orderId) {
        if (item != null) {
            mOrderData = item;
        }
        cashierStatus = changeCashierStatus;
        mDo.submitSuccess(mCjje);
    }

    /**
     * 查询支付状态
     */
    public void queryScanPayStatus() {
        // Needs mOrderData, because its order number is the lookup key.
        getP().queryScanPayStatus(context, mOrderData.getOrderNo(), false);
    }

    /**
     * One loading dialog is reused until dismissScanPay drops it, and the next call creates a new
     * one.
     */
    public void showDialogScanPay() {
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

    public void showDialogPayStatus(String msg) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg).btnText("取消").btnNum(1).show();
    }

    /**
     * The second button rechecks the payment status of the current order, and the first only
     * closes the dialog.
     */
    public void doScanPayError(String msg) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg).btnText("取消", "查看支付状态").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                queryScanPayStatus();
            }
        });
    }

    /**
     * 清空购物车界面
     */
    public void cleanUi() {
        // Resets the order id and scanner mode, posts the cart clearing to the UI thread
        // (runOnUiThread runs it at once when already there), then hides the helper's dialogs and
        // the cart dialog. The cart dialog is only dismissed, and the next
        // showDialogBottomShopping replaces it.
        mOrderId = 0;
        cashierStatus = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The row marks, the cart map and mAddedWareIds are cleared together so the list
                // marks, the count and the repeat prompt stay in agreement.
                mWareAdapter.mMapIsAdd.clear();// 清空本次购物车
                mWareAdapter.mMapAddWare.clear();// 清空本次购物车
                mAddedWareIds.clear();
                setSumUI();// 重置购物车数量
                mWareAdapter.notifyDataSetChanged();
            }
        });

        mDo.hideDialog();
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
        }
    }

    /**
     * 结账成功
     */
    public void scanPaySuccess() {
        cleanUi();
        //弹框提示
        if (mOrderData != null) {
            // The message reads mOrderData, so with no order stored the cart is cleared without a
            // dialog.
            final String message = mOrderData.getOrderAmount() + "元支付成功\n" + mOrderData.getCustomerName() + "," + mOrderData.getOrderNo();
            final NormalDialog dialog = new NormalDialog(context);
            dialog.content(message).btnNum(1).btnText("知道了").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                }
            });
        }
    }

    /*正餐-下单成功*/
    public void diningOrderPostSuccess() {
        // Clears the cart the same way as cleanUi but keeps mOrderId, then offers to return. The
        // return button posts a RefreshEvent carrying 78 on the default bus and closes the screen;
        // the other button only closes the dialog.
        cashierStatus = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWareAdapter.mMapIsAdd.clear();
                mWareAdapter.mMapAddWare.clear();// 清空本次购物车
                mAddedWareIds.clear();
                setSumUI();
                mWareAdapter.notifyDataSetChanged();
            }
        });
        mDo.hideDialog();
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
        }
        final JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                RefreshEvent event = new RefreshEvent();
                event.setEventData(78);
                EventBus.getDefault().post(event);
                ActivityManager.getInstance().closeActivity(context);
            }

            @Override
            public void CancelClick() {

            }
        });
        jobFinishDialog.show();
        jobFinishDialog.setMsg("提交菜品成功");
        jobFinishDialog.setTitle("交易结束");
        jobFinishDialog.setBtnText("返回", "关闭");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the phone scanner listener that onResume registered.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so none stays attached to a finished
        // window, and the fields are then nulled.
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

    //=========================================右侧实现==============================
    //=========================================左侧实现==============================

    private void doOnItemListenerLeft(Node item) {
        // Positive node ids are ware categories and are queried by id as a string; zero and
        // negative ids are fixed entries mapped back to a request kind.
        if (item.getId() > 0) {//商品分类
            queryWarePageCommon(C_WARE_TYPE, false, String.valueOf(item.getId()), false, null);
        } else {
            queryWarePageCommon(ChooseWareRequestEnum.getByNodeId(item.getId()), false, null, false, null);
        }
    }

    private void doItemListenerRight(BaseQuickAdapter adapter, View view, int position) {
        // The tapped ware and row are stored first, because the later dialogs and success
        // callbacks read mCurrentData and mCurrentPosition.
        mCurrentData = (ShopInfoBean.Data) adapter.getData().get(position);
        mCurrentPosition = position;
        int id = view.getId();
        if (id == R.id.iv_save_choose_shop) {
            // 常售商品与收藏区分开
            if (C_SALE == mRequestEnum) {
                showDialogDelSaleWare();
            } else {
                // Outside the frequent-sale list the icon adds to favorites, and the result lands
                // in doSuccessFavoritesWare.
                getP().addDataFavoritesWare(context, String.valueOf(mCurrentData.getWareId()), "2");
            }
        } else if (id == R.id.iv_add_choose_shop) {
            doIsAddedWare(mCurrentData.getWareId());
        }
    }

    // User Interface

    /**
     * 语音输入
     * <p>
     * 未调用私有
     */
    private void showDialogVoice() {
        MyVoiceDialog dialog = new MyVoiceDialog(context);
        dialog.show();
        dialog.setOnSuccessOnclick(new MyVoiceDialog.OnSuccessListener() {
            @Override
            public void onSuccessOnclick(String response) {
                doScanOrVoiceToSearch(response);
            }
        });
    }

    /**
     * Asks whether to switch the zero-stock filter, worded by the stored "1" flag. Confirming
     * flips the flag and updates the label and showNoZero; the rows shown stay until the next
     * query.
     */
    private void showDialogFilter0() {
        String value = PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.STORAGE_ZERO);
        String contentStr = MyStringUtil.eq("1", value) ? "您已开启库存0过滤，是否要关闭？" : "您是否要开启库存0过滤？";

        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(contentStr).show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                doFilter0();
                doStorageZeroUI();
            }
        });
    }

    /**
     * 切换库存0过滤开关
     */
    public void doFilter0() {
        // "1" means the filter is on, and switching it off stores an empty string.
        if (MyStringUtil.eq("1", PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.STORAGE_ZERO))) {
            PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.STORAGE_ZERO, "");
        } else {
            PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.STORAGE_ZERO, "1");
        }
    }

    /**
     * 显示库存0过滤状态
     */
    public void doStorageZeroUI() {
        if (MyStringUtil.eq("1", PubInterManager.getInstance().getAnInterface().getSValues(ConstantUtils.Sp.STORAGE_ZERO))) {
            mTvStorage0.setText("已过滤0库存");
            showNoZero = true;
        } else {
            mTvStorage0.setText("过滤0库存");
            showNoZero = false;
        }
        // The return-manager modes hide the toggle and filter zero stock whatever the stored flag
        // says.
        if (W_RETREAT_MANAGER == chooseWareTypeEnum || W_RETREAT_MANAGER_STK_MOVE == chooseWareTypeEnum) {
            mTvStorage0.setVisibility(View.INVISIBLE);
            showNoZero = true;
        }
    }

    /**
     * 读取追加模式
     */
    public void doAddWareModelUI() {
        mAddWareMode = PubInterManager.getInstance().getAnInterface().getBoolean_true(ConstantUtils.Sp.ADD_WARE_MODEL);
        // Quick sale and both return-manager modes force add mode on regardless of the stored
        // setting.
        if (W_XSXJ == chooseWareTypeEnum
                || W_RETREAT_MANAGER == chooseWareTypeEnum
                || W_RETREAT_MANAGER_STK_MOVE == chooseWareTypeEnum) {
            mAddWareMode = true;
        }
    }


    /**
     * Item ids 0, 1 and 2 become mTagWare "0", "1" and "2", and the list reloads from page 0
     * without the brand filter.
     */
    private void showDialogTagWare() {
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        items.add(new DialogMenuItem("全部商品", 0));
        items.add(new DialogMenuItem("标识商品", 1));
        items.add(new DialogMenuItem("非标识商品", 2));

        NormalListDialog content = new NormalListDialog(context, items);
        content.title("显示标识商品").show();
        content.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                mTagWare = "" + item.mResId;
                mTvHeadLeft2.setText(item.mOperName);
                queryWarePageCommon(mRequestEnum, false, mWareType, false, null);
            }
        });
    }

    /**
     * Puts the code into the search box, where queryWarePageCommon reads it, then runs a code
     * search from page 0 flagged as a scan.
     */
    private void doScanOrVoiceToSearch(String scanResult) {
        if (MyStringUtil.isNotEmpty(scanResult)) {
            MyEditTextUtil.setSelectionLast(scanResult, mEtSearch);
            queryWarePageCommon(C_KEYCODE, false, null, true, null);
        } else {
            ToastUtils.showCustomToast("扫描内容为空");
        }
    }

    /**
     * A ware already in mAddedWareIds prompts first; the add itself uses mCurrentData, so callers
     * set that before calling.
     */
    private void doIsAddedWare(int wareId) {
        if (mDo.doIsAddedWare(wareId, mAddedWareIds)) {
            showDialogIsAgainAddWare(mCurrentData);
        } else {
            addWare(mCurrentData);
        }
    }

    /**
     * 重复添加提示
     */
    private void showDialogIsAgainAddWare(final ShopInfoBean.Data data) {
        // Quick sale refuses a repeat with a toast, and every other mode asks and adds only on
        // confirmation.
        switch (chooseWareTypeEnum) {
            case W_XSXJ:
                ToastUtils.showCustomToast("该商品已添加，不能重复添加");
                break;
            default:
                final NormalDialog dialog = new NormalDialog(context);
                dialog.content("该商品已添加过，是否继续添加该商品?").btnText("取消", "添加").show();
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
     * Picks the entry dialog by mode: stock move asks for large and small quantities, quick sale
     * opens the compact popup titled with the ware name, and the rest open the full ware dialog.
     * Only quick sale reads data, while the other dialogs use mCurrentData.
     */
    public void addWare(ShopInfoBean.Data data) {
        switch (chooseWareTypeEnum) {
            case W_RETREAT_MANAGER_STK_MOVE:
                showDialogMaxMinUnit();
                break;
            case W_XSXJ:
                showDialogXsxj(data.getWareNm());

                break;
            default:
                showDialogWare();
                break;
        }
    }

    /**
     * Created on each UI build; its result is turned into a cart ware and added straight to the
     * cart, without the promotion lookup.
     */
    private void initPopup4() {
        mPopup4 = new MyChooseWare4Popup(context);
        mPopup4.createPopup();
        mPopup4.setOnClickListener(new MyChooseWare4Popup.OnClickListener() {
            @Override
            public void setOnClickListener(String tabIndex, String price, String count, String buySalePrice, String spec) {
                doConfirm(WareUtil.changeToTableWare4(mCurrentData, tabIndex, price, count, buySalePrice, spec), false);
            }
        });
    }

    /**
     * 快速销售
     *
     * @param title
     */
    public void showDialogXsxj(String title) {
        // Centres the popup on the root layout, so initPopup4 has to have run.
        mPopup4.setTitle(title);
        mPopup4.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * hasOnlyCount该变量是处理调整单据，调整单据没有核算价格设置
     */
    public void showDialogWare() {
        // The price and count fields honour hasOnlyCount and mEditPrice from the intent, and the
        // last scanned code is passed in as well.
        MyChooseWareDialog dialog = new MyChooseWareDialog(context, orderTypeEnum, hasOnlyCount, cid, mEditPrice);
        dialog.showUI(mCurrentData, mScanResult);
        dialog.setOnOkListener(new MyChooseWareDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String inputNumber, String inputPrice, String inputRemark, String inputHandSel, String inputZdzk, String inputCjje, String inputGg, String inputProduceDate, int currUnitIndex) {
                // Edits apply to a clone of mCurrentData, so the listed row keeps its own values,
                // and the result goes through the promotion path.
                ShopInfoBean.Data changeWare = WareUtil.chooseWareByDialogModel(mCurrentData.clone(), inputNumber, inputPrice, inputRemark, inputHandSel, inputCjje, inputGg, inputProduceDate, inputZdzk, currUnitIndex);
                XLog.e("商品-11", JSON.toJSONString(changeWare));

                doConfirm(changeWare, true);
            }
        });
    }

    /**
     * 按大小单位输入数量
     */
    public void showDialogMaxMinUnit() {
        TableResult tableResult = new TableResult();
        tableResult.setTitle(mCurrentData.getWareNm());
        tableResult.setMaxQtyB(true);
        tableResult.setMinQtyB(true);
        tableResult.setProduceDateB(true);
        tableResult.setRemarkB(true);

        tableResult.setMaxUnit(mCurrentData.getWareDw());
        tableResult.setMinUnit(mCurrentData.getMinUnit());
        // Large and small quantities are prefilled from the ware's small-unit stock and its hsNum.
        tableResult.setMaxQty(MyUnitUtil.getMaxQty(mCurrentData.getMinStkQty(), mCurrentData.getHsNum()));
        tableResult.setMinQty(MyUnitUtil.getMinQty(mCurrentData.getMinStkQty(), mCurrentData.getHsNum()));
        tableResult.setProduceDate("");
        tableResult.setRemark("");
        tableResult.setTableClickEnum(TableClickEnum.SHOW_DIALOG_MAX_QTY);

        MyTableDialog dialog = new MyTableDialog(context);
        dialog.showUI(tableResult);
        dialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult result) {
                if (MyNullUtil.isNotNull(result)) {
                    // Blank answers become "0". The answer is written into mCurrentData itself,
                    // and only the count label changes, with no cart dialog opened.
                    mCurrentData.setMaxQty(MyStringUtil.isEmpty(result.getMaxQty()) ? "0" : result.getMaxQty());
                    mCurrentData.setMinQty(MyStringUtil.isEmpty(result.getMinQty()) ? "0" : result.getMinQty());
                    mCurrentData.setCurrentProductDate(result.getProduceDate());
                    mCurrentData.setCurrentBz(result.getRemark());

                    mAddedWareIds.add(mCurrentData.getWareId());
                    // The small-unit flag is true when the ware's current unit code equals its
                    // small-unit code.
                    mWareAdapter.addMap(mCurrentData, MyStringUtil.eq(mCurrentData.getCurrentCode(), mCurrentData.getMinUnitCode()), mCurrentData.getCurrentCount(), null, null, false);

                    setSumUI();
                }
            }
        });
    }

    /**
     * @param data
     * @param isShowTag true:查询促销商品后加入购物车
     */
    private void doConfirm(ShopInfoBean.Data data, boolean isShowTag) {
        // With isShowTag the ware goes to doPromotionWare, which adds it in its callback;
        // otherwise it is added here, pushed to an open cart dialog and counted. In both cases the
        // cart dialog opens if it isn't already showing.
        if (MyTrueUtil.isTrue(isShowTag) && MyTrueUtil.isTrue(true)) {
            doPromotionWare(data);
        } else {
            // The id comes from mCurrentData while the entry added is data, so callers pass a ware
            // built from mCurrentData.
            mAddedWareIds.add(mCurrentData.getWareId());
            mWareAdapter.addMap(data, MyStringUtil.eq(data.getCurrentCode(), data.getMinUnitCode()),
                    data.getCurrentCount(), null, null, false);
            addWareToShopDialog(mWareAdapter.mMapAddWare, data);
            setSumUI();
        }

        if (myChooseWareShoppingDialog == null || !myChooseWareShoppingDialog.isShowing()) {
            showDialogBottomShopping();// 更新界面
        }
    }

    /**
     * Counts cart entries, not quantities: three of one ware held in one entry shows 1.
     */
    private void setSumUI() {
        int count = mWareAdapter.mMapAddWare.size();
        mTvSum.setText(MyStringUtil.show("" + count));
    }

    /**
     * Only a dialog that already exists is updated; otherwise the map change appears when the cart
     * next opens.
     */
    private void addWareToShopDialog(Map<String, ShopInfoBean.Data> mapAddWare, ShopInfoBean.Data data) {
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.changeWare(mapAddWare, data);
        }
    }

    /**
     * Callbacks from the cart dialog: method hands over the current cart lines, and showTypeDialog
     * hands over a value with the discount, total and deal amounts before ordering.
     */
    public interface WareListChangeInterface {
        void method(List<ShopInfoBean.Data> wareList);

        void showTypeDialog(double v, String zdzk, String zje, String cjje);
    }

    /**
     * Does nothing while the shop is unlinked; otherwise any open cart dialog is replaced by a new
     * one built on the adapter's cart map.
     */
    private void showDialogBottomShopping() {
        if (mTvHeadTitle.getText().equals("未关联门店")) {
            return;
        }
        if (myChooseWareShoppingDialog != null) {
            myChooseWareShoppingDialog.dismiss();
            myChooseWareShoppingDialog = null;
        }
        myChooseWareShoppingDialog = new MyChooseFoodDialog(context, mWareAdapter.mMapAddWare, new WareListChangeInterface() {
            @Override
            public void method(List<ShopInfoBean.Data> wareList) {
                // mWareList mirrors the dialog's lines and is what ordering and holding send.
                mWareList.clear();
                mWareList.addAll(wareList);
            }

            @Override
            public void showTypeDialog(double v, String zdzk, String zje, String cjje) {
                mZdzk = zdzk;
                mZje = zje;
                mCjje = cjje;
                final JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
                    @Override
                    public void OkClick() {
                        // A visible member bar means payment type 3 and otherwise 1; the order
                        // then goes out with the member id ("-1" when none) and the table id from
                        // the intent.
                        if (ll_vip.getVisibility() == View.VISIBLE) {
                            payType = 3;
                        } else {
                            payType = 1;
                        }
                        getP().DiningOrder(context, mZje, mZdzk, mCjje, "" + memberId, mWareList, tableID);
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                jobFinishDialog.show();
                jobFinishDialog.setMsg("确认下单这些菜品吗？");
                jobFinishDialog.setTitle("注意");
                jobFinishDialog.setBtnText("确定", "取消");
            }
        });
        myChooseWareShoppingDialog.setHandingFun(new MyChooseFoodDialog.handingFun() {
            @Override
            public void handingFun() {
                // Holding needs at least one line in mWareList, which the dialog fills through
                // method.
                if(mWareList.size() > 0){
                    saveHandingOrder(mWareList);
                }else {
                    ToastUtils.error("未选择商品");
                }
            }
        });
        myChooseWareShoppingDialog.show();
        myChooseWareShoppingDialog.setBtnText("下  单");
        myChooseWareShoppingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 关闭购物车时移除数量为0的商品
                List<Integer> newIds = new ArrayList<>();
                // Closing the cart drops entries whose count is empty or "0" and rebuilds the id
                // list from the rest in order: counts "2", "0" and empty keep only the first.
                // Dropped wares also lose their row mark in mMapIsAdd, which is keyed by ware id.
                Map<String, ShopInfoBean.Data> newMap = new LinkedHashMap<>();
                Iterator<Map.Entry<String, ShopInfoBean.Data>> iterator = mWareAdapter.mMapAddWare.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ShopInfoBean.Data> next = iterator.next();
                    String currentCount = next.getValue().getCurrentCount();
                    if (!MyStringUtil.isEmpty(currentCount) && !currentCount.equals("0")) {
                        newIds.add(next.getValue().getWareId());
                        newMap.put(next.getKey(), next.getValue());
                    }else {
                        mWareAdapter.mMapIsAdd.remove(Integer.valueOf(next.getValue().getWareId()));
                    }
                }
                // The same map object is cleared and refilled, because it was handed to the cart
                // dialog and the adapter reads it.
                mWareAdapter.mMapAddWare.clear();
                mWareAdapter.mMapAddWare.putAll(newMap);

                mAddedWareIds.clear();
                mAddedWareIds.addAll(newIds);
                setSumUI();
                mWareAdapter.notifyDataSetChanged();
            }
        });
    }

    /*会员付款确认*/
    private void vipPayConfirm() {
        final JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                payType = 3;
                getP().posOrderCash(context, payType, mZje, mZdzk, mCjje, memberId + "", mWareList);
            }

            @Override
            public void CancelClick() {

            }
        });
        jobFinishDialog.show();
        jobFinishDialog.setMsg("手机：" + memberPhone + "\n\n请确认收款：" + mCjje + "元");
        jobFinishDialog.setTitle("会员：" + memberName + "");
        jobFinishDialog.setBtnText("收款", "取消");
    }

    /*输入会员信息弹出框*/
    private void showDialogDes() {
        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }

        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String phone) {
                if (myEditDialog.getStatus() == 0) {
                    memberPhone = phone;
                    getP().queryMemberInfo(context, phone);
                } else if (myEditDialog.getStatus() == 1) {
                    vipPayConfirm();
                }
            }
        });
        myEditDialog.show();
    }

    /**
     * 选择支付方式
     */
    public void posTypePopup() {
        // The two recognised payment options set payType to 0 or 1, and any other choice keeps the
        // previous value; then the scanner mode switches and the helper continues with no order.
        MyDialogUtil.getInstance().showDialogPosType(context).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem value) {

                if (value.mOperName.equals(PosTypeTypeEnum.POS_WECHAT.getName())) {
                    payType = 0;
                } else if (value.mOperName.equals(PosTypeTypeEnum.POS_ALIPAY.getName())) {
                    payType = 1;
                }
                cashierStatus = changeCashierStatus;
                scanPayCollect(null, "");
            }
        });
    }

    /**
     * 确认从常售商品中移除
     */
    private void showDialogDelSaleWare() {
        // The removal result comes back in doDelSuccessBySaleWare, which drops the row at
        // mCurrentPosition.
        MyDialogUtil.getInstance().showDialogPublicTip(context, "是否确定从常售商品中移除：" + mCurrentData.getWareNm()).setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                getP().updateStatusSaleWare(context, mCurrentData.getWareId(), cid);
            }
        });
    }

    public void doDelSuccessBySaleWare() {
        ToastUtils.success("常售商品移除成功");
        mWareAdapter.remove(mCurrentPosition);
        mWareAdapter.notifyDataSetChanged();
    }

    /* 公共搜索弹窗 */
    public void showDialogPublicSearch() {
        // The popup's criteria replace mSearchResult, and its keyword is copied into the search
        // box first because queryWarePageCommon reads the keyword back from the box; the reload
        // drops the brand filter.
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

    private void doPromotionWare(final ShopInfoBean.Data ware) {
        if (MyTrueUtil.notTrue(true)) {
            return;
        }
        MyParsentUtil.getInstance()
                .queryPromotionWare(context, cid, ware)
                .setOnPromotionWareListListener(new OnPromotionWareListListener() {
                    @Override
                    public void onPromotionWareListListener(List<PromotionWareBean> promotionWareList) {
                        if (MyCollectionUtil.isNotEmpty(promotionWareList)) {
                            // When promotions come back, the ware takes the next promotion index
                            // and each promotion item is added with that same index, so they stay
                            // grouped in the cart.
                            ware.setPromIndex(MyPromotionWareUtil.getInstance().getPromIndexAppend());
                            mWareAdapter.addMap(ware, MyStringUtil.eq(ware.getCurrentCode(), ware.getMinUnitCode()), ware.getCurrentCount(), null, null, false);

                            for (PromotionWareBean promotionWareBean : promotionWareList) {
                                ShopInfoBean.Data shopInfoBean = MyPromotionWareUtil.getInstance().getPromotionWare(promotionWareBean, ware.getPromIndex());
                                mWareAdapter.addMap(shopInfoBean, MyStringUtil.eq(shopInfoBean.getCurrentCode(), shopInfoBean.getMinUnitCode()), shopInfoBean.getCurrentCount(), null, null, false);
                            }
                        } else {
                            // Without promotions the ware alone is added; either way its id is
                            // then recorded, an open cart dialog updated and the count refreshed.
                            mWareAdapter.addMap(ware, MyStringUtil.eq(ware.getCurrentCode(), ware.getMinUnitCode()), ware.getCurrentCount(), null, null, false);
                        }

                        mAddedWareIds.add(ware.getWareId());
                        addWareToShopDialog(mWareAdapter.mMapAddWare, ware);
                        setSumUI();
                    }
                });
    }

    /**
     * @param data
     */
    public void showDialogStorageWareCheck(List<StorageWareCheckBean> data, final TableClickEnum tableClickEnum) {
        // Item indexes are 1-based positions in mWareList: index 3 selects mWareList.get(2), which
        // becomes mCurrentItem for the helper's table dialog.
        MyStorageWareCheckDialog dialog = new MyStorageWareCheckDialog(context, data, tableClickEnum);
        dialog.show();
        dialog.setOnOkListener(new MyStorageWareCheckDialog.OnOkListener() {
            @Override
            public void onOkListener(StorageWareCheckBean item) {
                mCurrentPosition = item.getIndex() - 1;
                mCurrentItem = mWareList.get(mCurrentPosition);

                mDo.showDialogTable(tableClickEnum, true);
            }
        });
    }

    /**
     * 下单
     *
     * @param goSetJobAdd
     * @param ignoreProduceDateIsEmpty 跳过效期
     */
    public void addData(boolean goSetJobAdd,
                        boolean ignoreProduceDateIsEmpty,
                        boolean mediumJobAddOrFinish,
                        boolean vipShow,
                        int oType,
                        int payType) {
        // Submits only when the helper's checkData passes, using the last amounts from the cart
        // dialog.
        if (mDo.checkData()) {
            String khNm = "门店客户";
            String zdzk = mZdzk;
            String zje = mZje;
            String cjje = mCjje;
            String consigneeHow = "";
            String settleType = "";
            String mid = "";
            // oType 2 takes the receiver, delivery, settlement and member from mOrderData, which
            // must be set; any other oType uses the fixed store-customer values.
            if (oType == 2) {
                khNm = mOrderData.getShr();
                consigneeHow = mOrderData.getPszd();
                settleType = mOrderData.getSettleType();
                mid = "" + mOrderData.getMid();
            } else {
                consigneeHow = "公司直送";
                settleType = "现结";
            }
            getP().checkOrder(context,
                    cid,
                    orderTypeEnum,
                    "",
                    mOrderId,
                    mJsonStr,
                    khNm,//门店客户
                    "",
                    "",
                    "",
                    zje,
                    zdzk,
                    cjje,
                    "",
                    consigneeHow,
                    stkId,
                    mQueryToken,
                    "",
                    "",
                    goSetJobAdd,
                    ignoreProduceDateIsEmpty,
                    mid,
                    settleType,
                    mOrderUuid,
                    "",
                    "",
                    "",
                    mediumJobAddOrFinish,
                    vipShow,
                    oType,
                    payType);
        }
    }

    /**
     * 下单成功，按订单ID查询订单
     */
    public void submitSuccess(Integer mOrderId, Integer status) {
        // Keeps the new order id and fetches that order; status isn't read.
        this.mOrderId = mOrderId;
        getOrderData("");
    }

    /**
     * 现金收款确认
     */
    public void showPayCashSureDialog(final String money) {
        // Confirms a cash payment, type 2, for the given amount, sent with the client id rather
        // than the member id.
        final JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                payType = 2;
                getP().posOrderCash(context, payType, mZje, mZdzk, money, cid, mWareList);
            }

            @Override
            public void CancelClick() {

            }
        });
        jobFinishDialog.show();
        jobFinishDialog.setMsg("请确认收取现金：" + money + "元");
        jobFinishDialog.setTitle("注意");
        jobFinishDialog.setBtnText("收款", "取消");

    }

    /**
     * Takes the first match as the member. A dialog already in status 2, the recharge flow, stays
     * there; otherwise status 1 moves it to the selection step handled in memberLogin.
     */
    public void getMemberInfoSuccess(List<MemberInfoResult.Member> members) {
        if (myEditDialog != null && members.size() > 0) {
            memberId = members.get(0).getId();
            memberName = members.get(0).getName();
            memberMoney = String.valueOf(members.get(0).getSumBalance());
            if (myEditDialog.getStatus() == 2) {
                myEditDialog.setNameLl(members.get(0).getName(), String.valueOf(members.get(0).getSumBalance()), 2);
            } else {
                myEditDialog.setNameLl(members.get(0).getName(), String.valueOf(members.get(0).getSumBalance()), 1);
            }

        } else {
            if (myEditDialog != null) {
                // No match resets the dialog to status 0 so the phone can be entered again.
                myEditDialog.setNameLl("", "", 0);
            }
            ToastUtils.success("未查询到会员信息");
        }
    }

    public void getVipMsgErr() {
        if (myEditDialog != null) {
            myEditDialog.setNameLl("", "", 0);
        }
    }

    /*切换主体赋值，发起切换*/
    public void changePrincipal(List<PrincipalResult.Principal.Star> star) {
        // Picking the shop already in the title does nothing; another name is kept for
        // switchPriSuccess, and the switch is requested with its id.
        if (star != null && star.size() > 0) {
            MyDialogUtil.getInstance().showDialogPosSwitch(context, star).setOnItemClickListener(new OnDialogItemClickListener() {
                @Override
                public void onItemClickListener(DialogMenuItem value) {
                    if (!value.mOperName.equals(mTvHeadTitle.getText())) {
                        changeSwitchName = value.mOperName;
                        getP().querySwitch(context, value.mResId);
                    }
                }
            });
        } else {
            ToastUtils.success("未查询到其余关联门店");

        }
    }

    /*获取门店 商品分类*/
    public void switchPriSuccess(String data) {
        // Shows the new shop name and reloads the categories for that shop.
        mTvHeadTitle.setText(changeSwitchName);
        getP().queryWareTypeCommon(context, noCompany, chooseWareTypeEnum);
    }

    /*扫描付款码*/
    public void scanGif() {
        // The prompt is closed by the scanner callback when a code arrives, or in onDestroy.
        gifDialog = new GifDialog(context, "请扫描对方付款码");
        gifDialog.show();
        XLog.d("android.os.Build.MODEL ----- " + Build.MODEL);
    }

    public void printOrder() {
        getOrderDateForId(mOrderDataCashier);
    }

    /*存储点菜order数据，以便打印*/
    public void saveOrderDate(OrderInfoForDateResult.OrderData item) {
        // Keeps the order for reprinting, and prints at once when auto print is on.
        mOrderDataCashier = item;
        if (item.getPayments().get(0).getPayType() == 3) {//vip扣钱
            // For a card payment the local balance is lowered by the amount: "100.50" minus 30
            // shows "70.50".
            memberMoney = String.valueOf(new BigDecimal(memberMoney).subtract(new BigDecimal(String.valueOf(item.getAmount()))));
            tv_vip_money.setText("余额：" + memberMoney);
        }
        if (isAutoPrint) {
            getOrderDateForId(mOrderDataCashier);
        }
    }

    /**
     * Maps the cashier order into the print model and prints it with the order number as the QR
     * payload.
     */
    public void getOrderDateForId(OrderInfoForDateResult.OrderData item) {
        mOrderDataCashier = item;
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNo(item.getOrderNo());
        orderBean.setCreateDate(item.getCreateDate());
        orderBean.setCid(item.getId());
        orderBean.setCustomerName(item.getCustomerName());
        orderBean.setCreateName(item.getCreateName());
        orderBean.setKhNm(item.getCustomerName());
        orderBean.setTel(item.getCustomerMobile());
        orderBean.setRemo(item.getRemark());

        orderBean.setZdzk("" + item.getDiscountAmount());
        orderBean.setReceiptAmt("" + item.getAmount());
        orderBean.setCjje("" + item.getAmount());
        // Only the first payment is read; types 0 to 4 pick the payment label, any other value
        // leaves it unset, and only type 3 adds the member balance.
        int payType = item.getPayments().get(0).getPayType();
        switch (payType) {
            case 0:
                orderBean.setSimplePayTypeStr("微信");
                break;
            case 1:
                orderBean.setSimplePayTypeStr("支付宝");
                break;
            case 2:
                orderBean.setSimplePayTypeStr("现金");
                break;
            case 3:
                orderBean.setSimplePayTypeStr("会员卡");
                break;
            case 4:
                orderBean.setSimplePayTypeStr("银行卡");
                break;
        }
        orderBean.setTitle(mTvHeadTitle.getText() + "");
        orderBean.setVipAmount(payType == 3 ? memberMoney : null);

        List<OrderWareBean> list = new ArrayList<>();
        discountMoney = new BigDecimal(0);
        for (PosOrderItem posOrderItem : item.getItems()) {
            OrderWareBean bean = new OrderWareBean();
            bean.setDetailWareNm(posOrderItem.getWareNm());
            bean.setUnitSpec(posOrderItem.getWareGg());
            bean.setUnitName(posOrderItem.getUnitName());
            // Each line uses the item price as both the sale price and the discount price.
            bean.setDiscountPrice(posOrderItem.getPrice());
            bean.setQty(posOrderItem.getQty());
            bean.setSalePrice(posOrderItem.getPrice());//原价
            bean.setSaleAmt(posOrderItem.getAmt());
            bean.setRemark(posOrderItem.getRemark());
            list.add(bean);

        }
        orderBean.setList(list);
        orderBean.setOrderAmount(item.getTotalAmount());
        orderBean.setReceiptAmt("" + item.getAmount());
        orderBean.setAllowanceAmt(item.getAllowanceAmt());
        orderBean.setId(item.getId());
        MyPrintUtil.getInstance().print(context, orderBean, OrderTypeEnum.ORDER_CASHIER_ORDER, null, false, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, orderBean.getOrderNo()));
    }

    /**
     * Builds a new menu on each call and drops it below the second header icon; each entry
     * dismisses it before or after acting.
     */
    private void initPopupWindow() {
        View v = View.inflate(this, R.layout.x_pop_menu, null);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // The menu is 43% of the screen width, so a 1280 px display gives 550 px.
        popupWindow.setWidth((int) (width * 0.43));
        LinearLayout ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
        LinearLayout ll_quit = (LinearLayout) v.findViewById(R.id.ll_quit);
        // This local ll_vip is the menu's member row, and inside this method it hides the member
        // bar field of the same name.
        final LinearLayout ll_vip = (LinearLayout) v.findViewById(R.id.ll_vip);
        final LinearLayout ll_hanging = (LinearLayout) v.findViewById(R.id.ll_hanging);
        final LinearLayout ll_model = (LinearLayout) v.findViewById(R.id.ll_model);
        final LinearLayout tv_recharge = (LinearLayout) v.findViewById(R.id.ll_recharge);
        final LinearLayout tv_register = (LinearLayout) v.findViewById(R.id.ll_register);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToRegisterActivity(context, "KEY_VIP_REGISTER", "", "", "");
                disMissPop();
            }
        });
        ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the header shop name for the history screen before opening it with the
                // client id.
                PubInterManager.getInstance().getAnInterface().setValues(ConstantUtils.Sp.CASHIER_COMPANY_NAME, mTvHeadTitle.getText() + "");
                ActivityManager.getInstance().jumpToOrderPageActivity(context, HISTORY_ORDER, cid);
                disMissPop();
            }
        });
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipRecharge();
                disMissPop();
            }
        });
        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberLogin();
                disMissPop();
            }
        });
        // Turns return mode on and shows its bar.
        ll_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_return.setVisibility(View.VISIBLE);
                returnModel = true;
                disMissPop();
            }
        });

        ll_hanging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPop();
                getHandingOrder();

            }
        });
        // Flips the stored add mode, reads it back and pushes it to the adapter; modes that force
        // add mode keep it on.
        ll_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissPop();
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
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * 会员登录：status 0查询会员手机号，1选择会员
     */
    private void memberLogin() {
        // Two steps on one dialog: status 0 looks the phone up and getMemberInfoSuccess moves the
        // dialog to 1, and pressing again shows the member bar and reloads wares so the member id
        // goes with the query.
        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }

        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String phone) {
                if (myEditDialog.getStatus() == 0) {
                    memberPhone = phone;
                    getP().queryMemberInfo(context, phone);
                } else if (myEditDialog.getStatus() == 1) {//选择会员正式登录
                    tv_vip_name.setText(memberName);
                    tv_vip_money.setText("余额：" + memberMoney);
                    ll_vip.setVisibility(View.VISIBLE);
                    queryWarePageCommon(C_KIND_WARE, false, null, false, null);
                }

            }
        });
        myEditDialog.show();
    }

    /*充值手机号*/
    private void vipRecharge() {
        // Opens recharge in two steps on one dialog, the first looking the phone up and the second
        // jumping to recharge with the stored member.
        if (myEditDialog != null) {
            myEditDialog.dismiss();
            myEditDialog = null;
        }

        myEditDialog = new MyEditDialog(context, "请输入会员的手机号");
        myEditDialog.setCanceledOnTouchOutside(false);
        myEditDialog.showAtLocation(Gravity.TOP, 0, 100);
        myEditDialog.setOnClickListener(new MyEditDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String phone) {
                if (myEditDialog.getStatus() == 0) {//输入手机号触发
                    // Status 2 is set before the lookup, so getMemberInfoSuccess keeps the dialog
                    // in the recharge step.
                    myEditDialog.setStatus(2);
                    memberPhone = phone;
                    getP().queryMemberInfo(context, phone);
                } else if (myEditDialog.getStatus() == 2) {
                    ActivityManager.getInstance().jumpToRechargeActivity(context, memberName, "余额：" + memberMoney + "元", memberId, memberPhone);
                }

            }
        });
        myEditDialog.show();
    }

    /* 本地保存挂单信息  */
    public void saveHandingOrder(List<ShopInfoBean.Data> wareList) {
        // Appends the order to three parallel lists stored as JSON (ware lines, member and time),
        // one entry each per hold, so index i in each list belongs to the same hold.
        String values = PubInterManager.getInstance().getAnInterface().getSValues("key_order_handing_save");
        SaveHandingData saveHandingData = new SaveHandingData();
        if(MyStringUtil.isNotEmpty(values)){
            saveHandingData = JSON.parseObject(values, SaveHandingData.class);
        }
        List<List<ShopInfoBean.Data>> data;
        List<VipData> vipData;
        List<String> timeList;
        if(saveHandingData.getData() == null){
            data = new ArrayList<>();
        }else {
            data = saveHandingData.getData();
        }
        if(saveHandingData.getVipDataList() == null){
            vipData = new ArrayList<>();
        }else {
            vipData = saveHandingData.getVipDataList();
        }
        if(saveHandingData.getTimeList() == null){
            timeList = new ArrayList<>();
        }else {
            timeList = saveHandingData.getTimeList();
        }
        // Ten stored holds block saving before anything changes, so at most ten are kept.
        if(data.size() >= 10){
            ToastUtils.error("挂单数量不能大于10条");
            return;
        }
        data.add(wareList);

        VipData vipDataObj = new VipData();
        // A shown member is saved with the hold and cleared from the screen; without one, a blank
        // member with id 0 is stored, which the HandingOrderEvent handler skips because of its
        // empty name.
        if(ll_vip.getVisibility() == View.VISIBLE){
            vipDataObj.setId(memberId);
            vipDataObj.setMoney(memberMoney);
            vipDataObj.setName(memberName);
            memberName = "--";
            memberMoney = "--";
            memberId = -1;
            ll_vip.setVisibility(View.GONE);
            queryWarePageCommon(C_KIND_WARE, false, null, false, null);
        }else {
            vipDataObj.setId(0);
            vipDataObj.setMoney("");
            vipDataObj.setName("");
        }
        vipData.add(vipDataObj);

        // The hold time is stored as yyyy-MM-dd HH:mm:ss text in the device's time zone.
        long mTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String handingTime = sdf.format(new Date(mTime));
        timeList.add(handingTime);

        saveHandingData.setData(data);
        saveHandingData.setVipDataList(vipData);
        saveHandingData.setTimeList(timeList);
        String saveValue = JSON.toJSONString(saveHandingData);
        PubInterManager.getInstance().getAnInterface().setSValues("key_order_handing_save", saveValue);
        // After saving, the lines and the cart are reset for a new order.
        memberId = -1;
        mWareList = new ArrayList<>();
        cleanUi();
    }

    /**
     * Opens the held-order screen only when something is stored, and otherwise shows an error
     * toast.
     */
    public void getHandingOrder() {
        String values = PubInterManager.getInstance().getAnInterface().getSValues("key_order_handing_save");
        if (MyStringUtil.isEmpty(values)) {
            ToastUtils.error("暂无挂单信息");
            return;
        }
        ActivityManager.getInstance().jumpToHandingActivity(context);
    }

    public void submitDataError() {
    }
}
