/*
 * Abstract base for the bill lists. Subclasses give the path, title, adapter and row action. This
 * class handles search, a status filter that cycles through three values, an all-time or today
 * toggle, a reset, pull-to-refresh and load-more. Every filter change reloads from page 1 through
 * PStorehouseList, which answers with refreshAdapter on success or closeRefresh on failure. pageNo
 * records the last page that actually arrived, so load-more asks for the page after it.
 */
package com.torlelio.view.storehouse.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.storehouse.parsent.PStorehouseList;
import com.torlelio.view.table.adapter.TableRowAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库位管理的列表：搜索、状态筛选、时间（全部/今天）、下拉刷新/加载更多，点开单据
 */
public abstract class StorehouseListActivity extends XActivity<PStorehouseList> {

    /** 状态：全部、暂存、已审核 */
    private static final String[] STATUS_NAMES = {"全部", "暂存", "已审核"};
    /**
     * Parallel to STATUS_NAMES by index. The empty string for "all" is still sent as the status
     * parameter.
     */
    private static final String[] STATUS_VALUES = {"", "-2", "1"};

    protected TableRowAdapter mAdapter;
    private RefreshLayout mRefresh;
    private EditText mSearch;
    private TextView mTab1;
    private TextView mTab2;
    /**
     * Index into both status arrays, kept in the range 0 to 2 by the modulo in the tab handler.
     */
    private int status = 0;
    private boolean isToday = false;
    /**
     * Only refreshAdapter changes it, so a failed load-more leaves it alone and the next attempt
     * asks for the same page.
     */
    private int pageNo = 1;

    /** 列表地址（接口名） */
    protected abstract String getPath();

    protected abstract String getTitleName();

    protected abstract TableRowAdapter newAdapter();

    /** 点开一行 */
    protected void onItemClick(JSONObject item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_storehouse_list;
    }

    @Override
    public PStorehouseList newP() {
        return new PStorehouseList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText(getTitleName());
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        findViewById(R.id.head_right).setVisibility(View.GONE);
        mSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(1);
            }
        });
        mTab1 = findViewById(R.id.tv_screening_tab1);
        mTab2 = findViewById(R.id.tv_screening_tab2);
        TextView tab3 = findViewById(R.id.tv_screening_tab3);
        mTab1.setText(STATUS_NAMES[status]);
        mTab2.setText("全部时间");
        tab3.setText("重置");
        findViewById(R.id.view_screening_tab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0, 1, 2 and then back to 0, matching 全部, 暂存 and 已审核.
                status = (status + 1) % STATUS_NAMES.length;
                mTab1.setText(STATUS_NAMES[status]);
                queryData(1);
            }
        });
        findViewById(R.id.view_screening_tab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToday = !isToday;
                mTab2.setText(isToday ? "今天" : "全部时间");
                queryData(1);
            }
        });
        findViewById(R.id.view_screening_tab3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the status, the date toggle and the search text before the reload,
                // so queryData sees the cleared values.
                status = 0;
                isToday = false;
                mSearch.setText("");
                mTab1.setText(STATUS_NAMES[status]);
                mTab2.setText("全部时间");
                queryData(1);
            }
        });
        mAdapter = newAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        MyRecyclerViewUtil.init(context, recyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because refreshAdapter only feeds List<JSONObject> into the
                // adapter.
                StorehouseListActivity.this.onItemClick((JSONObject) adapter.getData().get(position));
            }
        });
        mRefresh = findViewById(R.id.refreshLayout);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(1);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(pageNo + 1);
            }
        });
    }

    @Override
    protected void onResume() {
        // initData sends no request, so the first page loads here, and again each time the screen
        // returns to the front. queryData reads mSearch, so initData must already have run.
        super.onResume();
        // 从单据返回时重新加载
        queryData(1);
    }

    /**
     * Builds a fresh map on every call: the trimmed keyword, the status value, and sdate and edate
     * both set to today, but only when the toggle is on. With the toggle off, no date keys are
     * sent.
     */
    public void queryData(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", mSearch.getText().toString().trim());
        params.put("status", STATUS_VALUES[status]);
        if (isToday) {
            params.put("sdate", MyTimeUtils.getToday());
            params.put("edate", MyTimeUtils.getToday());
        }
        getP().queryPage(context, Constans.ROOTHOST + getPath(), params, page);
    }

    public void refreshAdapter(List<JSONObject> rows, int page) {
        pageNo = page;
        // Page 1 replaces the rows and re-enables load-more; later pages are appended. Only an
        // empty page marks the end. For example, a page of 7 rows after a full page of 20 still
        // allows another load-more, which returns 0 rows and then shows no more data.
        if (page == 1) {
            mAdapter.setNewData(rows);
            mRefresh.finishRefresh();
            mRefresh.setNoMoreData(false);
        } else {
            mAdapter.addData(rows);
            mRefresh.finishLoadMore();
        }
        if (MyCollectionUtil.isEmpty(rows)) {
            mRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void closeRefresh() {
        // Stops both indicators, since the failed request may have come from either a refresh or a
        // load-more.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }
}
