/*
 * Shows a paged, pull-to-refresh list of audit receiver items that the presenter loads for a page
 * number, a date range and a search keyword. Search, the date picker, refresh and load-more all
 * change the shared pageNo and the filter fields, then call queryData. refreshAdapter reads the
 * same pageNo to choose between replacing and appending rows. Tapping a row remembers it and opens
 * its detail screen. A later SuccessEvent of the receiver-read type then marks that remembered row
 * read in place.
 */
package com.torlelio.view.audit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.SuccessTypeEnum;
import com.torlelio.event.SuccessEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.adapter.AuditReceiverAdapter;
import com.torlelio.view.audit.model.AuditReceiverBean;
import com.torlelio.view.audit.parsent.PAuditTabReceiver;
import com.torlelio.widget.MyDoubleDatePickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审批抄送
 */
public class AuditTabReceiverFragment extends XFragment<PAuditTabReceiver> {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.et_search)
    EditText     mEtSearch;
    @BindView(R.id.iv_search)
    TextView     mIvSearch;
    @BindView(com.zenmelio.cashier.R.id.tv_start_end_time)
    TextView     mTvStartEndTime;
    @BindView(R.id.tv_search)
    TextView     mTvSearch;


    @BindView(R.id.recyclerView_common)
    RecyclerView            mRecyclerView;
    @BindView(R.id.refreshLayout_common)
    RefreshLayout           mRefreshLayout;
    AuditReceiverAdapter mAdapter;


    /**
     * The last tapped row and its position, kept so onEvent can update one row without reloading
     * the list.
     */
    AuditReceiverBean  mCurrentItem;
    int mCurrentPosition;
    /**
     * Shared page cursor that every query sends. Refresh, search and a new date range reset it to
     * 1, and load-more adds 1.
     */
    private int pageNo = 1;

    /**
     * These stay null until a range is picked in the dialog, and are passed back to the dialog as
     * its starting values.
     */
    private String   mStartDate;
    private String   mEndDate;

    @Override
    public PAuditTabReceiver newP() {
        return new PAuditTabReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuccessEvent event) {
        if (!MyNullUtil.isNotNull(event)) return;
        if (SuccessTypeEnum.AUDIT_RECEIVER_READ == event.getSuccessTypeEnum()) {
            // Sets the read flag to "1" on the remembered row and redraws only that position.
            mCurrentItem.setIsRead("1");
            mAdapter.notifyItemChanged(mCurrentPosition);
        }
    }

    private void queryData() {
        // The keyword is read on every query, so load-more pages keep the same text filter.
        String keyWord = mEtSearch.getText().toString();
        getP().queryData(context, pageNo, mStartDate, mEndDate, keyWord);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        // The first page loads right after the views are wired, with pageNo still 1.
        queryData();
    }

    private void initUI() {
        initTab();
        initScreening();
        initAdapter();
    }

    private void initTab() {
        commonTabLayout.setVisibility(View.GONE);
    }

    private void initScreening() {
        mTvSearch.setOnClickListener(v -> {
            if (mRlSearch.getVisibility() == View.VISIBLE) {
                mRlSearch.setVisibility(View.GONE);
                // Hiding the bar clears the text but does not query again, so only the next query
                // drops the keyword.
                mEtSearch.setText("");
            } else {
                mRlSearch.setVisibility(View.VISIBLE);
            }
        });
        mIvSearch.setOnClickListener(v -> {
            // A new search restarts at page 1 so that refreshAdapter replaces the list instead of
            // appending to it.
            pageNo = 1;
            queryData();
        });
        mTvStartEndTime.setOnClickListener(v -> showDialogDate());
    }

    /*** 弹出时间选择器*/
    private void showDialogDate() {
        MyDoubleDatePickerDialog d = new MyDoubleDatePickerDialog(context,
                "筛选时间", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int syear, int smonth, int sday, int eyear, int emonth, int eday, String s1, String s2) {
                mTvStartEndTime.setText(s1 + "至" + s2);

                mStartDate = s1;
                mEndDate = s2;

                // A changed date range restarts paging from the first page.
                pageNo = 1;
                queryData();
            }

            @Override
            public void onCancel() {
            }
        });
        d.show();
    }

    private void initAdapter() {
        mAdapter = new AuditReceiverAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                List<AuditReceiverBean> items = adapter.getData();
                mCurrentItem = items.get(position);
                mCurrentPosition = position;

                // Passes the audit number, the COPY mode and the row's current read flag to the
                // detail screen.
                ActivityManager.getInstance().jumpToAuditDetailActivity(context, mCurrentItem.getAuditNo(), AuditNeedCheckEnum.COPY,mCurrentItem.getIsRead());
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                queryData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 1 shown, pageNo becomes 2, and refreshAdapter appends the
                // returned rows.
                pageNo += 1;
                queryData();
            }
        });
    }


    public void refreshAdapter(List<AuditReceiverBean> datas) {
        // Page 1 replaces the data, ends the refresh animation and turns load-more back on, since
        // an earlier empty page may have switched it off.
        if (pageNo == 1) {
            mAdapter.setNewData(datas);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(datas);
            mRefreshLayout.finishLoadMore();
        }
        // This applies to any page, including page 1. An empty result switches load-more off and
        // shows a toast. pageNo keeps its value.
        if (MyCollectionUtil.isEmpty(datas)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_audit_tab_common;
    }

    @Override
    public boolean useEventBus() {
        // Registering with the event bus is what lets onEvent receive SuccessEvent on the main
        // thread.
        return true;
    }
}
