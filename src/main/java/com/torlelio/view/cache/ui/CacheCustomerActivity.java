/*
 * Pages through the customers stored on the device, filtered by the search text, with the phone's
 * coordinates passed to the query. The first page waits for the location callback. On success it
 * stores latitude and longitude first; on error it queries with the coordinates already held.
 * Refresh, search and the search icon restart from page 1, and load-more asks for the next page,
 * all sharing pageNo. The second header icon starts a fresh download of customers through
 * MyParsentCacheUtil.
 */
package com.torlelio.view.cache.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.cache.MyParsentCacheUtil;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.cache.adapter.CacheCustomerAdapter;
import com.torlelio.view.cache.parsent.PCacheCustomer;

import java.util.List;

/**
 * DESC：缓存的客户（按关键字搜索，分页）
 */
public class CacheCustomerActivity extends XActivity<PCacheCustomer> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;//搜索
    @BindView(R.id.head_right2)
    View mHeadRight2;//重新下载
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.layout_search)
    View mLayoutSearch;
    @BindView(R.id.rv_mine_client)
    RecyclerView mRvMineClient;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    CacheCustomerAdapter mAdapter;
    /**
     * Page last requested, counting from 1.
     */
    private int pageNo = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private final int pageSize = 20;
    private double latitude;
    /**
     * Both stay 0.0 until a location arrives, so an early or failed fix queries with 0, 0.
     */
    private double longitude;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_cache_customer;
    }

    @Override
    public PCacheCustomer newP() {
        return new PCacheCustomer();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHead();
        initAdapter();
        // Runs after initAdapter, so the adapter and refresh layout exist before any query can
        // run.
        initLocation();
    }

    /**
     * 定位后查询：距离按手机的位置算
     */
    private void initLocation() {
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                queryData(true);
            }

            @Override
            public void setErrorListener() {
                // A failed fix still loads the list, so the page is not left empty.
                queryData(true);
            }

            @Override
            public void setAddressListener(String address) {
            }
        });
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("缓存客户");
        mIvHeadRight.setImageResource(R.mipmap.ic_search_gray3);
        mIvHeadRight2.setImageResource(R.mipmap.ic_cache_download);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon and the search bar both restart the search at page 1 with the
                // current text.
                queryData(true);
            }
        });
        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(true);
            }
        });
        mHeadRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null is passed as the second argument.
                MyParsentCacheUtil.getInstance().queryCacheCustomer(context, null);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CacheCustomerAdapter();
        MyRecyclerViewUtil.init(context, mRvMineClient, mAdapter);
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

    /**
     * 查询缓存中的客户：刷新从第一页开始
     */
    public void queryData(boolean isRefresh) {
        // Example: on page 2, load-more asks for page 3, and a refresh goes back to 1.
        pageNo = isRefresh ? 1 : pageNo + 1;
        List<DMineCustomerBean> list = MyDataUtils.getInstance().queryMineClient2(pageNo, pageSize, mEtSearch.getText().toString().trim(), latitude, longitude);
        // Page 1 replaces the data and clears the no-more flag, so load-more works again after a
        // refresh.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else if (list != null) {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // Example: 20 rows leaves more possible; 7 or null ends paging. A last page of exactly 20
        // needs one more load, which returns fewer rows and ends it.
        if (list == null || list.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
