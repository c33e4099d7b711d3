/*
 * Picks a storage from a list given at construction, using a local name filter and no network
 * query. The full list goes into the adapter once. The search button closes the keyboard, and
 * queryData rebuilds the adapter rows from that list. Tapping a row sends the storage to
 * OnOkListener and then closes the dialog.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.MyKeyboardUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.torlelio.view.stk.StorageBean;
import com.zenmelio.cashier.order.adapter.StorageAdapter;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择仓库
 */
public class MyStorageDialog extends BaseDialog<MyStorageDialog> {
    RecyclerView mRecyclerView;
    EditText mEtSearch;
    StateButton mSbSearch;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * The full unfiltered list. queryData reads it each time and never changes it, so clearing the
     * filter brings back every entry.
     */
    public List<StorageBean.Storage> list = new ArrayList<>();
    private OnOkListener listener;

    StorageAdapter mAdapter;

    public MyStorageDialog(Activity activity, List<StorageBean.Storage> list) {
        super(activity);
        this.list = list;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.x_dialog_my_storage, null);
        ButterKnife.bind(this, view);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mEtSearch = view.findViewById(R.id.et_search);
        mSbSearch = view.findViewById(R.id.sb_search);

        initUI();
        return view;
    }

    private void initUI() {
        initSearch();
        initAdapter();
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initSearch() {
        mSbSearch.setVisibility(View.VISIBLE);
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so the filtered list is not covered.
                MyKeyboardUtil.closeKeybord(mEtSearch, mContext);
                queryData();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new StorageAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        // Rows start as the full list; nothing is filtered until the button is pressed.
        mAdapter.addData(list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StorageBean.Storage item = (StorageBean.Storage) adapter.getData().get(position);
                // Without a listener, a tap neither reports the storage nor dismisses the dialog.
                if (listener != null) {
                    listener.onOkListener(item);
                    dismiss();
                }
            }
        });
    }



    /**
     * Keeps entries whose stkName contains the key, matching case-sensitively, and drops entries
     * with an empty name while filtering. An empty key shows the whole list. For example, key "A"
     * against names "A1", "B2" and an empty name keeps only "A1".
     */
    public void queryData() {
        List<StorageBean.Storage> result = new ArrayList<>();
        String key = mEtSearch.getText().toString().trim();
        if (MyStringUtil.isNotEmpty(key) && MyCollectionUtil.isNotEmpty(list)) {
            for (StorageBean.Storage item : list) {
                if (MyStringUtil.isNotEmpty(item.getStkName()) && item.getStkName().contains(key)) {
                    result.add(item);
                }
            }
        } else {
            result.addAll(list);
        }

        // Changes the adapter's own list in place and then notifies, so the same adapter object
        // stays in use.
        List<StorageBean.Storage> data = mAdapter.getData();
        data.clear();
        data.addAll(result);
        mAdapter.notifyDataSetChanged();
    }



    public interface OnOkListener {
        void onOkListener(StorageBean.Storage result);
    }
}
