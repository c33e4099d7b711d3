/*
 * Lists suppliers for ChooseObjectActivity with a search box, pull-to-refresh and load-more.
 * queryData sets pageNo and sends the trimmed search text with it to PObjectProvider.
 * refreshAdapter reads the same pageNo to choose between replacing and appending rows, so a result
 * must match the page last requested. Tapping a row publishes its id and name with the supplier
 * type through ObjectUtil and closes the screen.
 */
package com.torlelio.view.object.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ObjectEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.object.parsent.PObjectProvider;
import com.torlelio.view.object.util.ObjectUtil;
import com.torlelio.view.object.adapter.ProviderAdapter;

import java.util.List;

/**
 * 选择对象：供应商；按名称搜索，点一行发布选中的对象并关闭
 */
public class ObjectProviderFragment extends XFragment<PObjectProvider> {

    EditText mEtSearch;
    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    ProviderAdapter mAdapter;
    /**
     * Shared by queryData and refreshAdapter; 1 means the next result replaces the list.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_object;
    }

    @Override
    public PObjectProvider newP() {
        return new PObjectProvider();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEtSearch = getRootView().findViewById(R.id.et_search);
        mRecyclerView = getRootView().findViewById(R.id.recyclerView);
        mRefreshLayout = getRootView().findViewById(R.id.refreshLayout);
        mAdapter = new ProviderAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineCustomerBean bean = (MineCustomerBean) adapter.getData().get(position);
                // Rows come as MineCustomerBean, so the supplier's name is read from khNm.
                ObjectUtil.postEvent(bean.getId(), bean.getKhNm(), ObjectEnum.O_PROVIDER);
                // Closes right after posting, so one tap is the final choice.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        getRootView().findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(true);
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
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // A search or refresh resets to page 1, and each load-more adds one, so after a refresh
        // the second load-more asks for page 3.
        pageNo = isRefresh ? 1 : pageNo + 1;
        // The search text is trimmed, so a box holding only spaces searches with an empty string.
        getP().queryProviderPage(context, mEtSearch.getText().toString().trim(), pageNo);
    }

    public void refreshAdapter(List<MineCustomerBean> list) {
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // A null later page adds nothing but still finishes the load-more.
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
        // An empty or null page turns load-more off until a later page-1 result clears the flag;
        // an empty first page also ends up with no more data.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
