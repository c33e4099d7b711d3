/*
 * Login screen for account and password. initUI finds the views by id, prefills the last mobile
 * from SPUtils and wires the login, register and forgot-password links. The register and forgot
 * links both open XForgetPwdActivity, each with its own type constant. login rejects an empty
 * account or password, disables the button and calls PXLogin.login with the loginType read from
 * the intent. submitError re-enables the button.
 */
package com.torlelio.view.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.parsent.PXLogin;
import com.talvatec.qiweibao.R;

/**
 * 登录：账号（手机号）和密码；可去注册、找回密码
 */
public class XLoginActivity extends XActivity<PXLogin> {

    /**
     * These three are set by findViewById in initUI, not by binding, so they are null until
     * initData has run.
     */
    EditText mEtAccount;
    EditText mEtPwd;
    Button mBtnLogin;

    /**
     * 登录方式：由 jumpToLoginActivity 传入，原样交给登录接口
     */
    private int loginType;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_login;
    }

    @Override
    public PXLogin newP() {
        return new PXLogin();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // 0 when the extra is absent.
            loginType = intent.getIntExtra("type", 0);
        }
        initUI();
    }

    private void initUI() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mEtAccount = findViewById(R.id.et_account);
        mEtPwd = findViewById(R.id.et_pwd);
        mBtnLogin = findViewById(R.id.btn_login);
        //上次登录的账号
        mEtAccount.setText(MyStringUtil.show(SPUtils.getMobile()));

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        //注册
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToForgetPwdActivity(context, XForgetPwdActivity.TYPE_REGISTER);
            }
        });
        //忘记密码
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToForgetPwdActivity(context, XForgetPwdActivity.TYPE_FORGET);
            }
        });
    }

    private void login() {
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (MyStringUtil.isEmpty(account)) {
            ToastUtils.showCustomToast("请输入账号");
            return;
        }
        if (MyStringUtil.isEmpty(pwd)) {
            ToastUtils.showCustomToast("请输入密码");
            return;
        }
        // 请求返回前不能重复点击
        mBtnLogin.setEnabled(false);
        getP().login(context, account, pwd, true, loginType);
    }

    /**
     * 登录失败：可以再次登录
     */
    public void submitError() {
        // Undoes the disable in login, so a second attempt is possible.
        mBtnLogin.setEnabled(true);
    }
}
