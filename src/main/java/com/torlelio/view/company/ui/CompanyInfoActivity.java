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
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.model.CompanyInfoBean;
import com.torlelio.view.company.parsent.PCompanyInfo;
import com.talvatec.qiweibao.R;

/**
 * 企业设置：查看和修改当前公司的信息
 */
public class CompanyInfoActivity extends XActivity<PCompanyInfo> {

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
    @BindView(R.id.layout_add_pic)
    View mLayoutAddPic;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_company_info;
    }

    @Override
    public PCompanyInfo newP() {
        return new PCompanyInfo();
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
        mTvHeadTitle.setText("企业设置");
        mTvHeadRight.setText("保存");
        mHeadRight2.setVisibility(View.GONE);
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                save();
            }
        });
        getP().queryCompanyInfo(context, SPUtils.getCompanyId());
    }

    public void doCompanyInfo(CompanyInfoBean bean) {
        mEtCompany.setText(MyStringUtil.show(bean.getCompanyName()));
        mEtIndustry.setText(MyStringUtil.show(bean.getIndustry()));
        mEtCategory.setText(MyStringUtil.show(bean.getCategory()));
        mEtBrand.setText(MyStringUtil.show(bean.getBrand()));
        mEtLeader.setText(MyStringUtil.show(bean.getLeader()));
        mEtTel.setText(MyStringUtil.show(bean.getTel()));
        mEtEmail.setText(MyStringUtil.show(bean.getEmail()));
        mEtEmployeeCount.setText(MyStringUtil.show(bean.getEmployeeCount()));
        mEtSalesmanCount.setText(MyStringUtil.show(bean.getSalesmanCount()));
        mEtBizlicenseNumber.setText(MyStringUtil.show(bean.getBizLicenseNumber()));
    }

    private void save() {
        CompanyInfoBean bean = new CompanyInfoBean();
        bean.setCompanyName(mEtCompany.getText().toString().trim());
        if (MyStringUtil.isEmpty(bean.getCompanyName())) {
            ToastUtils.showCustomToast("请输入公司名称");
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
        getP().updateCompanyInfo(context, SPUtils.getCompanyId(), bean);
    }

    public void updateSuccess() {
        SPUtils.setValues("companyName", mEtCompany.getText().toString().trim());
        ToastUtils.showCustomToast("保存成功");
        ActivityManager.getInstance().closeActivity(context);
    }
}
