/*
 * Lists the footprint records saved on this device for one chosen day, paging through them from
 * the local store. mDate is the shared state. It starts as today and the header date picker
 * replaces it. Every query both shows it and uses it as the start and end of the search.
 * Pull-to-refresh reloads page one, and load-more fetches the next page and appends it.
 */
package com.torlelio.view.foot.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.flow.adapter.FlowPageAdapter;
import com.torlelio.view.flow.ui.FlowQueryActivity;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.List;
import java.util.Locale;

/**
 * DESC：我的足迹：某一天保存的足迹，点日期切换
 */
public class FootQueryActivity extends XActivity {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.layout_time)
    View mLayoutTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    FlowPageAdapter mAdapter;
    /**
     * Kept as year-month-day with '-' separators, because the date picker reads it back by
     * splitting on '-'.
     */
    private String mDate;
    /**
     * One-based page counter, owned by queryData.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_foot_query;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("我的足迹");
        mDate = MyTimeUtils.getToday();
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects three numeric parts. DatePickerDialog months are zero-based, so one is
                // subtracted here and added back when a date is set: a stored month 01 opens the
                // picker at index 0, and picking index 0 writes 01 back.
                String[] ymd = mDate.split("-");
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        mDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                        // A new date always restarts at page one.
                        queryData(true);
                    }
                }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
            }
        });
        mAdapter = new FlowPageAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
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
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // Load more moves to the next page, e.g. from 1 to 2; the counter is not rolled back if
        // that page comes back empty.
        pageNo = isRefresh ? 1 : pageNo + 1;
        mTvTime.setText(mDate);
        // Using the same date as start and end limits the search to that single day.
        SearchDoubleDateBean date = new SearchDoubleDateBean();
        date.setStartDate(mDate);
        date.setEndDate(mDate);
        SearchResult searchResult = new SearchResult();
        searchResult.setDoubleDate(date);
        List<DFlowBean> list = FlowQueryActivity.queryLocal(WaterMaskEnum.MY_FOOT, pageNo, searchResult);
        // Page one replaces the list and clears any earlier no-more-data state; later pages
        // append.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // Runs after the branch above so that a short first page still ends in the no-more-data
        // state; with exactly PAGE_SIZE rows, another load is allowed and may return nothing.
        if (MyCollectionUtil.isEmpty(list) || list.size() < FlowQueryActivity.PAGE_SIZE) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
