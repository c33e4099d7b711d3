/*
 * Lists a customer's orders and return orders in two tabbed, pageable lists and routes row and
 * button taps to detail, copy, cancel, audit and pay screens. Paging requests go through the
 * presenter, which answers by calling refreshAdapterOrder, refreshAdapterRetreat or closeRefresh.
 * Per-tab state (page number, search filter, adapter, refresh layout) is kept in parallel fields.
 * The row tapped last is held in mCurrentBean and mCurrentPosition so that later presenter
 * callbacks can update that row in place. History mode, chosen by the launching intent, hides the
 * draft box and bottom bar and skips loading returns.
 */
package com.zenmelio.cashier.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.audit.model.AuditModelBean;
import com.zenmelio.cashier.data.eunm.AuditNeedCheckEnum;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.zenmelio.cashier.data.eunm.OrderLbEnum;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.zenmelio.cashier.data.eunm.OrderStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TypeEnum;
import com.zenmelio.cashier.data.event.OrderEvent;
import com.zenmelio.cashier.data.event.RetreatEvent;
import com.zenmelio.cashier.data.search.MyPublicSearchPopupCashier;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.data.search.SearchResultUtil;
import com.zenmelio.cashier.order.adapter.OrderAdapter;
import com.torlelio.view.order.model.OrderBean;
import com.zenmelio.cashier.order.parsent.POrder;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订货下单界面
 */
