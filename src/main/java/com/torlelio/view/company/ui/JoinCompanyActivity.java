/*
 * Runs the screen for applying to join a company. On start it fills in the stored phone number
 * and, when suitable, the user name, and sets up the header back and submit buttons. Tapping the
 * company name opens a selection dialog, whose OK callback stores the company id and shows the
 * chosen name. Submit checks the id and the employee name, then passes them to the presenter's
 * addJoinCompany. addSuccess closes the screen.
 */
package com.torlelio.view.company.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.company.parsent.PJoinCompany;
import com.torlelio.widget.dialog.MyCompanyDialog;
import com.talvatec.qiweibao.R;

public class JoinCompanyActivity extends XActivity<PJoinCompany> {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.et_member_phone)
    EditText mEtMemberPhone;
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    /**
     * Null until a company is chosen in the dialog; addData refuses to submit while it is empty.
     */
    private String mCompanyId;

    @Override
    public PJoinCompany newP() {
        return new PJoinCompany();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initUI();
    }

    private void initUI() {
        initHead();
        mEtMemberPhone.setText(MyStringUtil.show(SPUtils.getSValues("memberMobile")));
        // For example, if the stored user name is a phone number, the name field stays blank and
        // must be typed in.
        String memberName = SPUtils.getUserName();
        if (MyStringUtil.isNotEmpty(memberName) && !MyPhoneUtil.isPhoneNumber(memberName)) {//memberName不为空，且memberName不为手机号，则显示用户名
            mEtMemberName.setText(memberName);
        }
        mTvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogChooseCompany();
            }
        });
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);

        //返回
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        //标题
        mTvHeadTitle.setText("入职申请");

        //右边按钮
        mTvHeadRight.setText("提交");
        // The submit action runs from OnMoreClick, not from onClick directly.
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                addData();
            }
        });
    }

    /**
     * 提交
     */
    private void addData() {
        // Checks run in order and each returns on failure, so only one toast appears: with no
        // company chosen, a missing name is not reported.
        if (MyStringUtil.isEmpty(mCompanyId)) {
            ToastUtils.showCustomToast("请选择公司");
            return;
        }
        // Trimming makes a name of only spaces, such as "   ", count as empty.
        String memberName = mEtMemberName.getText().toString().trim();
        if (MyStringUtil.isEmpty(memberName)) {
            ToastUtils.showCustomToast("请输入员工姓名");
            return;
        }
        getP().addJoinCompany(context, mCompanyId, memberName);
    }

    /**
     * Public, and closes the screen through ActivityManager in the same way as the back button.
     */
    public void addSuccess() {
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * 显示框：选择公司
     */
    MyCompanyDialog companyDialog;

    private void showDialogChooseCompany() {
        // Created on the first tap only and then reused on later taps.
        if (companyDialog == null) {
            companyDialog = new MyCompanyDialog(context);
        }
        companyDialog.show();
        // The OK listener is set again after each show(); on OK it saves the id that addData
        // checks and shows the company name.
        companyDialog.setOnOkListener(new MyCompanyDialog.OnOkListener() {
            @Override
            public void setOnOkListener(String companyId, String companyName) {
                mCompanyId = companyId;
                mTvCompanyName.setText(companyName);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_join_company;
    }


}
