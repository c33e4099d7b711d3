/*
 * Shows a storage list with a name filter and returns the tapped StorageBean.Storage to
 * OnOkListener. The full list passed to the constructor stays as the source, while the adapter
 * holds whatever subset the last search produced. queryData rebuilds that subset from the full
 * list on each press of the search button. Tapping a row reports it and closes the dialog only if
 * a listener is set.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.adapter.StorageAdapter;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MyStorageDialog extends BaseDialog<MyStorageDialog> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    StorageAdapter mAdapter;

    /**
     * Replaced by the constructor argument; it is the unfiltered source for every search.
     */
    public List<StorageBean.Storage> list = new ArrayList<>();

    //搜索
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    StateButton mSbSearch;

    //===================================================================
    //===================================================================
    //===================================================================
    private OnOkListener listener;
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyStorageDialog(Activity activity, List<StorageBean.Storage> list) {
        super(activity);
        this.list = list;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_storage, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI(){
        initSearch();
        initAdapter();
    }

    @Override
    public void setUiBeforShow() {
    }

    private void initSearch(){
        mSbSearch.setVisibility(View.VISIBLE);
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyKeyboardUtil.closeKeybord(mEtSearch, mContext);
                queryData();
            }
        });
    }

    private void initAdapter(){
        mAdapter = new StorageAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        // The adapter starts with every entry in list.
        mAdapter.addData(list);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StorageBean.Storage item = (StorageBean.Storage) adapter.getData().get(position);
                // Without a listener the tap does nothing and the dialog stays open.
                if(null != listener){
                    listener.onOkListener(item);
                    dismiss();
                }
            }
        });
    }

    /**
     * 查询
     */
    public void queryData() {
        List<StorageBean.Storage> list_tmp = new ArrayList<>();
        String queryName = mEtSearch.getText().toString().trim();
        // An empty query or an empty source list shows the whole list; otherwise a storage matches
        // when its stkName contains the text, case-sensitive, e.g. "Main" matches "Main Store" but
        // not "main store". Storages with an empty name never match a non-empty query.
        if(MyStringUtil.isNotEmpty(queryName) && MyCollectionUtil.isNotEmpty(list)){
            for (StorageBean.Storage stock: list) {
                if(MyStringUtil.isNotEmpty(stock.getStkName())){
                    if(stock.getStkName().contains(queryName)){
                        list_tmp.add(stock);
                    }
                }
            }
        }else{
            list_tmp.addAll(list);
        }
        // list_tmp is filled before the adapter's data is cleared, so the filter always reads from
        // list and the adapter's rows are swapped in place.
        List<StorageBean.Storage> data = mAdapter.getData();
        data.clear();
        data.addAll(list_tmp);
        mAdapter.notifyDataSetChanged();
    }


    //===================================================================
    //===================================================================
    //===================================================================
    //请选择后的回调
    public interface OnOkListener {
        void onOkListener(StorageBean.Storage storage);
    }
}
