/*
 * Shows two paged, pull-to-refresh lists, one of purchase bills and one of purchase returns, and a
 * two-segment tab switches which container is visible. Each list has its own adapter, page
 * counter, search criteria and remembered clicked row, and the two paths mirror each other.
 * queryPage and queryPageRetreat set the page and ask the presenter for data, and refreshAdapter
 * and refreshAdapterRetreat replace or append rows depending on that page. Row buttons open a
 * confirm dialog that asks the presenter to audit or cancel, after which updateStateSuccess
 * patches the remembered row in place. An OrderEvent from the event bus reloads both lists.
 */
package com.torlelio.view.purchase.ui;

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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.purchase.adapter.PurchaseAdapter;
import com.torlelio.view.purchase.model.PurchaseNewBean;
import com.torlelio.view.purchase.parsent.PPurchase;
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
 * 采购单、采购退货单列表
 */
public class PurchaseActivity extends XActivity<PPurchase> {
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;

    @BindView(R.id.refreshLayout_order)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.refreshLayout_retreat)
    RefreshLayout mRefreshLayoutRetreat;
    @BindView(R.id.rv_retreat)
    RecyclerView mRvRetreat;
    @BindView(R.id.tv_bottom_retreat)
    TextView mTvBottomRetreat;
    @BindView(R.id.view_order)
    View mViewOrder;
    @BindView(R.id.view_retreat)
    View mViewRetreat;

    /**
     * Both lists use the same adapter class, so which list a click belongs to is decided by which
     * adapter fired it, not by the row data.
     */
    PurchaseAdapter mAdapter;//采购单列表
    PurchaseAdapter mAdapterRetreat;//采购退货单列表
    /**
     * The row last clicked in each list, with its adapter position; updateStateSuccess edits and
     * redraws whatever these point to, so they only make sense after an item click.
     */
    PurchaseNewBean mCurrentItem;
    PurchaseNewBean mCurrentItemRetreat;
    int mPosition;
    int mPositionRetreat;

    /**
     * Set only by the tab listener; showDialogPublicSearch reads it to choose which list's
     * criteria to edit and reload.
     */
    boolean tabRetreat = false;//当前是否为退货标签

    /**
     * Last requested page for each list, starting at 1; the refresh methods compare it with 1 to
     * choose between replacing and appending rows.
     */
    private int pageNo = 1;     //第几页
    private int pageNoRetreat = 1;     //第几页

    /**
     * Each tab has its own criteria object, so each keeps its own filters; both start from the
     * same purchase defaults.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByPurchase();
    public SearchResult mSearchResultRetreat = SearchResultUtil.initByPurchase();

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PPurchase newP() {
        return new PPurchase();
    }

    /**
     * Runs on the main thread because it touches views; autoRefresh fires the onRefresh listeners
     * set in initAdapter and initAdapterRetreat, so both lists reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        //刷新事件
        mRefreshLayout.autoRefresh();
        mRefreshLayoutRetreat.autoRefresh();
    }


    //查询数据
    public void queryPage(boolean isRefresh) {
        // A refresh resets to page 1 and load-more advances; for example, after pages 1 and 2 have
        // loaded, the next pull-up requests page 3. The counter changes before the request, so the
        // refresh methods can tell a first page from a later one.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The order list is queried with PURCHASE_ORDER_ADD and the return list with
        // PURCHASE_RETREAT_ADD, through the same presenter method.
        getP().queryPage(context, pageNo, mSearchResult, OrderTypeEnum.PURCHASE_ORDER_ADD);
    }

    //查询数据
    public void queryPageRetreat(boolean isRefresh) {
        if (isRefresh) {
            pageNoRetreat = 1;
        } else {
            pageNoRetreat++;
        }
        getP().queryPage(context, pageNoRetreat, mSearchResultRetreat, OrderTypeEnum.PURCHASE_RETREAT_ADD);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Views, adapters and listeners are set up before the first two queries, so the lists
        // exist when rows are handed to them.
        initUI();
        queryPage(true);
        queryPageRetreat(true);
    }

    private void initUI() {
        initTab();
        initHead();
        initAdapter();
        initAdapterRetreat();
        initBottom();
    }


    private void initHead() {
        //状态栏
        MyStatusBarUtil.getInstance().setColorBlue(context);
        //头部
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30)
                , (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(params);//父容器的布局参数修改成自己的布局参数
        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes this screen through the shared activity manager.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开搜索界面
                showDialogPublicSearch();
            }
        });
    }

    /**
     * 初始化TAB
     */
    private void initTab() {
        String[] tabTitles = new String[]{"采购发票", "采购退货"};
        mTlTab.setTabData(tabTitles);
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the order list and any other position is the return list; only
                // visibility is switched, so each list keeps its rows and page counter.
                if (position == 0) {
                    tabRetreat = false;
                    mViewOrder.setVisibility(View.VISIBLE);
                    mViewRetreat.setVisibility(View.GONE);
                } else {
                    mViewOrder.setVisibility(View.GONE);
                    mViewRetreat.setVisibility(View.VISIBLE);
                    tabRetreat = true;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initAdapter() {
        mAdapter = new PurchaseAdapter();
        MyRecyclerViewUtil.init(context, mRvOrder, mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts this list at page 1 with its current criteria.
                queryPage(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A pull-up fetches the next page, which is appended.
                queryPage(false);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int mPosition) {
                // The parameter shadows the field, hence the qualified assignment; the item and
                // position are saved so a later updateStateSuccess updates this same row.
                mCurrentItem = (PurchaseNewBean) adapter.getData().get(mPosition);
                PurchaseActivity.this.mPosition = mPosition;
                switch (view.getId()) {
                    case R.id.tv_audit:
                        //审批
                        showDialogUpdateStatus(mCurrentItem.getId(), false, false);
                        break;
                    case R.id.tv_cancel:
                        //作废
                        showDialogUpdateStatus(mCurrentItem.getId(), true, false);
                        break;
                    // Any child view other than the audit and cancel buttons opens the editor for
                    // this bill in PURCHASE_ORDER_LIST mode.
                    default:
                        ActivityManager.getInstance().jumpToPurchaseEditActivity(context, mCurrentItem.getId(), OrderTypeEnum.PURCHASE_ORDER_LIST);
                        break;
                }
            }
        });
    }

    /**
     * Mirrors initAdapter for the return list, passing isRefund true and PURCHASE_RETREAT_LIST
     * instead.
     */
    private void initAdapterRetreat() {
        mAdapterRetreat = new PurchaseAdapter();
        MyRecyclerViewUtil.init(context, mRvRetreat, mAdapterRetreat);
        mRefreshLayoutRetreat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryPageRetreat(true);
            }
        });
        mRefreshLayoutRetreat.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryPageRetreat(false);
            }
        });
        mAdapterRetreat.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int mPositionRetreat) {
                mCurrentItemRetreat = (PurchaseNewBean) adapter.getData().get(mPositionRetreat);
                PurchaseActivity.this.mPositionRetreat = mPositionRetreat;
                switch (view.getId()) {
                    case R.id.tv_audit:
                        //审批
                        showDialogUpdateStatus(mCurrentItemRetreat.getId(), false, true);
                        break;
                    case R.id.tv_cancel:
                        //作废
                        showDialogUpdateStatus(mCurrentItemRetreat.getId(), true, true);
                        break;
                    default:
                        ActivityManager.getInstance().jumpToPurchaseEditActivity(context, mCurrentItemRetreat.getId(), OrderTypeEnum.PURCHASE_RETREAT_LIST);
                        break;
                }
            }
        });
    }

    private void initBottom() {
        // The add buttons open the editor with id 0 and the ADD type of the matching bill kind.
        findViewById(R.id.tv_bottom_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加
                ActivityManager.getInstance().jumpToPurchaseEditActivity(context, 0, OrderTypeEnum.PURCHASE_ORDER_ADD);
            }
        });
        findViewById(R.id.tv_bottom_retreat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加
                ActivityManager.getInstance().jumpToPurchaseEditActivity(context, 0, OrderTypeEnum.PURCHASE_RETREAT_ADD);
            }
        });
    }

    /**
     * 更新列表（采购单）
     */
    public void refreshAdapter(List<PurchaseNewBean> zzList) {
        //判断是否还有更多数据
        if (MyCollectionUtil.isEmpty(zzList)) {
            // An empty page stops load-more for this list and shows a toast; when it is page 1,
            // the empty list then clears the adapter below.
            mRefreshLayout.finishLoadMoreWithNoMoreData();//提示没有更多数据,并禁止继续加载
            ToastUtils.showCustomToast("没有更多数据");
        } else {
            // A trailing row whose bill number is "合计：" is a totals row and is dropped; for
            // example, 11 rows with a totals row last become 10 bill rows.
            if ("合计：".equals(zzList.get(zzList.size() - 1).getBillNo())) {
                zzList.remove(zzList.get(zzList.size() - 1));
            }
        }

        // Page 1 replaces all rows, stops the refresh spinner and re-enables the load-more that an
        // earlier empty page disabled; later pages append and stop the load-more spinner.
        if (pageNo == 1) {
            mAdapter.setNewData(zzList);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);//恢复上拉状态
        } else {
            mAdapter.addData(zzList);
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 更新列表（采购退货单）
     */
    public void refreshAdapterRetreat(List<PurchaseNewBean> zzList) {
        //判断是否还有更多数据
        if (MyCollectionUtil.isEmpty(zzList)) {
            mRefreshLayoutRetreat.finishLoadMoreWithNoMoreData();//提示没有更多数据,并禁止继续加载
            ToastUtils.showCustomToast("没有更多数据");
        } else {
            if ("合计：".equals(zzList.get(zzList.size() - 1).getBillNo())) {
                zzList.remove(zzList.get(zzList.size() - 1));
            }
        }
        // Same replace-or-append rule as refreshAdapter, keyed on pageNoRetreat.
        if (pageNoRetreat == 1) {
            mAdapterRetreat.setNewData(zzList);
            mRefreshLayoutRetreat.finishRefresh();
            mRefreshLayoutRetreat.setNoMoreData(false);//恢复上拉状态
        } else {
            mAdapterRetreat.addData(zzList);
            mRefreshLayoutRetreat.finishLoadMore();
        }
    }


    //搜索（公共）
    public void showDialogPublicSearch() {
        // The popup opens on the active tab's current criteria.
        SearchResult searchResult = tabRetreat ? mSearchResultRetreat : mSearchResult;
        new MyPublicSearchPopup(context).init(searchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                // tabRetreat is read again when OK is pressed; the chosen criteria replace that
                // tab's ones and that list reloads from page 1.
                if (tabRetreat) {
                    mSearchResultRetreat = searchResult;
                    queryPageRetreat(true);
                } else {
                    mSearchResult = searchResult;
                    queryPage(true);
                }
            }
        });
    }

    /**
     * 审批,作废采购单采购退单
     */
    private void showDialogUpdateStatus(Integer id, boolean isCancel, boolean isRefund) {
        // isCancel picks both the prompt and the presenter call; isRefund is passed through
        // unchanged to tell the presenter which bill kind it is.
        String tip = "确定审批吗？";
        if (isCancel) {
            tip = "确定作废吗？";
        }
        MyDialogUtil.getInstance().showDialogPublicTip(context, tip).setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                // Nothing is sent to the presenter unless the user confirms.
                if (isCancel) {
                    getP().cancel(context, id, isRefund);
                } else {
                    getP().audit(context, id, isRefund);
                }
            }
        });
    }

    /**
     * 修改状态成功
     */
    public void updateStateSuccess(boolean isCancel, boolean isRefund) {
        // isRefund picks the list and isCancel the new status: cancel writes 2 and audit writes 0
        // into the remembered item. Only that row is redrawn; the page is not reloaded.
        if (isRefund) {
            if (isCancel) {
                mCurrentItemRetreat.setStatus(2);
            } else {
                mCurrentItemRetreat.setStatus(0);
            }
            mAdapterRetreat.notifyItemChanged(mPositionRetreat);
        } else {
            if (isCancel) {
                mCurrentItem.setStatus(2);
            } else {
                mCurrentItem.setStatus(0);
            }
            mAdapter.notifyItemChanged(mPosition);
        }
    }
}
