/*
 * Confirms what to do with a scanned sale bill, for either a return check or an invoice check as
 * chosen by checkTypeEnum. initUI sets the message from the bill's check state when the view is
 * created. The OK handler in setUiBeforShow repeats the same branching. An already checked bill
 * opens its detail on the CHECK tab. A bill already waiting for another user's check does nothing.
 * Any other bill is first added through addCheckBySale and then opened on the STAY_CHECK tab.
 * Return checks read the Red getters; invoice checks read the plain ones.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.sale.model.SaleBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

public class MyReturnCheckScanDialog extends BaseDialog<MyReturnCheckScanDialog> {


    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.view_cancel)
    View mViewCancel;
    @BindView(R.id.view_reset)
    View mViewReset;
    @BindView(R.id.view_ok)
    View mViewOk;

    /**
     * The message and the OK action each branch on these two fields but read them at different
     * times, so both need to keep the same values from view creation to the OK tap.
     */
    public CheckTypeEnum checkTypeEnum;
    public SaleBean saleBean;

    public MyReturnCheckScanDialog(Activity context, CheckTypeEnum checkTypeEnum, SaleBean saleBean) {
        super(context);
        this.checkTypeEnum = checkTypeEnum;
        this.saleBean = saleBean;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_return_check_scan, null);
        ButterKnife.bind(this, inflate);

        initUI();
        return inflate;
    }

    private void initUI() {
        // The reset button is always hidden, leaving only cancel and OK.
        mViewReset.setVisibility(View.GONE);
        // A null bean means no bill was found for the scanned number; the OK handler returns early
        // in the same case.
        if (MyNullUtil.isNull(saleBean)) {
            mTvContent.setText("未找到该单号的销售退货单!!!");
        } else {
            // The return branch reads getCheckWareRed, getCheckRedById and getCheckRedByName, and
            // the else branch mirrors it with the plain getters.
            if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                // "1" in the check field marks a bill that has already been checked.
                if (MyStringUtil.eq("1", saleBean.getCheckWareRed())) {
                    mTvContent.setText("该销售退货单(" + saleBean.getBillNo() + ")已校验，是否查看详情!");
                } else {
                    //待处理
                    if (SaleTabEnum.STAY_CHECK == SaleTabEnum.getByCheckWare(saleBean.getCheckWareRed()) && MyStringUtil.noEq(SPUtils.getID(), saleBean.getCheckRedById())) {
                        // Reached when the bill is already in STAY_CHECK and its recorded checker
                        // id differs from the logged-in SPUtils.getID(), e.g. a bill claimed by
                        // another user, which this user may not check.
                        mTvContent.setText("该销售退货单(" + saleBean.getBillNo() + ")待校验人(" + saleBean.getCheckRedByName() + ")已存在，您不能再校验！！！");
                    } else {
                        // Only the actionable case turns the text blue; every other message keeps
                        // the layout's colour.
                        mTvContent.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
                        mTvContent.setText("该销售退货单(" + saleBean.getBillNo() + ")未校验，是否加入'待校验'并开始校验？");
                    }
                }
            } else {
                if (MyStringUtil.eq("1", saleBean.getCheckWare())) {
                    mTvContent.setText("该销售发票单(" + saleBean.getBillNo() + ")已校验，是否查看详情!");
                } else {
                    //待处理
                    if (SaleTabEnum.STAY_CHECK == SaleTabEnum.getByCheckWare(saleBean.getCheckWare()) && MyStringUtil.noEq(SPUtils.getID(), saleBean.getCheckById())) {
                        mTvContent.setText("该销售发票单(" + saleBean.getBillNo() + ")待校验人(" + saleBean.getCheckByName() + ")已存在，您不能再校验！！！");
                    } else {
                        mTvContent.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
                        mTvContent.setText("该销售发票单(" + saleBean.getBillNo() + ")未校验，是否加入'待校验'并开始校验？");
                    }
                }
            }
        }
    }

    @Override
    public void setUiBeforShow() {
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before any branch, so each path below, including the early returns,
                // leaves the dialog closed.
                dismiss();
                if (MyNullUtil.isNull(saleBean)) {
                    return;
                }
                if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                    if (MyStringUtil.eq("1", saleBean.getCheckWareRed())) {
                        // The cast relies on mContext being the Activity that was passed to the
                        // constructor.
                        ActivityManager.getInstance().jumpToSaleDetailActivity((Activity) mContext, checkTypeEnum, SaleTabEnum.CHECK, saleBean.getId() + "", null, false);
                    } else {
                        //待处理
                        if (SaleTabEnum.STAY_CHECK == SaleTabEnum.getByCheckWare(saleBean.getCheckWareRed()) && MyStringUtil.noEq(SPUtils.getID(), saleBean.getCheckRedById())) {
                            // The same other-checker case as in the message, so OK only closes the
                            // dialog here.
                            return;
                        }
                        // The jump happens inside the callback, so the detail opens only after
                        // addCheckBySale reports back; the Boolean it carries is not inspected.
                        MyParsentUtil.getInstance().addCheckBySale(null, checkTypeEnum, String.valueOf(saleBean.getId()))
                                .setOnBooleanListener(new OnBooleanListener() {
                                    @Override
                                    public void onBooleanListener(Boolean aBoolean) {
                                        ActivityManager.getInstance().jumpToSaleDetailActivity((Activity) mContext, checkTypeEnum, SaleTabEnum.STAY_CHECK, saleBean.getId() + "", null, false);
                                    }
                                });
                    }
                } else {
                    // Invoice path: the same steps as the return path, but reading getCheckWare
                    // and getCheckById.
                    if (MyStringUtil.eq("1", saleBean.getCheckWare())) {
                        ActivityManager.getInstance().jumpToSaleDetailActivity((Activity) mContext, checkTypeEnum, SaleTabEnum.CHECK, saleBean.getId() + "", null, false);
                    } else {
                        //待处理
                        if (SaleTabEnum.STAY_CHECK == SaleTabEnum.getByCheckWare(saleBean.getCheckWare()) && MyStringUtil.noEq(SPUtils.getID(), saleBean.getCheckById())) {
                            return;
                        }
                        MyParsentUtil.getInstance().addCheckBySale(null, checkTypeEnum, String.valueOf(saleBean.getId()))
                                .setOnBooleanListener(new OnBooleanListener() {
                                    @Override
                                    public void onBooleanListener(Boolean aBoolean) {
                                        ActivityManager.getInstance().jumpToSaleDetailActivity((Activity) mContext, checkTypeEnum, SaleTabEnum.STAY_CHECK, saleBean.getId() + "", null, false);
                                    }
                                });
                    }
                }
            }
        });
    }
}
