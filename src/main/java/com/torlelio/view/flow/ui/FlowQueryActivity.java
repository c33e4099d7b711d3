/*
 * Lists the user's locally saved check-ins of one type a page at a time, highest id first. A
 * search popup filters by a date range and a remark keyword. queryData reads a page synchronously
 * from queryLocal and either replaces or extends the adapter. The static queryLocal builds a
 * LitePal condition from the signed-in user, the company, the type and the search filters, and
 * PFlowPage calls it as well.
 */
package com.torlelio.view.flow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.flow.adapter.FlowPageAdapter;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：流动查询（应用菜单 flow_call_on）：本地保存的流动打卡，右上角按日期和备注筛选
 */
public class FlowQueryActivity extends XActivity {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Rows per page, used both for the limit and offset and to detect the last page.
     */
    public static final int PAGE_SIZE = 10;

    FlowPageAdapter mAdapter;
    /**
     * Starts from the flow-page default filter and is replaced whole each time the popup is
     * confirmed.
     */
    SearchResult mSearchResult = SearchResultUtil.initByFlowPage();
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_flow_query;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("流动查询");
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
                new MyPublicSearchPopup(context).init(mSearchResult)
                        .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                            @Override
                            public void onOkListener(SearchResult searchResult) {
                                // A confirmed search always reloads from page 1.
                                mSearchResult = searchResult;
                                queryData(true);
                            }
                        });
            }
        });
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
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // A refresh goes to page 1 and a load-more to the next page.
        pageNo = isRefresh ? 1 : pageNo + 1;
        List<DFlowBean> list = queryLocal(WaterMaskEnum.FLOW, pageNo, mSearchResult);
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // A short page ends paging: with ten per page, 7 rows stop load-more, while exactly 10
        // leave it on, and the next load-more may then return an empty page.
        if (MyCollectionUtil.isEmpty(list) || list.size() < PAGE_SIZE) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 日期比较 createTime 的前十位（yyyy-MM-dd），备注按包含查找
     */
    public static List<DFlowBean> queryLocal(WaterMaskEnum waterMaskEnum, int pageNo, SearchResult searchResult) {
        // Rows are limited to the signed-in user's id and company and to the requested type, all
        // compared as text.
        StringBuilder where = new StringBuilder("userId = ? and companyId = ? and type = ?");
        List<String> args = new ArrayList<>();
        args.add(SPUtils.getID());
        args.add(SPUtils.getCompanyId());
        args.add(String.valueOf(waterMaskEnum.getType()));
        // A null search result applies no date or keyword filter.
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                if (MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getStartDate())) {
                    where.append(" and substr(createTime, 1, 10) >= ?");
                    args.add(searchResult.getDoubleDate().getStartDate());
                }
                if (MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getEndDate())) {
                    where.append(" and substr(createTime, 1, 10) <= ?");
                    args.add(searchResult.getDoubleDate().getEndDate());
                }
            }
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                where.append(" and remark like ?");
                // The keyword is wrapped in % for a substring match, and any % or _ the user types
                // acts as a wildcard.
                args.add("%" + searchResult.getSearch().getSearch() + "%");
            }
        }
        where.append(" order by id desc");
        // LitePal takes the condition text first and its arguments after it, so the clause goes in
        // front of the collected values; the ordering rides at the end of that text.
        args.add(0, where.toString());
        // Page n skips (n - 1) × 10 rows, so page 3 returns rows 21 to 30; a page of 0 or below is
        // read as page 1.
        return LitePal.where(args.toArray(new String[0]))
                .limit(PAGE_SIZE).offset((Math.max(pageNo, 1) - 1) * PAGE_SIZE)
                .find(DFlowBean.class);
    }
}
