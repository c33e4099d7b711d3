/*
 * Second step of registration: name and password. The mobile, SMS code and session id from step
 * one arrive as intent extras. onClick requires a name and a non-empty password typed the same
 * twice. It then passes everything to PXRegisterNext.register, which logs the user in on success.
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
import com.torlelio.view.base.parsent.PXRegisterNext;
import com.talvatec.qiweibao.R;

/**
 * 注册第2步：姓名、密码；注册成功后直接登录
 */
public class XRegisterNextActivity extends XActivity<PXRegisterNext> {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    /**
     * Declared as a TextView; only getText is used, which TextView provides.
     */
    @BindView(R.id.et_pwd2)
    TextView mEtPwd2;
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
    private String code;
    /**
     * These three come from the intent unchanged and are only forwarded to register; sessionId can
     * be null when no code was requested in step one.
     */
    private String sessionId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_register_next;
    }

    @Override
    public PXRegisterNext newP() {
        return new PXRegisterNext();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        sessionId = getIntent().getStringExtra("sessionId");
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvHeadTitle.setText("注册");
    }

    public void onClick(View view) {
        String name = mEtName.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        String pwd2 = mEtPwd2.getText().toString().trim();
        // Checks run in order name, password, match, so only the first problem is shown.
        if (MyStringUtil.isEmpty(name)) {
            ToastUtils.showCustomToast("请输入姓名");
            return;
        }
        if (MyStringUtil.isEmpty(pwd)) {
            ToastUtils.showCustomToast("请输入密码");
            return;
        }
        if (!pwd.equals(pwd2)) {
            ToastUtils.showCustomToast("两次输入的密码不一致");
            return;
        }
        // The password goes to register as typed; the presenter does the hashing.
        getP().register(context, mobile, code, sessionId, name, pwd);
    }
}
