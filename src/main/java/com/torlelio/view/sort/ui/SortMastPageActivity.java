/*
 * Shows two tabbed, paged lists: sort bills and the goods lines under them. Picking a bill
 * switches to the goods tab and narrows its query to that bill. Picking a goods line opens the
 * scanning screen for it. Both lists share a pattern: a query method records the requested page,
 * the presenter fetches it, and loadSortList or loadWareList either replaces or appends rows
 * depending on that recorded page. A search popup, a phone scanner registered while resumed, and
 * bus events can also trigger reloads.
 */
package com.torlelio.view.sort.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torlelio.event.SortPageEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sort.adapter.SortMastAdapter;
import com.torlelio.view.sort.adapter.SortWareAdapter;
import com.torlelio.view.sort.model.SortMastBean;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.parsent.PSortMastPage;
import com.torlelio.view.sort.query.SortMastQuery;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 分拣单主单列表
 */
public class SortMastPageActivity extends XActivity<PSortMastPage> {
    @BindView(R.id.head_left)
    View viewLeft;
    @BindView(R.id.head_left2)
    View viewLeft2;
    @BindView(R.id.head_right)
    View viewRight;
    @BindView(R.id.head_right2)
    View viewRight2;

    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;

    /**
     * Page of the sort list most recently requested; querySort sets it before the fetch, so
     * loadSortList sees the page its response belongs to.
     */
    private int pageNo = 1;
    /**
     * Same role as pageNo for the goods list, which queryWare always requests 30 rows at a time.
     */
    public int pageNoWare = 1;
    /**
     * Rows per page for the sort list only.
     */
    private int pageSize = 10;

    @BindView(R.id.llSort)
    LinearLayout mViewSort;
    @BindView(R.id.ll_ware_list)
    LinearLayout mViewWare;
    @BindView(R.id.tl_tab)
    SegmentTabLayout mTlTab;
    /**
     * 1 shows the sort list, 2 shows the goods list; the tab listener derives it as tab position
     * plus one.
     */
    int tab = 1;
    @BindView(R.id.tv_change_sort)
    TextView tvChangeSort;
    @BindView(R.id.tv_sort_no)
    TextView tvSortNo;
    @BindView(R.id.refreshLayout_sort)
    RefreshLayout mRLSort;
    SortMastAdapter mastAdapter;
    @BindView(R.id.rv_sort)
    RecyclerView mRvSort;
    @BindView(R.id.refreshLayout_retreat)
    RefreshLayout mRLWare;
    @BindView(R.id.rv_ware_list)
    RecyclerView mRvWare;
    SortWareAdapter wareAdapter;

