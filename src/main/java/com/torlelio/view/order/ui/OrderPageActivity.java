/*
 * Shows orders as paged, pull-to-refresh lists in up to three tabs (order, return and summary),
 * each with its own adapter, refresh layout, page counter and search filter. List loads go through
 * the presenter, and results come back through public callbacks such as refreshAdapterOrder,
 * refreshAdapterOrderCollection, doCanCelOrderSuccess and addSuccessByCollection. An item click
 * first records the tapped bean and its position, and the later callbacks change that recorded
 * bean, so they rely on that click having come first. The launching intent picks the page mode,
 * which sets the tabs, the adapter type and whether the creation controls show.
 */
package com.torlelio.view.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.DraftBoxTypeEnum;
import com.torlelio.common.OrderLbEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TimeTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.OrderEvent;
import com.torlelio.event.RetreatEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUuidUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.order.adapter.OrderPageAdapter;
import com.torlelio.view.order.parsent.POrderPage;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.widget.MyCarCollectionDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Three parallel sets of state, one per tab (adapter, refresh layout, page number, filter), are
 * kept apart by tab, by isRetreat and by OrderPageEnum.ALL, so a change to one list's flow usually
 * needs the same change in the other two.
 */
public class OrderPageActivity extends XActivity<POrderPage> {

    /**
     * Each list has its own refresh layout; refreshAdapterOrder ends refresh or load-more only on
     * the layout of the list it fills, while closeRefresh ends all of them.
     */
    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;//刷新控制器
    @BindView(R.id.refreshLayout_retreat)
    RefreshLayout mRefreshLayoutRetreat;//刷新控制器
    @BindView(R.id.refreshLayout_all)
    RefreshLayout mRefreshLayoutAll;//刷新控制器

