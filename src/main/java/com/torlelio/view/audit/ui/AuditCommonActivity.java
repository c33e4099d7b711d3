/*
 * Shows the audits the user started in two paged lists, in progress and finished, switched by a
 * tab bar that shows one list's container and hides the other. auditTabEnum names the selected tab
 * and carries that tab's page number and search result. queryData reads these, together with the
 * mIsOver/mIsCheck flags, and asks the presenter for a page. refreshAdapter takes each page
 * together with the tab it belongs to. The search box, date dialog and filter popup all write into
 * the selected tab's search result and then reload its first page. initData builds the UI before
 * the first query, so the lists and adapters exist when results arrive.
 */
package com.torlelio.view.audit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.AuditTabEnum;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.util.AuditTabUtil;
import com.torlelio.event.RefreshEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.audit.adapter.AuditMySendAdapter;
import com.torlelio.view.audit.model.AuditMySendBean;
import com.torlelio.view.audit.parsent.PAuditCommon;
import com.torlelio.view.common.model.TabEntity;
import com.torlelio.widget.MyChooseDateDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核任务-我发起的
 */
public class AuditCommonActivity extends XActivity<PAuditCommon> {


    @Override
    public PAuditCommon newP() {
        return new PAuditCommon();
    }

    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    AuditMySendAdapter mAdapter;
    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_retreat)
    RecyclerView mRvRetreat;
    @BindView(R.id.refreshLayout_retreat)
    RefreshLayout mRefreshLayoutRetreat;
    AuditMySendAdapter mAdapterRetreat;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(com.zenmelio.cashier.R.id.search_view_double_time)
    View mSearchViewDoubleTime;
    @BindView(com.zenmelio.cashier.R.id.search_tv_double_time)
    TextView mSearchTvDoubleTime;


    @BindView(R.id.view_order)
    View mViewOrder;
    @BindView(R.id.view_retreat)
    View mViewRetreat;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout mCommonTabLayout;

    /**
     * Selected tab, which is set from the launch intent and replaced on each tab switch. Its page
     * number and search result are the state that queryData and the search views read and write.
     */
    public AuditTabEnum auditTabEnum;
    /**
     * Parent tab, resolved from the selected tab's parent type. Only the send value gives the tab
     * bar its two titles and puts the count on the first title.
     */
    public AuditTabEnum pAuditTabEnum;
    /**
     * Query flags sent with every request. The defaults match the in-progress tab at index 0, and
     * onTabSelect swaps them: "1"/"2" for finished and "2"/"1" for in-progress.
     */
    private String mIsOver = "2";
    private String mIsCheck = "1";

    /**
     * Tab titles in tab index order. Index 0 is also the title that refreshAdapter rewrites with a
     * count.
     */
    private String[] mTitles = {"审批中", "审批完成"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.et_search)
    EditText mSearchEtSearch;
    @BindView(R.id.sb_search)
    StateButton mSearchSbSearch;
    @BindView(R.id.iv_screen)
    ImageView mSearchIvScreen;

    /**
     * On an AUDIT_LIST event the selected list reloads now and the other list reloads when it is
     * next shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Events of any other refresh type are ignored.
        if (event.refreshTypeEnum == RefreshTypeEnum.AUDIT_LIST) {
            if (AuditTabEnum.send_audit_finish == auditTabEnum) {
                // autoRefresh fires this layout's refresh listener, which calls queryData(true)
                // for the selected tab. The hidden list's flag is set so onTabSelect reloads it on
                // its next showing.
                mRefreshLayoutRetreat.autoRefresh();
                reloadOrder = true;
            } else {
                mRefreshLayout.autoRefresh();
                firstRequest = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_audit_common;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sets the selected tab's page before asking the presenter: page 1 on refresh or a new search,
     * otherwise one past the current page, e.g. page 3 becomes 4 on load more. refreshAdapter
     * reads this page to choose between replacing and appending, so it must be set before the
     * request.
     */
    private void queryData(boolean pullToRefresh) {
        if (pullToRefresh) {
            auditTabEnum.setPageNo(1);
        } else {
            auditTabEnum.setPageNo(auditTabEnum.getPageNo() + 1);
        }
        getP().queryData(context, auditTabEnum.getPageNo(), mIsOver, mIsCheck, auditTabEnum.getSearchResult(), pAuditTabEnum, auditTabEnum);
    }

    /**
     * Ensures the finished tab loads itself only the first time it is shown, or the first time
     * after an AUDIT_LIST event; after that it reloads only on refresh or search.
     */
    private boolean firstRequest = true;
    /**
     * Set when the finished list is refreshed by an event; it makes the in-progress list reload
     * once on its next selection.
     */
    private boolean reloadOrder = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // AuditTabUtil.init() runs before initIntent reads any AuditTabEnum values.
        AuditTabUtil.init();
        initIntent();
        initUI();
        // The first page of the tab named by the intent loads at once, before any tab is touched.
        queryData(true);
        doIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "type" extra picks the selected tab. Its parent type then picks pAuditTabEnum,
            // which initTab and refreshAdapter test.
            auditTabEnum = AuditTabEnum.getByType(intent.getStringExtra("type"));
            auditTabEnum.setFirstRequest(false);
            pAuditTabEnum = AuditTabEnum.getByType(auditTabEnum.getPType());
        }
    }

    private void doIntent() {
        if (pAuditTabEnum == AuditTabEnum.send) {//我发起的
            mTvHeadTitle.setText("我发起的");
        }
    }

    private void initUI() {
        initHead();
        initScreening();
        initTab();
        initAdapter();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("我发起的");
        // Sizes the right head icon to 30dp both ways. getDimension returns pixels as a float and
        // the cast drops the fraction.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(lp);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);
        //关闭
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        //搜索
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPublicSearch();
            }
        });
    }

    private void initScreening() {
        mSearchViewDoubleTime.setVisibility(View.VISIBLE);
        mSearchSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed box text becomes the selected tab's search text, and the list
                // reloads from page 1. The date range and other filters in that search result stay
                // as they are.
                String search = mSearchEtSearch.getText().toString().trim();
                auditTabEnum.getSearchResult().getSearch().setSearch(search);
                queryData(true);
            }
        });
        mSearchTvDoubleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDoubleDate();
            }
        });
    }

    private void initAdapter() {
        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvOrder.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.gray_e).sizeResId(R.dimen.dp_1).build());
        mAdapter = new AuditMySendAdapter();
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in the in-progress list opens the detail screen for that row's
                // audit number, with needCheck 2.
                AuditMySendBean.ShenPiIsendItemBean item = (AuditMySendBean.ShenPiIsendItemBean) adapter.getData().get(position);
                String bean = item.getAuditNo();
                Intent intent = new Intent(context, AuditDetailActivity.class);
                intent.putExtra("id", bean);
                intent.putExtra("needCheck", 2);
                startActivity(intent);
            }
        });
        // Both refresh layouts call queryData, which uses the selected tab, so each loads only its
        // own list while it is the visible one.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                queryData(false);
            }
        });

        mRvRetreat.setLayoutManager(new LinearLayoutManager(this));
        mRvRetreat.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.gray_e).sizeResId(R.dimen.dp_1).build());
        mAdapterRetreat = new AuditMySendAdapter();
        mRvRetreat.setAdapter(mAdapterRetreat);
        mAdapterRetreat.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AuditMySendBean.ShenPiIsendItemBean item = (AuditMySendBean.ShenPiIsendItemBean) adapter.getData().get(position);
                // In the finished list the clicked child decides the action. The row content opens
                // the detail screen; the audit button opens the audit form in UPDATE mode for the
                // same audit number. Other children do nothing.
                int id = view.getId();
                if (id == dev.utils.R.id.content) {
                    String bean = item.getAuditNo();
                    Intent intent = new Intent(context, AuditDetailActivity.class);
                    intent.putExtra("id", bean);
                    intent.putExtra("needCheck", 2);
                    startActivity(intent);
                } else if (id == R.id.tv_audit) {
                    ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.UPDATE, null, item.getAuditNo(), null, null, false);
                }
            }
        });
        mRefreshLayoutRetreat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRefreshLayoutRetreat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                queryData(false);
            }
        });
    }

    private void initTab() {
        // Titles are added only for the send parent; otherwise the tab bar gets an empty list.
        if (pAuditTabEnum == AuditTabEnum.send) {    //我发起的
            for (String mTitle : mTitles) {
                mTabEntities.add(new TabEntity(mTitle, 0, 0));
            }
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching sets the flags and tab for the chosen list and swaps which container
                // shows. A list loads only when its flag asks for it, so plain switching keeps the
                // pages already loaded.
                if (1 == position) {//审核完成
                    mIsOver = "1";
                    mIsCheck = "2";
                    auditTabEnum = AuditTabEnum.send_audit_finish;
                    mViewOrder.setVisibility(View.GONE);
                    mViewRetreat.setVisibility(View.VISIBLE);
                    if (MyTrueUtil.isTrue(firstRequest)) {
                        firstRequest = false;
                        queryData(true);
                    }
                } else {
                    mIsOver = "2";
                    mIsCheck = "1";
                    auditTabEnum = AuditTabEnum.send_auditing;
                    mViewOrder.setVisibility(View.VISIBLE);
                    mViewRetreat.setVisibility(View.GONE);
                    if (reloadOrder) {
                        reloadOrder = false;
                        queryData(true);
                    }
                }
                // The search views are refilled from the newly selected tab's own search result,
                // since each tab keeps its own.
                setScreenUI();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Called with one page of results for the tab that asked for it, whichever tab is selected now.
     */
    public void refreshAdapter(List<AuditMySendBean.ShenPiIsendItemBean> data, int totalSize, AuditTabEnum tab) {
        String auditing = "审批中";
        // The count is shown only for a page of the in-progress tab, e.g. totalSize 5 gives
        // "审批中(5)"; 0 or less shows the bare title.
        if (AuditTabEnum.send_audit_finish != tab && pAuditTabEnum == AuditTabEnum.send) {//审核中
            // Title view 0 exists here because this branch requires the send parent, the only case
            // in which initTab adds titles.
            TextView textView = mCommonTabLayout.getTitleView(0);
            if (totalSize > 0) {
                textView.setText(auditing + "(" + totalSize + ")");
            } else {
                textView.setText(auditing);
            }
        }

        if (AuditTabEnum.send_audit_finish == tab) {//我发起的 - 审批完成
            // Page 1 replaces the list and re-enables load more; a later page is appended. The
            // page is read from the tab when the data arrives, so a page for the hidden tab still
            // lands in that tab's list.
            if (tab.getPageNo() == 1) {
                mAdapterRetreat.setNewData(data);
                mRefreshLayoutRetreat.finishRefresh();//完成刷新
                mRefreshLayoutRetreat.setNoMoreData(false);//恢复上拉状态
            } else {
                mAdapterRetreat.addData(data);
                mRefreshLayoutRetreat.finishLoadMore();//完成加载
            }
            // An empty page stops further load more and shows a toast. On page 1 it also leaves
            // the list empty, since setNewData received no rows.
            if (MyCollectionUtil.isEmpty(data)) {
                mRefreshLayoutRetreat.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                ToastUtils.showCustomToast("没有更多数据");
            }
        } else {//正常
            if (tab.getPageNo() == 1) {
                mAdapter.setNewData(data);
                mRefreshLayout.finishRefresh();//完成刷新
                mRefreshLayout.setNoMoreData(false);//恢复上拉状态
            } else {
                mAdapter.addData(data);
                mRefreshLayout.finishLoadMore();//完成加载
            }
            if (MyCollectionUtil.isEmpty(data)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                ToastUtils.showCustomToast("没有更多数据");
            }
        }
    }

    /**
     * Opens the filter popup seeded with the selected tab's search result. On OK that result is
     * replaced, the search views are refilled and page 1 reloads.
     */
    public void showDialogPublicSearch() {
        /**
         * 打开公共筛选
         */
        new MyPublicSearchPopup(context)
                .init(auditTabEnum.getSearchResult())
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        auditTabEnum.setSearchResult(searchResult);
                        setScreenUI();
                        queryData(true);
                    }
                });
    }

    private void showDialogDoubleDate() {
        // The result is captured once, so the date range chosen later is stored in the tab that
        // was selected when the dialog opened.
        final SearchResult searchResult = auditTabEnum.getSearchResult();
        SearchDoubleDateBean doubleDate = searchResult.getDoubleDate();
        MyChooseDateDialog dialog = new MyChooseDateDialog(context, doubleDate);
        dialog.show();
        dialog.setOnClickListener(new MyChooseDateDialog.OnClickListener() {
            @Override
            public void setOnClickListener(SearchDoubleDateBean bean) {
                searchResult.setDoubleDate(bean);
                setScreenUI();
                queryData(true);
            }
        });
    }

    /**
     * Copies the selected tab's search result into the search box and date label; with no result,
     * both views keep their current text. The box gets the search text or is cleared. The label
     * shows the range text only when a start date is set, and otherwise shows the placeholder.
     */
    private void setScreenUI() {
        SearchResult searchResult = auditTabEnum.getSearchResult();
        if (MyNullUtil.isNull(searchResult)) {
            return;
        }
        //搜索
        SearchBean searchBean = searchResult.getSearch();
        if (MyNullUtil.isNotNull(searchBean) && MyStringUtil.isNotEmpty(searchBean.getSearch())) {
            MyEditTextUtil.setSelectionLast(searchBean.getSearch(), mSearchEtSearch);
        } else {
            mSearchEtSearch.setText("");
        }
        //双向日期搜索
        SearchDoubleDateBean doubleDateBean = searchResult.getDoubleDate();
        if (MyNullUtil.isNotNull(doubleDateBean) && MyStringUtil.isNotEmpty(doubleDateBean.getStartDate())) {
            mSearchTvDoubleTime.setText(doubleDateBean.getText());
        } else {
            mSearchTvDoubleTime.setText("筛选时间");
        }
    }
}
