/*
 * Lists visit records for one customer, whose id arrives in the clientId extra, with three tabs
 * (all, today, this month), a name search and pull-to-refresh. Every trigger goes through
 * queryData, which highlights the tab in mTab, derives the date filter and asks the PVisitMap
 * presenter; results come back through onVisitList, which stops the refresh spinner and replaces
 * the list. Tapping a row opens CallRecordActivity2 with that visit's id.
 */
package com.torlelio.view.customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.call.ui.CallRecordActivity2;
import com.torlelio.view.customer.adapter.CustomerVisitAdapter;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.view.map.parsent.PVisitMap;

import android.content.Intent;

import java.util.List;

/**
 * DESC：客户的拜访记录：全部，今天，本月；按客户名称搜索，点一行看拜访详情
 */
public class CustomerVisitActivity extends XActivity<PVisitMap> implements PVisitMap.OnVisitListener {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.view_search)
    View mViewSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.view_screening_tab1)
    View mViewScreeningTab1;
    @BindView(R.id.view_screening_tab2)
    View mViewScreeningTab2;
    @BindView(R.id.view_screening_tab3)
    View mViewScreeningTab3;
    @BindView(R.id.tv_screening_tab1)
    TextView mTvScreeningTab1;
    @BindView(R.id.tv_screening_tab2)
    TextView mTvScreeningTab2;
    @BindView(R.id.tv_screening_tab3)
    TextView mTvScreeningTab3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    CustomerVisitAdapter mAdapter;
    /**
     * Customer id from the clientId extra; it is null if the extra is absent and is passed
     * unchanged to every query.
     */
    private String cid;
    /**
     * Selected tab index: 0 all, 1 today, 2 this month; an int field defaults to 0, so the first
     * load shows all.
     */
    private int mTab;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_customer_visit;
    }

    @Override
    public PVisitMap newP() {
        return new PVisitMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        cid = getIntent().getStringExtra("clientId");
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("拜访记录");
        mViewRight.setVisibility(View.GONE);
        mTvScreeningTab1.setText("全部");
        mTvScreeningTab2.setText("今天");
        mTvScreeningTab3.setText("本月");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });
        // Tabs are wired in a loop where index i becomes mTab, so the array order must match the
        // 0/1/2 meaning used in queryData.
        View[] tabs = {mViewScreeningTab1, mViewScreeningTab2, mViewScreeningTab3};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab = tab;
                    queryData();
                }
            });
        }
        mAdapter = new CustomerVisitAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerVisitBean bean = (CustomerVisitBean) adapter.getData().get(position);
                Intent intent = new Intent(context, CallRecordActivity2.class);
                // A null id is sent as 0 rather than left out, so the receiving screen always
                // finds an int under "id".
                intent.putExtra("id", bean.getId() == null ? 0 : bean.getId());
                startActivity(intent);
            }
        });
        // Load-more is off: each query replaces the whole list and there is no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData();
            }
        });
        // Initial load runs with mTab 0, the all tab, and an empty search.
        queryData();
    }

    private void queryData() {
        // The highlight is set here, so it also follows the search and refresh paths, not only tab
        // clicks.
        mViewScreeningTab1.setSelected(mTab == 0);
        mViewScreeningTab2.setSelected(mTab == 1);
        mViewScreeningTab3.setSelected(mTab == 2);
        String today = MyTimeUtils.getToday();
        // Date filter built from today's string: tab 1 sends it whole, tab 2 keeps only its first
        // seven characters (a value shaped like yyyy-MM-dd becomes yyyy-MM), tab 0 sends null;
        // substring throws if today is shorter than seven characters.
        String date = mTab == 1 ? today : mTab == 2 ? today.substring(0, 7) : null;
        // Search text is trimmed, so blank input is sent as an empty string; the second argument
        // is always null here.
        getP().queryVisit(context, date, null, cid, mEtSearch.getText().toString().trim());
    }

    @Override
    public void onVisitList(List<CustomerVisitBean> list) {
        // finishRefresh runs on every result, including ones not started by a pull, so the spinner
        // never stays on after a reply.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }
}
