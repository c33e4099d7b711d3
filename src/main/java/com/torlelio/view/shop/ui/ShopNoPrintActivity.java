/*
 * Shows a paged, checkable list of shop orders that have not been printed, with header actions
 * that print or delete the checked rows. The presenter (getP()) loads pages through queryData and
 * deletes through delData; results come back through refreshAdapter and doDelSuccess. The
 * adapter's check map is shared state: select-all, the delete and print buttons, and the
 * auto-print handler all read or change it. Per-row taps open details, delete one order, or toggle
 * a row's checkbox. Auto-print events from the event bus remove printed orders from the list as
 * they arrive.
 */
package com.torlelio.view.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.autoprint.AutoPrintUtil;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.event.AutoPrintEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCbAllUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.shop.adapter.ShopNoPrintAdapter;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.torlelio.view.shop.parsent.PShopNoPrint;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from newP and is reached through getP(); every load and delete request goes
 * through it.
 */
public class ShopNoPrintActivity extends XActivity<PShopNoPrint> {

    ShopNoPrintAdapter mAdapter;
    /**
     * One-based page index of the page most recently requested. Refresh and a successful delete
     * reset it to 1, and load-more increments it. refreshAdapter reads it to decide between
     * replacing and appending rows.
     */
    private int pageNo = 1;
    /**
     * mPosition and mCurrentItem record the row of the latest child click and are overwritten on
     * each tap.
     */
    private int mPosition;
    private ShopNoPrintBean mCurrentItem;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.head_right2)
    View mViewRight2;
    @BindView(R.id.head_right3)
    View mViewRight3;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.tv_head_right3)
    TextView mTvHeadRight3;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.iv_head_right3)
    ImageView mIvHeadRight3;
    @BindView(com.zenmelio.cashier.R.id.sb_head_right)
    StateButton mSbHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_shop_no_print;
    }

    @Override
    public PShopNoPrint newP() {
        return new PShopNoPrint();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Events with an empty order id are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AutoPrintEvent event) {
        if (MyStringUtil.isNotEmpty(event.getOrderId())) {
            doAutoPrintSuccess(event.getOrderId());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The UI, and with it mAdapter, is built before the first query so that refreshAdapter has
        // an adapter to fill.
        initUI();
        getP().queryData(context, pageNo);
    }

    private void initUI() {
        initHead();
        initAdapter();
        initCheckAll();
    }

    private void initCheckAll() {
        // Tapping select-all lets MyCbAllUtil update the adapter's check map from the checkbox
        // state.
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCbAllUtil.getInstance().setCheckAll(mAdapter, mAdapter.getCheckMap(), mCbAll);
            }
        });
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("未打印订单");
        mTvHeadRight.setText("打印");
        mTvHeadRight2.setText("删除");

        /*返回*/
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        /*打印*/
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogPrint();
            }
        });

        /*删除*/
        mViewRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids of the checked rows come from the check map. With nothing checked, no
                // dialog appears.
                String ids = MyCbAllUtil.getInstance().getIds(mAdapter.getCheckMap());
                if (!MyStringUtil.isNotEmpty(ids)) {
                    return;
                }

                showDialogDel(ids);
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH5CGray(context));
        mAdapter = new ShopNoPrintAdapter();
        mRecyclerView.setAdapter(mAdapter);

        /*刷新*/
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, so refreshAdapter replaces the list
                // instead of appending.
                pageNo = 1;
                getP().queryData(context, pageNo);
            }
        });

        /*加载*/
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after two load-mores pageNo is 3, and the page that comes back is
                // appended.
                pageNo++;
                getP().queryData(context, pageNo);
            }
        });

        /*item点击*/
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                doItemClick(adapter, view, position);
            }
        });
    }

    private void doItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data by the clicked position.
        mCurrentItem = (ShopNoPrintBean) adapter.getData().get(position);
        mPosition = position;

        switch (view.getId()) {
            case R.id.tv_cancel:
                /*删除*/
                showDialogDel(mCurrentItem.getId() + "");
                break;
            case dev.utils.R.id.content:
                /*查看详情*/
                ActivityManager.getInstance().jumpToStep5Activity(context, OrderTypeEnum.ORDER_SHOP_LIST, null, mCurrentItem.getId());
                break;
            case R.id.cb:
                /*设置全选*/
                MyCbAllUtil.getInstance().doClick(mAdapter, mAdapter.getCheckMap(), (CheckBox) view, mCbAll, mCurrentItem.getId());
                break;
        }
    }

    /**
     * A null list returns at once, so neither the rows nor the refresh or load-more state is
     * changed. For page 1 the rows are replaced; for later pages they are appended. The matching
     * spinner is stopped and the no-more-data flag is cleared.
     */
    public void refreshAdapter(List<ShopNoPrintBean> beanList) {
        if (beanList == null) {
            return;
        }
        if (pageNo == 1) {
            mAdapter.setNewData(beanList);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(beanList);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(false);
        }
        // An empty page, on page 1 or later, marks the list as having no more data and shows a
        // toast. On page 1 the list is left empty.
        if (MyCollectionUtil.isEmpty(beanList)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }

        // A first page syncs the select-all box with the check map. A non-empty later page adds
        // unchecked rows, so select-all is cleared. An empty later page leaves the box unchanged.
        if (pageNo == 1) {
            /*设置全选*/
            MyCbAllUtil.getInstance().setCheckAll(mAdapter, mAdapter.getCheckMap(), mCbAll);
        } else if (MyCollectionUtil.isNotEmpty(beanList)) {
            /*取消 全选*/
            mCbAll.setChecked(false);
        }
    }

    public void doDelSuccess() {
        // The list reloads from page 1, and every checked id and the select-all box are cleared,
        // so no deleted id stays selected.
        pageNo = 1;
        getP().queryData(context, pageNo);
        mAdapter.getCheckMap().clear();
        mCbAll.setChecked(false);
    }

    /*步骤-打印*/
    private void showDialogPrint() {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.title("您确定打印吗？").show();
        // Only the second button gets a listener; the first slot is null. On confirm, the whole
        // check map goes to AutoPrintUtil.
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                AutoPrintUtil.getInstance().doPutAutoPrintBean(context, mAdapter.getCheckMap());
            }
        });
    }

    /*删除*/
    private void showDialogDel(final String orderIds) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.title("您确定要删除吗？").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // orderIds is either the checked-id string or one row's id; the list is reloaded
                // by doDelSuccess after the delete.
                getP().delData(context, orderIds);
            }
        });
    }

    /**
     * Searches the current rows for the order id from the event. It removes the first match and
     * drops that id from the check map. With no rows or no match, nothing changes.
     */
    private void doAutoPrintSuccess(String orderId) {
        List<ShopNoPrintBean> list = mAdapter.getData();
        if (!MyCollectionUtil.isNotEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            if (MyStringUtil.eq(orderId, list.get(i).getId())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.remove(position);
                    }
                });

                /*清除checkId*/
                mAdapter.getCheckMap().remove(orderId);
                // The loop stops at the first matching row, so a duplicate id is left in the list.
                break;
            }
        }
    }
}
