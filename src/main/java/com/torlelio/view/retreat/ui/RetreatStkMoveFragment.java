/*
 * Shows a paged list of StkMoveBean bills of one bill type in a RecyclerView inside a
 * pull-to-refresh layout. queryPage tracks the page number and asks the presenter for that page,
 * using the current SearchResult filter. refreshAdapter then takes each page of rows, and
 * doSuccess takes the result of an audit or cancel. Search results and order events that arrive
 * over EventBus restart the list from page 1. Tapping a row opens an edit screen, while the cancel
 * and audit buttons ask for confirmation before calling the presenter; the tapped row is kept in
 * mCurrentItem so doSuccess can update it.
 */
package com.torlelio.view.retreat.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.BillTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SearchResultEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.retreat.adapter.RetreatStkMoveAdapter;
import com.torlelio.view.retreat.parsent.PRetreatStkMoveFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能-退货回库
 */

public class RetreatStkMoveFragment extends XFragment<PRetreatStkMoveFragment> {

    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;

    RetreatStkMoveAdapter mAdapter;

    /**
     * Decides which edit screen a row tap opens; it is restored from saved state in initData.
     */
    private boolean isNew;
    /**
     * 列出的移库单类型：退货回库 3，车销的 1 配货、2 回库
     */
    int billType = BillTypeEnum.RETREAT_MOVE.getType();
    public RetreatStkMoveFragment() {
        super();
    }

    /**
     * The system recreates fragments through the no-argument constructor, so isNew is kept in the
     * saved instance state and read back in initData.
     */
    @SuppressLint("ValidFragment")
    public RetreatStkMoveFragment(boolean isNew) {
        super();
        this.isNew = isNew;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isNew", isNew);
    }

    @Override
    public PRetreatStkMoveFragment newP() {
        return new PRetreatStkMoveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_retreat_stk_move;
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets the two @Subscribe methods below receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResult obj) {
        // Only search results meant for this list are taken. The filter is kept for later pages,
        // and loading restarts at page 1.
        if (SearchResultEnum.RETREAT_STK_MOVE == obj.getSearchResultEnum()) {
            this.searchResult = obj;
            queryPage(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent obj) {
        // Any OrderEvent starts the refresh animation, whose listener reloads page 1.
        mRefreshLayout.autoRefresh();
    }

    private SearchResult searchResult = new SearchResult();
    /**
     * Starts at 1. A refresh resets it, and each load-more raises it by one before the request;
     * for example, after two load-mores it is 3.
     */
    private int pageNo = 1;

    public void queryPage(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        // Every page is requested with the same searchResult and billType, so later pages continue
        // the same query.
        getP().queryPage(context, pageNo, searchResult, billType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keeps the constructor's value when the key is absent.
            isNew = savedInstanceState.getBoolean("isNew", isNew);
        }
        initUI();
        queryPage(true);
    }

    private void initUI() {
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new RetreatStkMoveAdapter();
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
                // The tapped row and its position are kept for the confirm dialog and for
                // doSuccess.
                mCurrentItem = (StkMoveBean) adapter.getData().get(position);
                mCurrentPosition = position;

                int id = view.getId();
                // Tapping the row body opens the editor with the row id: a car's 回库 bills
                // (CAR_MOVE) as CAR_MOVE_LIST, every other list's as RETREAT_STK_IN_LIST.
                if (id == dev.utils.R.id.content) {
                    if (isNew) {
                        // With isNew set, the ReturnMove editor opens with RETREAT_STK_IN_LIST and
                        // the row id. Otherwise the RetreatStkMove editor opens, with all seven
                        // trailing arguments null.
                        ActivityManager.getInstance().jumpToReturnMoveEditActivity(context, OrderTypeEnum.RETREAT_STK_IN_LIST, mCurrentItem.getId());

                    } else {
                        ActivityManager.getInstance().jumpToRetreatStkMoveEditActivity(context,
                                billType == BillTypeEnum.CAR_MOVE.getType() ? OrderTypeEnum.CAR_MOVE_LIST : OrderTypeEnum.RETREAT_STK_IN_LIST,
                                mCurrentItem.getId(), null, null, null, null, null, null, null);
                    }

                } else if (id == R.id.tv_cancel) {
                    showDialogAuditCancel(StatusEnum.zf);
                } else if (id == R.id.tv_audit) {
                    showDialogAuditCancel(StatusEnum.Audit);
                }
            }
        });
    }

    public void refreshAdapter(List<StkMoveBean> orderList) {
        // A null or empty page stops further load-more and shows a toast. On page 1 the no-more
        // state is then cleared again below.
        if (MyCollectionUtil.isEmpty(orderList)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            ToastUtils.showCustomToast("没有更多数据");
        }

        // Page 1 replaces the rows, ends the refresh and re-enables load-more. Later pages append
        // their rows and end the load-more.
        if (pageNo == 1) {
            mAdapter.setNewData(orderList);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // A null later page is skipped, so addData never receives null.
            if (orderList != null) {
                mAdapter.addData(orderList);
            }
            mRefreshLayout.finishLoadMore();
        }
    }

    StkMoveBean mCurrentItem;
    int mCurrentPosition;

    private void showDialogAuditCancel(final StatusEnum statusEnum) {
        // zf asks the void question and leads to cancel. Any other status asks the approval
        // question and leads to audit.
        String str = StatusEnum.zf == statusEnum ? "是否确定作废吗？" : "是否确定审批吗？";
        MyDialogUtil.getInstance().showDialogPublicTip(context, str)
            .setOnOkClickListener(new OnOkClickListener() {
                @Override
                public void onOkClickListener() {
                    if (StatusEnum.zf == statusEnum) {
                        // The row id is read from mCurrentItem when OK is pressed.
                        getP().cancel(context, String.valueOf(mCurrentItem.getId()));
                    } else {
                        getP().audit(context, String.valueOf(mCurrentItem.getId()));
                    }
                }
            });
    }

    public void doSuccess(StatusEnum statusEnum) {
        // A null status is ignored. Otherwise only the status of the row held in mCurrentItem
        // changes and the list is redrawn, without a new query.
        if (MyNullUtil.isNotNull(statusEnum)) {
            ToastUtils.success("操作成功");

            mCurrentItem.setStatus(statusEnum.getType());
            mAdapter.notifyDataSetChanged();
        }
    }

}
