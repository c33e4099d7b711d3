/*
 * Sets up a search bar with three filter tabs. ButterKnife binds the bar, its input and search
 * button, and each tab's container and label. initScreening then shows the bar and gives the
 * search button and all three tab containers click listeners.
 */
package com.torlelio.test;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatec.qiweibao.R;

/**
 * 筛选 - 搜索和三个筛选项
 */
public class TestScreening {

    private Activity context;
    /**
     * Filled in by TestScreening_ViewBinding; initScreening must run only after binding.
     */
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

    private void initScreening() {
        // The bar is shown explicitly, so a layout that starts with it hidden still displays it
        // once initScreening runs.
        mViewSearch.setVisibility(View.VISIBLE);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The listener sits on the tab's container rather than its label, so a tap anywhere in the
        // tab counts.
        mViewScreeningTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mViewScreeningTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mViewScreeningTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
