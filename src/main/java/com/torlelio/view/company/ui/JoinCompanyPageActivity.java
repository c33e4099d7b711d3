/*
 * Shows a paged list of join-company requests with pull-to-refresh and load-more, and lets the
 * user approve or reject a row or filter the list through a search popup. initData builds the
 * header and list, then requests page 1 through the presenter. pageNo, mSearchResult and
 * mCurrentItem are shared between the requests, the list callbacks and the results handed back
 * through refreshAdapter and updateStatusSuccess. A row tap stores the row before a dialog opens,
 * and the dialog's confirm button sends that row's member id and id to the presenter.
 */
package com.torlelio.view.company.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnJoinCompanyAgreeListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.adapter.JoinCompanyAdapter;
import com.torlelio.view.company.model.JoinCompanyBean;
import com.torlelio.view.company.parsent.PJoinCompanyPage;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

public class JoinCompanyPageActivity extends XActivity<PJoinCompanyPage> {
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * 1-based page last requested. refreshAdapter reads it to choose between replacing and
     * appending, so it must still match the request whose data arrives.
     */
    private int pageNo = 1;
    JoinCompanyAdapter mAdapter;

    /**
     * Row whose agree or reject button was last tapped. It stays null until a tap, and the dialog
     * callbacks and updateStatusSuccess all act on it.
     */
    private JoinCompanyBean mCurrentItem;
    private int mCurrentPosition;

    /**
     * Filter sent with every page request. Only the search popup replaces it, and replacing it
     * resets paging.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByJoinCompany();

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_join_company_page;
    }

    @Override
    public PJoinCompanyPage newP() {
        return new PJoinCompanyPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        queryPage(true);
    }

    /**
     * Moves pageNo before the request goes out. For example, after pages 1 to 3 a load-more asks
     * for page 4, and a refresh or a new filter goes back to 1.
     */
    public void queryPage(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }

        getP().queryPage(context, pageNo, mSearchResult);
    }

    private void initUI() {
        initHead();

        initAdapter();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // The dimension is cast to int, so the fractional pixels of the 30dp size are dropped. The
        // icon becomes a square of that many pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(params);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_gray3);

        mTvHeadTitle.setText("申请入职");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });

    }

    private void initAdapter() {
        mAdapter = new JoinCompanyAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter, R.dimen.dp_5);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the row before any dialog opens, because the confirm callbacks run later
                // and read only these fields.
                mCurrentItem = (JoinCompanyBean) adapter.getData().get(position);
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.item_sb_agree:
                        // Type 1 means agree and type 2 means reject. The number is passed
                        // unchanged to the presenter's updateStatus.
                        showDialogAgree(1);
                        break;
                    case R.id.item_sb_cancel:
                        showDialogAgree(2);
                        break;
                }

            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryPage(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryPage(false);
            }
        });

    }

    /**
     * Page 1 replaces the list and re-enables load-more. Later pages append and close the
     * load-more spinner.
     */
    public void refreshAdapter(List<JoinCompanyBean> list) {
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // An empty or missing list marks the end and shows the no-more-data toast, even on page 1.
        // So a filter with no matches also shows it.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * For type 2, asks only for confirmation and sends empty strings for the name and memo.
     * Otherwise the agree dialog collects a company name and a memo that go to the presenter.
     */
    private void showDialogAgree(final int type) {
        if (MyStringUtil.eq(2, type)) {
            MyDialogUtil.getInstance().showDialogPublicTip(context, "拒绝加入该公司！")
                    .setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            getP().updateStatus(context, type, mCurrentItem.getMemberId(), mCurrentItem.getId(), "", "");
                        }
                    });
        } else {
            MyDialogUtil.getInstance().showDialogJoinCompanyAgree(context)
                    .setOnJoinCompanyAgreeListener(new OnJoinCompanyAgreeListener() {
                        @Override
                        public void onJoinCompanyAgreeListener(String companyName, String memo) {
                            getP().updateStatus(context, type, mCurrentItem.getMemberId(), mCurrentItem.getId(), companyName, memo);
                        }
                    });
        }

    }

    /**
     * Updates the stored row in place and redraws the whole list instead of reloading it. This
     * depends on mCurrentItem still being the row that was confirmed.
     */
    public void updateStatusSuccess(int status) {
        mCurrentItem.setStatus(status);
        mAdapter.notifyDataSetChanged();
    }

    public void showDialogPublicSearch() {
        // The popup opens with the current filter. On OK the new filter replaces it and the list
        // reloads from page 1.
        new MyPublicSearchPopup(context)
                .init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        mSearchResult = searchResult;
                        queryPage(true);
                    }
                });
    }
}
