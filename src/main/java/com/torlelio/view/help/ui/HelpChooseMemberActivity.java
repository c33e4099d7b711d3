/*
 * Shows a paged, searchable list of members and, when one is tapped, posts it through
 * MyBusProviderUtil and closes the screen. Startup runs initUI and then queryData(true), which
 * hands the page number and the current search criteria to the PHelpChooseMember presenter.
 * Pull-to-refresh, load-more and a confirmed search popup all go back through queryData. The
 * fields pageNo and mSearchResult are shared across these calls, and refreshAdapter relies on
 * pageNo to decide whether incoming data replaces or extends the list.
 */
package com.torlelio.view.help.ui;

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
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.help.adapter.HelpChooseMemberAdapter;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.help.parsent.PHelpChooseMember;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 选择会员
 */
public class HelpChooseMemberActivity extends XActivity<PHelpChooseMember> {
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    public ImageView mIvHeadRight;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Page counter shared by queryData and refreshAdapter; 1 marks the first page, whose results
     * replace the list rather than being appended.
     */
    private int pageNo = 1;
    HelpChooseMemberAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_help_choose_member;
    }

    @Override
    public PHelpChooseMember newP() {
        return new PHelpChooseMember();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        queryData(true);
    }

    /**
     * 查询数据
     */
    public void queryData(boolean isRefresh) {
        // The counter changes before the request is sent, so a load-more from page 3 asks for page
        // 4 and refreshAdapter then sees 4 and appends.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The current search criteria travel with every request, so later pages and refreshes keep
        // the same filter.
        getP().queryData(context, pageNo, mSearchResult);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        initHead();
        initAdapter();
    }

    /**
     * 初始化头
     */
    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);

        mTvHeadTitle.setText("选择会员");
        mTvHeadTitle.setTextSize(15f);
        // Makes the right header icon a square of dp_25 on each side; getDimension yields pixels
        // as a float, and the cast truncates them.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams((int) (context.getResources().getDimension(R.dimen.dp_25)), (int) (context.getResources().getDimension(R.dimen.dp_25)));
        mIvHeadRight.setLayoutParams(mLayoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_gray3);

        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back area closes this screen without selecting any member.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        this.mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPublicSearch();
            }
        });

    }

    private void initAdapter() {
        mAdapter = new HelpChooseMemberAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);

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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list, so the chosen bean is the row
                // the user sees.
                HelpChooseMemberBean mSelect = mAdapter.getData().get(position);
                //发消息刷新前一个页面
                MyBusProviderUtil.refreshByHelpChooseMember(mSelect);
                //关闭界面
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    /**
     * 刷新适配器
     */
    public void refreshAdapter(List<HelpChooseMemberBean> mList) {
        // Page 1 replaces the whole list and ends the refresh animation, while later pages are
        // appended and end load-more; both branches re-enable load-more in case an earlier empty
        // page disabled it.
        if (pageNo == 1) {
            mAdapter.setNewData(mList);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(mList);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(false);
        }
        // An empty result stops further load-more and shows a toast; on page 1 this also leaves
        // the list empty, for example after a search with no matches.
        if (MyCollectionUtil.isEmpty(mList)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    //————————————————————————搜索————————————————————————
    public SearchResult mSearchResult = SearchResultUtil.initByHelpChooseMember();

    /**
     * 显示搜索界面
     */
    public void showDialogPublicSearch() {
        // The popup starts from the criteria currently in use, so reopening it shows the last
        // confirmed search.
        new MyPublicSearchPopup(context)
                .init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult mResult) {
                        // The new criteria are stored before queryData runs, so the reload from
                        // page 1 already uses them.
                        mSearchResult = mResult;
                        queryData(true);
                    }
                });
    }
}
