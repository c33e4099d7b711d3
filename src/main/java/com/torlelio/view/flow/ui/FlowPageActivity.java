/*
 * Shows a paged, filterable list of DFlowBean records for the record type given by the "type"
 * intent extra. initData reads the type, sets up the header and the list, and calls
 * getOffsetOneMonth on the presenter. doQueryTimeSuccess puts a date range into mSearchResult and
 * loads page one. Pull-to-refresh and the search popup restart at page one, and load-more advances
 * pageNo. refreshAdapter receives each page and uses pageNo to decide whether to replace the list
 * or append to it.
 */
package com.torlelio.view.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.flow.adapter.FlowPageAdapter;
import com.torlelio.view.flow.parsent.PFlowPage;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * DESC：查询打卡
 */
public class FlowPageActivity extends XActivity<PFlowPage> {

    /**
     * Created in initAdapter; refreshAdapter either replaces its data or appends to it.
     */
    FlowPageAdapter mAdapter;
    @BindView(R.id.head_left)
    View mHeadLeft;//返回
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;//标题
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;//搜索
    @BindView(R.id.head_right)
    View mViewRight;//搜索
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Number of the last requested page, starting at 1. queryData sets it, and refreshAdapter
     * reads it to choose between replace and append.
     */
    private int pageNo = 1;
    /**
     * The current filter, sent with every query. The search popup replaces it as a whole, and
     * doQueryTimeSuccess gives it a date range.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByFlowPage();
    /**
     * Set from the intent in initIntent; doIntent and every query read it.
     */
    WaterMaskEnum waterMaskEnum;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_flow_page;
    }

    @Override
    public PFlowPage newP() {
        return new PFlowPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initIntent must run before doIntent, which reads waterMaskEnum for the title. The fixed
        // title from initHead is then overwritten by doIntent.
        initIntent();
        initHead();
        initAdapter();
        doIntent();
        getP().getOffsetOneMonth();
    }

    /**
     * 获取上个页面数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra reads as 0, which is looked up like any other type.
            waterMaskEnum = WaterMaskEnum.getByType(intent.getIntExtra("type", 0));
        }
    }

    /**
     * 处理上个页面过来的数据
     */
    private void doIntent() {
        mTvHeadTitle.setText(waterMaskEnum.getQueryName());
    }

    /**
     * Example: a fresh start or a refresh sends pageNo 1, two load-mores after that send 2 and
     * then 3, and a later refresh goes back to 1.
     */
    public void queryData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getP().queryFlow(waterMaskEnum, pageNo, mSearchResult);
    }

    //标题
    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("打卡查询");
        // Sizes the search icon to a dp_25 square; each dimension is converted to whole pixels by
        // truncation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_25), (int) getResources().getDimension(R.dimen.dp_25));
        mIvHeadRight.setLayoutParams(params);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_gray3);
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
        mAdapter = new FlowPageAdapter(context);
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
    }

    /**
     * Relies on pageNo still holding the number of the page this list belongs to, so it should
     * answer the most recent request.
     */
    public void refreshAdapter(List<DFlowBean> dataLsit) {
        // Page 1 replaces the list and clears any earlier no-more-data state, so load-more works
        // again after a refresh.
        if (pageNo == 1) {
            mAdapter.setNewData(dataLsit);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(dataLsit);
            mRefreshLayout.finishLoadMore();
        }
        // An empty page, whether the first or a later one, turns off further load-more and shows a
        // "no more data" toast.
        if (MyCollectionUtil.isEmpty(dataLsit)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.normal("没有更多数据了");
        }
    }

    //条件筛选弹窗
    public void showDialogPublicSearch() {
        // The popup opens with the current filter; choosing OK replaces mSearchResult and reloads
        // from page 1.
        new MyPublicSearchPopup(context).init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        mSearchResult = searchResult;
                        queryData(true);
                    }
                });
    }

    /**
     * 查询指定类型的时间成功之后的回调
     */
    public void doQueryTimeSuccess(TimeBean timeBean) {
        // Only the start and end dates are copied into a new double-date filter, and the other
        // fields of mSearchResult stay unchanged.
        SearchDoubleDateBean dateBean = new SearchDoubleDateBean();
        dateBean.setStartDate(timeBean.getStartDate());
        dateBean.setEndDate(timeBean.getEndDate());
        mSearchResult.setDoubleDate(dateBean);
        queryData(true);
    }
}
