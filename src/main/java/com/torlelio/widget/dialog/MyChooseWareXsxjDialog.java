/*
 * A dialog 85% of the screen width that collects five text values and passes them to a listener
 * when OK is pressed. Touches outside the dialog and the back key cannot cancel it, so only the
 * cancel and OK views close it. Callers open it through showUI, which shows the dialog and then
 * sets its title.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

public class MyChooseWareXsxjDialog extends BaseDialog<MyChooseWareXsxjDialog> {

    @BindView(R.id.popup_tv_title_4)
    TextView mTvTitle;
    @BindView(R.id.popup_et_dhl)
    TextView mEtDhl4;
    @BindView(R.id.popup_et_sxl)
    TextView mEtSxl4;
    @BindView(R.id.popup_et_kcl)
    TextView mEtKcl4;
    @BindView(R.id.popup_et_dd)
    TextView mEtDd4;
    @BindView(R.id.popup_et_bz)
    TextView mEtBz4;
    @BindView(R.id.popup_tv_cancel_4)
    View mViewCancel;
    @BindView(R.id.popup_tv_ok_4)
    View mViewOk;

    private Activity context;

    /**
     * Setting a listener is optional; with none set, OK only dismisses the dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private OnClickListener listener;

    public interface OnClickListener {
        /**
         * Receives the five trimmed field values in the order the fields are declared above; a
         * field left empty arrives as an empty string.
         */
        void setOnClickListener(String val1, String val2, String val3, String val4, String val5);
    }

    public MyChooseWareXsxjDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View inflate = View.inflate(mContext, R.layout.x_my_dialog_choose_ware_xsxj, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs after the dialog has already closed;
                // the values are still read from the bound views.
                dismiss();
                if (listener != null) {
                    String val1 = mEtDhl4.getText().toString().trim();
                    String val2 = mEtSxl4.getText().toString().trim();
                    String val3 = mEtKcl4.getText().toString().trim();
                    String val4 = mEtDd4.getText().toString().trim();
                    String val5 = mEtBz4.getText().toString().trim();
                    listener.setOnClickListener(val1, val2, val3, val4, val5);
                }
            }
        });
    }

    /**
     * show() comes first because mTvTitle is assigned only when onCreateView binds the views;
     * before the view is built, the field is still null.
     */
    public void showUI(String tvData) {
        show();
        mTvTitle.setText(tvData);
    }

}
