/*
 * Shows one tab of car orders in a paged, pull-to-refresh list and lets the user audit, cancel,
 * open or take payment on an order. Every list request goes through queryData, which keeps pageNo
 * and hands the tab, page, stkId and filter to the presenter. The presenter answers through the
 * public callbacks such as refreshAdapter, doQueryTimeSuccess, addSkSuccess and
 * doCanCelOrderSuccess. EventBus events on the main thread reset the page, switch the stkId or
 * replace the filter, then query again. A row click stores mCurrentItem and mCurrentPosition, and
 * the later success callbacks read them, so those callbacks expect a row to have been clicked
 * first.
 */
package com.torlelio.view.car.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.CarTabEnum;
import com.torlelio.common.OrderStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.event.NormalCarStorageEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUuidUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.car.adapter.CarAdapter;
import com.torlelio.view.car.model.CarRecMastBean;
import com.torlelio.view.car.parsent.PCarFragment;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.widget.MyCarCollectionDialog;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarFragment extends XFragment<PCarFragment> {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    CarAdapter mAdapter;

    /**
     * Page of the most recent request, starting at 1; refreshAdapter checks pageNo == 1 to choose
     * between replacing and appending rows.
     */
    private int pageNo = 1;

    private CarTabEnum tabEnum;

    private String stkId;

    public CarFragment() {
    }

    /**
     * tabEnum and stkId are also kept in the arguments, so initData reads them back when the system
     * recreates the fragment with the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public CarFragment(CarTabEnum tabEnum, String stkId) {
        this.tabEnum = tabEnum;
        this.stkId = stkId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabEnum", tabEnum);
        bundle.putString("stkId", stkId);
        setArguments(bundle);
    }

    @Override
    public PCarFragment newP() {
        return new PCarFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        pageNo = 1;
        // autoRefresh shows the refresh header and fires the onRefresh listener, which queries
        // page 1 again.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormalCarStorageEvent event) {
        if (MyNullUtil.isNotNull(event)) {
            // Every later query, including load-more, uses this new stkId; the arguments keep it for
            // a recreated fragment.
            this.stkId = event.getStkId();
            getArguments().putString("stkId", stkId);
            queryData(true);
        }
    }

    /**
     * Filter sent with every query. It starts from the car defaults, is replaced by a SearchResult
     * event for this tab, and gets its date range from doQueryTimeSuccess.
     */
    SearchResult searchResult = SearchResultUtil.initByCar();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResult searchResult) {
        //是当前类型
        if (MyStringUtil.eq(tabEnum.getTab(), searchResult.getTab())) {
            this.searchResult = searchResult;
            queryData(true);
        }
    }

    /**
     * 获取订单列表
     *
     * @param isRefresh
     */
    public void queryData(boolean isRefresh) {
        //刷新
        if (isRefresh) {
            pageNo = 1;
        } else {
            // Load-more increments before the request, so after pages 1 and 2 the next call asks
            // for page 3; a refresh always restarts at 1.
            pageNo++;
        }
        getP().queryCarOrder(context, tabEnum, pageNo, stkId, searchResult);
    }

    /**
     * Takes a start/end date pair from the presenter, stores it as the filter's date range and
     * reloads from page 1.
     */
    public void doQueryTimeSuccess(TimeBean timeBean) {
        SearchDoubleDateBean doubleDate = new SearchDoubleDateBean();
        doubleDate.setStartDate(timeBean.getStartDate());
        doubleDate.setEndDate(timeBean.getEndDate());
        searchResult.setDoubleDate(doubleDate);
        queryData(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After recreation through the no-arg constructor tabEnum is null, so both values are read
        // back from the arguments before the adapter is built with tabEnum.
        if (tabEnum == null && getArguments() != null) {
            tabEnum = (CarTabEnum) getArguments().getSerializable("tabEnum");
            stkId = getArguments().getString("stkId");
        }
        initUI();

        // initData sends no list query of its own; it only asks the presenter for a date range.
        getP().getOffsetOneMonth();
    }

    private void initUI() {
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new CarAdapter(tabEnum);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept for the presenter callbacks that follow, which change this row in place.
                mCurrentItem = (OrderBean) adapter.getData().get(position);
                mCurrentPosition = position;
                switch (view.getId()) {
                    case R.id.tv_audit:
                        getP().auditOrder(context, mCurrentItem.getId());
                        break;
                    case R.id.tv_cancel:
                        getP().cancelOrder(context, mCurrentItem.getId());
                        break;
                    case dev.utils.R.id.content:
                        MineClientBean client = new MineClientBean();
                        OrderTypeEnum orderTypeEnum = OrderTypeEnum.ORDER_CAR_LIST;
                        // A redMark of "1" opens the step screen in the red-list mode, anything
                        // else in the normal car-list mode, with an empty client in both cases.
                        if (MyStringUtil.eq("1", mCurrentItem.getRedMark())) {
                            orderTypeEnum = OrderTypeEnum.ORDER_CAR_RED_LIST;
                        }
                        ActivityManager.getInstance().jumpToStep5Activity(context, orderTypeEnum, client, mCurrentItem.getId());
                        break;
                    case R.id.item_sb_zc:
                        showDialogSk(mCurrentItem, null);
                        break;
                    default:
                        break;
                }
            }
        });
        // 刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
    }

    /**
     * 刷新适配器
     *
     * @param items
     */
    public void refreshAdapter(List<OrderBean> items) {
        // pageNo still holds the page that was requested. Page 1 replaces the data and ends the
        // refresh, and later pages append and end the load-more.
        if (pageNo == 1) {
            mAdapter.setNewData(items);
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(items);
            mRefreshLayout.finishLoadMore();
        }
        // The no-more flag is cleared first so that an earlier end of list does not block
        // load-more; an empty page sets it again and shows a toast.
        mRefreshLayout.setNoMoreData(false);
        if (MyCollectionUtil.isEmpty(items)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
        getOrderIds(items);
    }

    /**
     * 查询收款记录
     *
     * @param list
     */
    public void getOrderIds(List<OrderBean> list) {
        // Joins the order ids one by one with getPjDh; an empty list leaves ids empty, and then no
        // status query is sent.
        String ids = "";
        for (OrderBean mintBean : list) {
            ids = MyStringUtil.getPjDh(ids, String.valueOf(mintBean.getId()));
        }
        if (MyStringUtil.isNotEmpty(ids)) {
            getP().queryStkCarRectMastStatus(null, ids);
        }
    }


    public void getOrderRecAmtSuccess(String orderId) {
        showDialogSk(mCurrentItem, orderId);
    }

    //当前收款金额
    private BigDecimal mCurrentAmt;

    // 收款成功后生成的uuid
    private String uuid = MyUuidUtil.getUUID();


    public void showDialogSk(final OrderBean itemData, String existOrderId) {
        //剩余金额
        String showAmt = MyMathUtils.clearZero(mCurrentItem.getRestAmt());

        //订单类型
        OrderTypeEnum orderType = OrderTypeEnum.ORDER_CAR_LIST;

        // The dialog shows the customer name and the remaining amount, with trailing zeros removed
        // by clearZero.
        MyCarCollectionDialog collectionDialog = new MyCarCollectionDialog(context, orderType, itemData.getCustomerName(), showAmt, false, false);
        collectionDialog.show();
        collectionDialog.setOnClickListener(new MyCarCollectionDialog.OnClickListener() {
            @Override
            public void setOnClickListener(int payWay, Integer payWayLx, String payWayName, String amt, int fillCount) {
                boolean isNumber = MyStringUtil.isNumber(amt);
                // Non-numeric input is dropped silently. Otherwise the amount is kept in
                // mCurrentAmt and sent with the current uuid, which stays unchanged until
                // addSkSuccess replaces it, so a repeated submit before success carries the same
                // uuid.
                if (isNumber) {
                    mCurrentAmt = new BigDecimal(amt);
                    getP().updateStatusZc(context, itemData.getId(),1, payWay, payWayLx, payWayName, amt, uuid);
                }
            }
        });
    }

    public void refreshAdapterStatus(List<CarRecMastBean> recMastBeanList) {
        // A null list skips the redraw; otherwise every row is redrawn.
        if (recMastBeanList == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    //点击的那一项
    private OrderBean mCurrentItem;
    //点击的项
    private int mCurrentPosition;

    public void addSkSuccess(String result) {
        //更新uuid,生成新的uuid,为下一次收款做准备
        uuid = MyUuidUtil.getUUID();

        //把金额设置给当前项
        BigDecimal restAmt = MyMathUtils.subtract(mCurrentItem.getRestAmt(), new BigDecimal(result));
        // The paid amount in result is subtracted from the row's remaining amount: 500 remaining
        // and a result of "200" leaves 300. A non-numeric result makes new BigDecimal throw.
        mCurrentItem.setRestAmt(restAmt);

        //刷新adapter
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消订单成功
     *
     * @param nextStatus
     */
    public void doCanCelOrderSuccess(OrderStatusEnum nextStatus) {
        ToastUtils.normal("操作成功");
        // The name and type of the next status are copied onto the clicked row, and only that row
        // is redrawn, through mCurrentPosition.
        mCurrentItem.setOrderZt(nextStatus.getName());
        mCurrentItem.setOrderStatus(nextStatus.getType());
        mAdapter.notifyItemChanged(mCurrentPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_car;
    }

    @Override
    public boolean useEventBus() {
        // Returning true turns on EventBus for this fragment, and the @Subscribe handlers above
        // depend on it.
        return true;
    }
}
