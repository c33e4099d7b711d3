/*
 * Shows a rounded white dialog built from the Bluetooth layout and closes it when cancel is
 * tapped. onCreateView inflates and binds the views. setUiBeforShow then wires up cancel, so it
 * needs onCreateView to have run first. No adapter is given to the list.
 */
package com.torlelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.qiweibao.R;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 选择商品规格：列出条目，点“取消”关闭
 */
public class MyChooseWareModel1Dialog extends BaseDialog<MyChooseWareModel1Dialog> {

    @BindView(R.id.lv_bluetooth)
    ListView mListView;
    @BindView(R.id.layout_cancel)
    View mLayoutCancel;

    private Context mContext;

    public MyChooseWareModel1Dialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.x_dialog_bluetooth, null);
        // The binding fills mLayoutCancel, which setUiBeforShow uses later.
        ButterKnife.bind(this, view);
        // Same white background and 5dp corner radius as the Bluetooth dialog.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
