/*
 * Shows a dialog that lists the return detail rows of one delivery document in a RecyclerView,
 * with optional cancel and confirm buttons. The constructor only stores the context, the document
 * and the button flag. onCreateView later inflates the layout, binds the views, builds the adapter
 * and fills it, so the rows are filtered once each time the view is created. Which rows appear
 * depends on the document's receive type. Confirm dismisses the dialog and then notifies the
 * optional OnOkListener, while cancel only dismisses.
 */
package com.torlelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.widget.adapter.DeliveryBackAdapter;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货单 退货明细
 */

public class MyDeliveryBackDialog extends BaseDialog<MyDeliveryBackDialog> {
    @BindView(R.id.view_btn)
    View mViewBtn;

    @BindView(R.id.layout_cancel)
    View mLayoutCancel;
    @BindView(R.id.layout_ok)
    View mLayoutOk;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    DeliveryBackAdapter mAdapter;//单据明细

    /**
     * When false, initUI hides both button containers and leaves a read-only list.
     */
    private boolean hasBtn;//是否有确定取消按钮
    /**
     * Source of the rows; when it is null, doAdapter returns early and the list stays empty.
     */
    private DeliveryBean mCurrentData;

    private Context mContext;

    public interface OnOkListener {
        void onOkListener();
    }

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyDeliveryBackDialog(Context context, DeliveryBean currentData, boolean hasBtn) {
        super(context);
        mContext = context;
        mCurrentData = currentData;
        this.hasBtn = hasBtn;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_delivery_back, null);
        // The views must be bound before initUI and doAdapter run, because both use the bound
        // fields.
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(
                Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        // This runs after initUI so that mAdapter, which initAdapter creates, already exists.
        doAdapter();
        return inflate;
    }

    private void initUI() {
        initAdapter();
        if (!hasBtn) {
            mLayoutCancel.setVisibility(View.GONE);
            mLayoutOk.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        mAdapter = new DeliveryBackAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
    }

    @Override
    public void setUiBeforShow() {
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener is called afterwards; with no
                // listener set, confirm just closes the dialog.
                dismiss();
                if (MyNullUtil.isNotNull(listener)) {
                    listener.onOkListener();
                }
            }
        });
    }

    //单据明细
    private void doAdapter() {
        if (!MyNullUtil.isNotNull(mCurrentData)) {
            return;
        }
        Integer receiveType = mCurrentData.getReceiveType();//收货方式
        List<DeliverySubBean> subList = mCurrentData.getSubList();//明细


        //收货方式为"1"时全部显示，否则只显示配送数量不为空且与出库数量不同的明细
        List<DeliverySubBean> list = new ArrayList<>();
        // Example: with receive type 1 every row is kept. With any other type, a row with psQty 5
        // and outQty 3 is kept, while a row with equal quantities or an empty psQty is dropped.
        if (MyStringUtil.eq("1", receiveType)) {
            list.addAll(subList);
        } else {
            for (DeliverySubBean subBean : subList) {
                if (MyStringUtil.isNotEmpty(subBean.getPsQty())
                        && !MyStringUtil.eq(subBean.getPsQty(), subBean.getOutQty())) {
                    list.add(subBean);
                }
            }
        }
        mAdapter.setReceiveType(receiveType);
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }
}
