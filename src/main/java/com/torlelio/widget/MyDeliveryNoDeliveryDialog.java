/*
 * Shows a dialog where the user picks one item from a pick list, ticks a cover checkbox and
 * confirms. Tapping the pick text opens that list; the chosen item's id and name are kept in
 * fields, and its name is shown in the text view. Confirm dismisses the dialog and passes the
 * stored id, the name and the checkbox state as 1 or 0 to the optional OnOkListener.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyNullUtil;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

public class MyDeliveryNoDeliveryDialog extends BaseDialog<MyDeliveryNoDeliveryDialog> {

    @BindView(R.id.layout_cancel)
    View mLayoutCancel;
    @BindView(R.id.layout_ok)
    View mLayoutOk;
    @BindView(R.id.tv_update_pick)
    TextView mTvUpdatePick;
    @BindView(R.id.cb_cover)
    CheckBox mCbCover;

    /**
     * Both stay null until an item is picked, and confirm passes them on as they are.
     */
    private String pickId;//选中项id
    private String pickName;//选中项name

    private Context mContext;

    public interface OnOkListener {
        void onOkListener(String pickId, String pickName, int cover);
    }

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyDeliveryNoDeliveryDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_delivery_no_delivery, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(
                Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        return inflate;
    }

    private void initUI() {
        mTvUpdatePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPick();
            }
        });
    }

    public void showDialogPick() {
        // mContext is cast to Activity, so the dialog must be built with an Activity context; the
        // second argument is passed as null.
        MyDialogUtil.getInstance().showDialogPick((Activity) mContext, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                // String.valueOf gives the text form of mResId, so an id of 12 is stored as "12".
                pickId = String.valueOf(item.mResId);
                pickName = String.valueOf(item.mOperName);
                mTvUpdatePick.setText(item.mOperName);
            }
        });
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
                dismiss();
                if (MyNullUtil.isNotNull(listener)) {
                    // A checked box becomes 1 and an unchecked box becomes 0 for the listener.
                    int cover = mCbCover.isChecked() ? 1 : 0;
                    listener.onOkListener(pickId, pickName, cover);
                }
            }
        });
    }
}
