/*
 * Shows a searchable, paged list of sale records for one customer. showUI takes a SearchSaleResult
 * holding the customer name and any earlier driver, date range and bill number, fills the filter
 * views from it, and runs a first query. The driver and date pickers write their picks back into
 * that same result object, which query reads every time. Replies arrive through a callback into
 * refreshAdapter, where pageNo decides between replacing and appending rows. Tapping a row
 * dismisses the dialog and passes the row plus the updated filters to the OnOkListener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnSaleListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.widget.MyChooseDateDialog;
import com.torlelio.widget.adapter.SearchSaleAdapter;
import com.torlelio.widget.dialog.search.SearchBillNoBean;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.torlelio.widget.dialog.search.SearchSaleResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

public class MySearchSaleDialog extends BaseDialog<MySearchSaleDialog> {


    @BindView(R.id.et_bill_no)
    EditText mEtBillNo;
    @BindView(R.id.et_customer_name)
    EditText mEtCustomerName;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_double_date)
    TextView mTvDoubleDate;
    @BindView(R.id.sb_search)
    StateButton mSbSearch;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Activity activity;
    private OnOkListener listener;
    SearchSaleAdapter mAdapter;

    private SaleBean mCurrentItem;
    /**
     * Filter state shared by showUI, query and both pickers. It stays null until showUI runs, so
     * query and the pickers need showUI to have been called first.
     */
    SearchSaleResult result;
    /**
     * Page last requested. A refresh resets it to 1, and each load-more raises it before the
     * request is sent.
     */
    private int pageNo = 1;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MySearchSaleDialog(Activity activity) {
        super(activity,true);
        this.activity = activity;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_search_sale, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        // The customer name is display-only. Queries send the name from the result object, not
        // this field.
        mEtCustomerName.setEnabled(false);

        initSearch();
        initAdapter();
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initSearch() {
        mTvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDriver();
            }
        });
        mTvDoubleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDoubleDate();
            }
        });

        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button restarts from page 1 with the current filters.
                query(true);
            }
        });
    }

    public void showUI(SearchSaleResult searchSaleResult) {

        super.show();

        // The result is kept by reference, so later picker changes are also visible through the
        // caller's own reference.
        this.result = searchSaleResult;
        SearchSaleResult bean = searchSaleResult;
        mEtCustomerName.setText(MyStringUtil.show(bean.getCustomerName()));


        if (MyNullUtil.isNotNull(bean.getDriver())) {
            mTvDriver.setText(MyStringUtil.show(bean.getDriver().getDriverName()));
        }
        if (MyNullUtil.isNotNull(bean.getDoubleDate())) {
            // The range text is the start and end dates joined by a separator character. It is set
            // only when the result already holds a date pair.
            mTvDoubleDate.setText(MyStringUtil.show(bean.getDoubleDate().getStartDate() + "至" + bean.getDoubleDate().getEndDate()));
        }
        if (MyNullUtil.isNotNull(bean.getBillNoBean())) {
            mEtBillNo.setText(MyStringUtil.show(bean.getBillNoBean().getBillNo()));
        }
        // The first query runs at once with the prefilled filters, starting from page 1.
        query(true);
    }


    private void initAdapter() {
        mAdapter = new SearchSaleAdapter();
        MyRecyclerViewUtil.init(activity, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, which holds every loaded page
                // in order.
                mCurrentItem = (SaleBean) adapter.getData().get(position);

                if (null != listener) {
                    dismiss();
                    // Only the bill number is copied from its field into the result here; the
                    // driver and dates were already written there by the pickers.
                    String billNo = mEtBillNo.getText().toString().trim();
                    result.setBillNoBean(new SearchBillNoBean(billNo));
                    listener.setOnListener(mCurrentItem, result);
                }
            }
        });


        // 刷新数据
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                query(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                query(false);
            }
        });

    }

    /**
     * 搜索数据
     *
     * @param isRefresh
     */
    public void query(boolean isRefresh) {
        // For example, a refresh followed by two load-mores asks for pages 1, 2 and 3. Page 1
        // replaces the list, and pages 2 and 3 are appended.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        String billNo = mEtBillNo.getText().toString().trim();
        // A missing driver or date range is sent as null. The bill number is sent as trimmed text,
        // which may be empty.
        String driverId = MyNullUtil.isNotNull(result.getDriver()) ? result.getDriver().getDriverId() : null;
        String startDate = null;
        String endDate = null;
        if (MyNullUtil.isNotNull(result.getDoubleDate())) {
            startDate = result.getDoubleDate().getStartDate();
            endDate = result.getDoubleDate().getEndDate();
        }

        MyParsentUtil.getInstance().querySalePage(activity, pageNo, result.getCustomerName(), startDate, endDate, billNo, driverId)
                .setOnSaleListListener(new OnSaleListListener() {
                    @Override
                    public void onSaleListListener(List<SaleBean> beans) {
                        refreshAdapter(beans);
                    }
                });
    }

    /**
     * 刷新Adapter
     *
     * @param list
     */
    public void refreshAdapter(List<SaleBean> list) {
        // pageNo is read when the reply arrives, not when the request was made, so this branch
        // follows whichever query was issued last.
        if (1 == pageNo) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        // An empty or null page also marks the list as having no more data, which ends further
        // load-more for this listing.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    public void showDialogDriver() {
        // mContext is cast to Activity, which holds because the constructor only takes an
        // Activity.
        MyDialogUtil.getInstance().showDialogDriver((Activity) mContext, null)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        mTvDriver.setText(item.mOperName);
                        // This writes into the result's driver object, made here when the result
                        // has none yet. The id is stored as a string.
                        if (MyNullUtil.isNull(result.getDriver())) {
                            result.setDriver(new SearchDriverBean());
                        }
                        SearchDriverBean bean = result.getDriver();
                        // The menu item's numeric id is turned into text so it matches the string
                        // driver id sent in queries.
                        bean.setDriverId(item.mResId + "");
                        bean.setDriverName(item.mOperName);
                    }
                });
    }

    private void showDialogDoubleDate() {
        SearchDoubleDateBean doubleDate = result.getDoubleDate();
        MyChooseDateDialog chooseDateDialog = new MyChooseDateDialog(mContext, doubleDate);
        chooseDateDialog.show();
        chooseDateDialog.setOnClickListener(new MyChooseDateDialog.OnClickListener() {
            @Override
            public void setOnClickListener(SearchDoubleDateBean bean) {
                // The label changes only when both dates are non-empty, but the bean is stored
                // either way, so a query may send an empty or partial range.
                if (MyStringUtil.isNotEmpty(bean.getStartDate()) && MyStringUtil.isNotEmpty(bean.getEndDate()))
                    mTvDoubleDate.setText(MyStringUtil.show(bean.getStartDate() + "至" + bean.getEndDate()));
                result.setDoubleDate(bean);
            }
        });

    }

    public interface OnOkListener {
        void setOnListener(SaleBean bean, SearchSaleResult result);
    }
}