    /**
     * Lets the goods list load itself only the first time the goods tab is chosen from the tab
     * bar; later tab switches keep the rows already shown.
     */
    private boolean isFirstRetreat = true;
    private int mCurrentPosition = -1;
    /**
     * Null until a sort row is tapped. While null, the goods list queries all goods; once set, it
     * queries only this bill's lines, and scanning and opening a goods line both require it.
     */
    private SortMastBean mCurrentBean;
    private SortWareBean mCurrentWareBean;
    private int mCurrentWarePosition;
    /**
     * Filter state for the goods query, created in initView, so initView must run before any
     * queryWare call.
     */
    public SearchResult mSearchResultSort;
    @BindView(R.id.switch_sort)
    Switch sortModelSwitch;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.tv_sort_title)
    TextView tvSortTitle;
    @BindView(R.id.tv_change_type)
    TextView tvChangeType;
    @BindView(R.id.tv_sort_num)
    TextView tvSortNum;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initView creates mSearchResultSort and the tabs, and iniList creates the
        // adapters, both before the first page of sort bills is requested.
        initView();
        iniList();
        querySort(pageNo);
    }

    private Integer sortType=1;//1: 待分拣, 2: 已完成
    private void querySort(int pageNo) {
        this.pageNo = pageNo;
        SortMastQuery query = new SortMastQuery();
        // Maps the toggle onto the status filter: sortType 2 sends status "1", and any other value
        // sends "4".
        if (sortType==2){
            query.setSortStatus("1");
        }else {
            query.setSortStatus("4");
        }
        getP().querySortList(context, pageNo, pageSize, query);
    }

    private void queryWare(int pageNo) {
        this.pageNoWare = pageNo;
        SortWareQuery query = new SortWareQuery();

        // With a bill chosen, the query uses type 3 keyed by its bill number and the change button
        // is shown; otherwise it uses type 1 over everything and the label shows the unselected
        // text.
        if (mCurrentBean != null) {
            tvSortNo.setText(mCurrentBean.getBillNo());

            query.setMastNo(mCurrentBean.getBillNo());//根据分拣单明细查询
            query.setQueryType(3);
            tvChangeSort.setVisibility(View.VISIBLE);
        } else {
            tvSortNo.setText("未选择");
            tvChangeSort.setVisibility(View.GONE);

            query.setQueryType(1);//根据全部
        }

        // Each search field is added only when non-empty, so an empty popup result leaves the
        // query unfiltered apart from the bill choice above.
        if (MyStringUtil.isNotEmpty(mSearchResultSort.getSearch().getSearch())) {
            query.setWareCode(mSearchResultSort.getSearch().getSearch());
        }
        if (mSearchResultSort.getSearchSortOutBean() != null && MyStringUtil.isNotEmpty(mSearchResultSort.getSearchSortOutBean().getNames())) {
            query.setOutNo(mSearchResultSort.getSearchSortOutBean().getNames());
        }
        if (MyStringUtil.isNotEmpty(mSearchResultSort.getWareNmBean().getName())) {
            query.setWareNm(mSearchResultSort.getWareNmBean().getName());
        }

        getP().queryWareList(context, query, pageNoWare, 30);
    }

    private void iniList() {
        mastAdapter = new SortMastAdapter();
        MyRecyclerViewUtil.init(context, mRvSort, mastAdapter, com.zenmelio.cashier.R.dimen.dp_0);
        // Pull-to-refresh restarts at page 1, while load-more asks for the next page after the
        // last one requested; the goods list below follows the same pattern with pageNoWare.
        mRLSort.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                querySort(1);
            }
        });
        mRLSort.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                querySort(pageNo + 1);
            }
        });

        mastAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClickSortPage(adapter, position, view);
            }
        });

        wareAdapter = new SortWareAdapter();
        MyRecyclerViewUtil.init(context, mRvWare, wareAdapter, com.zenmelio.cashier.R.dimen.dp_0);
        mRLWare.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWare(1);
            }
        });
        mRLWare.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryWare(pageNoWare + 1);
            }
        });

        wareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doWareItemClickSortPage(adapter, position, view);
            }
        });

    }


    /**
     * Finishes both the refresh and load-more indicators of the sort list at once, for example
     * after a failed request.
     */
    public void closeRefresh() {
        mRLSort.finishRefresh();
        mRLSort.finishLoadMore();
    }

    private void doItemClickSortPage(BaseQuickAdapter adapter, int position, View view) {
        // Reads the tapped row from the adapter data by position, then switches to the goods tab
        // and reloads it from page 1 for this bill.
        mCurrentBean = (SortMastBean) adapter.getData().get(position);
        XLog.d("click bean:" + mCurrentBean.getBillNo());
        XLog.d("view id= " + view.getId());
        mTlTab.setCurrentTab(1);
        tab = 2;
        mCurrentPosition = position;

        queryWare(1);

        showTab();
    }

    /**
     * The header's right view shows only alongside the goods list.
     */
    private void showTab() {
        if (tab == 1) {
            mViewSort.setVisibility(View.VISIBLE);
            mViewWare.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
        } else {
            mViewWare.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.VISIBLE);
            mViewSort.setVisibility(View.GONE);
        }
    }

    private void doWareItemClickSortPage(BaseQuickAdapter adapter, int position, View view) {
        // Opening a goods line needs a chosen bill, because jumpToDoingActivity reads its status.
        if (mCurrentBean == null) {
            ToastUtils.warning("未选择分拣单");
            return;
        }

        mCurrentWareBean = (SortWareBean) adapter.getData().get(position);
        mCurrentWarePosition = position;
        XLog.d("click bean:" + mCurrentWareBean.getWareNm() + ";id=" + mCurrentWareBean.getWareId());
        XLog.d("view id= " + view.getId());
        jumpToDoingActivity(mCurrentWareBean.getSortNo(), mCurrentWareBean.getWareNm(), mCurrentWareBean.getWareId(), mCurrentWareBean);

    }

    public void jumpToDoingActivity(String sortNo, String wareNm, int wareId, SortWareBean wareBean) {
        // Passes the minimum cargo by default and the full cargo only when the goods line's unit
        // flag equals "B".
        String cargo = wareBean.getMinCargo();
        if (MyStringUtil.eq(wareBean.getBeUnit(), "B")) {
            cargo = wareBean.getCargo();
        }

        // mCurrentBean must be non-null here; the goods-row click checks this before calling.
        ActivityManager.getInstance().jumpToSortScanDoingActivity(
                context,
                sortNo,
                wareNm,
                wareId,
                mCurrentBean.getStatus(),
                cargo
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortPageEvent event) {
        // Only fun type 1 is handled: it reloads both lists from page 1. Any other type is
        // ignored.
        if (Objects.equals(1, event.getFunType())) {
            queryWare(1);
            querySort(1);
        }
    }

    private void initView() {
        String[] mTitles = {"分拣单", "商品台"};
        mTlTab.setTabData(mTitles);

        MyStatusBarUtil.getInstance().setColorBlue(context);
        // Forces the search icon to a 30dp square, replacing whatever size the layout gave it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(layoutParams);

        mIvHeadRight.setImageResource(R.mipmap.ic_search_white);

        mSearchResultSort = SearchResultUtil.initBySortMastWare();

        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        viewLeft2.setVisibility(View.GONE);
        viewRight.setVisibility(View.GONE);
        viewRight2.setVisibility(View.GONE);

        // Restores the saved sort-car mode, and each toggle writes straight back to preferences;
        // nothing else on this screen reads the value.
        boolean sortCarModel= SPUtils.getBoolean(ConstantUtils.Sp.SORT_CAR_MODEL);
        sortModelSwitch.setChecked(sortCarModel);
        sortModelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.setBoolean(ConstantUtils.Sp.SORT_CAR_MODEL, isChecked);
            }
        });


        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides both panels and the right header view first, so exactly one panel is
                // visible after the position is mapped to tab 1 or 2.
                mViewSort.setVisibility(View.GONE);
                mViewWare.setVisibility(View.GONE);
                viewRight.setVisibility(View.GONE);

                tab = position + 1;
                if (tab == 1) {
                    mViewSort.setVisibility(View.VISIBLE);
                } else if (tab == 2) {
                    mViewWare.setVisibility(View.VISIBLE);
                    viewRight.setVisibility(View.VISIBLE);

                    if (isFirstRetreat) {
                        isFirstRetreat = false;
                        queryWare(1);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                XLog.d("***********123");
            }
        });


        tvChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a chosen bill that has a non-empty bill number.
                if (mCurrentBean == null || MyStringUtil.isEmpty(mCurrentBean.getBillNo())) {
                    return;
                }

                ActivityManager.getInstance().jumpToSortScanActivity(context, mCurrentBean.getBillNo(),mCurrentBean.getCreateTime());
            }
        });


        mIvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPublicSearch();
            }
        });

        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles sortType between 1 and 2, updates the count title and the toggle label
                // to match, and reloads the sort list from page 1 under the new status filter.
                if (sortType==1){
                    sortType=2;
                    tvSortTitle.setText("已完成单据总数：");
                    tvChangeType.setText("查询未完分拣");
                }else {
                    sortType=1;
                    tvSortTitle.setText("待分拣单据总数：");
                    tvChangeType.setText("查询已完分拣");
                }
                querySort(1);
            }
        });

    }

    private void showDialogPublicSearch() {
        MyPublicSearchPopup popup = new MyPublicSearchPopup(context);

        // Pre-fills the popup with the current bill number, or an empty string when none is
        // chosen. An accepted result replaces the filters and reloads goods only while tab is 2;
        // on tab 1 the result is discarded.
        popup.init(mSearchResultSort, mCurrentBean == null ? "" : mCurrentBean.getBillNo(), "").setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult result) {
                if (tab == 2) {
                    mSearchResultSort = result;
                    queryWare(1);
                }
            }
        });
    }

    @Override
    public PSortMastPage newP() {
        return new PSortMastPage();
    }

    public void loadSortList(List<SortMastBean> result,int sumCount) {
        // The total count is shown even when this page comes back empty.
        tvSortNum.setText(String.valueOf(sumCount));
        // An empty page 1 clears the list and resets the no-more-data flag before the final call
        // marks the end. An empty later page leaves the existing rows and only marks the end.
        // Either way, a toast is shown.
        if(MyCollectionUtil.isEmpty(result)){
            if (pageNo == 1) {
                mastAdapter.setNewData(new ArrayList<SortMastBean>());
                mRLSort.finishRefresh();
                mRLSort.setNoMoreData(false);
            }
            mRLSort.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
            return;
        }
        // Page 1 replaces the rows and re-enables loading more; any later page appends to the rows
        // already there.
        if (pageNo == 1) {
            mastAdapter.setNewData(result);
            mRLSort.finishRefresh();
            mRLSort.setNoMoreData(false);
        } else {
            mastAdapter.addData(result);
            mRLSort.finishLoadMore();
        }

    }

    public void loadWareList(List<SortWareBean> result, int sortType) {
        // Same empty, first-page and later-page handling as loadSortList, applied to the goods
        // list and pageNoWare; the sortType parameter is not read here.
        if(MyCollectionUtil.isEmpty(result)){
            if (pageNoWare == 1) {
                wareAdapter.setNewData(new ArrayList<SortWareBean>());
                mRLWare.finishRefresh();
                mRLWare.setNoMoreData(false);
            }
            mRLWare.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
            return;
        }
        if (pageNoWare == 1) {
            wareAdapter.setNewData(result);
            mRLWare.finishRefresh();
            mRLWare.setNoMoreData(false);
        } else {
            wareAdapter.addData(result);
            mRLWare.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers the scanner each time the screen resumes. A scanned code searches the chosen
        // bill's lines (type 3) by goods code through the separate scan query; without a chosen
        // bill it only shows a warning.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                XLog.d("sacn result = " + result);
                if (mCurrentBean != null) {
                    SortWareQuery query = new SortWareQuery();
                    query.setMastNo(mCurrentBean.getBillNo());//根据分拣单明细查询
                    query.setQueryType(3);
                    query.setWareCode(result);
                    getP().queryWareListByScan(context, query);

                } else {
                    ToastUtils.warning("未选择分拣单！");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the scanner registered in onResume, so scans are handled only while this screen
        // is in the foreground.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    public boolean useEventBus() {
        // Subscribes this activity to the event bus so that onEvent receives the page events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_sort_page;
    }
}
