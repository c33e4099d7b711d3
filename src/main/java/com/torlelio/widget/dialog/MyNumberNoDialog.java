/*
 * A paged, searchable picker of delivery car numbers. onCreateView binds the views, wires the
 * search button, list and refresh layout, then loads page 1 at once. The search button and
 * pull-to-refresh reload page 1 with the current text, and load more fetches the next page. pageNo
 * is the shared state between these calls. Tapping a row passes it to the listener and closes the
 * dialog.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.inter.OnDeliveryCarNumberListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.view.delivery.model.DeliveryCarNumberResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 单号弹窗
 */
public class MyNumberNoDialog extends BaseDialog<MyNumberNoDialog> {

    Adapter mAdapter;


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    StateButton mSbSearch;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The page last requested. A refresh resets it to 1 and each load more adds 1.
     */
    private int pageNo = 1;


    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyNumberNoDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_number_no, null);
        ButterKnife.bind(this, inflate);
        initUI();
        // Runs after initUI, since the result callback writes to mAdapter and mRefreshLayout.
        queryData(true);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {
        initSearch();
        initAdapter();
    }

    /**
     * 搜索
     */
    private void initSearch() {
        mSbSearch.setVisibility(View.VISIBLE);
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData(true);
            }
        });
    }

    private void initAdapter() {
        //单号list
        mAdapter = new Adapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryCarNumberResult item = (DeliveryCarNumberResult) adapter.getData().get(position);
                // Without a listener, a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onOkListener(item);

                    dismiss();
                }
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });
    }

    public void queryData(final boolean isRefresh) {
        // The text is read on every call, so a load more uses whatever is in the box now, even if
        // it changed after the last search.
        final String seatch = mEtSearch.getText().toString().trim();
        if (isRefresh) {
            // The page is changed before the request is sent. Example: after the first load, two
            // load mores ask for pages 2 and 3, and a refresh then asks for 1 again.
            pageNo = 1;
        } else {
            pageNo++;
        }
        MyParsentUtil.getInstance().getCarNumberList(null, pageNo, seatch)
                .setOnDeliveryCarNumberListListener(new OnDeliveryCarNumberListListener() {
                    @Override
                    public void onDeliveryCarNumberListListener(List<DeliveryCarNumberResult> list) {
                        // A refresh replaces the rows shown; load more appends to them.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // A null page on load more adds nothing, but the loading indicator is
                            // still stopped.
                            if (list != null) {
                                mAdapter.addData(list);
                            }
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });

    }


    /**
     * Binds each DeliveryCarNumberResult to one row of x_adapter_my_number_no.
     */
    public class Adapter extends BaseQuickAdapter<DeliveryCarNumberResult, BaseViewHolder> {

        public Adapter() {
            super(R.layout.x_adapter_my_number_no);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliveryCarNumberResult item) {
            // Fills the number, driver name and vehicle number text views of the row from the
            // item.
            TextView tv_numbers_no = helper.getView(R.id.item_tv_number_no);
            TextView tv_driver_ame = helper.getView(R.id.item_tv_driver_ame);
            TextView tv_veh_no = helper.getView(R.id.item_tv_veh_no);


            tv_numbers_no.setText(item.getNumbersNo());
            tv_driver_ame.setText(item.getDriverName());
            tv_veh_no.setText(item.getVehNo());

        }
    }

    public interface OnOkListener {
        void onOkListener(DeliveryCarNumberResult bean);
    }
}
