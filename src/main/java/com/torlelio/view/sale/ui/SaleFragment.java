/*
 * Shows one tab of sale orders, chosen by saleTabEnum and checkTypeEnum, as a paged
 * pull-to-refresh list whose requests go through the PSaleFragment presenter. initData builds the
 * buttons and the adapter, then asks for page 1; pull and load-more repeat the query with a reset
 * or advanced pageNo, and refreshAdapter reads that same pageNo to replace or append rows.
 * Fragments for different tabs keep each other current through the event bus: submitSuccess posts
 * a refresh type, and the onEvent handler of the matching tab reloads. A search filter received as
 * an event is kept in searchResult and reused for every later page.
 */
package com.torlelio.view.sale.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.event.RefreshEvent;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sale.adapter.SaleAdapter;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.parsent.PSaleFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvatec.qiweibao.R;
import com.zhy.http.okhttp.utils.MyUrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint check is suppressed because the enums are passed through a non-default constructor
 * instead of arguments.
 */
@SuppressLint("ValidFragment")
public class SaleFragment extends XFragment<PSaleFragment> {

    @BindView(R.id.sb_check)
    StateButton mSbCheck;
    @BindView(R.id.sb_auto_order)
    StateButton mSbAutoOrder;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    SaleAdapter mAdapter;
    /**
     * Starts as a default instance and is replaced by the onEvent search handler, so later
     * load-more pages keep the last filter.
     */
    private SearchResult searchResult = new SearchResult();
    /**
     * 1-based page index shared by queryData, which sets it before the request, and
     * refreshAdapter, which reads it to choose replace or append.
     */
    private int pageNo = 1;
    private CheckTypeEnum checkTypeEnum;
    private SaleTabEnum saleTabEnum;
    /**
     * Set on each item child click and read again when the audit dialog's OK is pressed.
     */
    private SaleBean mCurrentItem;

    /**
     * Leaves both enums null; they are set only by the two-argument constructor below.
     */
    public SaleFragment() {
    }

    public SaleFragment(CheckTypeEnum checkTypeEnum, SaleTabEnum saleTabEnum) {
        this.checkTypeEnum = checkTypeEnum;
        this.saleTabEnum = saleTabEnum;
    }

