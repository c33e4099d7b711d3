/*
 * Asks the user for a customer address, offering the existing address and a new one as two
 * mutually exclusive choices. showUI opens the dialog and fills both fields. On OK, the text of
 * the selected choice is trimmed, checked for content and passed to the listener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

/**
 选择客户地址（原地址或新地址）
 */

public class MyCustomerAddressDialog extends BaseDialog<MyCustomerAddressDialog> {
    @BindView(R.id.layout_cancel)
    View mViewCancel;
    @BindView(R.id.layout_ok)
    View mViewOk;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @BindView(R.id.ll_old)
    View mViewOldAddress;
    @BindView(R.id.rb_old)
    RadioButton mRbOld;
    @BindView(R.id.edit_oldaddress)
    EditText mEtOldAddress;
    @BindView(R.id.rb_new)
    RadioButton mRbNew;
    @BindView(R.id.edit_address)
    EditText mEtNewAddress;

    private OnOkListener listener;


    /**
     * 设置接口回调
     */
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public interface OnOkListener {
        void onOkListener(String address);
    }

    public MyCustomerAddressDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_popup_step_no_address, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }


    private void initUI() {
        // The two radio buttons do not form a group, so each click listener unchecks the other one
        // by hand.
        mRbOld.setOnClickListener(view ->{
            mRbNew.setChecked(false);
        });
        mRbNew.setOnClickListener(view ->{
            mRbOld.setChecked(false);
        });

        mViewCancel.setOnClickListener(v -> {
            dismiss();
        });

        mViewOk.setOnClickListener(v -> {
            String address = "";
            // If the new option is checked, its text is used. Otherwise the old address field is
            // read, including when neither option is checked.
            if(mRbNew.isChecked()){
                address = mEtNewAddress.getText().toString().trim();
            }else {
                address = mEtOldAddress.getText().toString().trim();
            }
            // A blank address shows an error toast and keeps the dialog open.
            if (MyStringUtil.isEmpty(address)) {
                ToastUtils.error("请输入客户地址");
                return;
            }
            // The dialog closes only when a listener is set. Without one, OK leaves it open.
            if (listener != null) {
                dismiss();
                listener.onOkListener(address);
            }
        });
    }

    public void showUI(String content,String oldAddress,String newAddress) {
        // show() runs first so onCreateView has inflated and bound the views before the fields
        // below are set.
        this.show();
        // With no old address, its row is hidden and the new-address option is preselected.
        // Otherwise the old address is shown and preselected.
        if(MyStringUtil.isEmpty(oldAddress)){
            mViewOldAddress.setVisibility(View.GONE);
            mRbOld.setChecked(false);
            mRbNew.setChecked(true);
        }else{
            mViewOldAddress.setVisibility(View.VISIBLE);
            mRbOld.setChecked(true);
            mRbNew.setChecked(false);
            mEtOldAddress.setText(oldAddress);
        }

        this.mTvContent.setText(content);
        mEtNewAddress.setText(newAddress);
    }
}
