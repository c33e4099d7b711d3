/*
 * Lists the production-date batches of one ware in one stock and hands the tapped batch back to
 * the caller. The caller sets an OnItemClickListener and then calls showUI, which shows the
 * dialog, puts wareNm in the title and starts query. The results arrive through
 * OnProduceDateListListener and replace the adapter's data. showUI calls show before touching
 * mTvTitle and mAdapter, because both exist only after onCreateView has run.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.inter.OnProduceDateListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.widget.adapter.ProduceDateBatchAdapter;
import com.torlelio.widget.model.ProduceDateBatchBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

public class MyProduceDateBatchDialog extends BaseDialog<MyProduceDateBatchDialog> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Activity mContext;
    ProduceDateBatchAdapter mAdapter;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private String wareId;
    private String wareNm;
    private String stkId;

    /**
     * Takes the ware name before the ware id; the name is used only for the title, and wareId and
     * stkId serve only as query keys.
     */
    public MyProduceDateBatchDialog(Activity mContext, String wareNm,String wareId, String stkId) {
        super(mContext);
        this.mContext = mContext;
        this.wareNm = wareNm;
        this.wareId = wareId;
        this.stkId = stkId;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_produce_date_batch, null);
        ButterKnife.bind(this, inflate);

        initUI();
        return inflate;
    }

    private void initUI() {
        mAdapter = new ProduceDateBatchAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        // While no listener is set, a tap does nothing, not even dismiss; otherwise the dialog
        // closes first, and then the item at the tapped position in the adapter's current data is
        // passed on.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    dismiss();
                    listener.onItemClickListener((ProduceDateBatchBean) adapter.getData().get(position));
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {

    }

    public void showUI() {
        show();
        mTvTitle.setText(wareNm);
        query(mContext);
    }

    /**
     * Each call starts a fresh query, and the list that arrives replaces all adapter data through
     * setNewData instead of being appended.
     */
    public void query(Activity context) {
        MyParsentUtil.getInstance().queryProduceDateBatch(context, wareId, stkId).setOnProduceDateListListener(new OnProduceDateListListener() {
            @Override
            public void onProduceDateListListener(List<ProduceDateBatchBean> lists) {
                mAdapter.setNewData(lists);

            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(ProduceDateBatchBean item);
    }
}
