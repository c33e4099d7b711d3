/*
 * Shows a searchable, paged list in a dialog at 85% of the screen width and reports the tapped
 * row. On creation it wires the search field, list and pull-to-refresh layout, then loads page 1.
 * queryData sets pageNo and asks PMyCommonList for that page, filtered by the trimmed search text.
 * PMyCommonList answers through refreshAdapter on success or closeRefresh on failure. pageNo is
 * shared state: it moves forward before a request and is rolled back when one fails.
 */
package com.zenmelio.cashier.commonlist;

import com.torlelio.widget.commonlist.MyCommonListBean;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.List;

public class MyCommonListDialog extends BaseDialog<MyCommonListDialog> {

    private Activity                         context;
    RefreshLayout                            mRefreshLayout;
    RecyclerView                             mRecyclerView;
    MyCommonListAdapter                      mAdapter;
    public EditText                          mEtSearch;
    public StateButton                       mSbSearch;
    private MyCommonListDialog.OnClickListener listener;
    /**
     * Page last requested. At 1 the next result replaces the list; at any higher page it is
     * appended.
     */
    private int                              pageNo;
    private int                              pageSize;
    public  PMyCommonList                    pMyCommonList;

    public MyCommonListDialog (Activity context) {
        super(context);
        pageNo = 1;
        pageSize = 20;
        this.context = context;

        // The presenter keeps this dialog so its network callbacks can reach refreshAdapter and
        // closeRefresh.
        pMyCommonList = new PMyCommonList(this);
    }

    @Override
    public View onCreateView () {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.x_dialog_my_common_list, null);

        // initUI must run before queryData, which reads mEtSearch and would find it null
        // otherwise.
        initUI(inflate);
        doIntent();
        queryData(true);
        return inflate;
    }

    @Override
    public void setUiBeforShow () {

    }

    public void initUI (View view) {

        initSearch(view);
        initAdapter(view);

    }

    private void initSearch (View view) {
        mEtSearch = view.findViewById(R.id.et_search);
        mSbSearch = view.findViewById(R.id.sb_search);
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // A search restarts at page 1, so the new filter replaces the old rows instead of
                // adding to them.
                queryData(true);
            }
        });
    }

    private void initAdapter (View view) {

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(MyDividerUtil.getH1CGray(context));
        mAdapter = new MyCommonListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                MyCommonListBean item = (MyCommonListBean)adapter.getData().get(position);

                // Without a listener a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.setOnClickListener(item.getId(), item.getName());
                    dismiss();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh (@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore (@NonNull RefreshLayout refreshLayout) {
                queryData(false);
            }
        });


    }

    public void refreshAdapter (List<MyCommonListBean> list) {

        if (list == null) {
            return;
        }

        // Page 1 replaces the rows and turns loading more back on. Later pages append, e.g. page 2
        // adds its 20 rows under the 20 already shown.
        if (pageNo == 1) {
            mAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mAdapter.addData(list);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(false);
        }

        // An empty page, first or later, ends loading more and shows the no-more-data toast, so a
        // search with no match on page 1 shows it too.
        if (MyCollectionUtil.isEmpty(list)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }

    }

    /**
     * 关闭刷新状态
     */
    public void closeRefresh () {
        // Undoes queryData's advance after a failed load-more: if page 3 fails, pageNo returns to
        // 2 and the next load-more asks for 3 again. Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        // Both spinners are stopped because this method is given no hint of which gesture started
        // the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void doIntent () {

    }

    public void setOnClickListener (MyCommonListDialog.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void setOnClickListener (String id, String name);
    }

    public void queryData (boolean isReset) {
        if (isReset) {
            pageNo = 1;
        } else {
            // Load-more advances the page before the request is sent, e.g. from 2 to 3, and only
            // closeRefresh takes it back.
            pageNo = pageNo + 1;
        }
        // Surrounding spaces are dropped, so " abc " and "abc" send the same filter, and an empty
        // box sends an empty filter.
        String trim = mEtSearch.getText().toString().trim();

        pMyCommonList.query2pCustomer(context, pageNo, pageSize, trim);
    }
}
