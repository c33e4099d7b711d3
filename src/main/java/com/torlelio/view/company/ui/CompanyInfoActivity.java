package com.torlelio.view.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.company.model.CompanyInfoBean;
import com.torlelio.view.company.parsent.PCompanyInfo;
import com.torlelio.widget.dialog.MyCameraDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业设置：查看和修改当前公司的信息和图片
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
    private PublicPicAdapter mPicAdapter;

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
        // Only the text button on the right saves; the second right slot is hidden.
        mHeadRight2.setVisibility(View.GONE);
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                save();
            }
        });
        // The adapter must exist before the query, because doCompanyInfo writes the loaded
        // pictures into it.
        initAdapterPic();
        getP().queryCompanyInfo(context, SPUtils.getCompanyId());
    }

    /**
     * 公司图片：添加（拍照、相册）、删除；新选的图片保存时先上传
     */
    private void initAdapterPic() {
        // Three pictures per row.
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean bean) {
                // Removal changes only the adapter; the server keeps the old list until the next
                // save sends picJson.
                mPicAdapter.remove(position);
            }
        });
        mLayoutAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the current picture count.
                new MyCameraDialog(context, mPicAdapter.getData().size(), true).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图返回（ImagePicker.RESULT_CODE_ITEMS）：本地图片加到图片列表，保存时上传
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isNotEmpty(images)) {
                for (ImageItem image : images) {
                    PublicPicBean picBean = new PublicPicBean();
                    picBean.setPic("file://" + image.path);
                    mPicAdapter.addData(picBean);
                }
            }
        }
    }

    /**
     * The presenter calls this only when the reply has data; each field goes through
     * MyStringUtil.show before display.
     */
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
        // An empty picJson leaves the grid as it was instead of clearing it.
        if (MyStringUtil.isNotEmpty(bean.getPicJson())) {
            mPicAdapter.setNewData(JSON.parseArray(bean.getPicJson(), PublicPicBean.class));
        }
    }

    private void save() {
        CompanyInfoBean bean = new CompanyInfoBean();
        // A fresh bean is built on every pass, so the call made after uploading reads the form
        // again.
        bean.setCompanyName(mEtCompany.getText().toString().trim());
        // Company name is the only required field; when it is empty, nothing is uploaded or sent.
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
        // 有新选的图片时先上传，上传后换成服务器的图片名再保存
        List<String> paths = new ArrayList<>();
        for (PublicPicBean pic : mPicAdapter.getData()) {
            if (MyStringUtil.isStartsWith(pic.getPic(), "file://")) {
                paths.add(MyStringUtil.removeStartsWith(pic.getPic(), "file://"));
            }
        }
        if (MyCollectionUtil.isNotEmpty(paths)) {
            MyParsentUtil.getInstance().uploadPicMultiple(context, paths, PicPathEnum.PIC_COMPANY).setOnPicListener(new OnPicListener() {
                @Override
                public void onPicListener(List<CommonPicBean> list) {
                    addPicSuccess(list);
                }
            });
            // Returning here defers the save to addPicSuccess, which calls save again once the
            // upload is done.
            return;
        }
        // The whole grid, with server names in place, is stored as one JSON string.
        bean.setPicJson(JSON.toJSONString(mPicAdapter.getData()));
        getP().updateCompanyInfo(context, SPUtils.getCompanyId(), bean);
    }

    /**
     * 图片上传成功：本地图片依次换成服务器返回的图片名，再保存
     */
    private void addPicSuccess(List<CommonPicBean> list) {
        // This counts only replaced local pictures, so the n-th local picture in grid order takes
        // the n-th returned name.
        int i = 0;
        for (PublicPicBean pic : mPicAdapter.getData()) {
            // When fewer names come back than there are local pictures, the rest keep their prefix
            // and the next save pass uploads them again.
            if (MyStringUtil.isStartsWith(pic.getPic(), "file://") && i < list.size()) {
                pic.setPic(list.get(i).getName());
                // The full and thumbnail fields both get the same returned name, and i advances
                // only here.
                pic.setPicMini(list.get(i++).getName());
            }
        }
        // This goes back through save, which now finds no local pictures when all were matched,
        // and submits.
        save();
    }

    public void updateSuccess() {
        // Keeps the locally stored company name in step with what was just saved.
        SPUtils.setValues("companyName", mEtCompany.getText().toString().trim());
        ToastUtils.showCustomToast("保存成功");
        ActivityManager.getInstance().closeActivity(context);
    }
}
