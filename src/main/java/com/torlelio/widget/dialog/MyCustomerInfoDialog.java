/*
 * Shows a customer's details in a dialog. The constructor keeps the customer record and a separate
 * long limit-day value. onCreateView inflates the layout, binds its views and calls initUI, which
 * wires the buttons and then fills the fields through showUI. The amount field starts masked, and
 * the eye icon swaps it with the real needAmt value and back. Every read from the record sits
 * behind a null check on the record, and null numbers show as empty text.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.view.customer.model.CustomerInfoWebBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.Objects;

/**
 * 客户详情弹窗
 */

public class MyCustomerInfoDialog extends BaseDialog<MyCustomerInfoDialog> {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mtvMoney;
    @BindView(R.id.img_see)
    ImageView mIgSee;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.tv_limit_day)
    TextView mTvLimitDay;
    @BindView(R.id.tv_limit_day_long)
    TextView mTvLimitDayLong;
    @BindView(R.id.tv_customer_type)
    TextView mTvCustomerType;
    @BindView(R.id.tv_sale_type)
    TextView mTvSaleType;
    @BindView(R.id.tv_last_bf_day)
    TextView mTvLastBfDay;
    @BindView(R.id.tv_bay_type)
    TextView mTvBayType;
    @BindView(R.id.tv_linkman)
    TextView mTvLinkman;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public interface OnOkListener {
        void onOkListener(String password);
    }

    /**
     * Both values are set once in the constructor and only read afterwards; either may be null.
     */
    private CustomerInfoWebBean.CustomerInfoBean customerInfo;
    private Integer longLimitDay;

    public MyCustomerInfoDialog(Activity activity, CustomerInfoWebBean.CustomerInfoBean customerInfo, Integer longLimitDay) {
        super(activity);
        this.customerInfo = customerInfo;
        this.longLimitDay = longLimitDay;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_info, null);
        // Binding must follow inflation and come before initUI, since initUI and showUI use the
        // bound views.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        mTvOk.setOnClickListener(v -> {
            dismiss();
        });

        mIgSee.setOnClickListener(v -> {
            // The mask text doubles as the toggle state: while the field shows "*****", a tap
            // reveals the amount, and any other text is masked again.
            if (mtvMoney.getText().equals("*****")) {
                if (customerInfo != null) {
                    // A null needAmt is revealed as empty text, and a missing record is revealed
                    // as "0".
                    mtvMoney.setText((customerInfo.getNeedAmt() == null) ? "" : (String.valueOf(customerInfo.getNeedAmt())));
                } else {
                    mtvMoney.setText("0");
                }
                mIgSee.setBackground(mContext.getResources().getDrawable(com.zenmelio.cashier.R.drawable.x_et_svg_ic_show_password_24dp));
            } else {
                mtvMoney.setText("*****");
                mIgSee.setBackground(mContext.getResources().getDrawable(com.zenmelio.cashier.R.drawable.x_et_svg_ic_hide_password_24dp));
            }
        });
        // Called last so the views are bound and the listeners set before the fields are filled.
        showUI();

    }

    public void showUI() {

        if (customerInfo != null) {

            mTvName.setText(customerInfo.getKhNm());
            mTvCustomerType.setText(customerInfo.getQdtpNm());
            mTvSaleType.setText(customerInfo.getXsjdNm());
            mTvLastBfDay.setText(customerInfo.getScbfDate());
            mTvLinkman.setText(customerInfo.getLinkman());
            mTvMember.setText(customerInfo.getMemberNm());
            // The amount always starts masked here; the eye listener from initUI reveals it.
            mtvMoney.setText("*****");
            mTvBayType.setText((customerInfo.getSettleType() == null) ? "" : customerInfo.getSettleType());
            mTvLimit.setText((customerInfo.getCreditAmt() == null) ? "" : (String.valueOf(customerInfo.getCreditAmt())));
            mTvLimitDay.setText((customerInfo.getAgeDay() == null) ? "" : (String.valueOf(customerInfo.getAgeDay())));
            // longLimitDay comes from the constructor, not the record, but is still shown only
            // when a record exists, e.g. 30 shows as "30" and null as empty text.
            mTvLimitDayLong.setText(Objects.isNull(longLimitDay) ? "" : String.valueOf(longLimitDay));

        }
    }


}
