/*
 * Shows a dimmed popup with a title and five text inputs, and passes the trimmed input texts to a
 * registered callback when the user confirms. initViews binds the inputs and both buttons;
 * setTitle updates the heading and clears every input, so calling it before each showing starts
 * the form empty; cancel only dismisses.
 */
package com.zenmelio.cashier.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.utils.MyStringUtil;
import com.xm.qwb.popup.BaseCustomPopup;

public class MyChooseWare4Popup extends BaseCustomPopup {

    /**
     * OK-button callback; it may stay null, and then OK only dismisses the popup.
     */
    private OnClickListener listener;

    private TextView mTvTitle4;
    private EditText mEtDhl4;
    private EditText mEtSxl4;
    private EditText mEtKcl4;
    private EditText mEtDd4;
    private EditText mEtBz4;
    /**
     * Last value passed to setTitle, kept even when it is empty and therefore not shown.
     */
    private String mTitle;
    private Context mContext;

    public MyChooseWare4Popup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initAttributes() {
        // -2 is the Android WRAP_CONTENT size, so the popup takes the size of its layout content.
        setContentView(R.layout.x_popup_choose_ware_4, -2, -2)//PopupWindow宽高
                .setFocusAndOutsideEnable(false)// 是否获取焦点，是否可以点击外部关闭popup
                .setBackgroundDimEnable(true);//启动变暗
    }

    @Override
    protected void initViews(View view) {
        mTvTitle4 = getView(R.id.popup_tv_title_4);
        mEtDhl4 = getView(R.id.popup_et_dhl);
        mEtSxl4 = getView(R.id.popup_et_sxl);
        mEtKcl4 = getView(R.id.popup_et_kcl);
        mEtDd4 = getView(R.id.popup_et_dd);
        mEtBz4 = getView(R.id.popup_et_bz);
        getView(R.id.popup_tv_cancel_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getView(R.id.popup_tv_ok_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the inputs are read; each value is trimmed, so an
                // untouched field arrives as an empty string rather than null.
                dismiss();
                if (MyChooseWare4Popup.this.listener != null) {
                    String dhl = mEtDhl4.getText().toString().trim();
                    String sxl = mEtSxl4.getText().toString().trim();
                    String kcl = mEtKcl4.getText().toString().trim();
                    String dd = mEtDd4.getText().toString().trim();
                    String bz = mEtBz4.getText().toString().trim();
                    MyChooseWare4Popup.this.listener.setOnClickListener(dhl, sxl, kcl, dd, bz);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        /**
         * Receives the five values in the order of the inputs dhl, sxl, kcl, dd, bz.
         */
        void setOnClickListener(String dhl, String sxl, String kcl, String dd, String bz);
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Writes to the views bound in initViews, so it must run after them. A null or empty title
     * leaves the previous heading in place, but all five inputs are cleared either way.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        if (MyStringUtil.isNotEmpty(mTitle)) {
            mTvTitle4.setText(mTitle);
        }
        mEtDhl4.setText("");
        mEtSxl4.setText("");
        mEtKcl4.setText("");
        mEtDd4.setText("");
        mEtBz4.setText("");
    }
}
