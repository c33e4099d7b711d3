/*
 * Paged, searchable list of shop orders backed by PShopOrderList. Every query goes through
 * queryData, which records the requested page in pageNo before asking the presenter.
 * refreshAdapter, which receives the rows, reads pageNo to decide whether to replace the list
 * (page 1) or append to it (later pages). Search, pull-to-refresh and the first load all ask for
 * page 1, while load-more asks for pageNo + 1. Tapping a row's child view passes that row's id to
 * ActivityManager.jumpToShopStepActivity.
 */
package com.torlelio.view.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torlelio.view.shop.adapter.ShopOrderAdapter;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.torlelio.view.shop.parsent.PShopOrderList;

import java.util.List;

/**
 * 商城订单列表：按客户名搜索，点开看订单
 */
public class ShopOrderListActivity extends XActivity<PShopOrderList> {

    private EditText mEtSearch;
    private RefreshLayout mRefreshLayout;
    private ShopOrderAdapter mAdapter;
    /**
     * Page last requested, starting at 1; queryData writes it and refreshAdapter reads it to
     * choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_shop_order_list;
    }

    @Override
    public PShopOrderList newP() {
        return new PShopOrderList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("商城订单");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mEtSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(1);
            }
        });
        mAdapter = new ShopOrderAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        MyRecyclerViewUtil.init(context, recyclerView, mAdapter);
        // BaseQuickAdapter fires this only for child views the adapter registers for clicks, not
        // for a tap anywhere on the row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's current data by position, so it is the bean
                // shown at that spot in the list.
                ShopNoPrintBean bean = (ShopNoPrintBean) adapter.getData().get(position);
                ActivityManager.getInstance().jumpToShopStepActivity(context, bean.getId());
            }
        });
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one requested: after pages 1 and 2,
                // pageNo is 2, so this asks for 3.
                queryData(pageNo + 1);
            }
        });
        queryData(1);
    }

    private void queryData(int page) {
        pageNo = page;
        // The search box itself is passed rather than its text, so the presenter reads the query
        // when it builds the request.
        getP().queryData(context, mEtSearch, pageNo, null, null);
    }

    public void refreshAdapter(List<ShopNoPrintBean> list) {
        // Page 1 replaces the whole list and ends the refresh. It also clears any earlier
        // no-more-data state, so load-more works again after a new search.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Later pages append. A null list adds nothing, but finishLoadMore still runs so the
            // layout leaves its loading state.
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
        // When MyCollectionUtil.isEmpty reports the page empty, on page 1 or later, the layout is
        // told there is no more data and load-more stops. For example, if page 3 comes back with
        // no rows, the two pages already shown stay and paging ends.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
