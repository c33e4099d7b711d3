/*
 * Lists closed deliveries page by page, twenty per page, filtered by the text in the search box.
 * Each query asks the presenter for the two closing states joined into a comma list, and the rows
 * come back through refreshAdapter, which replaces or appends them depending on pageNo.
 * Pull-to-refresh and the search button restart at page 1, while loading more asks for pageNo + 1.
 * Tapping a row opens its edit screen.
 */
package com.torlelio.view.delivery.ui;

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
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.delivery.adapter.DeliveryListAdapter;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.parsent.PDeliveryList;

import java.util.List;

/**
 * 已关闭的配送单（配送完成、配送终止），按客户名搜索
 */
public class DeliveryListActivity extends XActivity<PDeliveryList> {

    private View mViewLeft;
    private TextView mTvHeadTitle;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private DeliveryListAdapter mAdapter;
    /**
     * Page last requested; refreshAdapter reads it to choose between replacing and appending, so
     * it has to be set before each query.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Keyword behind the current result set. It is captured only on page 1, so loading more pages
     * keeps the search that produced page 1 even if the box text has changed since.
     */
    private String mKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_delivery_list;
    }

    @Override
    public PDeliveryList newP() {
        return new PDeliveryList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewLeft = findViewById(R.id.head_left);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("已关闭");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(1);
            }
        });
        mAdapter = new DeliveryListAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryBean bean = (DeliveryBean) adapter.getData().get(position);
                // Passes the row's id and psState as text together with its driver and picker ids,
                // so the edit screen knows who is assigned.
                ActivityManager.getInstance().jumpToDeliveryEditActivity(context, String.valueOf(bean.getId()), String.valueOf(bean.getPsState()), bean.getDriverId(), bean.getPickId());
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(pageNo + 1);
            }
        });
        queryData(1);
    }

    private void queryData(int page) {
        // Set before the request so that refreshAdapter knows which page the returned rows belong
        // to.
        pageNo = page;
        if (page == 1) {
            mKeyword = mEtSearch.getText().toString().trim();
        }
        // The two closing state types are joined as "type,type" with no spaces.
        String psStates = DeliveryPsStateEnum.TO_INVOICE_ORDER.getType() + "," + DeliveryPsStateEnum.END_DELIVERY.getType();
        // Arguments left null put no limit on those filters from this screen.
        getP().queryData(context, null, psStates, pageNo, pageSize, null, null, mKeyword);
    }

    public void refreshAdapter(List<DeliveryBean> list) {
        // Page 1 replaces the rows, stops the refresh spinner and enables load-more again; later
        // pages append rows and stop the load-more spinner.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // A null page adds nothing but still ends the load-more spinner.
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
        // An empty or null page marks the end, so load-more stops. A short but non-empty page does
        // not; for example, 7 rows on page 2 still allow a request for page 3.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
