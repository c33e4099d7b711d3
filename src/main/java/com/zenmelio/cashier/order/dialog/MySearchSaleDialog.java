/*
 * Shows a pageable list of sales filtered by customer, driver, date range and bill number, and
 * hands the tapped sale back to the caller. The caller passes a SearchSaleResult to showUI. That
 * object holds the filters, fills the header fields, and is changed in place by the driver and
 * date pickers. query reads those filters plus the typed bill number and asks MyParsentUtil for
 * one page, and refreshAdapter then replaces or appends rows depending on pageNo. On a tap the
 * bill number is saved into the same result before it goes to OnOkListener, so passing it back to
 * showUI restores the search.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.SaleBean;
import com.zenmelio.cashier.data.search.SearchBillNoBean;
import com.zenmelio.cashier.data.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.zenmelio.cashier.data.search.SearchSaleResult;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnSaleListListener;
import com.zenmelio.cashier.order.adapter.SearchSaleAdapter;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.List;

public class MySearchSaleDialog extends BaseDialog<MySearchSaleDialog> {

    RefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    StateButton mSbSearch;
    EditText mEtBillNo;
    EditText mEtCustomerName;
    TextView mTvDriver;
    TextView mTvDoubleDate;

    private Activity activity;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }
    private SaleBean mCurrentItem;
    private OnOkListener listener;

    SearchSaleAdapter mAdapter;



    public MySearchSaleDialog(Activity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.x_dialog_search_sale, null);
        ButterKnife.bind(this, view);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mEtBillNo = view.findViewById(R.id.et_bill_no);
        mEtCustomerName = view.findViewById(R.id.et_customer_name);
        mTvDriver = view.findViewById(R.id.tv_driver);
        mTvDoubleDate = view.findViewById(R.id.tv_double_date);
        mSbSearch = view.findViewById(R.id.sb_search);

        initUI();
        return view;
    }


    private void initUI() {
        // The customer name is display-only; query takes it from result, never from this field.
        mEtCustomerName.setEnabled(false);
        initSearch();
        initAdapter();
    }



    private void initSearch() {
        mTvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogDriver();
            }
        });
        mTvDoubleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogDoubleDate();
            }
        });
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query(true);
            }
        });
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Filter state shared by showUI, query, both pickers and the item click. It is null until
     * showUI runs, so query depends on showUI having been called first.
     */
    SearchSaleResult result;

    public void showUI(SearchSaleResult result) {
        // The views are bound in onCreateView, so they are filled only after show() has opened the
        // dialog.
        show();
        this.result = result;
        mEtCustomerName.setText(MyStringUtil.show(result.getCustomerName()));

        if (MyNullUtil.isNotNull(result.getDriver())) {
            mTvDriver.setText(MyStringUtil.show(result.getDriver().getDriverName()));
        }
        if (MyNullUtil.isNotNull(result.getDoubleDate())) {
            // The label is the start date, the separator 至, then the end date.
            mTvDoubleDate.setText(MyStringUtil.show(result.getDoubleDate().getStartDate() + "至" + result.getDoubleDate().getEndDate()));
        }

        if (MyNullUtil.isNotNull(result.getBillNoBean())) {
            mEtBillNo.setText(MyStringUtil.show(result.getBillNoBean().getBillNo()));
        }

        // A fresh search always starts from page 1 with the restored filters.
        query(true);
    }

    private void initAdapter() {
        mAdapter = new SearchSaleAdapter();
        MyRecyclerViewUtil.init(activity, mRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the listener check, so the field is set even when no listener is
                // attached.
                mCurrentItem = (SaleBean) adapter.getData().get(position);
                if (listener != null) {
                    // Dismissing happens only when a listener is set; without one, a tap has no
                    // visible effect.
                    dismiss();
                    String billNo = MySearchSaleDialog.this.mEtBillNo.getText().toString().trim();
                    // Replaces any earlier bill-number filter with whatever is typed now,
                    // including an empty string.
                    result.setBillNoBean(new SearchBillNoBean(billNo));
                    listener.setOnListener(mCurrentItem, result);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                query(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                query(false);
            }
        });
    }

    /**
     * A 1-based page counter; refreshAdapter compares it with 1 to choose between replacing and
     * appending.
     */
    private int pageNo = 1;

    /**
     * obt true restarts at page 1 (search button, pull-to-refresh, showUI); false asks for the
     * next page. For example, two load-mores after a search move pageNo from 1 to 2 to 3.
     */
    public void query(boolean obt) {
        if (obt) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        // The bill number comes from the text box, but the driver and dates come from result, so
        // picker choices count only once they are stored there.
        String billNo = mEtBillNo.getText().toString().trim();

        String driverId = null;
        if (MyNullUtil.isNotNull(result.getDriver())) {
            driverId = result.getDriver().getDriverId();
        }

        String start = null;
        String end = null;
        if (MyNullUtil.isNotNull(result.getDoubleDate())) {
            start = result.getDoubleDate().getStartDate();
            end = result.getDoubleDate().getEndDate();

        }
        // driverId, start and end stay null and are passed as such when that filter is absent.
        MyParsentUtil.getInstance().querySalePage(activity, pageNo, result.getCustomerName(), start, end, billNo, driverId)
                .setOnSaleListListener(new OnSaleListListener() {
                    @Override
                    public void onSaleListListener(List<SaleBean> list) {
                        MySearchSaleDialog.this.refreshAdapter(list);
                    }
                });
    }


    /**
     * Uses pageNo as it stands when the response arrives. Page 1 replaces the rows and ends the
     * refresh; later pages append and end the load-more. An empty page also marks the layout as
     * having no more data.
     */
    public void refreshAdapter(List<SaleBean> list) {
        if (1 == pageNo) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
        }
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Picking a driver writes id and name into result.getDriver(), made here when the result has
     * none yet. No query runs; the filter applies on the next search.
     */
    public void showDialogDriver() {
        MyDialogUtil.getInstance().showDialogDriver(((Activity) mContext), null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvDriver.setText(item.mOperName);
                if (MyNullUtil.isNull(result.getDriver())) {
                    result.setDriver(new SearchDriverBean());
                }
                SearchDriverBean driver = result.getDriver();
                // Concatenating with a string turns mResId into the text id that query sends.
                driver.setDriverId(item.mResId + "");
                driver.setDriverName(item.mOperName);
            }
        });
    }

    /**
     * Passes the current range, possibly null, to the date picker. The chosen range is stored in
     * result but is not queried until the next search.
     */
    private void showDialogDoubleDate() {
        SearchDoubleDateBean doubleDate = result.getDoubleDate();
        MyChooseDateDialog dialog = new MyChooseDateDialog(mContext, doubleDate);
        dialog.show();
        dialog.setOnClickListener(new MyChooseDateDialog.OnClickListener() {
            @Override
            public void setOnClickListener(SearchDoubleDateBean result) {
                // The callback parameter shadows the field, hence the qualified
                // MySearchSaleDialog.this.result below. The label changes only when both dates are
                // non-empty, yet the bean is stored either way.
                if (MyStringUtil.isNotEmpty(result.getStartDate()) && MyStringUtil.isNotEmpty(result.getEndDate())) {
                    mTvDoubleDate.setText(MyStringUtil.show(result.getStartDate() + "至" + result.getEndDate()));
                }
                MySearchSaleDialog.this.result.setDoubleDate(result);
            }
        });
    }




    /**
     * Receives the tapped sale and the filter object, which already carries the bill number saved
     * at tap time.
     */
    public interface OnOkListener {
        void setOnListener(SaleBean result, SearchSaleResult search);
    }

}
