/*
 * Lets the user pick goods for a stock check: a category tree on the left filters a paged list on
 * the right, taps toggle items into the right adapter's select list, and confirming returns that
 * list to the caller. Every query goes through queryWare, which records the page in pageNo before
 * asking PChooseWare, so refreshAdapterRight can tell a first page from an appended one when data
 * arrives. Search, pull-to-refresh and a category click all restart at page 1 with the current
 * search text and category.
 */
package com.torlelio.view.ware.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.adapter.ChooseWareRightAdapter;
import com.torlelio.view.ware.adapter.WareTreeAdapter;
import com.torlelio.view.ware.parsent.PChooseWare;
import com.zhy.tree.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品（盘点）：左边商品分类，右边分类下的商品，勾选后确定带回（choose_ware_new）
 */
public class ChooseWareActivity extends XActivity<PChooseWare> {

    @BindView(R.id.view_ware_type_ware_brand)
    View mViewWareTypeAndBrand;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.head_right3)
    View mHeadRight3;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    ImageView mIvHeadRight3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    View mViewSearch;
    @BindView(R.id.tv_storage_0)
    TextView mTvStorage0;
    @BindView(R.id.tv_confirm_choose_shop)
    TextView mTvConfirm;
    @BindView(R.id.tv_sum_choose_shop)
    TextView mTvSum;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_tree)
    ListView mLvLeft;

    private WareTreeAdapter<TreeBean> mTreeAdapter;
    private ChooseWareRightAdapter mRightAdapter;
    private List<TreeBean> mTreeList = new ArrayList<>();
    /**
     * Null means no category chosen, and queryWare then sends a null waretype so the list is not
     * filtered by category.
     */
    private TreeBean mCurrentTree;
    /**
     * Page of the last request sent, starting at 1; load-more asks for pageNo + 1, e.g. page 3
     * after pages 1 and 2.
     */
    private int pageNo = 1;
    private final int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_ware_check;
    }

    @Override
    public PChooseWare newP() {
        return new PChooseWare();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("选择商品");
        mHeadRight.setVisibility(View.GONE);
        mHeadRight2.setVisibility(View.GONE);
        mHeadRight3.setVisibility(View.GONE);
        mViewWareTypeAndBrand.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryWare(1);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirm();
            }
        });
        mRightAdapter = new ChooseWareRightAdapter();
        MyRecyclerViewUtil.init(context, mRvRight, mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping toggles membership: a selected item is removed, any other is added, then
                // only that row is redrawn and the count label shows the new size; contains relies
                // on ShopInfoBean.Data equality.
                ShopInfoBean.Data item = (ShopInfoBean.Data) adapter.getData().get(position);
                List<ShopInfoBean.Data> selectList = mRightAdapter.getSelectList();
                if (selectList.contains(item)) {
                    selectList.remove(item);
                } else {
                    selectList.add(item);
                }
                adapter.notifyItemChanged(position);
                mTvSum.setText(String.valueOf(selectList.size()));
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWare(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryWare(pageNo + 1);
            }
        });
        // Count starts at 0 to match the empty select list of the new adapter.
        mTvSum.setText("0");
        // Category tree and first page are requested together, so the right list does not wait for
        // the tree.
        getP().queryWareTypeCommon(context, null);
        queryWare(1);
    }

    private void queryWare(int page) {
        pageNo = page;
        // The chosen TreeBean's get_id becomes the waretype filter as text, and the search text is
        // trimmed before it is sent.
        String waretype = mCurrentTree == null ? null : String.valueOf(mCurrentTree.get_id());
        getP().queryCommonWare(context, OrderTypeEnum.JXC_CHECK, mEtSearch.getText().toString().trim(), null, waretype, pageNo, pageSize, mCurrentTree);
    }

    public void doAdapterLeft(List<TreeBean> datas) {
        // Null input becomes an empty list so the tree adapter is always built on a list.
        mTreeList = datas == null ? new ArrayList<TreeBean>() : datas;
        try {
            mTreeAdapter = new WareTreeAdapter<>(mLvLeft, context, mTreeList, 0);
            mLvLeft.setAdapter(mTreeAdapter);
            mTreeAdapter.setOnTreeNodeClickListener(new WareTreeAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // treeMap maps tree node ids back to their TreeBean, which supplies the id
                    // queryWare sends.
                    mCurrentTree = mTreeAdapter.treeMap.get(node.getId());
                    queryWare(1);
                }
            });
        } catch (Exception e) {
            // 分类树构建失败时只显示右边的商品
        }
    }

    public void refreshAdapterRight(List<ShopInfoBean.Data> list) {
        // pageNo holds the page of the request sent last, so page 1 replaces the list and clears
        // the no-more flag, while later pages append non-null results.
        if (pageNo == 1) {
            mRightAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            if (list != null) {
                mRightAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
        // An empty or null page ends paging even on page 1, e.g. a search with no hits shows an
        // empty list and disables load-more.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void doConfirm() {
        List<ShopInfoBean.Data> selectList = mRightAdapter.getSelectList();
        // Nothing selected: warn and stay on the screen without setting a result.
        if (MyCollectionUtil.isEmpty(selectList)) {
            ToastUtils.warning("请先选择商品");
            return;
        }
        Intent intent = new Intent();
        // Copies the select list into a new ArrayList for the extra, which requires
        // ShopInfoBean.Data to be Parcelable; the caller reads it under key choose_ware_new with
        // result code 200.
        intent.putParcelableArrayListExtra("choose_ware_new", new ArrayList<>(selectList));
        setResult(200, intent);
        ActivityManager.getInstance().closeActivity(context);
    }
}
