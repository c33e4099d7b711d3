/*
 * Single-order stock-check screen built on StkCheckEditActivity: it hands over its bound views,
 * marks saves with isPc "0" and adds clear-all, save-draft and search buttons. The draft button
 * calls doSave(0), while the inherited header submit calls doSave(1). Both send only the rows that
 * have a numeric count.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.xm.qwb.searchview.SearchView;


import butterknife.BindView;

import com.talvatec.qiweibao.R;

/**
 * 单人盘点：账面和实盘数量
 */
public class XStkCheckActivity extends StkCheckEditActivity {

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
    @BindView(R.id.tv_Storage)
    TextView mTvStorage;
    @BindView(R.id.layout_Storage)
    View mViewStorage;
    @BindView(R.id.layout_delete_all)
    View mViewDeleteAll;
    @BindView(R.id.ll_bottom_btns)
    LinearLayout llBottomBtns;
    @BindView(R.id.searchView)
    SearchView mSearchView;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_stk_check;
    }

    @Override
    protected String getIsPc() {
        return "0";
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
        // 暂存、清空
        mViewDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAll();
            }
        });
        findViewById(R.id.tv_save_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draft save: the filtering and ids are the same as for submit, and only the
                // isSend flag differs.
                doSave(0);
            }
        });
        findViewById(R.id.tv_search_ware).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWare();
            }
        });
    }
}
