/*
 * Lists visit records page by page, filtered by an optional customer id and a search popup, and
 * opens a record's detail on tap. initData reads the intent first, then builds the header and the
 * adapter, and only then loads page 1, because the header reads mType and the query reads mCid and
 * mSearchResult. queryData sets pageNo and asks PCallPage, whose reply comes back through
 * refreshAdapter. Pull-to-refresh, load-more and the popup's OK button all enter through
 * queryData. pageNo is the one counter shared by both ends of that round trip.
 */
package com.torlelio.view.call.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ToCallPageEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.call.parsent.PCallPage;
import com.torlelio.view.customer.adapter.CustomerVisitAdapter;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;

import java.util.List;

/**
 * DESC：拜访查询（我的拜访，某个客户或业务员的拜访）；点一行查看拜访详情
 */
public class CallPageActivity extends XActivity<PCallPage> {

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_editcontent)
    View rl_editcontent;
    @BindView(R.id.bt_voice)
    ImageView mIvVoice;
    @BindView(R.id.record)
    Button mBtnRecord;
    @BindView(R.id.et_repley)
    EditText et_repley;

    CustomerVisitAdapter mAdapter;
    /**
     * Never null after initIntent, because an absent or unknown type extra falls back to
     * CALL_MINE.
     */
    ToCallPageEnum mType;
    private String mCid;
    /**
     * The page last requested: reset to 1 on refresh, raised by one on load-more, and lowered
     * again when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * The current filters, replaced wholesale when the search popup is confirmed and sent with
     * every page request.
     */
    SearchResult mSearchResult;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_call_page;
    }

    @Override
    public PCallPage newP() {
        return new PCallPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initHead();
        initAdapter();
        queryData(true);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mType = ToCallPageEnum.getByType(intent.getStringExtra("type"));
        if (mType == null) {
            mType = ToCallPageEnum.CALL_MINE;
        }
        mCid = intent.getStringExtra("cid");
        String startDate = intent.getStringExtra("startDate");
        String endDate = intent.getStringExtra("endDate");
        // Missing date extras default to MyTimeUtils.getMonthDayByToday() as the start and
        // getToday() as the end; the customer name and member ids pass through as given, null
        // included.
        mSearchResult = SearchResultUtil.initByCallPage(intent.getStringExtra("khNm"),
                startDate != null ? startDate : MyTimeUtils.getMonthDayByToday(),
                endDate != null ? endDate : MyTimeUtils.getToday(),
                intent.getStringExtra("memberIds"));
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("拜访查询");
        mIvHeadRight.setImageResource(R.mipmap.ic_search_gray3);
        //评论只在消息评论时显示
        rl_editcontent.setVisibility(ToCallPageEnum.CALL_MESSAGE_COMMENT == mType ? View.VISIBLE : View.GONE);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens with the current filters; on OK they are replaced and the list
                // reloads from page 1.
                new MyPublicSearchPopup(context).init(mSearchResult)
                        .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                            @Override
                            public void onOkListener(SearchResult searchResult) {
                                mSearchResult = searchResult;
                                queryData(true);
                            }
                        });
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CustomerVisitAdapter();
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerVisitBean bean = (CustomerVisitBean) adapter.getData().get(position);
                Intent intent = new Intent(context, CallRecordActivity2.class);
                // A record without an id still opens the detail screen, with 0 sent as its id.
                intent.putExtra("id", bean.getId() == null ? 0 : bean.getId());
                startActivity(intent);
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
    }

    public void queryData(boolean isRefresh) {
        // Example: after pages 1 and 2, a load-more requests page 3, while a refresh requests page
        // 1 again however much was loaded.
        pageNo = isRefresh ? 1 : pageNo + 1;
        getP().queryData(context, pageNo, mCid, mSearchResult);
    }

    public void refreshAdapter(List<CustomerVisitBean> list) {
        // Reads pageNo when the reply arrives, so it assumes that value is still the page this
        // reply answers.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            // The no-more footer is reset on every refresh before the empty check below can set it
            // again, so a filter change that yields rows reopens load-more.
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (list != null) {
                mAdapter.addData(list);
            } else {
                // A failed load-more (null list) steps the counter back, so the next load-more
                // asks for the same page: a failure on page 3 leaves pageNo at 2.
                pageNo--;
            }
            mRefreshLayout.finishLoadMore();
        }
        // Only an empty, non-null list ends paging; null means failure and leaves load-more
        // available.
        if (list != null && MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //流动拜访
    public void onClickView(View v) {
        // Ignores the passed View and opens the flow screen through ActivityManager with
        // WaterMaskEnum.FLOW.
        ActivityManager.getInstance().jumpToFlowActivity(context, WaterMaskEnum.FLOW);
    }
}
