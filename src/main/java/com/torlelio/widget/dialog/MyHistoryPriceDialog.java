/*
 * Shows a caller-supplied list of HistoryPriceBean rows in a dialog titled with the ware name. The
 * constructor only stores the name and the list. onCreateView inflates the layout, binds the
 * views, then sets the title and fills the adapter, so both values must be in place before the
 * dialog is shown.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.order.model.HistoryPriceBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.adapter.HistoryPriceAdapter;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryPriceDialog extends BaseDialog<MyHistoryPriceDialog> {

    /**
     * Replaced by the list passed to the constructor; the dialog keeps that reference rather than
     * a copy.
     */
    public List<HistoryPriceBean> list = new ArrayList<>();
    public String wareNm;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    HistoryPriceAdapter mAdapter;
    private OnOkListener listener;
    public void setOnOkListener(OnOkListener listener)
    {
        this.listener = listener;
    }

    public MyHistoryPriceDialog(Activity context, String title, int wareId, String wareNm, List<HistoryPriceBean> list) {
        super(context);
        this.list = list;
        this.wareNm=wareNm;
    }

    @Override
    public View onCreateView() {
        // Lets a tap outside the dialog close it.
        setCanceledOnTouchOutside(true);
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_history_price, null);
        // Binding must come before initUI, because initHead and initAdapter both use the bound
        // views.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {
        initHead();
        initAdapter();
    }

    private void initHead() {
        // When the name is rejected, the title keeps whatever text the layout gives it.
        if (MyStringUtil.isNotEmpty(wareNm)) {
            mTvTitle.setText(wareNm);
        }
    }

    private void initAdapter() {
        //list
        mAdapter = new HistoryPriceAdapter();
        // The RecyclerView gets its adapter before the rows are added.
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        mAdapter.addData(list);
    }

    public interface OnOkListener {
        void onOkListener(StorageBean.Storage bean);
    }
}
