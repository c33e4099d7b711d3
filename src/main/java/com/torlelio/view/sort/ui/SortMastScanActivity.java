/*
 * Shows the goods of one sorting order in a paged, pull-to-refresh list and lets the user open a
 * goods line or find goods by scanning. initData reads the order number and status from the
 * launching intent and builds the header and search conditions, then the list, then requests page
 * 1 through the presenter. queryWare records the requested page in pageNoWare before asking, and
 * loadWareList uses that value to decide whether to replace or append rows. Scans arrive either as
 * a camera scan result in onActivityResult or through the listener set up in onResume, and both
 * end in doScan.
 */
package com.torlelio.view.sort.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.event.SortPageEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sort.adapter.SortWareAdapter;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.parsent.PSortScanPage;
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
 * 分拣扫描页
 */
public class SortMastScanActivity extends XActivity<PSortScanPage> {


    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;

    @BindView(R.id.refreshLayout_retreat)
    RefreshLayout mRLWare;

    @BindView(R.id.rv_ware_list)
    RecyclerView mRvWare;

    @BindView(R.id.ll_ware_list)
    LinearLayout mViewWare;
    /**
     * Row last tapped and its adapter position, both set in doWareItemClickSortPage before the
     * detail page opens.
     */
    private SortWareBean mCurrentWareBean;
    private int mCurrentWarePosition;

    @BindView(R.id.head_left)
    View viewLeft;//左边返回区域

    @BindView(R.id.head_right)
    View viewRight;//右边扫码

    @BindView(R.id.head_right2)
    View viewRight2;

    @BindView(R.id.head_right3)
    View viewRight3;

    @BindView(com.zenmelio.cashier.R.id.tv_head_left)
    TextView tvHeadLeft;//左边区域

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;//标题区域

    @BindView(R.id.tv_sort_no)
    TextView tvSortNo;

    @BindView(R.id.tv_ware_num)
    TextView tvWareNum;

    /**
     * Search conditions read by queryWare; created in initView and replaced by the search popup's
     * result.
     */
    public SearchResult mSearchResultSort;//商品搜索条件
    /**
     * Page last requested by queryWare, starting at 1. Load-more asks for the next one (after page
     * 2 it requests 3), and loadWareList treats 1 as a full reload.
     */
    public int pageNoWare = 1;
    private int pageSize = 20;

    private String mastNo;
    private String createTime;
    private int sortMastStatus;
    private Boolean carModel = false;

