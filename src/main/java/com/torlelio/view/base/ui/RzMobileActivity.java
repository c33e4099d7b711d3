/*
 * Verifies the phone number passed in the intent with an SMS code. initData reads the mobile and
 * name extras and shows them. The code button opens VerifyCodeDialog for that mobile and keeps the
 * session id it returns. The confirm button checks that a code was entered and passes mobile, code
 * and session id to PRzMobile.rzMobile.
 */
package com.torlelio.view.base.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.parsent.PRzMobile;
import com.torlelio.view.dialog.VerifyCodeDialog;
import com.torlelio.view.dialog.VerifyCodeDialogListener;
import com.talvatec.qiweibao.R;

/**
 * 实名认证：登录的手机号未认证时，用短信验证码认证后再登录
 */
public class RzMobileActivity extends XActivity<PRzMobile> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.edit_yanzm)
    EditText edit_yanzm;
    @BindView(R.id.btn_code)
    Button btn_code;

    private String mobile;
    /**
     * Set only when the verify dialog confirms, so it is still null if the user confirms without
     * having requested a code.
     */
    private String sessionId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_rz_mobile;
    }

    @Override
    public PRzMobile newP() {
        return new PRzMobile();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // Kept in a field because both the dialog and the confirm request need it later.
        mobile = getIntent().getStringExtra("mobile");
        tv_name.setText(MyStringUtil.show(getIntent().getStringExtra("name")));
        tv_mobile.setText(MyStringUtil.show(mobile));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code://获取验证码
                new VerifyCodeDialog(context, mobile, new VerifyCodeDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(String phone, String id) {
                        // Only the returned id is stored; it must be kept until confirm, where it
                        // goes with the code to the presenter.
                        sessionId = id;
                        btn_code.setText("已发送");
                    }
                }).show();
                break;
            case R.id.btn_regist://认证
                // Trimmed, so a code of only spaces counts as empty and is rejected below.
                String code = edit_yanzm.getText().toString().trim();
                if (MyStringUtil.isEmpty(code)) {
                    ToastUtils.showCustomToast("请输入验证码");
                    return;
                }
                getP().rzMobile(context, mobile, code, sessionId);
                break;
        }
    }
}
