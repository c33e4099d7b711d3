/*
 * Shows one paged notice list, platform or company depending on the enum, inside a multi-state
 * view with pull-to-refresh and load-more. initData restores the enum, builds the views and asks
 * PNoticeFragment for page 1. The presenter calls back refreshAdapter, which reads the shared
 * pageNo to decide between replacing and appending rows. Refresh and error retry reset pageNo to
 * 1, while load-more raises it before sending the request. Tapping a row opens the notice's detail
 * page in a web activity.
 */
package com.torlelio.view.gonggao.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.torlelio.common.NoticeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.gonggao.adapter.NoticeAdapter;
import com.torlelio.view.gonggao.model.NoticeBean;
import com.torlelio.view.gonggao.parsent.PNoticeFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 公告
 */
public class NoticeFragment extends XFragment<PNoticeFragment> {
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    NoticeAdapter mAdapter;

    /**
     * One-based page counter shared by the listeners and refreshAdapter; it has to be set before
     * each request, because the response is interpreted by its value.
     */
    private int pageNo = 1;
    /**
     * Also the threshold for ending paging: a page with fewer than 10 rows means there is no more
     * data.
     */
    private int pageSize = 10;
    
    private NoticeEnum mNoticeEnum;

    @Override
    public PNoticeFragment newP() {
        return new PNoticeFragment();
    }

    /**
     * The system uses this constructor when it recreates the fragment; the enum then comes from
     * the arguments.
     */
    public NoticeFragment() {
    }

    /**
     * The enum picks both the list endpoint and how the adapter labels rows. It is also kept in
     * the arguments, so initData reads it back when the system recreates the fragment with the
     * no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public NoticeFragment(NoticeEnum noticeEnum) {
        mNoticeEnum = noticeEnum;
        Bundle bundle = new Bundle();
        bundle.putSerializable("noticeEnum", noticeEnum);
        setArguments(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An instance built with the enum constructor already has mNoticeEnum set; only a
        // recreated one reads it back from the bundle.
        if (mNoticeEnum == null && getArguments() != null) {
            mNoticeEnum = (NoticeEnum) getArguments().getSerializable("noticeEnum");
        }
        initUI();
        getP().queryData(context,mNoticeEnum,pageNo,pageSize);
    }

    private void initUI() {
        initMultiStateView();
        initAdapter();
    }

    private void initMultiStateView() {
        // The empty and error views come from the MultiStateView's own layouts, so empty_tv_name
        // and refresh must exist there.
        TextView mTvEmptyName = (TextView) mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.empty_tv_name);
        mTvEmptyName.setText("暂无公告");

        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View refreshButton = errorView.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and restarts at page 1, so refreshAdapter replaces
                // the rows and switches back to content.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                pageNo = 1;
                getP().queryData(context,mNoticeEnum,pageNo,pageSize);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new NoticeAdapter(context,mNoticeEnum);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeBean item = (NoticeBean) adapter.getData().get(position);
                // Platform rows carry a noticeId. When it is null or zero, the row's id is used
                // and the company detail URL is chosen; for example, noticeId 0 with id 57 formats
                // the company URL with 57.
                Integer noticeId = MyIdUtil.isNullOrZero(item.getNoticeId())?item.getId():item.getNoticeId().intValue();

                String url = MyIdUtil.isNullOrZero(item.getNoticeId())
                        ?Constans.companyNoticeDetail
                        :Constans.platNoticeDetail;
                // The URL template receives the stored token, the id and the constant "12", in
                // that order.
                String formUrl = String.format(url, SPUtils.getTK(), noticeId, "12");
                ActivityManager.getInstance().jumpToWebX5Activity(context, formUrl, null);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1, so the response replaces the list instead
                // of extending it.
                pageNo = 1;
                getP().queryData(context,mNoticeEnum,pageNo,pageSize);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so that refreshAdapter appends the response; after
                // page 1, load-more asks for page 2.
                pageNo++;
                getP().queryData(context,mNoticeEnum,pageNo,pageSize);
            }
        });
    }

    public void refreshAdapter(List<NoticeBean> mList) {
        // First page: the data is replaced, the list shown again (after the error view's refresh)
        // and an earlier end of paging is cleared. An empty list switches to the empty state, and
        // fewer than pageSize rows ends paging. A null list skips both checks.
        if (pageNo == 1) {
            mAdapter.setNewData(mList);
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
            if (mList != null) {
                if (mList.isEmpty()) {
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    if (mList.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } else {
            // Later pages are appended. With a page size of 10, a third page of 4 rows ends
            // load-more, while a full page of 10 leaves it open for page 4.
            mAdapter.addData(mList);
            mRefreshLayout.finishLoadMore();
            if (mList != null) {
                if (mList.size() < pageSize) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_notice;
    }

}
