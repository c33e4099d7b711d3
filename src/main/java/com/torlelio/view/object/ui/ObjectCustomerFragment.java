/*
 * Lists customers for ChooseObjectActivity with a search box, pull-to-refresh and load-more.
 * queryData sets pageNo before asking PObjectCustomer for that page. refreshAdapter reads the same
 * pageNo to decide whether to replace or append rows, so each result it gets must belong to the
 * page last requested. Tapping a customer row publishes its id and name as a customer through
 * ObjectUtil and closes the screen.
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
import com.torlelio.view.object.parsent.PObjectCustomer;
import com.torlelio.view.object.util.ObjectUtil;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.view.customer.adapter.CustomerAdapter;

import java.util.List;

/**
 * 选择对象：客户；按名称搜索，点一行发布选中的对象并关闭
 */
public class ObjectCustomerFragment extends XFragment<PObjectCustomer> {

    EditText mEtSearch;
    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    CustomerAdapter mAdapter;
    /**
     * Shared by queryData and refreshAdapter; 1 means the next result replaces the list.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_object;
    }

    @Override
    public PObjectCustomer newP() {
        return new PObjectCustomer();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEtSearch = getRootView().findViewById(R.id.et_search);
        mRecyclerView = getRootView().findViewById(R.id.recyclerView);
        mRefreshLayout = getRootView().findViewById(R.id.refreshLayout);
        mAdapter = new CustomerAdapter(OrderTypeEnum.ORDER_CUSTOMER_ADD, 0);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        //客户行整行（parent）是子控件点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on other child views in the row are ignored.
                if (view.getId() == R.id.parent) {
                    MineCustomerBean bean = (MineCustomerBean) adapter.getData().get(position);
                    ObjectUtil.postEvent(bean.getId(), bean.getKhNm(), ObjectEnum.O_CUSTOMER);
                    // Closes right after posting, so one tap is the final choice.
                    ActivityManager.getInstance().closeActivity(context);
                }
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
        // A refresh or search starts again at page 1, and load-more steps forward, so two
        // load-mores after a refresh ask for pages 2 and 3.
        pageNo = isRefresh ? 1 : pageNo + 1;
        // The search EditText itself is handed over, not its text.
        getP().queryData(context, pageNo, 0, 0, mEtSearch);
    }

    public void refreshAdapter(List<MineCustomerBean> list, int total) {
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
        // An empty or null page turns load-more off until the next page-1 result clears the flag;
        // this also happens when page 1 itself comes back empty.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