public class OrderActivity extends XActivity<POrder> {

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order;
    }

    @Override
    public POrder newP() {
        return new POrder();
    }

    // ############### EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Resets the order list to page 1 and triggers its refresh state so that
        // refreshAdapterOrder's finishRefresh has an active refresh to end.
        queryDataOrder(1);
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetreatEvent event) {
        // Same page-1 reload for the return list, driven by its own refresh layout.
        queryDataRetreat(1);
        mRefreshLayoutRetreat.autoRefresh();
    }

    // ############### Presenter

    public void queryDataOrder(int i) {
        // The page is stored before the request so the response handler can tell a reload (page 1,
        // replace) from a load-more (append). A null customer id is passed through as is when the
        // intent had none.
        pageNo = i;
        getP().queryDataOrder(this, i, mCustomerId, mSearchResultOrder);
    }

    public void queryDataRetreat(int i) {
        pageNoRetreat = i;
        getP().queryDataRetreat(context, i, mCustomerId, mSearchResultRetreat);
    }

    public void addWorkFlow(Integer id) {
        getP().addWorkFlow(context, id);
    }

    // ############### 参数

    private int mType = OrderPageEnum.ORDER.getType();

    //客户id
    private String mCustomerId;
    /**
     * Row tapped last; doCanCelOrderSuccess and doAddWorkFlowSuccess change this bean, so they
     * always act on the most recently tapped row.
     */
    private OrderBean mCurrentBean;
    /**
     * Adapter position of mCurrentBean, used to redraw only that row.
     */
    private int mCurrentPosition;

    // 当前tab：1 订货，2 退货
    int tab = 1;

    /**
     * Audit template for tj orders; it stays null until doAuditModelByTj delivers it, and rows
     * without a flow number cannot start an audit while it is null.
     */
    private AuditModelBean auditModelTj;

    /**
     * Last page requested for each list; load-more asks for this value plus one.
     */
    private int pageNo = 1;
    private int pageNoRetreat = 1;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: mType and the customer id must be read before doIntent uses them, and
        // doIntent must run after initUI because it touches the views. doIntent's
        // setClickable(false) also has to follow initHead's setOnClickListener, which makes the
        // view clickable again.
        initIntent();
        initUI();
        doIntent();

        // 获取 特价单 审核模板
        getP().queryAuditModelByTj();

        getP().queryOrderPage(context);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("type", OrderPageEnum.ORDER.getType());
            mCustomerId = intent.getStringExtra("clientId");
        }
    }

    private void doIntent() {
        queryDataOrder(1);
        // History mode hides the draft-box icon and the bottom bar and makes the header's right
        // area untappable.
        if (mType == OrderPageEnum.HISTORY_ORDER.getType()) {
            mIvHeadRight.setVisibility(View.GONE);
            mViewRight.setClickable(false);
            mViewBottom.setVisibility(View.GONE);
        } else {
            // 非历史订单时才查询退货单
            queryDataRetreat(1);
        }
    }

    private void initUI() {
        initViewById();

        initHead();
        initAdapterOrder();
        initAdapterRetreat();
        initBottom();

    }

    RecyclerView mRvOrder;
    RefreshLayout mRefreshLayout;
    View mViewBottom;
    TextView mTvBottomTj;
    ImageView mIvHeadRight;
    ImageView mIvHeadRight2;

    View mViewOrder;
    RefreshLayout mRefreshLayoutRetreat;
    RecyclerView mRvRetreat;
    View mViewRetreat;
    SegmentTabLayout mTlTab;

    OrderAdapter mOrderAdapter;
    OrderAdapter mRetreatAdapter;

    public SearchResult mSearchResultOrder = SearchResultUtil.initByOrderList();
    public SearchResult mSearchResultRetreat = SearchResultUtil.initByOrderList();
    View mViewLeft;
    View mViewRight;
    View mViewRight2;

    private void initViewById() {
        mViewLeft = findViewById(R.id.head_left);
        mViewRight = findViewById(R.id.head_right);
        mViewRight2 = findViewById(R.id.head_right2);
        mIvHeadRight = findViewById(R.id.iv_head_right);
        mIvHeadRight2 = findViewById(R.id.iv_head_right2);

        mRefreshLayout = findViewById(R.id.refreshLayout_order);
        mRvOrder = findViewById(R.id.rv_order);

        mRefreshLayoutRetreat = findViewById(R.id.refreshLayout_retreat);
        mRvRetreat = findViewById(R.id.rv_retreat);

        mViewBottom = findViewById(R.id.view_bottom);
        mTvBottomTj = findViewById(R.id.tv_bottom_tj);

        mViewOrder = findViewById(R.id.view_order);
        mViewRetreat = findViewById(R.id.view_retreat);
        mTlTab = findViewById(R.id.tl_tab);
    }

    private void initHead() {
        // Tab index 0 maps to tab 1 (orders) and index 1 to tab 2 (returns) in the select listener
        // below.
        String[] mTitles = {"订货下单", "退货下单"};
        mTlTab.setTabData(mTitles);

        MyStatusBarUtil.getInstance().setColorBlue(context);

        // A single 30dp-square LayoutParams object is shared by both header icons.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_30),
                (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(layoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_draft_box_white);

        mIvHeadRight2.setLayoutParams(layoutParams);
        mIvHeadRight2.setImageResource(R.mipmap.ic_search_white);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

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
            public void onTabSelect(int position) {
                if (position == 0) {
                    tab = 1;
                    mViewOrder.setVisibility(View.VISIBLE);
                    mViewRetreat.setVisibility(View.GONE);

                } else {
                    tab = 2;
                    mViewOrder.setVisibility(View.GONE);
                    mViewRetreat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initAdapterOrder() {
        mRvOrder.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        mRvOrder.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.gray_e)
                        .sizeResId(R.dimen.dp_5)
                        .build());

        // The order list uses ORDER_DHXD_ADD and the return list ORDER_RED_ADD; the two adapters
        // are otherwise set up alike and share one click handler.
        mOrderAdapter = new OrderAdapter(OrderTypeEnum.ORDER_DHXD_ADD);
        mRvOrder.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickOrderRetreat(adapter, position, view);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryDataOrder(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; pageNo is advanced only when queryDataOrder runs, before
                // any response arrives.
                queryDataOrder(pageNo + 1);
            }
        });
    }

    private void initAdapterRetreat() {
        mRvRetreat.setLayoutManager(new LinearLayoutManager(OrderActivity.this));
        mRvRetreat.addItemDecoration(MyDividerUtil.getH5CGray(context));

        mRetreatAdapter = new OrderAdapter(OrderTypeEnum.ORDER_RED_ADD);
        mRvRetreat.setAdapter(mRetreatAdapter);
        mRetreatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickOrderRetreat(adapter, position, view);
            }
        });

        mRefreshLayoutRetreat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryDataRetreat(1);
            }
        });
        mRefreshLayoutRetreat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryDataRetreat(pageNoRetreat + 1);
            }
        });
    }

    private void initBottom() {

        // 特价单 权限
        boolean hasMenuTjOrder = MyMenuUtil.hasMenuTjOrder(false);
        // Visibility of the tj button is fixed once at setup; each click below checks the
        // permission again before navigating.
        mTvBottomTj.setVisibility(hasMenuTjOrder ? View.VISIBLE : View.GONE);

        findViewById(R.id.tv_bottom_order).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean hasMenuDHOrder = MyMenuUtil.hasMenuDhOrder(true);
                if (hasMenuDHOrder) {
                    // The int argument is where item taps pass a row's red mark: 0 for new orders
                    // and tj orders here, 1 for new returns.
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_ADD, null, null, null, null, null, 0, false);
                }
            }
        });
        findViewById(R.id.tv_bottom_retreat).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean hasMenuThOrder = MyMenuUtil.hasMenuDhReturn(true);
                if (hasMenuThOrder) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_RED_ADD, null, null, null, null, null, 1, false);
                }
            }
        });
        mTvBottomTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasMenuTjOrder = MyMenuUtil.hasMenuTjOrder(true);
                if (hasMenuTjOrder) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_TJ_ADD, null, null, null, null, null, 0, false);
                }
            }
        });
    }

    public void refreshAdapterOrder(List<OrderBean> data) {
        // The adapter is told which time type the current search filter uses before the data is
        // applied.
        mOrderAdapter.setOrderTimeTypeEnum(mSearchResultOrder.getOrderTimeTypeBean().getOrderTimeTypeEnum());
        // Page 1 replaces the list and clears any earlier no-more-data state; a later page is
        // appended.
        if (pageNo == 1) {
            mOrderAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mOrderAdapter.addData(data);
            mRefreshLayout.finishLoadMore();
        }
        // An empty result, including an empty first page, marks the list as having no more data
        // and shows a toast. For example, if page 3 comes back empty, nothing is appended and
        // load-more stays off until a page-1 reload clears the flag.
        if (MyCollectionUtil.isEmpty(data)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    public void refreshAdapterRetreat(List<OrderBean> data) {
        mRetreatAdapter.setOrderTimeTypeEnum(mSearchResultRetreat.getOrderTimeTypeBean().getOrderTimeTypeEnum());
        if (pageNoRetreat == 1) {
            mRetreatAdapter.setNewData(data);
            mRefreshLayoutRetreat.finishRefresh();
            mRefreshLayoutRetreat.setNoMoreData(false);
        } else {
            mRetreatAdapter.addData(data);
            mRefreshLayoutRetreat.finishLoadMore();
        }
        if (MyCollectionUtil.isEmpty(data)) {
            mRefreshLayoutRetreat.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * Stops the refresh and load-more indicators on both lists, whichever list's request came
     * before.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayoutRetreat.finishRefresh();
        mRefreshLayoutRetreat.finishLoadMore();
    }

    private void doItemClickOrderRetreat(BaseQuickAdapter adapter, int position, View view) {
        // Records the tapped row first, since every branch below and later presenter callbacks
        // read it. The child view's id selects the action.
        mCurrentBean = (OrderBean) adapter.getData().get(position);
        mCurrentPosition = position;
        int viewId = view.getId();
        if (viewId == R.id.content) {
            ActivityManager.getInstance().jumpToStep5Activity(context, getOrderTypeEnum(), mCurrentBean.getId(), mCurrentBean.getKhNm(), mCurrentBean.getOrderZt(), mCurrentBean.getIsMe(), mCurrentBean.getOrderNo(), mCurrentBean.getRedMark(), false);

        } else if (viewId == R.id.tv_copy) {
            // Same screen as opening the row, with the final flag set to true for a copy.
            ActivityManager.getInstance().jumpToStep5Activity(context, getOrderTypeEnum(), mCurrentBean.getId(), mCurrentBean.getKhNm(), mCurrentBean.getOrderZt(), mCurrentBean.getIsMe(), mCurrentBean.getOrderNo(), mCurrentBean.getRedMark(), true);
        } else if (viewId == R.id.tv_cancel) {
            // The cancel outcome comes back through doCanCelOrderSuccess, which updates this row
            // in place.
            getP().cancelOrder(context, mCurrentBean.getId());
        } else if (viewId == R.id.tv_audit) {

            // tj orders and normal orders go through different presenter audit calls, chosen by
            // comparing orderLb with the tj_order type.
            if (MyStringUtil.eq(mCurrentBean.getOrderLb(), OrderLbEnum.tj_order.getType())) {        // 特价单 审核流程
                getP().auditTjOrder(context, mCurrentBean.getId());

            } else {
                getP().auditOrder(context, mCurrentBean.getId());   // 普通单 审核流程
            }

        } else if (viewId == R.id.tv_look_audit) {

            // With a flow number, flowState "-2" opens the template for update and any other state
            // opens the read-only audit detail. Without one, a new audit is started from the tj
            // template, or a toast is shown and nothing happens if no template was loaded.
            if (MyStringUtil.isNotEmpty(mCurrentBean.getFlowNo())) {        // 已有FlowNo
                if (MyStringUtil.eq("-2", mCurrentBean.getFlowState())) {       // 已驳回，跳转Update
                    ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.UPDATE,
                            auditModelTj, mCurrentBean.getFlowNo(), String.valueOf(mCurrentBean.getId()), null, true);
                } else {                                                        // 待审核，已通过等，跳转查看详情
                    ActivityManager.getInstance().jumpToAuditDetailActivity(context, mCurrentBean.getFlowNo(), AuditNeedCheckEnum.DETAIL, null);
                }

            } else {
                if (auditModelTj == null) {
                    ToastUtils.error("该公司没有特价单流程审批");
                    return;
                }
                ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.ADD,
                        auditModelTj, null, String.valueOf(mCurrentBean.getId()), null, true);
            }

        } else if (viewId == R.id.sb_scan_pay) {
            // 扫码支付
            ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_SCAN_PAY, mCurrentBean.getId(), mCurrentBean.getKhNm(), mCurrentBean.getOrderZt(), mCurrentBean.getIsMe(), mCurrentBean.getOrderNo(), 0, false);

        }
    }

    /**
     * Later checks override earlier ones, so precedence is history > tj order > (returns tab or
     * red mark 1) > ORDER_DHXD_LIST. For example, on tab 1 a row with red mark 1 and a tj orderLb
     * yields ORDER_TJ_LIST, and in history mode every row yields ORDER_HISTORY.
     */
    private OrderTypeEnum getOrderTypeEnum() {
        int redMark = mCurrentBean.getRedMark();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_DHXD_LIST;

        if (2 == tab) {
            orderTypeEnum = OrderTypeEnum.ORDER_RED_LIST;
        } else if (1 == redMark) {
            orderTypeEnum = OrderTypeEnum.ORDER_RED_LIST;
        }

        if (OrderLbEnum.tj_order == OrderLbEnum.getByType(mCurrentBean.getOrderLb())) {
            orderTypeEnum = OrderTypeEnum.ORDER_TJ_LIST;
        }

        if (mType == OrderPageEnum.HISTORY_ORDER.getType()) {
            orderTypeEnum = OrderTypeEnum.ORDER_HISTORY;
        }
        return orderTypeEnum;
    }

    // #########################     setContent方法

    public void doCanCelOrderSuccess(OrderStatusEnum statusEnum) {
        // Changes only the local bean's status name and code, then redraws that one row in the
        // list of the tab shown now, without reloading from the server.
        mCurrentBean.setOrderZt(statusEnum.getName());
        mCurrentBean.setOrderStatus(statusEnum.getType());

        if (2 == tab) {
            mRetreatAdapter.notifyItemChanged(mCurrentPosition);

        } else {
            mOrderAdapter.notifyItemChanged(mCurrentPosition);
        }
    }

    public void showDialogPublicSearch() {
        // This local variable shadows the field of the same name and holds the filter of the
        // current tab; a tab value other than 1 or 2 would leave it null.
        SearchResult mSearchResultOrder = null;
        switch (tab) {
            case 1:
                mSearchResultOrder = this.mSearchResultOrder;
                break;
            case 2:
                mSearchResultOrder = this.mSearchResultRetreat;
                break;
        }

        new MyPublicSearchPopupCashier(context).init(mSearchResultOrder).setOnOkListener(new MyPublicSearchPopupCashier.OnOKListener() {
            @Override
            public void onOkListener(SearchResult mSearchResultOrder) {
                // The tab is read again when OK is pressed, and the new filter is stored for that
                // tab, followed by a reload from page 1.
                switch (tab) {
                    case 1:
                        OrderActivity.this.mSearchResultOrder = mSearchResultOrder;
                        queryDataOrder(1);
                        break;

                    case 2:
                        OrderActivity.this.mSearchResultRetreat = mSearchResultOrder;
                        queryDataRetreat(1);
                        break;
                }
            }
        });
    }

    /**
     * Storing the new flow number sends the next look-audit tap for this row down the flow-number
     * branch instead of creating another flow.
     */
    public void doAddWorkFlowSuccess(String workFlowNo) {

        // 本地修改 流程FlowNo
        mCurrentBean.setFlowNo(workFlowNo);

        // 本地修改 状态为审核中
        doCanCelOrderSuccess(OrderStatusEnum.AUDIT);
    }

    public void doAuditModelByTj(AuditModelBean auditModelBean) {
        // Stores the tj audit template that initData requested; the look-audit branch needs it
        // when a row has no flow number.
        auditModelTj = auditModelBean;
    }
}
