/*
 * Batch-date variant of the stock-check editor: it hands the batch layout's bound views to
 * StkCheckEditActivity and marks saves with isPc "1". Its initUI wires only the search button, so
 * saves here go through the inherited header submit alone, with isSend 1.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.xm.qwb.searchview.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvatec.qiweibao.R;

/**
 * 批次盘点：按生产日期批次盘点
 */
public class XStkBatchCheckActivity extends StkCheckEditActivity {

    @BindView(R.id.tv_Storage)
    TextView mTvStorage;
    @BindView(R.id.layout_Storage)
    View mLayoutStorage;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_stk_batch_check;
    }

    @Override
    protected String getIsPc() {
        return "1";
    }

    @Override
    protected SearchView getSearchView() {
        return mSearchView;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected TextView getStorageView() {
        return mTvStorage;
    }

    @Override
    protected TextView getTitleView() {
        return mTvHeadTitle;
    }

    @Override
    protected TextView getRightView() {
        return mTvHeadRight;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.tv_search_ware).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWare();
            }
        });
    }
}
