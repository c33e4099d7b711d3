/*
 * Pairs a RecyclerView with a RefreshLayout whose pull-down and pull-up gestures share one page
 * counter. A refresh resets pageNo to 1 and a load-more advances it; each then calls queryData
 * with the counter already updated.
 */
package com.torlelio.test;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

/**
 * 列表 - 下拉刷新、上拉加载
 */
public class TestRecyclerView {

    private Activity context;
    /**
     * Filled in by TestRecyclerView_ViewBinding; initAdapter must run only after binding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * The page counter starts at 1; after one refresh and two load-mores it reads 3.
     */
    private int pageNo = 1;

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset comes before queryData so the reload starts from the first page.
                pageNo = 1;
                queryData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                queryData();
            }
        });
    }

    private void queryData() {
    }
}
