/*
 * Shows the other-outbound order list as a paged, pull-to-refresh RecyclerView whose data comes
 * from the POtherOut presenter. queryPage moves pageNo and sends it with the current
 * mSearchResult. The public refreshAdapter and closeRefresh handle the results, and both read
 * pageNo to tell a first page from an appended one. Several things reload from page 1: the search
 * popup (after it replaces mSearchResult), any OrderEvent on the EventBus, and pull-to-refresh.
 * The bottom button opens the edit screen in add mode, and a row's child click opens it for that
 * row's id.
 */
package com.torlelio.view.other.ui;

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
import com.flyco.tablayout.SegmentTabLayout;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.other.adapter.OtherOutAdapter;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.parsent.POtherOut;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他出库单 列表
 *
 */
public class OtherOutActivity extends XActivity<POtherOut> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    @BindView(R.id.tv_bottom_order)
    TextView mTvBottomOrder;
    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;
    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;

    /**
     * Shared between queryPage and the result callbacks. It is moved before the request is sent,
     * so a failed load-more must be rolled back by closeRefresh.
     */
    private int pageNo = 1;
    OtherOutAdapter mAdapter;
    int tab = 1;
    /**
     * Current filter sent with every page request. Only showDialogPublicSearch replaces it, so
     * refreshes and load-more keep the last chosen filter.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByPurchaseOrder();

    @Override
    public POtherOut newP() {
        return new POtherOut();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The event's content is ignored. autoRefresh makes the layout fire its refresh listener,
     * which calls queryPage(true), so the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent json) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Example: with pageNo at 3, load-more requests page 4 and refresh requests page 1. Any
     * previous value is dropped on refresh.
     */
    public void queryPage(boolean isRefresh) {
        //分页查询
        pageNo = (isRefresh) ? 1 : pageNo + 1;
        getP().queryPage(context, pageNo, mSearchResult);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The UI must be built first so the adapter and refresh layout exist when the first page
        // arrives in refreshAdapter.
        initUI();
        queryPage(true);
    }

    private void initUI() {
        initHead();
        initAdapter();
        initBottom();
    }

    private void initHead() {
        String[] s = {"其他出库"};
        mTlTab.setTabData(s);
        //状态栏
        MyStatusBarUtil.getInstance().setColorBlue(context);

        //筛选
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        // Gives the search icon a fixed square size from the dp_30 dimension before swapping its
        // image.
        mIvHeadRight.setLayoutParams(layoutParams);
        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);

        //点击事件
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPublicSearch();
            }
        });
    }

    private void initBottom() {
        // Only the order button is used here; it starts a new order.
        mTvBottomRetreat.setVisibility(View.GONE);
        mTvBottomOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add mode passes id 0 and no extra objects, so the edit screen starts empty.
                ActivityManager.getInstance().jumpToOtherOutEditActivity(context, OrderTypeEnum.OTHER_OUT_ADD, 0, null, null, null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order;
    }

    private void initAdapter() {
        mAdapter = new OtherOutAdapter(OrderTypeEnum.OTHER_OUT_LIST);
        MyRecyclerViewUtil.init(context, mRvOrder, mAdapter);

        //刷新、加载更多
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

        //子控件点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                // position1 indexes the adapter's data list, and the cast expects every item to be
                // an OtherOutBean.
                OtherOutBean bean = (OtherOutBean) adapter.getData().get(position1);
                // The list type plus the bean's id opens the existing order rather than a new one.
                ActivityManager.getInstance().jumpToOtherOutEditActivity(context, OrderTypeEnum.OTHER_OUT_LIST, bean.getId(), null, null, null);
            }
        });
    }

    /**
     * 刷新适配器
     *
     * @param list
     */
    public void refreshAdapter(List<OtherOutBean> list) {
        // A null or empty page marks no more data and shows a toast on any page. On page 1 the
        // branch below then calls setNoMoreData(false), which clears that flag again.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
           ToastUtils.showCustomToast("没有更多数据");
        }

        // Page 1 replaces the whole list and ends the refresh animation; later pages append and
        // end the load-more animation.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Guards addData against null, which reaches here after the empty check above.
            if (list != null) {
                mAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 关闭刷新状态
     */
    public void closeRefresh() {
        // Undoes the increment from queryPage. If a request for page 4 fails, pageNo returns to 3
        // and the next load-more asks for 4 again. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        // Both animations are finished because this method does not know whether a refresh or a
        // load-more failed.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 筛选
     */
    public void showDialogPublicSearch() {
        // The popup is seeded with the current filter. On OK, the returned filter replaces it and
        // the list reloads from page 1.
        new MyPublicSearchPopup(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                mSearchResult = searchResult;
                queryPage(true);
            }
        });
    }

}
