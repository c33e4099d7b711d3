/*
 * Collects a payment in a dialog: the caller gives the customer name, the amount due and two flags
 * for staged and approval collection, and gets back the payment type, account, signed amount and
 * commit mode through OnClickListener. onCreateView binds the views, fills the type spinner, sets
 * up the buttons, prefills the amount and starts an account lookup, and setUiBeforShow wires the
 * spinner and the account field. accType, accId and accNo are shared by the spinner listener, the
 * account picker and the lookup callback, so whichever writes last decides what doOk reports.
 */
package com.zenmelio.cashier.order.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.eunm.AccountTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.listener.OnAccountListener;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.torlelio.view.audit.model.AccountListBean;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

//收款
public class MyCarCollectionDialog extends BaseDialog<MyCarCollectionDialog> {

    /**
     * Cast to Activity for the account list and account picker, so the dialog must be built with
     * an Activity context or those casts throw ClassCastException.
     */
    private Context context;
    private OnClickListener listener;

    private String mKhNm;
    private String mMoney;

    /**
     * Starts at 0 and is replaced by the spinner listener or the account lookup; accId stays null
     * until an account is picked or found, and doOk refuses to submit while it is null.
     */
    private Integer accType = 0;
    private Integer accId;
    private String accNo;

    private TextView mTvKhNm, mTvMoney_;
    private EditText mEtMoney;
    private TextView mTvAccount;
    private Spinner mSpinner;
    private ArrayAdapter spinnerAdapter;

    private View mViewCancel, mViewOk, mViewReset;
    private TextView mTvReset, mTvOK;

    OrderTypeEnum orderTypeEnum;
    boolean hasTempCollectionBtn;
    boolean hasAuditCollectionBtn;



    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public MyCarCollectionDialog(Context context, OrderTypeEnum orderTypeEnum, String mKhNm, String mMoney, boolean hasTempCollectionBtn, boolean hasAuditCollectionBtn) {
        super(context, true);
        this.context = context;
        this.orderTypeEnum = orderTypeEnum;
        this.mKhNm = mKhNm;
        this.mMoney = mMoney;
        this.hasTempCollectionBtn = hasTempCollectionBtn;
        this.hasAuditCollectionBtn = hasAuditCollectionBtn;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.x_dialog_my_car_collection, null);

        mTvKhNm = view.findViewById(R.id.tv_khNm);
        mTvMoney_ = view.findViewById(R.id.tv_money_);
        mEtMoney = view.findViewById(R.id.et_money);
        mTvAccount = view.findViewById(R.id.tv_account);

        initSpinner(view);
        initBottom(view);

