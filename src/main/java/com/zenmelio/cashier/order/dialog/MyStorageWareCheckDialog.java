/*
 * Shows a list of ware check rows and reports the row whose update button was tapped. The list and
 * a TableClickEnum come from the constructor, and the enum decides only whether the count-update
 * tip is shown. Rows are added to the adapter once, and a tap outside the dialog closes it.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.StorageWareCheckBean;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.order.adapter.StorageWareCheckAdapter;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyRecyclerViewUtil;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 核对商品信息
 */
public class MyStorageWareCheckDialog extends BaseDialog<MyStorageWareCheckDialog> {

    TextView mTvUpdateCountTip;
    RecyclerView mRecyclerView;
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public List<StorageWareCheckBean> list = new ArrayList<>();

    /**
     * Only SHOW_DIALOG_COUNT has an effect here: it makes the tip visible. Any other value leaves
     * the layout's default visibility.
     */
    public TableClickEnum tableClickEnum;

    private OnOkListener listener;

    StorageWareCheckAdapter mAdapter;

    public MyStorageWareCheckDialog(Activity activity, List<StorageWareCheckBean> list, TableClickEnum tableClickEnum) {
        super(activity);
        this.list = list;
        this.tableClickEnum = tableClickEnum;

    }

    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(true);
        View view = View.inflate(mContext, R.layout.x_dialog_my_storage_ware_check, null);
        ButterKnife.bind(this, view);
        mTvUpdateCountTip = view.findViewById(R.id.tv_update_count_tip);

        mRecyclerView = view.findViewById(R.id.recyclerView);

        initUI();
        return view;
    }

    private void initUI() {
        if (TableClickEnum.SHOW_DIALOG_COUNT == tableClickEnum) {
            mTvUpdateCountTip.setVisibility(View.VISIBLE);
        }
        initAdapter();
    }

    @Override
    public void setUiBeforShow() {

    }



    private void initAdapter() {
        mAdapter = new StorageWareCheckAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        // Rows are loaded once; nothing here reloads them after the dialog opens.
        mAdapter.addData(list);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StorageWareCheckBean item = (StorageWareCheckBean) adapter.getData().get(position);
                int id = view.getId();
                // Only the update button reacts; taps on a row's other child views are ignored.
                if (id == R.id.item_sb_update) {
                    // The listener is told first and the dialog closes after. With no listener,
                    // nothing happens and the dialog stays open.
                    if (MyNullUtil.isNotNull(listener)) {
                        listener.onOkListener(item);
                        dismiss();
                    }
                }
            }
        });
    }




    public interface OnOkListener {
        void onOkListener(StorageWareCheckBean result);
    }
}
