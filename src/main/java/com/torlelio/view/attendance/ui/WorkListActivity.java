/*
 * Pages through clockings. queryData sets the page counter and asks PWorkList for that page with
 * the current date range, and the presenter calls back refreshAdapter on success or closeRefresh
 * on failure. pageNo is shared state: it is set before the request and read again when the reply
 * arrives, so page 1 replaces the list while later pages append. Pull-to-refresh and picking a new
 * range both restart at page 1, while load-more moves on to the next page.
 */
package com.torlelio.view.attendance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.attendance.adapter.WorkListAdapter;
import com.torlelio.view.attendance.model.WorkSubBean;
import com.torlelio.view.attendance.parsent.PWorkList;
import com.torlelio.widget.MyDoubleDatePickerDialog;

import java.util.List;

/**
 * 考勤记录: the clockings by member and day, filtered by a date range (tv_frame). A tap on a
 * clocking's place opens it on the map.
 */
public class WorkListActivity extends XActivity<PWorkList> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_frame)
    TextView mTvFrame;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    WorkListAdapter mAdapter;

    /**
     * Page of the latest request, starting at 1. refreshAdapter reads it to tell a fresh list from
     * an appended page, and closeRefresh steps it back after a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per page, sent with every request.
     */
    private final int pageSize = 20;
    /**
     * Range from the date dialog. Both stay null until a range is picked, so the first query goes
     * out without dates.
     */
    private String mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_work_list;
    }

    @Override
    public PWorkList newP() {
        return new PWorkList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("考勤记录");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDate();
            }
        });
        initAdapter();
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // Example: if pageNo is 3 and load-more fires, page 4 is requested; a refresh resets to 1
        // whatever the counter held.
        pageNo = isRefresh ? 1 : pageNo + 1;
        getP().queryData(context, pageNo, pageSize, mStartDate, mEndDate);
    }

    private void initAdapter() {
        mAdapter = new WorkListAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter reports child-view clicks with a position, and the clocking is read
                // from its data at that position.
                WorkSubBean item = (WorkSubBean) adapter.getData().get(position);
                // Only clockings with both coordinates open the map; a tap on any other clocking
                // does nothing.
                if (MyStringUtil.isNotEmpty(item.getLatitude()) && MyStringUtil.isNotEmpty(item.getLongitude())) {
                    ActivityManager.getInstance().jumpActivityNavMap(context, item.getLatitude(), item.getLongitude(), item.getLocation());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
    }

    private void showDialogDate() {
        new MyDoubleDatePickerDialog(context, "筛选时间", mStartDate, mEndDate, new MyDoubleDatePickerDialog.DateTimeListener() {
            @Override
            public void onSetTime(int syear, int smonth, int sday, int eyear, int emonth, int eday, String s1, String s2) {
                // The picked range is stored so that later refreshes and load-more pages keep
                // using it.
                mStartDate = s1;
                mEndDate = s2;
                mTvFrame.setText(s1 + "至" + s2);
                queryData(true);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    public void refreshAdapter(List<WorkSubBean> rows) {
        // pageNo is the page just requested, so 1 means a refresh or a new range: the list is
        // replaced, and load-more is re-enabled in case an earlier empty page switched it off.
        if (pageNo == 1) {
            mAdapter.setNewData(rows);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(rows);
            mRefreshLayout.finishLoadMore();
        }
        // Load-more ends, with a toast, only when a page comes back empty, whether first or later;
        // a page shorter than pageSize leaves load-more on.
        if (MyCollectionUtil.isEmpty(rows)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * The list request failed: both indicators end, and a load-more's page is stepped back so the
     * next load-more asks for it again.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Example: a load-more for page 4 fails, pageNo drops back to 3, and the next load-more
        // again asks for page 4; page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
