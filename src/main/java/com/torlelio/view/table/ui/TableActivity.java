/*
 * Abstract base for the report screens. initData wires the header, builds the subclass adapter,
 * hooks up pull-to-refresh and load-more, sets up the date toggle, runs the subclass initUI and
 * then loads page 1. Every reload goes through queryData, which merges the subclass filters with
 * the shared date range and asks PTable to fetch. PTable replies through refreshAdapter or
 * closeRefresh. pageNo changes only when a page arrives.
 */
package com.torlelio.view.table.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.table.adapter.TableRowAdapter;
import com.torlelio.view.table.parsent.PTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计报表的公共部分：时间段（默认近一个月）、下拉刷新/加载更多、合计
 */
public abstract class TableActivity extends XActivity<PTable> {

    protected TableRowAdapter mAdapter;
    protected RefreshLayout mRefresh;
    /**
     * Sent as stime, with endTime sent as etime, on every query.
     */
    protected String startTime = MyTimeUtils.getMonthDayByToday();
    protected String endTime = MyTimeUtils.getToday();
    /**
     * Last page that loaded successfully; load-more requests pageNo + 1.
     */
    protected int pageNo = 1;

    /** 报表地址 */
    protected abstract String getUrl();

    /** 报表标题 */
    protected abstract String getTitleName();

    /** 查询条件（不含分页和时间） */
    protected abstract Map<String, String> getQueryParams();

    protected abstract TableRowAdapter newAdapter();

    /** 合计：数量、金额 */
    protected void doTotal(JSONObject total) {
    }

    @Override
    public PTable newP() {
        return new PTable();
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
        mAdapter = newAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        MyRecyclerViewUtil.init(context, recyclerView, mAdapter);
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
                // pageNo is not advanced here. If the request fails it stays the same, so the next
                // load-more asks for the same page again.
                queryData(pageNo + 1);
            }
        });
        final TextView tvDate = findViewById(R.id.tv_date);
        tvDate.setText(startTime + "~" + endTime);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 今天 / 近一个月 切换
                if (MyStringUtil.eq(startTime, endTime)) {
                    startTime = MyTimeUtils.getMonthDayByToday();
                } else {
                    startTime = MyTimeUtils.getToday();
                }
                // End is reset to today on every toggle, so the range always ends on the current
                // day.
                endTime = MyTimeUtils.getToday();
                tvDate.setText(startTime + "~" + endTime);
                queryData(1);
            }
        });
        // Subclass setup runs before the first request, so its listeners and filters are in place
        // when page 1 is queried.
        initUI();
        queryData(1);
    }

    protected void initUI() {
    }

    public void queryData(int page) {
        // Copies the subclass filters into a fresh map, because the date fields here and the token
        // and paging fields added by PTable are written into it.
        Map<String, String> params = new HashMap<>(getQueryParams());
        params.put("stime", startTime);
        params.put("etime", endTime);
        getP().queryData(context, getUrl(), params, page);
    }

    public void refreshAdapter(List<JSONObject> rows, JSONObject total, int page) {
        // Records the page that arrived, which keeps load-more in step with the rows shown.
        pageNo = page;
        if (page == 1) {
            mAdapter.setNewData(rows);
            mRefresh.finishRefresh();
            // A fresh first page turns load-more back on after an earlier end-of-data state.
            mRefresh.setNoMoreData(false);
        } else {
            mAdapter.addData(rows);
            mRefresh.finishLoadMore();
        }
        // An empty page, including an empty first page, marks the list as finished and shows a
        // toast.
        if (MyCollectionUtil.isEmpty(rows)) {
            mRefresh.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
        if (total != null) {
            doTotal(total);
        }
    }

    public void closeRefresh() {
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

    /**
     * 条件选择：选“全部”（第一项）清空该条件
     */
    protected void showDialogChoose(final TextView textView, final String label, final String[] items) {
        new AlertDialog.Builder(context).setTitle(label).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen value is kept in the view's tag, apart from its text. Item 0 puts the
                // label back as the text and clears the tag, which drops the filter. Example:
                // picking "公司直送" shows that text and tags the view with it, so getValue returns
                // "公司直送".
                textView.setText(which == 0 ? label : items[which]);
                textView.setTag(which == 0 ? null : items[which]);
                queryData(1);
            }
        }).show();
    }

    protected static String getValue(TextView textView) {
        // An untagged view (no choice made, or "全部" chosen) gives an empty string for the request.
        return textView.getTag() == null ? "" : String.valueOf(textView.getTag());
    }
}
