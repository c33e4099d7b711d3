/*
 * Shows a list of StorageWareCheckBean items that are under stock check and lets the user pick one
 * through its update button. The constructor stores the items and a TableClickEnum. onCreateView
 * binds the layout, shows an extra tip only for SHOW_DIALOG_COUNT and loads the items into a
 * StorageWareCheckAdapter. Tapping an item's update child passes that item to the OnOkListener and
 * closes the dialog.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.TableClickEnum;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.view.step.model.StorageWareCheckBean;
import com.torlelio.widget.adapter.StorageWareCheckAdapter;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点中列表
 */
public class MyStorageWareCheckDialog extends BaseDialog<MyStorageWareCheckDialog> {

    @BindView(R.id.tv_update_count_tip)
    TextView mTvUpdateCountTip;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter shows
     * whatever the caller passed.
     */
    public List<StorageWareCheckBean> list = new ArrayList<>();
    public TableClickEnum tableClickEnum;

    public MyStorageWareCheckDialog(Activity activity, List<StorageWareCheckBean> list, TableClickEnum tableClickEnum) {
        super(activity);
        this.list = list;
        this.tableClickEnum = tableClickEnum;
    }

    StorageWareCheckAdapter mAdapter;

    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_storage_ware_check, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        // The update-count tip is made visible only in the SHOW_DIALOG_COUNT mode; in every other
        // mode it keeps its layout visibility.
        if (TableClickEnum.SHOW_DIALOG_COUNT == tableClickEnum) {
            mTvUpdateCountTip.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new StorageWareCheckAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        // The adapter is filled once, when the view is created; later changes to the list are not
        // pushed to it here.
        mAdapter.addData(list);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is an index into the adapter's own data, which holds the items
                // added from list.
                StorageWareCheckBean item = (StorageWareCheckBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_sb_update:
                        // If no listener was set, the tap does nothing and the dialog stays open.
                        if (MyNullUtil.isNotNull(listener)) {
                            listener.onOkListener(item);
                            dismiss();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {
    }


    public interface OnOkListener {
        void onOkListener(StorageWareCheckBean data);
    }
}
