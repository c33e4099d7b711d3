/*
 * Shows the paged list of retreat loss-out bills and lets the user audit, void or open each one.
 * Pages are requested through the presenter with the current pageNo and searchResult, and the
 * presenter hands each page back to refreshAdapter. Audit and void results come back through
 * doSuccess, which patches the row remembered at click time. The list reloads from page one on
 * pull-to-refresh, on a SearchResult posted for RETREAT_LOSS_OUT, and on any OrderEvent.
 */
package com.torlelio.view.retreat.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.torlelio.view.other.adapter.OtherOutAdapter;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.retreat.parsent.PRetreatLossOutFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetreatLossOutFragment extends XFragment<PRetreatLossOutFragment> {
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    OtherOutAdapter mAdapter;
    /**
     * These hold the row captured at click time. doSuccess later updates this same object and
     * position after the server call, so a newer click before the response changes which row is
     * patched.
     */
    OtherOutBean mCurrentItem;
    int mCurrentPosition;
    /**
     * Starts empty and is replaced by each matching SearchResult from the bus, so later page loads
     * keep using the last filter.
     */
    private SearchResult searchResult = new SearchResult();
    /**
     * This is a 1-based page index: a refresh resets it and a load-more increments it.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_retreat_stk_move;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PRetreatLossOutFragment newP() {
        return new PRetreatLossOutFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResult search) {
        // Search results for every tab travel on the same bus. RetreatManagerActivity tags the
        // loss-out filter with RETREAT_LOSS_OUT, so only that filter reloads this list.
        if (SearchResultEnum.RETREAT_LOSS_OUT == search.getSearchResultEnum()) {
            searchResult = search;
            queryPage(true);
        }
    }

    /**
     * 方法描述：单据变动时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent orderEvent){
        // autoRefresh fires the OnRefreshListener set in initAdapter, which reloads from page one.
        mRefreshLayout.autoRefresh();
    }

    public void queryPage(boolean isRefresh){
        if (isRefresh) {
            pageNo = 1;
        } else {
            // For example, after a refresh (page 1), two load-more gestures request page 2 and
            // then page 3. The counter is raised before the response arrives.
            pageNo++;
        }
        getP().queryPage(context,pageNo,searchResult);
    }

    /**
     * 方法描述：初始化
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // initUI must run before queryPage, because the page response is written into mAdapter and
        // mRefreshLayout, which initAdapter prepares.
        initUI();
        queryPage(true);
    }

    /**
     * 方法描述：初始化布局
     */
    private void initUI() {
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new OtherOutAdapter(OrderTypeEnum.RETREAT_LOSS_OUT_LIST);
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
                mCurrentItem = (OtherOutBean)adapter.getData().get(position);
                //用于更新Item界面
                mCurrentPosition = position;
                // The child view decides the action. Audit and void ask for confirmation first,
                // while the content area opens this bill's edit screen with no confirm step.
                switch (view.getId()){
                    //审核
                    case R.id.tv_audit:{
                        showDialogAuditCancel(StatusEnum.Audit);
                        break;
                    }
                    //作废
                    case R.id.tv_cancel:{
                        showDialogAuditCancel(StatusEnum.zf);
                        break;
                    }
                    case R.id.content:{
                        ActivityManager.getInstance().jumpToOtherOutEditActivity(context, OrderTypeEnum.RETREAT_LOSS_OUT_LIST, mCurrentItem.getId(), null, null, null);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 方法描述：更新数据
     */
    public void refreshAdapter(List<OtherOutBean> list) {
        //如果传入数据为空
        if (MyCollectionUtil.isEmpty(list)) {
            // An empty or null page marks the end of data. The code does not return here, so the
            // page branch below still runs with that list.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
        //第一页
        if (pageNo == 1) {
            //新数据
            mAdapter.setNewData(list);
            // On the first page the no-more-data flag is reset after the new data is set, so a
            // refreshed list can load more again.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        }else {
            //加载数据
            mAdapter.addData(list);
            // Later pages are appended to the existing rows, and the load-more spinner is closed.
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 方法描述：确认后作废或审批单据
     */
    private void showDialogAuditCancel(final StatusEnum statusEnum) {
        // Any status other than zf is treated as an audit, both for the prompt text and for the
        // presenter call below.
        String text = StatusEnum.zf == statusEnum ? "是否确定作废吗？" : "是否确定审批吗？";
        MyDialogUtil.getInstance().showDialogPublicTip(context, text).setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                if (StatusEnum.zf == statusEnum) {
                    // The id is read from mCurrentItem when OK is pressed, not when the dialog
                    // opened.
                    getP().cancel(context, mCurrentItem.getId());
                } else {
                    getP().audit(context, mCurrentItem.getId());
                }
            }
        });
    }

    /**
     * 方法描述：作废或审批成功后更新当前单据
     */
    public void doSuccess(StatusEnum statusEnum) {
        // A null status does nothing: no toast and no row update.
        if (MyNullUtil.isNotNull(statusEnum)) {
            ToastUtils.success("操作成功");
            OtherOutBean outBean = mCurrentItem;
            // The row is patched locally instead of being reloaded. Audit sets the bill state text
            // to "未发货" and zf sets it to "作废", then only the stored position is redrawn.
            outBean.setStatus(statusEnum.getType());
            if (statusEnum == StatusEnum.Audit) {
                outBean.setBillState("未发货");
            }else if (statusEnum == StatusEnum.zf) {
                outBean.setBillState("作废");
            }
            mAdapter.notifyItemChanged(mCurrentPosition);
        }
    }
}
