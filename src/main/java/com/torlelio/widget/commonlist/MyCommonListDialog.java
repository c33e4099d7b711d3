package com.torlelio.widget.commonlist;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * A paged, searchable customer picker. Building the view sets up the search button, the list and
 * pull-to-refresh, then loads page 1 at once. Each query goes through PMyCommonList, which calls
 * back into refreshAdapter on success or closeRefresh on failure. pageNo is shared state between
 * these methods. queryData sets it before each request, refreshAdapter reads it to choose between
 * replacing and appending rows, and closeRefresh rolls it back. Tapping a row passes its id and
 * name to the listener and closes the dialog.
 */
public class MyCommonListDialog extends BaseDialog<MyCommonListDialog> {
    public EditText mEtSearch;
    public StateButton mSbSearch;

    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    MyCommonListAdapter mAdapter;

    private Activity context;

    //分页参数
    private int pageNo = 1;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 20;

    public PMyCommonList pMyCommonList;

    /**
     * If this is null, tapping a row does nothing and the dialog stays open.
     */
    private MyCommonListDialog.OnClickListener listener;

    public interface OnClickListener {
        void setOnClickListener(String id, String name);
    }


    public void setOnClickListener(MyCommonListDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public MyCommonListDialog(Activity context) {
        super(context);
        this.context = context;
        // The presenter is created here so it exists before onCreateView starts the first query.
        pMyCommonList = new PMyCommonList(this);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);

        View inflate = View.inflate(context, R.layout.x_dialog_my_common_list, null);

        initUI(inflate);
        // initUI must come before queryData, because queryData reads mEtSearch and would fail
        // while that field is still null.
        doIntent();
        queryData(true);
        return inflate;
    }

    public void initUI(View view) {
        initSearch(view);

        initAdapter(view);
    }

    private void initSearch(View view) {
        mEtSearch = view.findViewById(R.id.et_search);
        mSbSearch = view.findViewById(R.id.sb_search);

        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search always starts again at page 1 with the current text.
                queryData(true);
            }
        });
    }

    //region Adapter
    private void initAdapter(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH1CGray(context));

        mAdapter = new MyCommonListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyCommonListBean> datas = adapter.getData();
                // The position indexes straight into the adapter's current data list.
                MyCommonListBean data = datas.get(position);

                if (listener != null) {
                    listener.setOnClickListener(data.getId(),data.getName());
                    dismiss();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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

    /**
     * 初始化数据列表
     */
    public void refreshAdapter(List<MyCommonListBean> taskBeans) {
        // A null list changes nothing, not even the refresh state.
        if (taskBeans == null) {
            return;
        }
        // Example: pull-to-refresh sets pageNo to 1, so the rows replace the list; the first
        // load-more sets it to 2, so the rows are appended.
        if (this.pageNo == 1) {
            mAdapter.setNewData(taskBeans);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(taskBeans);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(false);
        }
        // An empty page marks the end of the data and shows a toast. On page 1 this also leaves
        // the list empty.
        if (MyCollectionUtil.isEmpty(taskBeans)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }

    /**
     * 关闭刷新状态
     */
    public void closeRefresh() {
        // This undoes the increment made by queryData, so the next load-more asks for the same
        // page again. Example: a failed page 3 goes back to 2, and the retry asks for 3. pageNo
        // never drops below 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // Both are finished because the code does not record whether a refresh or a load-more was
        // pending.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    //endregion

    /**
     * 查询客户
     */
    public void queryData(boolean isDown) {
        // pageNo is updated before the request so that refreshAdapter sees the page that was
        // actually loaded.
        if (isDown) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }
        // The text is trimmed; a blank field sends an empty keyword.
        String name = mEtSearch.getText().toString().trim();

        pMyCommonList.query2pCustomer(context, pageNo, pageSize,name);
    }

    private void doIntent() {
    }

    @Override
    public void setUiBeforShow() {
    }
}
