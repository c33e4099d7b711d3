/*
 * Offers three choices to a user with no company: register one, join one, or reach customer
 * service. Every button dismisses the dialog first and then either opens the matching activity
 * through ActivityManager or opens a web view with the key "contact". The dialog inherits mContext
 * from BaseDialog rather than declaring it.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.deadline.statebutton.StateButton;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.view.company.ui.JoinCompanyActivity;
import com.torlelio.view.company.ui.RegisterCompanyActivity;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

public class NoCompanyDialog extends BaseDialog<NoCompanyDialog> {
    @BindView(R.id.sb_create_company)
    StateButton mSbCreateCompany;
    @BindView(R.id.sb_join_company)
    StateButton mSbJoinCompany;
    @BindView(R.id.sb_customer_service)
    StateButton mSbCustomerService;

    public NoCompanyDialog(Activity activity) {
        super(activity, true);
    }

    @Override
    public View onCreateView() {
        // Uses the inherited mContext, which each button handler also casts to Activity.
        View inflate = View.inflate(mContext, R.layout.x_dialog_no_company, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        mSbCreateCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before navigation, so the dialog is already closing when the
                // next screen starts.
                dismiss();
                ActivityManager.getInstance().jumpActivity(((Activity) mContext), RegisterCompanyActivity.class);
            }
        });
        mSbJoinCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ActivityManager.getInstance().jumpActivity(((Activity) mContext), JoinCompanyActivity.class);
            }
        });
        mSbCustomerService.setOnClickListener(new View.OnClickListener() {//客服
            @Override
            public void onClick(View view) {
                dismiss();
                MyMenuUtil.jumpWebView(((Activity) mContext), "contact");
            }
        });
    }

    /**
     * Left empty because all button listeners are already attached in initUI during onCreateView.
     */
    @Override
    public void setUiBeforShow() {
    }
}