    /**
     * 商品Adapter
     **/
    SortWareAdapter wareAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent it = getIntent();
        mastNo = it.getStringExtra("mastNo");
        createTime = it.getStringExtra("createTime");
        // Defaults to 0 when the extra is absent, and is passed unchanged to the detail page.
        sortMastStatus = it.getIntExtra("sortMastStatus", 0);
        carModel = SPUtils.getBoolean(ConstantUtils.Sp.SORT_CAR_MODEL);
        // Order matters: initView creates mSearchResultSort and iniList creates wareAdapter, and
        // queryWare and loadWareList dereference both.
        initView();
        iniList();
        queryWare(pageNoWare);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortPageEvent event) {
        // Only function type 1 triggers a reload, which always restarts at page 1 with the current
        // search conditions; other event types are ignored here.
        if (Objects.equals(1, event.getFunType())) {
            queryWare(1);
        }
    }

    private void queryWare(int pageNo) {
        // Stored before the request so loadWareList can tell whether the result is the first page.
        this.pageNoWare = pageNo;
        SortWareQuery query = new SortWareQuery();
        query.setMastNo(mastNo);
        query.setQueryType(3);
        // Filters are added only when non-empty. The search text becomes the goods code, the
        // outbound bean's names become the out number (only when that bean exists), and the name
        // bean's name becomes the goods name.
        if (MyStringUtil.isNotEmpty(mSearchResultSort.getSearch().getSearch())) {
            query.setWareCode(mSearchResultSort.getSearch().getSearch());
        }
        //出库单号
        if (mSearchResultSort.getSearchSortOutBean() != null && MyStringUtil.isNotEmpty(mSearchResultSort.getSearchSortOutBean().getNames())) {
            query.setOutNo(mSearchResultSort.getSearchSortOutBean().getNames());
        }

        if (MyStringUtil.isNotEmpty(mSearchResultSort.getWareNmBean().getName())) {
            query.setWareNm(mSearchResultSort.getWareNmBean().getName());
        }
        getP().queryWareList(context, query, pageNo, pageSize);
    }


    private void iniList() {
        //商品Adapter
        wareAdapter = new SortWareAdapter();
        // Requires mRvWare to be bound; the adapter is kept in a field because loadWareList fills
        // it.
        MyRecyclerViewUtil.init(context, mRvWare, wareAdapter, com.zenmelio.cashier.R.dimen.dp_0);
        //下拉刷新
        mRLWare.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryWare(1);
            }
        });
        //上拉加载更多
        mRLWare.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last requested one, while the refresh listener above
                // always goes back to page 1.
                queryWare(pageNoWare + 1);
            }
        });

        //分拣列表
        wareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doWareItemClickSortPage(adapter, position, view);
            }
        });
    }

    /**
     * 分拣单商品列表点击
     */
    private void doWareItemClickSortPage(BaseQuickAdapter adapter, int position, View view) {

        // The position indexes the adapter's current data, which loadWareList keeps in step with
        // the loaded pages.
        mCurrentWareBean = (SortWareBean) adapter.getData().get(position);
        mCurrentWarePosition = position;
        XLog.d("click bean:" + mCurrentWareBean.getWareNm() + ";id=" + mCurrentWareBean.getWareId());
        XLog.d("view id= " + view.getId());
        jumpToDoingActivity(mCurrentWareBean.getSortNo(), mCurrentWareBean.getWareNm(), mCurrentWareBean.getWareId(), mCurrentWareBean);

    }

    /**
     * 跳转到分拣详情页
     */
    public void jumpToDoingActivity(String sortNo, String wareNm, int wareId, SortWareBean sortWareBean) {
        // Picks the stock location by unit: a beUnit equal to "B" sends getCargo, and any other
        // value sends getMinCargo.
        String cargo = MyStringUtil.eq(sortWareBean.getBeUnit(), "B") ? sortWareBean.getCargo() : sortWareBean.getMinCargo();
        ActivityManager.getInstance().jumpToSortScanDoingActivity(context, sortNo, wareNm, wareId, sortMastStatus, cargo);
    }

    private void initView() {
        tvHeadTitle.setText("分拣区");
        MyStatusBarUtil.getInstance().setColorBlue(context);
        // Forces the right header icon to a 30dp square; getDimension returns pixels as a float,
        // and the cast drops the fraction.
        LinearLayout.LayoutParams RLIVParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_30), (int) getResources().getDimension(R.dimen.dp_30));
        mIvHeadRight.setLayoutParams(RLIVParams);
        mIvHeadRight.setImageResource(R.mipmap.scan_white);

        //条件筛选
        mSearchResultSort = SearchResultUtil.initBySortMastWare();
        tvSortNo.setText(mastNo);

        //左边返回、
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // Only the back area, the title and the scan icon stay visible; the left text and the
        // second and third right areas are hidden.
        tvHeadLeft.setVisibility(View.GONE);


        viewRight2.setVisibility(View.GONE);
        viewRight3.setVisibility(View.GONE);

        //右边扫码、
        viewRight.setVisibility(View.VISIBLE);
        // The click listener sits on the icon itself, not on the viewRight area made visible
        // above.
        mIvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScanUtil.getInstance().startScan(context);
            }
        });

    }


    //条件搜索
    private void showDialogPublicSearch() {
        // Confirming replaces the whole search result and reloads from page 1, so rows from
        // earlier pages are discarded.
        new MyPublicSearchPopup(context) //
                .init(mSearchResultSort, mastNo, "").setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult searchResult) {
                mSearchResultSort = searchResult;
                queryWare(1);
            }
        });
    }

    @Override
    public PSortScanPage newP() {
        return new PSortScanPage();
    }

    /**
     * @param wareList
     * @param wareNum
     * @解释 加载商品
     */
    public void loadWareList(List<SortWareBean> wareList, int wareNum) {
        // The count is shown even when the page is empty.
        tvWareNum.setText(wareNum + "");
        if (MyCollectionUtil.isEmpty(wareList)) {
            // An empty first page clears the list and resets the no-more-data flag before the
            // load-more footer is marked finished. An empty later page, for example page 3, keeps
            // the rows already shown. In both cases the user sees the no-more-data toast.
            if (pageNoWare == 1) {
                wareAdapter.setNewData(new ArrayList<SortWareBean>());
                mRLWare.finishRefresh();
                mRLWare.setNoMoreData(false);
            }
            mRLWare.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
            return;
        }
        // Page 1 replaces the rows and re-enables loading more; later pages are appended and only
        // the load-more footer is closed.
        if (pageNoWare == 1) {
            wareAdapter.setNewData(wareList);
            mRLWare.finishRefresh();
            mRLWare.setNoMoreData(false);
        } else {
            wareAdapter.addData(wareList);
            mRLWare.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set up again on each resume because onPause calls the utility's onDestroy.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                doScan(result);
            }
        });
    }

    /**
     * 扫码后，查询商品集合数据
     *
     * @param scanResult
     */
    private void doScan(String scanResult) {
        XLog.d("sacn result = " + scanResult);
        // Uses the same order number and query type as queryWare but only the scanned code,
        // ignoring the search conditions, and goes through a separate presenter call that takes no
        // page arguments.
        SortWareQuery query = new SortWareQuery();
        query.setMastNo(mastNo);
        query.setQueryType(3);
        query.setWareCode(scanResult);
        getP().queryWareListByScan(context, query);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for SCAN_REQUEST_CODE_SCAN are handled. Empty results are ignored, and
        // codes starting with "XSFP" are rejected with a warning.
        if (requestCode == MyScanUtil.SCAN_REQUEST_CODE_SCAN) {
            String scanResult = MyScanUtil.getInstance().getScanResult(data);
            if (MyStringUtil.isNotEmpty(scanResult)) {
                if (scanResult.startsWith("XSFP")) {
                    ToastUtils.warning("请扫码商品条码");
                } else {
                    doScan(scanResult);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_sort_scan_page;
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts into the event bus that onEvent relies on.
        return true;
    }
}
