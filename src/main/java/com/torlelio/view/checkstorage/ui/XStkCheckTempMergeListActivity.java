/*
 * Shows a paged, pull-to-refresh list of temporary merge stock-check orders that can be filtered
 * by document status and by a date range. Every request goes through queryData, which passes the
 * current page, a page size of 10, the two date strings and the status code to the presenter.
 * Refresh, each filter change and the date picker set pageNo back to 1 before querying, while
 * load-more increments it. The public methods refreshAdapter and closeRefresh take a page of
 * results or stop the spinners. A row tap opens a batch or a plain check screen, chosen by the
 * row's isPc flag.
 */
package com.torlelio.view.checkstorage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.adapter.StkCheckTempMergeListAdapter;
import com.torlelio.view.checkstorage.model.StkCheckTempMergeBean;
import com.torlelio.view.checkstorage.parsent.PStkCheckTempMergeList;
import com.torlelio.widget.MyDoubleDatePickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.Calendar;
import java.util.List;

/**
 * @类名: 临时合并单列表
 */
public class XStkCheckTempMergeListActivity extends XActivity<PStkCheckTempMergeList> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    /**
     * Looked up in initScreening rather than bound, so these stay null until initUI has run.
     */
    TextView mTvStartEndTime, mTvStatus;

    RecyclerView mRvOrder;
    RefreshLayout mRefreshLayout;
    StkCheckTempMergeListAdapter mAdapter;

    /**
     * Empty means no status filter; only showDialogStatus changes it, to one of the three codes
     * listed.
     */
    private String status = "";  //状态(-2暂存、0已审批、2已作废)
    /**
     * Null until a range is confirmed in the date dialog, so the first query sends null for both
     * dates.
     */
    String mStartDate, mEndDate;
    Calendar calendar = Calendar.getInstance();
    /**
     * Months follow Calendar.MONTH and are zero-based, so March is 2; these seed the picker and
     * keep its last choice.
     */
    int mStartYear, mStartMonth, mStartDay;
    int mEndYear, mEndMonth, mEndDay;

    /**
     * One-based page index that refreshAdapter reads to choose between replacing and appending
     * rows.
     */
    private int pageNo = 1;// 当前页
    private int pageSize = 10;// 每页显示多少条数据

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_stk_check_temp_merge_list;
    }

    @Override
    public PStkCheckTempMergeList newP() {
        return new PStkCheckTempMergeList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initUI must come first so that mAdapter and mRefreshLayout exist before any result
        // reaches refreshAdapter.
        initUI();
        queryData();
    }

    private void queryData() {
        getP().queryData(context, pageNo, pageSize, mStartDate, mEndDate, status);
    }

    private void initUI() {
        initHead();
        initAdapter();
        initRefresh();
        initScreening();
    }

    private void initScreening() {
        mTvStartEndTime = findViewById(R.id.tv_start_end_time);
        mTvStatus = findViewById(R.id.tv_status);

        mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStatus();
            }
        });
        // 初始化开始结束时间
        mStartYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH);
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The end date starts equal to the start date, so the picker first opens with today at
        // both ends.
        mEndYear = mStartYear;
        mEndMonth = mStartMonth;
        mEndDay = mStartDay;
        // 筛选时间
        mTvStartEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogStartEndTime();
            }
        });
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvHeadTitle.setText("临时合并单");
    }

    private void initAdapter() {
        mRvOrder = findViewById(R.id.rv_receiver);
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvOrder.addItemDecoration(MyDividerUtil.getH1CGray(context));

        mAdapter = new StkCheckTempMergeListAdapter();
        mAdapter.openLoadAnimation();
        mRvOrder.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, so bean is the tapped row.
                StkCheckTempMergeBean bean = (StkCheckTempMergeBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.content:
                        //跳转到临时盘点单详情
                        if (MyStringUtil.eq("1", bean.getIsPc())) {
                            // Only an isPc of "1" opens the batch check screen; any other value
                            // opens the plain check screen, both given the id as a string.
                            ActivityManager.getInstance().jumpToStkBatchCheckActivity(context, StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST, bean.getFdId() + "");
                        } else {
                            ActivityManager.getInstance().jumpToStkCheckActivity(context, StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST, bean.getFdId() + "");
                        }
                        break;
                    case R.id.tv_look_merge_order:
                        //查看合并的单据
                        ActivityManager.getInstance().jumpToStkCheckListTempActivity(context, StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST_IDS, bean.getMergeIds(), null, null);
                        break;
                }
            }
        });
    }

    private void initRefresh() {
        //刷新
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes refreshAdapter replace the list rather than append to
                // it.
                pageNo = 1;
                queryData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so refreshAdapter sees the new number and
                // appends; from page 1, the next call asks for page 2.
                pageNo += 1;
                queryData();
            }
        });
    }


    public void refreshAdapter(List<StkCheckTempMergeBean> data) {
        // Page 1 replaces the rows, ends the refresh and re-enables load-more after an earlier
        // empty page; later pages append non-null data and end the load-more.
        if (pageNo == 1) {
            mAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (data != null) {
                mAdapter.addData(data);
            }
            mRefreshLayout.finishLoadMore();
        }
        // A null or empty page marks the end of the data and shows a toast; on page 1 this
        // overrides the setNoMoreData(false) above, so an empty first page still blocks load-more.
        if (data == null || data.size() <= 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * Stops both indicators for a request that ends without delivering a page.
     */
    public void closeRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 状态(-2暂存、0已审批、2已作废
     */
    private void showDialogStatus() {
        // Lists mStringItems; positions 0 to 3 map to the status codes in the branches below.
        final NormalListDialog dialog = new NormalListDialog(context, mStringItems);
        dialog.title("请选择单据状态")
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the filter and restores the placeholder label.
                if (position == 0) {
                    status = "";
                    mTvStatus.setText("单据状态");
                } else if (1 == position) {
                    status = "-2";
                    mTvStatus.setText("暂存");
                } else if (2 == position) {
                    status = "0";
                    mTvStatus.setText("已审批");
                } else if (3 == position) {
                    status = "2";
                    mTvStatus.setText("已作废");
                }
                // Any choice, even the current one, queries again from page 1.
                pageNo = 1;
                queryData();
            }
        });
    }

    /**
     * The order must match the position branches in showDialogStatus.
     */
    private String[] mStringItems = {"全部", "暂存", "已审批", "已作废"};

    /**
     * 筛选时间
     */
    private void showDialogStartEndTime() {

        // The picker opens on the last confirmed range, or on today at both ends before any
        // choice.
        new MyDoubleDatePickerDialog(context, "筛选时间", mStartYear, mStartMonth, mStartDay, mEndYear, mEndMonth, mEndDay, new MyDoubleDatePickerDialog.DateTimeListener() {

            @Override
            public void onSetTime(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, String startTime, String endTime) {
                mStartYear = startYear;
                mStartMonth = startMonth;
                mStartDay = startDay;
                mEndYear = endYear;
                mEndMonth = endMonth;
                mEndDay = endDay;
                // The label shows both strings joined by "至".
                mTvStartEndTime.setText(startTime + "至" + endTime);
                // The picker's date strings, not the int fields, are what queryData sends.
                mStartDate = startTime;
                mEndDate = endTime;
                pageNo = 1;
                queryData();
            }

            // Cancelling leaves the filter and the list unchanged.
            @Override
            public void onCancel() {

            }
        }).show();
    }
}