    //主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResult searchResult) {
        // One search event can reach every tab's fragment, and only the fragment whose tab type
        // equals the search's psState takes the filter and reloads from page 1.
        if (MyStringUtil.eq(saleTabEnum.getType(), searchResult.getPsState())) {
            this.searchResult = searchResult;
            queryData(true);
        }
    }

    //主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        RefreshTypeEnum refreshTypeEnum = event.getRefreshTypeEnum();
        // Traced with submitSuccess below: a NO_CHECK tab posts SALE_CHECK_NO and the STAY_CHECK
        // tab reloads; STAY_CHECK posts SALE_CHECK_STAY and NO_CHECK reloads; CHECK posts
        // STAY_CHECK_CHECK and STAY_CHECK reloads. A tab never reacts to the type it posts itself,
        // since it already refreshes on its own.
        if (SaleTabEnum.NO_CHECK == saleTabEnum && RefreshTypeEnum.SALE_CHECK_STAY == refreshTypeEnum) {
            //待校验点击移出待校验  刷新未校验
            mRefreshLayout.autoRefresh();
        } else if (SaleTabEnum.STAY_CHECK == saleTabEnum && (RefreshTypeEnum.SALE_CHECK_NO == refreshTypeEnum
                || RefreshTypeEnum.SALE_DETAIL_SAVE_CHECK == refreshTypeEnum || RefreshTypeEnum.STAY_CHECK_CHECK == refreshTypeEnum)) {
            //未校验点击加入待校验 刷新待校验
            //编辑已经校验的数据 保存后刷新 待校验
            //已校验点击撤回校验 刷新待校验
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * pageNo changes before the request, so refreshAdapter sees the page that was asked for; for
     * example, a refresh then two load-mores request pages 1, 2 and 3.
     */
    public void queryData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        getP().queryData(context, checkTypeEnum, saleTabEnum, pageNo, searchResult);
    }

    @Override
    public PSaleFragment newP() {
        return new PSaleFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The UI and adapter are set up first so mAdapter exists when the first page's rows are
        // shown.
        initUI();
        queryData(true);
    }

    private void initUI() {
        initSb();
        initAdapter();
    }

    private void initSb() {
        // Auto-order starts hidden and is shown only for the STAY_CHECK tab when the auto-order
        // menu permission is present, and then it replaces the check button.
        mSbAutoOrder.setVisibility(View.GONE);
        if (SaleTabEnum.NO_CHECK == saleTabEnum) {
            mSbCheck.setVisibility(View.VISIBLE);
            mSbCheck.setText("加入待校验");
        } else if (SaleTabEnum.STAY_CHECK == saleTabEnum) {
            mSbCheck.setVisibility(View.VISIBLE);
            mSbCheck.setText("移出待校验");
            //代客下单时 待校验 变自动获取订单按钮
            if (MyMenuUtil.hasMenuSaleOrderAutoOrder()) {
                mSbCheck.setVisibility(View.GONE);
                mSbAutoOrder.setVisibility(View.VISIBLE);
            }

        } else if (SaleTabEnum.CHECK == saleTabEnum) {
            mSbCheck.setVisibility(View.VISIBLE);
            mSbCheck.setText("撤回校验");
        } else {
            mSbCheck.setVisibility(View.GONE);
        }

        mSbCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Joins the ids of the ticked rows with commas; ticked ids 12 and 15 give "12,15,"
                // and clearEndComma trims it to "12,15".
                String id = "";
                List<SaleBean> beans = mAdapter.getData();
                for (int i = 0; i < beans.size(); i++) {
                    SaleBean bean = beans.get(i);
                    if (bean.isCheck()) {
                        id = id + bean.getId() + ",";
                    }
                }
                id = MyStringUtil.clearEndComma(id);
                // Nothing ticked leaves the string empty, so the user is warned and no request is
                // sent.
                if (MyStringUtil.isEmpty(id)) {
                    ToastUtils.error("请勾选要操作的行");
                    return;
                }

                if (SaleTabEnum.NO_CHECK == saleTabEnum) {
                    getP().addCheck(context, checkTypeEnum, id, null);
                } else if (SaleTabEnum.STAY_CHECK == saleTabEnum) {
                    //移出待校验
                    getP().cancelCheck(context, checkTypeEnum, id);
                } else if (SaleTabEnum.CHECK == saleTabEnum) {
                    //撤回校验
                    getP().revokeCheck(context, checkTypeEnum, id);
                }
            }
        });
        mSbAutoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetching an order is refused while the list still holds rows; a fetched order
                // then becomes the only row through doAutoOrder.
                if (MyCollectionUtil.isNotEmpty(mAdapter.getData())) {
                    ToastUtils.error("您还有待校验的单子，不能取单");
                    return;
                }
                getP().queryAutoOrder(context);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SaleAdapter(checkTypeEnum, saleTabEnum);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is stored before the switch so that
                // showDialogAudit's callback can use it later.
                mCurrentItem = (SaleBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.content:
                        ActivityManager.getInstance().jumpToSaleDetailActivity(context, checkTypeEnum, saleTabEnum, mCurrentItem.getId() + "", null, SaleActivity.isLandscape);
                        break;

                    case R.id.tv_send:
                        //配送
                        String loginT = SPUtils.getTK();
                        // The H5 page URL carries the login token as a query value and the
                        // stock-out route plus the item id after the hash, then goes through
                        // MyUrlUtil.getUrl.
                        String url = MyUrlUtil.getUrl(Constans.H5_BASE_URL + "token=" + loginT + "#" + Constans.stkOutToSend + mCurrentItem.getId());
                        ActivityManager.getInstance().jumpToWebX5Activity(context, url,null);
                        break;

                    case R.id.tv_audit:
                        //审批
                        showDialogAudit();
                        break;

                    case R.id.tv_delivery_back:
                        // The delivery-back check is keyed by the item's source bill number rather
                        // than its id.
                        getP().checkBackDelivery(context, mCurrentItem.getSourceBillNo());
                        break;
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and load-more below asks for the next page.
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

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_sale;
    }

    @Override
    public boolean useEventBus() {
        // Returning true has the base fragment register this instance, so both Subscribe handlers
        // receive events.
        return true;
    }

    public void refreshAdapter(List<SaleBean> list) {
        // Page 1 replaces all rows and clears any earlier no-more-data state; later pages are
        // appended and only the load-more spinner is closed.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // An empty result on any page, including page 1, marks the end of data and disables
        // further load-more.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    //自动获取订单
    public void doAutoOrder(SaleBean saleBean) {
        // Replaces the whole list with the single fetched order; pageNo is left as it was.
        List<SaleBean> list = new ArrayList<>();
        list.add(saleBean);
        mAdapter.setNewData(list);
    }

    //通用的成功
    public void submitSuccess() {
        ToastUtils.showCustomToast("操作成功");
        // Reloads this tab, then posts the refresh type that the other tab's onEvent handler
        // listens for.
        mRefreshLayout.autoRefresh();

        //刷新各自对应的页面
        if (SaleTabEnum.NO_CHECK == saleTabEnum) {
            MyBusProviderUtil.refresh(RefreshTypeEnum.SALE_CHECK_NO);
        } else if (SaleTabEnum.STAY_CHECK == saleTabEnum) {
            MyBusProviderUtil.refresh(RefreshTypeEnum.SALE_CHECK_STAY);
        } else if (SaleTabEnum.CHECK == saleTabEnum) {
            MyBusProviderUtil.refresh(RefreshTypeEnum.STAY_CHECK_CHECK);
        }
    }

    /**
     * statusEnum is not read; this only reloads the current tab and posts no event.
     */
    public void doSuccess(StatusEnum statusEnum) {
        ToastUtils.showCustomToast("操作成功");
        mRefreshLayout.autoRefresh();
    }

    public void showDialogAudit() {
        MyDialogUtil.getInstance().showDialogPublicTip(context, "您确定要审批吗？").setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                // Uses mCurrentItem as it is when OK is pressed, which is the row last clicked.
                getP().audit(context, mCurrentItem.getId());
            }
        });
    }

}
