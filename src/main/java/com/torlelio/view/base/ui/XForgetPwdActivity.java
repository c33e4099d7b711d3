/*
 * First step shared by registration and password reset: phone number plus SMS code. The intent's
 * "type" extra, defaulting to TYPE_FORGET, sets the title and picks the next screen. The code link
 * checks the phone, opens VerifyCodeDialog and keeps the session id it returns. The main button
 * checks phone and code and asks PXForgetPwd.checkMobile with the type. checkSuccess then sends
 * registration on with phone, code and session id, and reset on with phone and member id.
 */
package com.torlelio.view.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.parsent.PXForgetPwd;
import com.torlelio.view.dialog.VerifyCodeDialog;
import com.torlelio.view.dialog.VerifyCodeDialogListener;
import com.talvatec.qiweibao.R;

/**
 * 验证手机号（注册和忘记密码的第1步）：手机号、短信验证码，下一步
 */
public class XForgetPwdActivity extends XActivity<PXForgetPwd> {
    /**
     * Sent as the "type" intent extra; the login screen opens this activity with one of these two
     * values.
     */
    public static final int TYPE_REGISTER = 1;//注册
    public static final int TYPE_FORGET = 2;//忘记密码

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.head)
    View mHead;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(com.zenmelio.cashier.R.id.tv_head_left)
    TextView mTvHeadLeft;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    /**
     * Stays TYPE_FORGET when there is no intent or no "type" extra.
     */
    private int type = TYPE_FORGET;
    /**
     * Filled only when the verify dialog confirms, and forwarded only on the registration path.
     */
    private String sessionId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_forget_pwd;
    }

    @Override
    public PXForgetPwd newP() {
        return new PXForgetPwd();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", TYPE_FORGET);
        }
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // Any type other than TYPE_REGISTER is titled as password reset.
        mTvHeadTitle.setText(TYPE_REGISTER == type ? "注册" : "忘记密码");
        //获取验证码：先过图形验证码
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mEtPhone.getText().toString().trim();
                // The number is checked before the dialog opens, so the dialog always gets a
                // well-formed phone.
                if (!MyPhoneUtil.isPhoneNumber(phone)) {
                    ToastUtils.showCustomToast("请输入正确的手机号");
                    return;
                }
                new VerifyCodeDialog(context, phone, new VerifyCodeDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(String phone, String id) {
                        // The dialog's phone argument shadows the outer one and is not used; only
                        // the id is kept.
                        sessionId = id;
                        mTvCode.setText("已发送");
                    }
                }).show();
            }
        });
    }

    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // The phone is checked again because the field can be edited after the code was sent.
        if (!MyPhoneUtil.isPhoneNumber(phone)) {
            ToastUtils.showCustomToast("请输入正确的手机号");
            return;
        }
        if (MyStringUtil.isEmpty(code)) {
            ToastUtils.showCustomToast("请输入验证码");
            return;
        }
        // type is passed so the presenter's check can match the flow in use.
        getP().checkMobile(context, phone, code, type);
    }

    /**
     * 手机号已验证：注册填写姓名和密码，忘记密码填写新密码
     */
    public void checkSuccess(String phone, Integer memberId) {
        // The code is read again from the field, not handed in by the caller.
        String code = mEtCode.getText().toString().trim();
        // Example: type 1 goes to the register-details screen with phone, code and sessionId; type
        // 2 goes to the new-password screen with phone and memberId.
        if (TYPE_REGISTER == type) {
            ActivityManager.getInstance().jumpToRegisterNextActivity(context, phone, code, sessionId);
        } else {
            ActivityManager.getInstance().jumpToForgetPwdNextActivity(context, phone, memberId);
        }
    }
}
