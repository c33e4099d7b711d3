/*
 * Second step of password reset: set a new password. initData reads the mobile and memberId
 * extras; a missing or zero id becomes null. onClick requires a non-empty password typed the same
 * twice and passes memberId, mobile and password to PXForgetPwdNext.updatePwd. submitSuccess shows
 * a toast and opens the login screen with type 0.
 */
package com.torlelio.view.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.parsent.PXForgetPwdNext;
import com.talvatec.qiweibao.R;

/**
 * 忘记密码第2步：设置新密码
 */
public class XForgetPwdNextActivity extends XActivity<PXForgetPwdNext> {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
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

    private String mobile;
    /**
     * Integer so that "no member id" can be shown as null instead of 0.
     */
    private Integer memberId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_forget_pwd_next;
    }

    @Override
    public PXForgetPwdNext newP() {
        return new PXForgetPwdNext();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        int id = getIntent().getIntExtra("memberId", 0);
        // getIntExtra returns 0 when the extra is absent, so absent and 0 both become null; for
        // example, 57 stays 57.
        memberId = id == 0 ? null : id;
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvHeadTitle.setText("设置新密码");
    }

    public void onClick(View view) {
        String pwd = mEtPwd.getText().toString().trim();
        String pwd2 = mEtPwd2.getText().toString().trim();
        // Both fields are trimmed, so "abc " and "abc" count as the same password.
        if (MyStringUtil.isEmpty(pwd)) {
            ToastUtils.showCustomToast("请输入新密码");
            return;
        }
        // Checked after the empty test, so an empty pair gets the "enter password" message, not
        // the mismatch one.
        if (!pwd.equals(pwd2)) {
            ToastUtils.showCustomToast("两次输入的密码不一致");
            return;
        }
        getP().updatePwd(context, memberId, mobile, pwd);
    }

    /**
     * 修改成功：回到登录
     */
    public void submitSuccess() {
        ToastUtils.showCustomToast("修改成功，请重新登录");
        // Passes 0 as the login type.
        ActivityManager.getInstance().jumpToLoginActivity(context, 0);
    }
}