    /**
     * Bottom bar with the new order, return and special-price buttons; it is hidden when
     * MyMenuUtil reports none of the three menus, and in history, history-step and shop modes.
     */
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.rv_retreat)
    RecyclerView mRvRetreat;
    @BindView(R.id.rv_all)
    RecyclerView mRvAll;

    /**
     * Page containers of the three tabs; the tab listener leaves exactly one of them visible.
     */
    @BindView(R.id.view_order)
    View mViewOrder;
    @BindView(R.id.view_retreat)
    View mViewRetreat;
    @BindView(R.id.view_all)
    View mViewAll;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    /**
     * Draft box button; initHead gives it a listener and doIntent may later make it non-clickable.
     */
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;

    /**
     * Sent with every collection request and replaced only in addSuccessByCollection, so a
     * repeated submit after a failed collection reuses the same value, and a new value is drawn
     * only after a success.
     */
    private String uuid = MyUuidUtil.getUUID();
    OrderPageAdapter mOrderAdapter;//订货下单
    OrderPageAdapter mRetreatAdapter;//退货下单
    OrderPageAdapter mAllAdapter;//汇总
    private String mCustomerId;


    /**
     * Bean and adapter position of the last tapped item, set in doItemClickOrderRetreat and read
     * by the dialogs and by the success callbacks that update that row.
     */
    private OrderBean mCurrentBean;
    private int mCurrentPosition;
    /**
     * Amount of the last numeric collection entered, kept so addSuccessByCollection can subtract
     * it from the bean's remaining amount.
     */
    private BigDecimal mCurrentAmt;
    /**
     * Page mode, ORDER unless the intent's type extra says otherwise; the header, the order
     * adapter, the queries and getOrderTypeEnum all read it.
     */
    private OrderPageEnum orderPageEnum = OrderPageEnum.ORDER;

    /**
     * Optional date range from the intent; only when both are non-empty do they become a custom
     * range on the order filter.
     */
    private String startTime, endTime;
    /**
     * Visible tab index plus one, changed only by the tab listener; the search dialog,
     * getOrderTypeEnum, doCanCelOrderSuccess and addSuccessByCollection branch on it.
     */
    int tab = 1;//1订货,2退货,3汇总
    /**
     * True until the return or summary tab is first selected; that first selection loads its page
     * 1, and later selections keep the list already loaded.
     */
    private boolean isFirstRetreat = true;
    private boolean isFirstAll = true;
    /**
     * Last page requested for each list, stored before the request so refreshAdapterOrder can tell
     * page 1 (replace) from later pages (append).
     */
    private int pageNo = 1;
    private int pageNoRetreat = 1;
    private int pageNoAll = 1;

    /**
     * Null until doAuditModelByTj stores a model; while it is null, opening the special-price
     * audit of an item that has no flow number shows an error toast instead of a form.
     */
    private AuditModelBean auditModelTj;//特价单审核流程配置

    @BindView(R.id.tv_bottom_order)
    TextView mTvBottomOrder;
    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;
    @BindView(R.id.tv_bottom_tj)
    TextView mTvBottomTj;


    /**
     * Filters for the three lists: order and return start from the same order-list preset, summary
     * from its own, and the search popup replaces the filter of the visible tab.
     */
    public SearchResult mSearchResultOrder=SearchResultUtil.initByOrderList();
    public SearchResult mSearchResultRetreat=SearchResultUtil.initByOrderList();
    public SearchResult mSearchResultAll=SearchResultUtil.initByOrderAll();

    /**
     * Reloads page 1 of the order list and shows its refresh state; the return and summary lists
     * are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent orderEvent) {
        queryDataOrder(1);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Same as the order event, but for the return list and its refresh layout only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetreatEvent orderEvent) {
        queryDataRetreat(1);
        mRefreshLayoutRetreat.autoRefresh();
    }

    @Override
    public POrderPage newP() {
        return new POrderPage();
    }

    /**
     * Order matters: initIntent must run before initUI, which builds the tabs and the order
     * adapter from orderPageEnum, and doIntent must follow initUI because it changes views and
     * starts the first order query.
     */
    @Override
    public void initData(Bundle bundle) {
        initIntent();
        initUI();
        doIntent();

        getP().queryAuditModelByTj();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order_page;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mCustomerId = intent.getStringExtra("clientId");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            // A missing type extra falls back to the ORDER type.
            int type = intent.getIntExtra("type", OrderPageEnum.ORDER.getType());
            orderPageEnum = OrderPageEnum.getByType(type);
        }
    }

    private void doIntent() {
        // History, history-step and shop modes hide the draft box icon and the bottom bar. This
        // must run after initHead and initBottom: setting a click listener makes a view clickable
        // again, and initBottom may already have shown the bar.
        if ((OrderPageEnum.HISTORY_ORDER == orderPageEnum) || (OrderPageEnum.HISTORY_ORDER_STEP == orderPageEnum) || (OrderPageEnum.SHOP == orderPageEnum)) {
            mIvHeadRight.setVisibility(View.GONE);
            mViewRight.setClickable(false);
            mViewBottom.setVisibility(View.GONE);
        }

        // With both intent dates, the range goes onto the order filter only and page 1 loads at
        // once; otherwise the order list stays empty until doQueryTimeSuccess applies a range and
        // loads page 1.
        if (MyStringUtil.isNotEmpty(startTime) && MyStringUtil.isNotEmpty(endTime)) {
            mSearchResultOrder.setDoubleDate(new SearchDoubleDateBean(startTime, endTime, TimeTypeEnum.CUSTOM));
            queryDataOrder(1);
        } else {
            getP().getOffsetOneMonth();
        }
    }


    private void initUI() {
        initHead();
        initAdapterOrder();
        initAdapterRetreat();
        initAdapterAll();
        initBottom();
    }

    /**
     * Shop and history-step modes get a single tab, so only index 0 can be selected and tab stays
     * 1; every other mode gets the order, return and summary tabs.
     */
    private void initHead() {
        if (OrderPageEnum.SHOP == orderPageEnum) {
            String[] mTitles = {"商城订单"};
            mTlTab.setTabData(mTitles);
        } else if (OrderPageEnum.HISTORY_ORDER_STEP == orderPageEnum) {
            String[] mTitles = {"历史订单"};
            mTlTab.setTabData(mTitles);
        } else {
            String[] mTitles = {"订货下单", "退货下单", "汇总"};
            mTlTab.setTabData(mTitles);
        }

        MyStatusBarUtil.getInstance().setColorBlue(context);
        // Both header icons are sized to a square of the dp_30 dimension.
        LinearLayout.LayoutParams ivParam = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));

        mIvHeadRight.setLayoutParams(ivParam);
        mIvHeadRight.setImageResource(R.mipmap.ic_draft_box_white);
        mIvHeadRight2.setLayoutParams(ivParam);
        mIvHeadRight2.setImageResource(R.mipmap.ic_search_white);
        //----------------------------------Listener----------------------------------
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        // Opens the order draft box; doIntent turns this off in history, history-step and shop
        // modes.
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToDraftBoxActivity(context, DraftBoxTypeEnum.ORDER);
            }
        });
        mViewRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int index) {
                // All three pages are hidden first, so exactly one ends up visible.
                mViewOrder.setVisibility(View.GONE);
                mViewRetreat.setVisibility(View.GONE);
                mViewAll.setVisibility(View.GONE);
                if (index == 0) {//订货下单
                    tab = 1;
                    mViewOrder.setVisibility(View.VISIBLE);
                } else if (index == 1) {//退货下单
                    tab = 2;
                    mViewRetreat.setVisibility(View.VISIBLE);
                    // Return and summary load lazily on their first selection; the order list was
                    // already requested by doIntent or doQueryTimeSuccess.
                    if (isFirstRetreat) {
                        isFirstRetreat = false;
                        queryDataRetreat(1);
                    }
                } else if (index == 2) {//汇总
                    tab = 3;
                    mViewAll.setVisibility(View.VISIBLE);
                    if (isFirstAll) {
                        isFirstAll = false;
                        queryDataAll(1);
                    }
                }
            }

            @Override
            public void onTabReselect(int index) {

            }
        });
    }

    private void initAdapterOrder() {
        OrderTypeEnum orderTypeAdapter = OrderTypeEnum.ORDER_DHXD_LIST;

        // Shop mode renders the order list with the shop list type; other modes use the order list
        // type.
        if (OrderPageEnum.SHOP == orderPageEnum) {
            orderTypeAdapter = OrderTypeEnum.ORDER_SHOP_LIST;
        }
        mOrderAdapter = new OrderPageAdapter(orderTypeAdapter);
        MyRecyclerViewUtil.init(context, mRvOrder, mOrderAdapter, R.dimen.dp_5);

        // Child clicks in all three lists go to one handler, which tells them apart by view id.
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickOrderRetreat(adapter, position, view);
            }
        });

        //刷新、加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryDataOrder(1);//第一页
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one asked for; for example, with pageNo 2 it
                // asks for page 3.
                queryDataOrder(pageNo + 1);//第N页
            }
        });
    }

    private void initAdapterRetreat() {
        mRetreatAdapter = new OrderPageAdapter(OrderTypeEnum.ORDER_RED_LIST);
        MyRecyclerViewUtil.init(context, mRvRetreat, mRetreatAdapter, R.dimen.dp_5);

        mRetreatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickOrderRetreat(adapter, position, view);
            }
        });

        //刷新、加载
        mRefreshLayoutRetreat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryDataRetreat(1);//第一页
            }
        });
        mRefreshLayoutRetreat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryDataRetreat(pageNoRetreat + 1);//第N页
            }
        });
    }

    private void initAdapterAll() {
        mAllAdapter = new OrderPageAdapter(OrderTypeEnum.ORDER_ALL);
        MyRecyclerViewUtil.init(context, mRvAll, mAllAdapter, R.dimen.dp_5);

        mAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickOrderRetreat(adapter, position, view);
            }
        });

        //刷新、加载
        mRefreshLayoutAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryDataAll(1);//第一页
            }
        });
        mRefreshLayoutAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryDataAll(pageNoAll + 1);//第N页
            }
        });
    }

    private void initBottom() {
        boolean hasDhOrder = MyMenuUtil.hasMenuDhOrder(false);
        boolean hasDhReturn = MyMenuUtil.hasMenuDhReturn(false);
        boolean hasTjOrder = MyMenuUtil.hasMenuTjOrder(false);
        // The bar is hidden only when all three menu checks fail; otherwise each button is shown
        // by its own check.
        if (!hasDhOrder && !hasDhReturn && !hasTjOrder) {
            mViewBottom.setVisibility(View.GONE);
        }

        mTvBottomOrder.setVisibility(hasDhOrder ? View.VISIBLE : View.GONE);
        mTvBottomRetreat.setVisibility(hasDhReturn ? View.VISIBLE : View.GONE);
        mTvBottomTj.setVisibility(hasTjOrder ? View.VISIBLE : View.GONE);
        // Same view as mTvBottomOrder, looked up again by id.
        findViewById(R.id.tv_bottom_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is checked again, with true, at click time before the form opens.
                if(MyMenuUtil.hasMenuDhOrder(true)) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_ADD, null, null, null, null, null ,0 ,false);
                }
            }
        });
        findViewById(R.id.tv_bottom_retreat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyMenuUtil.hasMenuDhReturn(true)) {
                    // The int argument is 1 for the return form and 0 for the others; item clicks
                    // pass getRedMark() in the same place.
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_RED_ADD, null, null, null, null, null, 1, false);
                }
            }
        });
        mTvBottomTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyMenuUtil.hasMenuTjOrder(true)) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_TJ_ADD, null, null, null, null, null, 0, false);
                }
            }
        });
    }


    /**
     * 查询订货
     *
     * @param pageNo
     */
    public void queryDataOrder(int pageNo) {
        // Stored before the call so the response is treated as a replace or an append; false marks
        // the order list.
        this.pageNo = pageNo;
        getP().queryOrderPage(context, pageNo, mCustomerId, mSearchResultOrder, false, orderPageEnum);
    }

    /**
     * 查询退货
     *
     * @param pageNo
     */
    public void queryDataRetreat(int pageNo) {
        // Stored before the call like the order page; true marks the return list, and
        // refreshAdapterOrder routes the reply by it.
        this.pageNoRetreat = pageNo;
        getP().queryOrderPage(context, pageNo, mCustomerId, mSearchResultRetreat, true, orderPageEnum);
    }

    /**
     * 查询汇总
     *
     * @param pageNo
     */
    public void queryDataAll(int pageNo) {
        // Summary always queries with OrderPageEnum.ALL and isRetreat false, whatever the page
        // mode; refreshAdapterOrder routes the reply by that ALL.
        this.pageNoAll = pageNo;
        getP().queryOrderPage(context, pageNo, mCustomerId, mSearchResultAll, false, OrderPageEnum.ALL);
    }

    /**
     * Puts one start and end range on all three filters but loads only the order list; the other
     * two use it when first selected or searched.
     */
    public void doQueryTimeSuccess(TimeBean timeBean) {
        SearchDoubleDateBean doubleDateBean = new SearchDoubleDateBean();
        doubleDateBean.setStartDate(timeBean.getStartDate());
        doubleDateBean.setEndDate(timeBean.getEndDate());
        mSearchResultOrder.setDoubleDate(doubleDateBean);
        mSearchResultRetreat.setDoubleDate(doubleDateBean);
        mSearchResultAll.setDoubleDate(doubleDateBean);
        queryDataOrder(1);
    }

    /**
     * 刷新订单列表
     *
     * @param list
     */
    public void refreshAdapterOrder(List<OrderBean> list, boolean isRetreat, OrderPageEnum orderPageEnum) {
        // Routing checks ALL first, then isRetreat, matching the values each query method passed.
        // Each branch sets the adapter's time type from its own filter before it binds rows.
        if (OrderPageEnum.ALL == orderPageEnum) {
            mAllAdapter.setOrderTimeTypeEnum(mSearchResultAll.getOrderTimeTypeBean().getOrderTimeTypeEnum());
            // Page 1 replaces the data, ends the refresh and turns load-more back on; a later page
            // appends a non-null list and ends load-more.
            if (pageNoAll == 1) {
                mAllAdapter.setNewData(list);
                mRefreshLayoutAll.finishRefresh();
                mRefreshLayoutAll.setNoMoreData(false);
            } else {
                if (list != null) {
                    mAllAdapter.addData(list);
                }
                mRefreshLayoutAll.finishLoadMore();
            }
            // An empty or null list on any page, page 1 included, stops further load-more and
            // shows a toast; for example, page 3 coming back empty appends nothing and then marks
            // the list as having no more data.
            if (MyCollectionUtil.isEmpty(list)) {
                mRefreshLayoutAll.finishLoadMoreWithNoMoreData();
                ToastUtils.showCustomToast("没有更多数据");
            }
        } else {
            // Return and order branches keep the same page rules as the summary branch, each with
            // its own page counter and refresh layout.
            if (isRetreat) {
                mRetreatAdapter.setOrderTimeTypeEnum(mSearchResultRetreat.getOrderTimeTypeBean().getOrderTimeTypeEnum());
                if (pageNoRetreat == 1) {
                    mRetreatAdapter.setNewData(list);
                    mRefreshLayoutRetreat.finishRefresh();
                    mRefreshLayoutRetreat.setNoMoreData(false);
                } else {
                    if (list != null) {
                        mRetreatAdapter.addData(list);
                    }
                    mRefreshLayoutRetreat.finishLoadMore();
                }
                if (MyCollectionUtil.isEmpty(list)) {
                    mRefreshLayoutRetreat.finishLoadMoreWithNoMoreData();
                    ToastUtils.showCustomToast("没有更多数据");
                }
            } else {
                mOrderAdapter.setOrderTimeTypeEnum(mSearchResultOrder.getOrderTimeTypeBean().getOrderTimeTypeEnum());
                if (pageNo == 1) {
                    mOrderAdapter.setNewData(list);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    if (list != null) {
                        mOrderAdapter.addData(list);
                    }
                    mRefreshLayout.finishLoadMore();
                }
                if (MyCollectionUtil.isEmpty(list)) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    ToastUtils.showCustomToast("没有更多数据");
                }
            }
        }
    }

    /**
     * Merges collection state into the rows already shown, without reloading: beans in beanList
     * are indexed by id, and each shown bean with a matching id takes that bean's two
     * collection-button flags and its remaining amount. Rows with no match keep their values, and
     * if beanList repeats an id, the later entry wins.
     */
    public void refreshAdapterOrderCollection(List<OrderBean> beanList, boolean isRetreat, OrderPageEnum orderPageEnum) {
        List<OrderBean> list = null;
        if (OrderPageEnum.ALL == orderPageEnum) {
            list = mAllAdapter.getData();
        } else {
            if (isRetreat) {
                list = mRetreatAdapter.getData();
            } else {
                list = mOrderAdapter.getData();
            }
        }

        Map<Object, OrderBean> orderBeanMap = new HashMap<>();
        // beanList must be non-null, since it is iterated directly.
        for (OrderBean orderBean : beanList) {
            orderBeanMap.put(orderBean.getId(), orderBean);
        }

        for (OrderBean orderBean : list) {
            OrderBean orderBeanTemp = orderBeanMap.get(orderBean.getId());
            if (MyNullUtil.isNotNull(orderBeanTemp)) {
                orderBean.setHasAuditCollectionBtn(orderBeanTemp.isHasAuditCollectionBtn());
                orderBean.setHasTempCollectionBtn(orderBeanTemp.isHasTempCollectionBtn());
                orderBean.setRestAmt(orderBeanTemp.getRestAmt());
            }
        }
        // The whole list is redrawn because any of its rows may have changed.
        if (OrderPageEnum.ALL == orderPageEnum) {
            mAllAdapter.notifyDataSetChanged();
        } else {
            if (isRetreat) {
                mRetreatAdapter.notifyDataSetChanged();
            } else {
                mOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops both refresh and load-more on all three layouts, whichever list issued the request.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayoutRetreat.finishRefresh();
        mRefreshLayoutRetreat.finishLoadMore();
        mRefreshLayoutAll.finishRefresh();
        mRefreshLayoutAll.finishLoadMore();
    }

    private void doItemClickOrderRetreat(BaseQuickAdapter adapter, int position, View view) {
        // position indexes the tapped adapter's data list; the bean and position are kept for the
        // dialogs and success callbacks.
        mCurrentBean = (OrderBean) adapter.getData().get(position);
        mCurrentPosition = position;
        switch (view.getId()) {
            case R.id.sb_scan_pay:
                // Scan payment always opens with the scan-pay type and 0 in the red-mark slot,
                // whatever the tab.
                ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_SCAN_PAY, mCurrentBean.getId(), mCurrentBean.getKhNm(), mCurrentBean.getOrderZt(), null, mCurrentBean.getOrderNo(), 0, false);
                break;
            case R.id.tv_cancel:
                showDialogAuditOrCancel(true);
                break;
            // Copy and edit open the same form with getOrderTypeEnum and the bean's red mark; only
            // the last argument differs, and it is true for copy.
            case R.id.tv_copy:
                ActivityManager.getInstance().jumpToStep5Activity(context, getOrderTypeEnum(), mCurrentBean.getId(), mCurrentBean.getKhNm(), mCurrentBean.getOrderZt(), null, mCurrentBean.getOrderNo(), mCurrentBean.getRedMark(), true);
                break;
            case R.id.tv_audit://审核
                showDialogAuditOrCancel(false);
                break;
            case R.id.tv_collect_money://收款
                showDialogCollection();
                break;
            case R.id.content://修改
                ActivityManager.getInstance().jumpToStep5Activity(context, getOrderTypeEnum(), mCurrentBean.getId(), mCurrentBean.getKhNm(), mCurrentBean.getOrderZt(), null, mCurrentBean.getOrderNo(), mCurrentBean.getRedMark(), false);
                break;
            case R.id.tv_look_audit://查看审核结果(特价单备案审核)
                // With a flow number, the creator of a bean whose flow state is "-2" (the stored
                // id matches its creator id) reopens the audit model for update, and anyone else
                // gets the audit detail page. Without a flow number, a new flow is started from
                // auditModelTj, which must already be loaded.
                if (MyStringUtil.isNotEmpty(mCurrentBean.getFlowNo())) {
                    if (MyStringUtil.eq("-2", mCurrentBean.getFlowState()) && MyStringUtil.eq(SPUtils.getID(), mCurrentBean.getCreateId())) {
                        ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.UPDATE, auditModelTj, mCurrentBean.getFlowNo(), String.valueOf(mCurrentBean.getId()), null, true);
                    } else {
                        ActivityManager.getInstance().jumpToAuditDetailActivity(context, mCurrentBean.getFlowNo(), AuditNeedCheckEnum.DETAIL,null);
                    }
                } else {
                    if (auditModelTj == null) {
                        ToastUtils.error("该公司没有特价单流程审批");
                        return;
                    }

                    ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.ADD, auditModelTj, null, String.valueOf(mCurrentBean.getId()), null, true);
                }
                break;
        }
    }

    public void showDialogAuditOrCancel(boolean isCancel) {
        String msg = "您确定审批该单子吗？";
        if (isCancel) {
            msg = "您确定作废该单子吗？";
        }

        // Final copy that the anonymous listener can capture; the bean id is read when OK is
        // pressed, not when the dialog opens.
        final boolean isCancelTemp = isCancel;
        MyDialogUtil.getInstance().showDialogPublicTip(context, msg).setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                if (isCancelTemp) {
                    getP().cancelOrder(context, mCurrentBean.getId());
                } else {
                    getP().auditOrder(context, mCurrentBean.getId());
                }
            }
        });
    }

    public void showDialogCollection() {
        // getRestAmt must be non-null because its toString is passed; the dialog is built with the
        // order-list type whatever the tab.
        MyCarCollectionDialog myCarCollectionDialog = new MyCarCollectionDialog(context, OrderTypeEnum.ORDER_DHXD_LIST, mCurrentBean.getCustomerName(), mCurrentBean.getRestAmt().toString(), mCurrentBean.isHasTempCollectionBtn(), mCurrentBean.isHasAuditCollectionBtn());
        myCarCollectionDialog.show();
        myCarCollectionDialog.setOnClickListener(new MyCarCollectionDialog.OnClickListener() {
            @Override
            public void setOnClickListener(int collectionWayId, Integer type, String payMark, String payAmt, int amtWay) {
                // Non-numeric amounts are dropped without a request. The parsed amount is kept in
                // mCurrentAmt so that a successful collection can subtract it locally.
                if (MyStringUtil.isNumber(payAmt)) {
                    mCurrentAmt = new BigDecimal(payAmt);
                    XLog.e("uuid", uuid);
                    getP().addCollectionOrder(context, amtWay, mCurrentBean.getId(), type, payAmt, uuid);
                }
            }
        });
    }


    /**
     * Two stages: the tab sets the base type (return tab gives red list, summary gives all, and
     * the order tab gives red list only when redMark is 1, otherwise order list); then a
     * special-price order, a history mode or shop mode overrides it, checked in that order. For
     * example, a special-price order on the summary tab gives ORDER_TJ_LIST, and a redMark 1 order
     * on tab 1 in history mode gives ORDER_HISTORY.
     */
    private OrderTypeEnum getOrderTypeEnum() {
        int redMark = mCurrentBean.getRedMark();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_DHXD_LIST;
        if (2 == tab) {
            orderTypeEnum = OrderTypeEnum.ORDER_RED_LIST;
        } else if (3 == tab) {
            orderTypeEnum = OrderTypeEnum.ORDER_ALL;
        } else if (1 == redMark) {
            orderTypeEnum = OrderTypeEnum.ORDER_RED_LIST;
        }

        if (OrderLbEnum.tj_order == OrderLbEnum.getByType(mCurrentBean.getOrderLb())) {
            orderTypeEnum = OrderTypeEnum.ORDER_TJ_LIST;
        } else if ((OrderPageEnum.HISTORY_ORDER == orderPageEnum) || (OrderPageEnum.HISTORY_ORDER_STEP == orderPageEnum)) {
            orderTypeEnum = OrderTypeEnum.ORDER_HISTORY;
        } else if ((OrderPageEnum.SHOP == orderPageEnum)) {
            orderTypeEnum = OrderTypeEnum.ORDER_SHOP_LIST;
        }

        return orderTypeEnum;
    }

    /**
     * Writes the new status name and code into the tapped bean and redraws only its row: the
     * return adapter on tab 2, the order adapter otherwise. When that bean had either collection
     * button, the order list also reloads from page 1.
     */
    public void doCanCelOrderSuccess(OrderStatusEnum orderStatusEnum) {
        mCurrentBean.setOrderZt(orderStatusEnum.getName());
        mCurrentBean.setOrderStatus(orderStatusEnum.getType());
        if (2 == tab) {
            mRetreatAdapter.notifyItemChanged(mCurrentPosition);
        } else {
            mOrderAdapter.notifyItemChanged(mCurrentPosition);
            if (mCurrentBean.isHasTempCollectionBtn() || mCurrentBean.isHasAuditCollectionBtn()) {//有收款
                queryDataOrder(1);
            }
        }
    }


    /**
     * Opens the popup on the visible tab's filter; tab is read again on OK, and the chosen result
     * replaces that tab's filter and reloads its page 1.
     */
    public void showDialogPublicSearch() {
        SearchResult searchResult = null;
        switch (tab) {
            case 1:
                searchResult = mSearchResultOrder;
                break;
            case 2:
                searchResult = mSearchResultRetreat;
                break;
            case 3:
                searchResult = mSearchResultAll;
                break;
            default:
                break;
        }
        MyPublicSearchPopup myPublicSearchPopup = new MyPublicSearchPopup(context);
        myPublicSearchPopup
                .init(searchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        switch (tab) {
                            case 1:
                                mSearchResultOrder = searchResult;
                                queryDataOrder(1);
                                break;
                            case 2:
                                mSearchResultRetreat = searchResult;
                                queryDataRetreat(1);
                                break;
                            case 3:
                                mSearchResultAll = searchResult;
                                queryDataAll(1);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Stores the special-price audit configuration, possibly null, that the look-audit click
     * reads.
     */
    public void doAuditModelByTj(AuditModelBean dataBean) {
        this.auditModelTj = dataBean;
    }

    /**
     * A new uuid is drawn so the next collection sends a fresh value. The remaining amount becomes
     * MyMathUtils.subtract of the old amount and mCurrentAmt; tabs 1 and 2 then redraw their list,
     * while on any other tab only the bean object is changed.
     */
    public void addSuccessByCollection() {
        uuid = MyUuidUtil.getUUID();

        mCurrentBean.setRestAmt(MyMathUtils.subtract(mCurrentBean.getRestAmt(), mCurrentAmt));
        switch (tab) {
            case 1:
                mOrderAdapter.setData(mCurrentPosition, mCurrentBean);
                mOrderAdapter.notifyDataSetChanged();
                break;
            case 2:
                mRetreatAdapter.setData(mCurrentPosition, mCurrentBean);
                mRetreatAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
