/*
 * Lists purchase orders page by page and lets the user search, approve, void, open or pick an
 * order. initData reads the launch intent, builds the header, list and bottom bar, and then loads
 * page 1. Pull-to-refresh, load-more, an OrderEvent and a confirmed search all go through
 * queryPage, which hands the page number, the order type and the current search to the presenter.
 * refreshAdapter, closeRefresh and updateStateSuccess bring results back into the screen. A row
 * tap records the tapped item and its position, and updateStateSuccess later edits that row in
 * place.
 */
package com.torlelio.view.purchase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PurchaseOrderTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.purchase.adapter.PurchaseOrderAdapter;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.parsent.PPurchaseOrder;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进销存--订单
 */
public class PurchaseOrderActivity extends XActivity<PPurchaseOrder> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.tv_bottom_order)
    TextView mTvBottomOrder;
    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;
    PurchaseOrderAdapter mAdapter;
    /**
     * Set on each row child click and read by updateStateSuccess, so a status change always
     * applies to the last tapped row.
     */
    int mPosition;
    PurchaseOrderBean mCurrentItem;
    int tab = 1;
    /**
     * Page number of the latest request, counted from 1. It is reset to 1 on refresh and rolled
     * back by closeRefresh when a load fails.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order;
    }

    @Override
    public PPurchaseOrder newP() {
        return new PPurchaseOrder();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any OrderEvent reloads from page 1 on the main thread; autoRefresh shows the refresh header
     * and fires the refresh listener set in initAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 请求方法
     *
     * @param isResh 是否是刷新
     */
    public void queryPage(boolean isResh) {
        // pageNo changes before the request is made. For example, a load-more moves it from 3 to
        // 4; if that load fails, closeRefresh moves it back to 3, so the next load-more asks for
        // page 4 again.
        if (isResh) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        getP().queryPage(context, purchaseOrderTypeEnum, pageNo, mSearchResult);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Order matters: doIntent reads the type set by initIntent and the views configured by
        // initUI.
        initIntent(); //获取传值
        initUI();   //初始化UI
        doIntent();   //执行意图
    }

    /**
     * A field initializer runs at construction, before initData, so initIntent can place the
     * passed search text into it.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByPurchaseOrder();
    PurchaseOrderTypeEnum purchaseOrderTypeEnum;

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing xdType extra gives 0, which is passed to getByType. With no intent at all
            // the type stays null, so the choose-mode checks below are false and the screen
            // behaves as a normal list.
            int xdType = intent.getIntExtra("xdType", 0);
            String s = intent.getStringExtra("search");
            // Only non-empty text becomes a search condition; otherwise the defaults from
            // initByPurchaseOrder remain.
            if (MyStringUtil.isNotEmpty(s)) {
                SearchBean sb = new SearchBean(s);
                mSearchResult.setSearch(sb);
            }
            purchaseOrderTypeEnum = PurchaseOrderTypeEnum.getByType(xdType);
        }
    }

    private void doIntent() {
        // In choose mode the new-order button is hidden, and the list is still loaded from page 1.
        if (PurchaseOrderTypeEnum.PURCHASE_ORDER_CHOOSE == purchaseOrderTypeEnum) {
            mTvBottomOrder.setVisibility(View.GONE);
        }
        queryPage(true);
    }

    private void initUI() {
        initHead();
        initAdapter();
        initBottom();
    }

    private void initHead() {
        String[] mTitles = {"采购订单"};
        mTlTab.setTabData(mTitles);

        MyStatusBarUtil.getInstance().setColorBlue(context);
        // Forces the search icon to a square of the dp_30 dimension, converted to whole pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(layoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_white); //搜索 search_white
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
    }

    /**
     * 初始化底部
     */
    private void initBottom() {
        mTvBottomRetreat.setVisibility(View.GONE);
        mTvBottomOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen in add mode with order id 0.
                ActivityManager.getInstance().jumpToPurchaseOrderEditActivity(context, OrderTypeEnum.PURCHASE_ORDER_ADD, 0);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mAdapter = new PurchaseOrderAdapter();
        MyRecyclerViewUtil.init(context, mRvOrder, mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryPage(true);
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryPage(false);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly, so the stored item and the
                // stored position always refer to the same row.
                mCurrentItem = (PurchaseOrderBean) adapter.getData().get(position);
                mPosition = position;
                switch (view.getId()) {
                    case R.id.tv_audit: //审批
                        showDialogUpdateStatus(mCurrentItem.getId(), false);
                        break;
                    case R.id.tv_cancel: //作废
                        showDialogUpdateStatus(mCurrentItem.getId(), true);
                        break;
                    // Any other child view opens the row. In choose mode the item is posted to
                    // subscribers and this screen closes; otherwise the edit screen opens in list
                    // mode with the order's id.
                    default:
                        if (PurchaseOrderTypeEnum.PURCHASE_ORDER_CHOOSE == purchaseOrderTypeEnum) {
                            MyBusProviderUtil.refreshPurchaseOrder(mCurrentItem);
                            ActivityManager.getInstance().closeActivity(context);
                        } else {
                            ActivityManager.getInstance().jumpToPurchaseOrderEditActivity(context, OrderTypeEnum.PURCHASE_ORDER_LIST, mCurrentItem.getId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 刷新
     */
    public void refreshAdapter(List<PurchaseOrderBean> list) {
        // An empty or null page ends load-more and shows a toast. Processing still continues
        // below, so on page 1 the list is replaced by the empty one.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
        // Page 1 replaces the data and clears the no-more-data flag, which also undoes the mark
        // set just above for an empty first page. Later pages append their rows instead.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Only a non-null list is appended; in either case the load-more spinner is stopped.
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // Both spinners are stopped because the failed request may have been either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the queryPage increment for load-more only; page 1 stays 1.
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
    }

    /**
     * 打开查询条件
     */
    public void showDialogPublicSearch() {
        new MyPublicSearchPopup(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResultChild) {
                // The popup's result replaces the current search, and the list reloads from page 1
                // with it.
                mSearchResult = searchResultChild;
                queryPage(true);
            }

        });
    }

    /**
     * 审核或者作废弹框
     */
    private void showDialogUpdateStatus(Integer id, boolean isCancel) {
        // isCancel selects both the prompt text and the presenter call; nothing is sent unless the
        // user confirms.
        String content = isCancel ? "确定作废吗？" : "确定审批吗？";
        MyDialogUtil.getInstance().showDialogPublicTip(context, content).setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                if (isCancel) { //作废
                    getP().cancel(context, id);
                } else { //审核
                    getP().audit(context, id);
                }
            }
        });
    }

    /**
     * 更新成功
     */
    public void updateStateSuccess(boolean isCancel) {
        // Voiding sets status 2 and approving sets status 1, each with its matching label. Only
        // the stored row is redrawn, without reloading the page.
        if (isCancel) {  //作废
            mCurrentItem.setStatus(2);
            mCurrentItem.setBillStatus("已作废");
        } else {
            mCurrentItem.setStatus(1);
            mCurrentItem.setBillStatus("已审批");
        }
        mAdapter.notifyItemChanged(mPosition);
    }
}
