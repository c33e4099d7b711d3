/*
 * Shows a paged list of orders for one customer, plus a return-order list, each with its own
 * adapter, refresh layout, page counter and search filter. initData wires the views, reads the
 * customer id and page type from the intent, builds both lists and asks for page one of orders.
 * Pull-to-refresh and load-more change the page counters, and refreshAdapterOrder, given a page of
 * rows, replaces or appends them based on those counters. Item taps record mCurrentBean and
 * mCurrentPosition, which doCanCelOrderSuccess later updates in place. Bus events for new orders
 * or returns reset the matching list to page one.
 */
package com.zenmelio.cashier.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.audit.model.AuditModelBean;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.zenmelio.cashier.data.eunm.OrderStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.event.OrderEvent;
import com.zenmelio.cashier.data.event.RetreatEvent;
import com.zenmelio.cashier.data.search.MyPublicSearchPopupCashier;
import com.zenmelio.cashier.data.search.SearchResult;
import com.zenmelio.cashier.data.search.SearchResultUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;
import com.zenmelio.cashier.order.adapter.OrderPageAdapter;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.zenmelio.cashier.order.model.OrderListBean;
import com.zenmelio.cashier.order.parsent.POrderPage;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订货
 */

public class OrderPageActivity extends XActivity<POrderPage> {

