/*
 * Company creation screen: it collects company details, a registering mobile, a verification code
 * and a salesman, and hands them to PRegisterCompany. Requesting a code opens a dialog, and that
 * dialog's confirm callback supplies the session id sent with the submission. When the server
 * accepts, the presenter posts the task id on EventBus and calls addSuccess, which only closes the
 * screen.
 */
package com.torlelio.view.company.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.model.CompanyInfoBean;
import com.torlelio.view.company.parsent.PRegisterCompany;
import com.torlelio.view.dialog.VerifyCodeDialog;
import com.torlelio.view.dialog.VerifyCodeDialogListener;
import com.talvatec.qiweibao.R;

/**
 * 创建公司：公司信息、注册手机号和验证码；提交后由我的单位查询创建结果
 */
public class RegisterCompanyActivity extends XActivity<PRegisterCompany> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.et_company_name)
    EditText mEtCompany;
    @BindView(R.id.et_industry)
    TextView mEtIndustry;
    @BindView(R.id.et_category)
    TextView mEtCategory;
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    @BindView(R.id.et_leader)
    EditText mEtLeader;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_employee_count)
    EditText mEtEmployeeCount;
    @BindView(R.id.et_salesman_count)
    EditText mEtSalesmanCount;
    @BindView(R.id.et_bizLicense_number)
    EditText mEtBizlicenseNumber;
    @BindView(R.id.et_register_mobile)
    EditText mEtRegisterMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_salesman)
    TextView mEtSalesman;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.layout_add_pic)
    View mLayoutAddPic;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;

    /**
     * Set only by the verification dialog's confirm callback; it stays null if no code was
     * requested on this screen.
     */
    private String sessionId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_register_company;
    }

    @Override
    public PRegisterCompany newP() {
        return new PRegisterCompany();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // The right header text becomes the submit button, and the second right slot is hidden.
        mTvHeadTitle.setText("创建公司");
        mTvHeadRight.setText("提交");
        mHeadRight2.setVisibility(View.GONE);
        // Pre-filled with the mobile saved in SPUtils; the user may change it before requesting a
        // code.
        mEtRegisterMobile.setText(MyStringUtil.show(SPUtils.getMobile()));
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                submit();
            }
        });
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtRegisterMobile.getText().toString().trim();
                // The phone is checked before any dialog opens, so a malformed number never
                // reaches the code request.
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
                        // This replaces any earlier session id, so only the latest confirmed
                        // request is submitted.
                        sessionId = id;
                        // Only the label changes; the code button keeps its listener and stays
                        // clickable.
                        mTvCode.setText("已发送");
                    }
                }).show();
            }
        });
    }

    private void submit() {
        CompanyInfoBean bean = new CompanyInfoBean();
        bean.setCompanyName(mEtCompany.getText().toString().trim());
        // Checks run in the order name, mobile, code. The first failure shows a toast and nothing
        // is sent.
        if (MyStringUtil.isEmpty(bean.getCompanyName())) {
            ToastUtils.showCustomToast("请输入公司名称");
            return;
        }
        String mobile = mEtRegisterMobile.getText().toString().trim();
        // The mobile is checked again here because it can be edited after the code was requested.
        if (!MyPhoneUtil.isPhoneNumber(mobile)) {
            ToastUtils.showCustomToast("请输入正确的手机号");
            return;
        }
        String code = mEtCode.getText().toString().trim();
        // Only the presence of the code is checked; its content is not checked here.
        if (MyStringUtil.isEmpty(code)) {
            ToastUtils.showCustomToast("请输入验证码");
            return;
        }
        bean.setIndustry(mEtIndustry.getText().toString().trim());
        bean.setCategory(mEtCategory.getText().toString().trim());
        bean.setBrand(mEtBrand.getText().toString().trim());
        bean.setLeader(mEtLeader.getText().toString().trim());
        bean.setTel(mEtTel.getText().toString().trim());
        bean.setEmail(mEtEmail.getText().toString().trim());
        bean.setEmployeeCount(mEtEmployeeCount.getText().toString().trim());
        bean.setSalesmanCount(mEtSalesmanCount.getText().toString().trim());
        bean.setBizLicenseNumber(mEtBizlicenseNumber.getText().toString().trim());
        // sessionId is passed as is, even when null. The salesman comes from a TextView and may be
        // empty.
        getP().registerCompany(context, bean, mobile, code, sessionId, mEtSalesman.getText().toString().trim());
    }

    /**
     * This only closes the screen; the new company's result is picked up through the event the
     * presenter posted just before.
     */
    public void addSuccess() {
        ActivityManager.getInstance().closeActivity(context);
    }
}