        doUI();
        queryAccount();
        return view;
    }


    /**
     * The spinner listener looks the chosen label up with AccountTypeEnum.getByName, so these
     * labels double as lookup keys.
     */
    private void initSpinner(View view) {
        List<String> dataList = new ArrayList<>();
        String[] type = {"现金", "微信", "支付宝", "银行卡"};
        for (int i = 0; i < type.length; i++) {
            dataList.add(type[i]);
        }

        mSpinner = view.findViewById(R.id.spinner);
        //创建ArrayAdapter对象
        spinnerAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, dataList);
        //设置只有一个时可以显示下拉列表的样式
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //添加Adapter到Spinner中
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setSelection(2, true);//默认支付宝
    }

    /**
     * For order types accepted by isDhOrder or isTjOrder, both flags turn the reset button into a
     * blue staged button beside an approval OK button, and one flag hides reset and labels OK for
     * that action. Any other order type hides reset and leaves OK with its layout text.
     */
    private void initBottom(View view) {
        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewReset = view.findViewById(R.id.view_reset);
        mViewOk = view.findViewById(R.id.view_ok);

        mTvReset = view.findViewById(R.id.tv_reset);
        mTvOK = view.findViewById(R.id.tv_ok);

        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            if (hasTempCollectionBtn && hasAuditCollectionBtn) {
                mTvReset.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));

                mTvReset.setText("暂存收款");
                mTvOK.setText("审批收款");
            } else if (hasTempCollectionBtn) {
                mViewReset.setVisibility(View.GONE);
                mTvOK.setText("暂存收款");
            } else if (hasAuditCollectionBtn) {
                mViewReset.setVisibility(View.GONE);
                mTvOK.setText("审批收款");
            }
        } else {
            mViewReset.setVisibility(View.GONE);
        }
        // 初始化按钮监听
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When visible, this button always submits commit mode 1.
        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOk(1);// 暂存收款
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode follows the flags, not the order type: both flags or only the approval
                // flag give 2, and only the staged flag or neither gives 1.
                int settleCommit = 1;//收款
                if (hasTempCollectionBtn && hasAuditCollectionBtn) {
                    settleCommit = 2;//审批收款
                } else if (hasTempCollectionBtn) {
                    settleCommit = 1;//暂存收款
                } else if (hasAuditCollectionBtn) {
                    settleCommit = 2;//审批收款
                }
                doOk(settleCommit);
            }
        });
    }



    /**
     * The entry must be numeric, must not exceed MyMathUtils.getABS(mMoney), the same value doUI
     * prefills, and an account must be chosen. Each failure shows a toast and keeps the dialog
     * open.
     */
    private void doOk(int settleCommit) {
        String money = mEtMoney.getText().toString().trim();
        if (!MyStringUtil.isNumber(money)) {
            ToastUtils.error("请输入金额");
            return;
        }
        if (Double.valueOf(money) > Double.valueOf(MyMathUtils.getABS(mMoney))) {
            ToastUtils.error("输入金额超过了");
            return;
        }
        if (MyNullUtil.isNull(accId)) {
            ToastUtils.error("请选择交帐账号");
            return;
        }
        // Restores the sign dropped for display: with mMoney "-80" and an entry of "50", the
        // listener receives "-50".
        if (hasNegative) {
            money = "-" + money;
        }

        // Dismissal happens only here, so without a listener a valid submit leaves the dialog
        // open.
        if (listener != null) {
            listener.setOnClickListener(accType, accId,accNo, money,settleCommit);
            dismiss();
        }
    }

    /**
     * Any "-" in mMoney sets hasNegative and shows mTvMoney_; an empty mMoney leaves the field
     * blank and the flag false.
     */
    private void doUI() {
        mTvKhNm.setText(MyStringUtil.show(mKhNm));
        if (MyStringUtil.isNotEmpty(mMoney)) {
            mEtMoney.setText(MyMathUtils.getABS(mMoney));
            if (mMoney.contains("-")) {
                hasNegative = true;
                mTvMoney_.setVisibility(View.VISIBLE);
            }
        }

    }

    boolean hasNegative = false;

    @Override
    public void setUiBeforShow() {
        // A change of type clears the chosen account and its label, while reselecting the same
        // type keeps them.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = spinnerAdapter.getItem(position).toString();

                AccountTypeEnum accountTypeEnum = AccountTypeEnum.getByName(item);
                if (MyStringUtil.noEq(accType, accountTypeEnum.getType())) {
                    accId = null;
                    accNo = null;
                    accType = accountTypeEnum.getType();
                    mTvAccount.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //选择账户
        mTvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountListBean.AccountBean accountBean = new AccountListBean.AccountBean();
                accountBean.setAccType(accType);
                showDialogAccount(accountBean);
            }
        });
    }

    /**
     * The bean carries only the current type; a picked item's mResId becomes accId and its
     * mOperName becomes accNo.
     */
    private void showDialogAccount(final AccountListBean.AccountBean accountBean) {
        MyDialogUtil.getInstance().showDialogAccount((Activity) context, accountBean)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        accId = dialogMenuItem.mResId;
                        accNo = dialogMenuItem.mOperName;
                        mTvAccount.setText(accNo);
                    }
                });
    }


    /**
     * Loads the accounts asynchronously and preselects one whose isPost equals 1 and whose status
     * is not 1. The loop never breaks, so among several matches the last one wins.
     */
    public void queryAccount() {
        MyParsentUtil.getInstance().queryAccountList((Activity) context, null).setOnAccountListener(new OnAccountListener() {

            @Override
            public void onAccountListener(List<AccountListBean.AccountBean> accountBeanList) {
                if (MyCollectionUtil.isNotEmpty(accountBeanList)) {
                    for (AccountListBean.AccountBean bean : accountBeanList) {
                        if (MyStringUtil.eq(1, bean.getIsPost())
                                && MyStringUtil.noEq(1, bean.getStatus())) {
                            accId = bean.getId();
                            accNo = bean.getAccNo();
                            mTvAccount.setText(accNo);

                            // accType is set before moving the spinner, so the selection listener
                            // sees no type change and keeps the account just set. The type value
                            // is used directly as the spinner position.
                            accType = bean.getAccType();
                            mSpinner.setSelection(bean.getAccType(), true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the payment type, the account id and number, the signed amount string and commit
     * mode 1 or 2.
     */
    public interface OnClickListener {
        void setOnClickListener(int accType, Integer accId, String accNo, String money,int settleCommit);
    }

}