    View mViewLeft, mViewRight, mViewRight2;
    OrderPageAdapter mOrderAdapter;
    RefreshLayout mRefreshLayout;
    OrderPageAdapter mRetreatAdapter;
    RefreshLayout mRefreshLayoutRetreat;
    View mViewOrder;
    View mViewRetreat;
    SegmentTabLayout mTlTab;
    /**
     * Customer id read from the "clientId" intent extra and passed to the shop-order query; stays
     * null when the activity is started without that extra.
     */
    private String mCustomerId;
    /**
     * Page mode taken from the "type" extra. initAdapterOrder and getOrderTypeEnum read it to pick
     * the row layout type and the detail screen type.
     */
    private OrderPageEnum orderPageEnum = OrderPageEnum.ORDER;
    /**
     * Each list keeps its own filter, so a search on one tab leaves the other tab's criteria
     * untouched. The search popup callback replaces these objects.
     */
    public SearchResult mSearchResultOrder = SearchResultUtil.initByOrderList();
    public SearchResult mSearchResultRetreat = SearchResultUtil.initByOrderList();

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order_page_cashier;
    }

    @Override
    public POrderPage newP() {
        return new POrderPage();
    }

    /**
     * 新增了订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Resets the order counter to page one so the reply replaces the list instead of
        // appending. autoRefresh then puts the layout in its refreshing state, which finishRefresh
        // in refreshAdapterOrder closes.
        queryDataOrder(1);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 新增了退货单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetreatEvent event) {
        // Same reset for the return list, using its own counter and refresh layout.
        queryDataRetreat(1);
        mRefreshLayoutRetreat.autoRefresh();
    }

    // 订单数据
    private int pageNo = 1;
    // 退货单数据
    private int pageNoRetreat = 1;

    /**
     * Stores the page number before querying so refreshAdapterOrder can tell a first page from a
     * later one. The presenter receives the one-based number as is, together with the page mode.
     */
    public void queryShopOrder(int pageNo) {
        this.pageNo = pageNo;
        getP().queryOrderPage(context, pageNo, mCustomerId, mSearchResultOrder, false, orderPageEnum);
    }

    public void queryDataOrder(int pageNo) {
        // The counter is one-based, but the list query gets a zero-based index. For example, the
        // first load-more sets pageNo to 2 and sends 1.
        this.pageNo = pageNo;
        getP().queryOrderList(context, pageNo - 1, mSearchResultOrder, false);
    }

    /**
     * Only records the return-list page number. refreshAdapterOrder compares it with 1 to decide
     * between replacing and appending rows.
     */
    public void queryDataRetreat(int pageNoRetreat) {
        this.pageNoRetreat = pageNoRetreat;
    }

    ImageView mIvHeadRight, mIvHeadRight2;
    TextView mTvBottomTj;
    RecyclerView mRvOrder, mRvRetreat;
    View mViewBottom;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. Views must be found before initUI uses them, and initIntent must set
        // orderPageEnum before initAdapterOrder reads it to choose the adapter type.
        initViewById();
        initIntent();
        initUI();
        doIntent();
        getP().queryAuditModelByTj();
    }

    private void initOkHttp() {
        //配置okhttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("qwb", false))
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initViewById() {
        mViewOrder = findViewById(R.id.view_order);
        mViewRetreat = findViewById(R.id.view_retreat);
        mViewLeft = findViewById(R.id.head_left);
        mViewRight = findViewById(R.id.head_right);
        mViewRight2 = findViewById(R.id.head_right2);
        mIvHeadRight = findViewById(R.id.iv_head_right);
        mIvHeadRight2 = findViewById(R.id.iv_head_right2);
        mTlTab = findViewById(R.id.tl_tab);
        mRefreshLayout = findViewById(R.id.refreshLayout_order);
        mRvOrder = findViewById(R.id.rv_order);
        mRefreshLayoutRetreat = findViewById(R.id.refreshLayout_retreat);
        mRvRetreat = findViewById(R.id.rv_retreat);
        mViewBottom = findViewById(R.id.view_bottom);
        mTvBottomTj = findViewById(R.id.tv_bottom_tj);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mCustomerId = intent.getStringExtra("clientId");
            // A missing "type" extra falls back to the ORDER type, matching the field's default.
            orderPageEnum = OrderPageEnum.getByType(intent.getIntExtra("type", OrderPageEnum.ORDER.getType()));
        }
    }

    private void doIntent() {
        // Hides the draft-box icon and turns off its click, even though initHead already set a
        // listener on that view. Only the search icon stays usable in the header.
        mIvHeadRight.setVisibility(View.GONE);
        mViewRight.setClickable(false);
        mViewBottom.setVisibility(View.GONE);
        // First load of the order list. pageNo becomes 1, so the result replaces any rows.
        queryDataOrder(1);
    }

    private void initUI() {
        initHead();
        initAdapterOrder();
        initAdapterRetreat();
        initBottom();
    }

    private void initHead() {
        // Only one tab title is set, so in practice only the order list gets shown through the tab
        // bar.
        String[] mTitles = {"订单列表"};
        mTlTab.setTabData(mTitles);

        MyStatusBarUtil.getInstance().setColorBlue(context);

        // Both header icons share one 30dp square size taken from the dimension resources.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(params);
        mIvHeadRight.setImageResource(R.mipmap.ic_draft_box_white);
        mIvHeadRight2.setLayoutParams(params);
        mIvHeadRight2.setImageResource(R.mipmap.ic_search_white);
        mViewRight.setVisibility(View.INVISIBLE);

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
                // Position 0 is the order list (tab 1); any other position shows the return list
                // (tab 2). The tab value chooses the filter, the detail type and which adapter
                // gets refreshed.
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

    /**
     * tab: 1 订单； 2退货单
     */
    int tab = 1;

    private void initAdapterOrder() {
        // Shop mode uses the shop-list row type; every other mode uses the default order list
        // type.
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_DHXD_LIST;
        if (OrderPageEnum.SHOP == orderPageEnum) {
            orderTypeEnum = OrderTypeEnum.ORDER_SHOP_LIST;
        }
        mOrderAdapter = new OrderPageAdapter(orderTypeEnum);
        MyRecyclerViewUtil.init(context, mRvOrder, mOrderAdapter, R.dimen.dp_5);
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickOrderRetreat(adapter, position, view);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts again from page one.
                queryDataOrder(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one requested, for example page 3
                // after pages 1 and 2.
                queryDataOrder(pageNo + 1);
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

    /**
     * 底部 tab 区域
     */
    private void initBottom() {
        // The bottom submit entry appears only when the menu check passes. Each bottom button
        // checks again on click, so a tap does nothing without the matching menu right.
        mTvBottomTj.setVisibility(MyMenuUtil.hasMenuTjOrder(false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_bottom_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyMenuUtil.hasMenuDhOrder(true)) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_DHXD_ADD, null, null, null, null, null, 0, false);
                }
            }
        });
        findViewById(R.id.tv_bottom_retreat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyMenuUtil.hasMenuDhReturn(true)) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_RED_ADD, null, null, null, null, null, 1, false);
                }
            }
        });
        mTvBottomTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyMenuUtil.hasMenuTjOrder(true)) {
                    ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_TJ_ADD, null, null, null, null, null, 0, false);
                }
            }
        });
    }

    /**
     * @param list
     * @param retreatOrOrder true: 退货单     false:订单
     */
    public void refreshAdapterOrder(List<OrderListBean> list, boolean retreatOrOrder) {
        // Both branches follow the same rule. If the stored page counter is 1, the rows replace
        // the list and the no-more-data flag is cleared. Otherwise they are appended and the
        // load-more spinner stops. The time-type setting comes from that list's current filter.
        if (retreatOrOrder) {
            // 退货单
            mRetreatAdapter.setOrderTimeTypeEnum(mSearchResultRetreat.getOrderTimeTypeBean().getOrderTimeTypeEnum());
            if (pageNoRetreat == 1) {
                mRetreatAdapter.setNewData(list);
                mRefreshLayoutRetreat.finishRefresh();
                mRefreshLayoutRetreat.setNoMoreData(false);
            } else {
                mRetreatAdapter.addData(list);
                mRefreshLayoutRetreat.finishLoadMore();
            }
            // An empty result marks the end of the list and shows a toast. This also happens on
            // page one, so an empty first load shows "no more data" as well.
            if (MyCollectionUtil.isEmpty(list)) {
                mRefreshLayoutRetreat.finishLoadMoreWithNoMoreData();
                ToastUtils.showCustomToast("没有更多数据");
            }
        } else {
            // 订单
            mOrderAdapter.setOrderTimeTypeEnum(mSearchResultOrder.getOrderTimeTypeBean().getOrderTimeTypeEnum());
            if (pageNo == 1) {
                mOrderAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
            } else {
                mOrderAdapter.addData(list);
                mRefreshLayout.finishLoadMore();
            }
            if (MyCollectionUtil.isEmpty(list)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtils.showCustomToast("没有更多数据");
            }
        }

    }

    public void closeRefresh() {
        // Stops any pending refresh or load-more animation on both lists, whichever one was
        // active.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayoutRetreat.finishRefresh();
        mRefreshLayoutRetreat.finishLoadMore();
    }

    private void doItemClickOrderRetreat(BaseQuickAdapter adapter, int position, View view) {
        // Saves the tapped row and its index for later callbacks such as doCanCelOrderSuccess and
        // the refund confirmation. Both adapters share this handler, so the index refers to
        // whichever list was tapped.
        mCurrentBean = (OrderListBean) adapter.getData().get(position);
        mCurrentPosition = position;
        // 扫码支付、审核、复制、查看审核 暂无处理
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            refundFun(mCurrentBean);
        } else if (id == R.id.tv_collect_money) {
            showDialogCollection();
        } else if (id == R.id.content) {
            int payType = 0;
            // Uses the first payment's type. If there are no payments, the value stays 0.
            if (mCurrentBean.getPayments().size() > 0) {
                payType = mCurrentBean.getPayments().get(0).getPayType();
            }
            // The detail type depends on both the tab and the page mode; see getOrderTypeEnum.
            ActivityManager.getInstance().jumpToStep5Activity(context, getOrderTypeEnum(), mCurrentBean.getId(),
                    mCurrentBean.getCustomerName(), mCurrentBean.getOrderState(), null,
                    mCurrentBean.getOrderNo(), 0, false, mCurrentBean.getCreateDate(), payType);
        }
    }

    private void refundFun(OrderListBean mCurrentBean) {
        // Builds the refund prompt. The amount is formatted to two decimals, and the first
        // payment's type picks the channel label: 0 to 4 map to WeChat, Alipay, cash, member card
        // and bank card. With no payments, or any other value, the text stays the cash label.
        String amt = MyStringUtil.getDecimalTwo(mCurrentBean.getAmount());
        String payway = "通过现金，";
        if (mCurrentBean.getPayments().size() == 0) {
            payway = "通过现金，";
        } else if (mCurrentBean.getPayments().get(0).getPayType() == 0) {
            payway = "通过微信，";
        } else if (mCurrentBean.getPayments().get(0).getPayType() == 1) {
            payway = "通过支付宝，";
        } else if (mCurrentBean.getPayments().get(0).getPayType() == 2) {
            payway = "通过现金，";
        } else if (mCurrentBean.getPayments().get(0).getPayType() == 3) {
            payway = "通过会员卡，";
        } else if (mCurrentBean.getPayments().get(0).getPayType() == 4) {
            payway = "通过银行卡，";
        }

        JobFinishDialog jobFinishDialog = new JobFinishDialog(context, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                // Reads the activity field, not the parameter, so it refunds the row saved in
                // mCurrentBean when confirm is pressed.
                getP().returnGoodsForOrderId(context, OrderPageActivity.this.mCurrentBean.getId());
            }

            @Override
            public void CancelClick() {
            }
        });
        String msg = payway + "原路退款：" + amt + "元";
        // The message, title and button texts are set after show().
        jobFinishDialog.show();
        jobFinishDialog.setMsg(msg);
        jobFinishDialog.setTitle("退款提示");
        jobFinishDialog.setBtnText("确认", "取消");
    }

    private OrderTypeEnum getOrderTypeEnum() {
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_DHXD_LIST;
        // Picks the detail type. Tab 2 gives the return list type, but history and shop modes
        // override the tab. For example, shop mode on tab 2 still gives ORDER_SHOP_LIST.
        if (2 == tab) {
            orderTypeEnum = OrderTypeEnum.ORDER_RED_LIST;
        }
        if (OrderPageEnum.HISTORY_ORDER == orderPageEnum) {
            // 带退货的历史单
            orderTypeEnum = OrderTypeEnum.ORDER_HISTORY;
        } else if (OrderPageEnum.SHOP == orderPageEnum) {
            orderTypeEnum = OrderTypeEnum.ORDER_SHOP_LIST;
        }
        return orderTypeEnum;
    }

    private OrderListBean mCurrentBean;
    private int mCurrentPosition;
    private BigDecimal mCurrentAmt;

    /**
     * 处理完废弃 、提审等 操作
     *
     * @param mAuditFlowEnum
     */
    public void doCanCelOrderSuccess(OrderStatusEnum mAuditFlowEnum) {
        // Needs mCurrentBean from an earlier item tap. The status type must be a numeric string
        // for parseInt to work, otherwise it throws NumberFormatException.
        mCurrentBean.setOrderState(mAuditFlowEnum.getName());
        mCurrentBean.setOrderStatus(Integer.parseInt(mAuditFlowEnum.getType()));
        // Only the changed row is redrawn on the return tab. The order tab also reloads from page
        // one, which replaces the whole list.
        if (2 == tab) {
            mRetreatAdapter.notifyItemChanged(mCurrentPosition);
        } else {
            mOrderAdapter.notifyItemChanged(mCurrentPosition);
            queryDataOrder(1);
        }
    }

    public void showDialogPublicSearch() {
        SearchResult mSearchResult = null;
        // Opens the popup with the current tab's filter. The chosen result is stored back for that
        // tab, and the matching list restarts at page one.
        switch (tab) {
            case 1:
                mSearchResult = mSearchResultOrder;
                break;
            case 2:
                mSearchResult = mSearchResultRetreat;
                break;
        }
        new MyPublicSearchPopupCashier(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopupCashier.OnOKListener() {
            @Override
            public void onOkListener(SearchResult mSearchResult) {
                switch (tab) {
                    case 1:
                        mSearchResultOrder = mSearchResult;
                        queryDataOrder(1);
                        break;
                    case 2:
                        mSearchResultRetreat = mSearchResult;
                        queryDataRetreat(1);
                        break;
                }
            }
        });
    }

    public void addSuccessByCollection() {
    }


    private AuditModelBean auditModelTj;

    public void showDialogCollection() {
    }

    public void doAddWorkFlowSuccess(String typeFlow) {
        // Any workflow type counts as a move to the AUDIT status for the row saved in
        // mCurrentBean.
        doCanCelOrderSuccess(OrderStatusEnum.AUDIT);
    }

    public void doAuditModelByTj(AuditModelBean auditModelBean) {
        // Stores the audit model passed in. initData requests it through the presenter's
        // queryAuditModelByTj.
        auditModelTj = auditModelBean;
    }

    @Override
    public boolean useEventBus() {
        // Turns on event bus registration, which the two onEvent subscribers need.
        return true;
    }
}
