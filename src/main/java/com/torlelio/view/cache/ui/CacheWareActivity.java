/*
 * Browses cached goods through the PCacheWare presenter, with a category tree on the left and a
 * paged goods list on the right. initData sets up the header and both adapters, then asks the
 * presenter for the category tree and for the first page of goods. Results arrive through the two
 * public refresh methods. queryWare sends the current category, the trimmed search text and
 * pageNo. refreshAdapterRight reads that same pageNo to decide whether to replace the list or
 * append to it.
 */
package com.torlelio.view.cache.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.cache.parsent.PCacheWare;
import com.torlelio.view.step.adapter.WareAdapter;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.adapter.WareTreeAdapter;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：缓存的商品（左边商品分类，右边商品）
 */
public class CacheWareActivity extends XActivity<PCacheWare> {

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.layout_bottom)
    View mLayoutBottom;
    @BindView(R.id.tv_sum_choose_shop)
    TextView mTvSum;
    @BindView(R.id.tv_confirm_choose_shop)
    TextView mTvConfirm;
    @BindView(R.id.sb_close_left)
    StateButton mSbCloseLeft;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    View mLayoutSearch;
    @BindView(R.id.lv_tree)
    ListView mTreeListView;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private WareTreeAdapter<TreeBean> mTreeAdapter;
    /**
     * Backing list given to the tree adapter. refreshAdapterTree refills it in place.
     */
    private List<TreeBean> mTreeList = new ArrayList<>();
    private WareAdapter mWareAdapter;
    /**
     * Null until a tree node is tapped, so the first queries send no category. Nothing resets it
     * afterward, so a chosen category keeps narrowing every later search and refresh.
     */
    private String mWareTypeId;
    /**
     * Page of the latest request. refreshAdapterRight reads it when results arrive, and a value of
     * 1 means the list is replaced rather than appended.
     */
    private int pageNo = 1;
    /**
     * Also the end-of-list threshold: any page shorter than this stops load-more.
     */
    private final int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_cache_ware;
    }

    @Override
    public PCacheWare newP() {
        return new PCacheWare();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHead();
        initAdapter();
        // The tree request and the goods request are sent one after the other; their results are
        // handled by separate refresh methods.
        getP().queryCacheWareType(context);
        queryWare(true);
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("缓存商品");
        // The bottom selection bar and the header's right action are not used on this screen.
        mLayoutBottom.setVisibility(View.GONE);
        mHeadRight.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts again from page 1, using the current category and the trimmed
                // text.
                queryWare(true);
            }
        });
        //收起，展开左边的分类
        mSbCloseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the tree. The button shows "<" while the tree is visible and ">" while
                // it is hidden.
                boolean show = mTreeListView.getVisibility() != View.VISIBLE;
                mTreeListView.setVisibility(show ? View.VISIBLE : View.GONE);
                mSbCloseLeft.setText(show ? "<" : ">");
            }
        });
    }

    private void initAdapter() {
        mTreeAdapter = new WareTreeAdapter<>(mTreeListView, context, mTreeList, 0);
        mTreeListView.setAdapter(mTreeAdapter);
        mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The node id is sent as a string, and the list restarts at page 1 for the new
                // category.
                mWareTypeId = String.valueOf(node.getId());
                queryWare(true);
            }
        });
        mWareAdapter = new WareAdapter();
        MyRecyclerViewUtil.init(context, mRvRight, mWareAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWare(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryWare(false);
            }
        });
    }

    private void queryWare(boolean isRefresh) {
        // A refresh resets to page 1 and a load-more adds one. After pages 1 and 2, the next
        // load-more asks for page 3.
        pageNo = isRefresh ? 1 : pageNo + 1;
        getP().queryCacheWare(context, mWareTypeId, mEtSearch.getText().toString().trim(), pageNo, pageSize);
    }

    //商品分类
    public void refreshAdapterTree(List<TreeBean> list) {
        mTreeList.clear();
        mTreeList.addAll(list);
        // The tree adapter is handed the same refilled list, then told to redraw.
        mTreeAdapter.setNodes(mTreeList, 1);
        mTreeAdapter.notifyDataSetChanged();
    }

    //商品
    public void refreshAdapterRight(List<ShopInfoBean.Data> data, boolean moreData) {
        // Page 1 replaces the data and clears the no-more-data flag, which an earlier search may
        // have set.
        if (pageNo == 1) {
            mWareAdapter.setNewData(data);
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh();
        } else {
            mWareAdapter.addData(data);
            mRefreshLayout.finishLoadMore();
        }
        // Shows how many rows have been loaded so far, not a total from the source.
        mTvSum.setText(String.valueOf(mWareAdapter.getData().size()));
        // An empty, null or short page ends paging. For example, 45 items arrive as 20, 20 and 5,
        // and the third page turns load-more off. If the last page holds exactly 20, one more
        // request returns empty and stops it.
        if (MyCollectionUtil.isEmpty(data) || data.size() < pageSize) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
