/*
 * Dialog for entering how many units of a sorting item to sort, bounded by the unsorted quantity
 * (qty minus sortQty) computed once in the constructor. showUI shows the dialog and then fills the
 * item fields, prefilling the count with that unsorted quantity. The plus and minus buttons step
 * the count by one and never go below zero, and a text watcher shows a tip while the entry exceeds
 * the limit. The OK button checks the entry and hands a whole number to the listener.
 * setOnOkListener also pops up the soft keyboard on the count field.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sort.model.SortWareBean;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;

/**
 * 分拣选择商品弹窗
 */
public class MyChooseSortWareDialog extends BaseDialog<MyChooseSortWareDialog> {

    private String cid;
    private Context mContext;
    private SortWareBean sortWareBean;
    /**
     * Kept as the decimal string from MyStringUtil.getDecimal and parsed with Double.valueOf
     * whenever the entry is checked.
     */
    private String unSortQty;//未分拣数
    private OnOkListener listener;
    /**
     * True hides the outbound number and bucket number rows in showUI.
     */
    private boolean carModel;

    public interface OnOkListener {
        void setOnOkListener(int count);
    }

    /**
     * Registering the listener also schedules the keyboard, so the count field must be bound by
     * the time the delayed task runs.
     */
    public void setOnOkListener(final OnOkListener listener) {
        this.listener = listener;
        showInput();
    }

    private void showInput() {
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The task shows the keyboard 200 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm2 = (InputMethodManager) mEtCount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(mEtCount, 0);
            }
        }, 200);
    }

    @BindView(R.id.iv_count_add)
    View mIvCountAdd;
    @BindView(R.id.iv_count_subtract)
    View mIvCountSubtract;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.tv_out_no)
    TextView mTvOutNo;
    @BindView(R.id.tv_ware_nm)
    TextView mTvWareNm;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_ware_gg)
    TextView mTvWareGg;
    @BindView(R.id.tv_qty)
    TextView mTvQty;
    @BindView(R.id.tv_un_sort_qty)
    TextView mTvUnSortQty;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.view_cancel)
    View mViewCancel;//取消按钮
    @BindView(R.id.view_ok)
    View mViewOk;//确定按钮
    @BindView(R.id.view_reset)
    View mViewReset;//重置按钮
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_bucket_no)
    TextView mTvBucketNo;
    @BindView(R.id.view_out_no)
    View viewOutNo;
    @BindView(R.id.view_driver)
    View viewDriver;
    @BindView(R.id.view_bucket_no)
    View viewBucketNo;

    public MyChooseSortWareDialog(Activity mContext, SortWareBean sortWareBean, boolean carModel) {
        super(mContext, true);
        this.mContext = mContext;
        this.sortWareBean = sortWareBean;
        // Example: qty 10 and sortQty 3 give 7, which becomes both the default entry and the upper
        // bound.
        this.unSortQty = MyStringUtil.getDecimal(sortWareBean.getQty().subtract(sortWareBean.getSortQty()));
        this.carModel = carModel;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_sort_choose_ware, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        mIvCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAddSubtractUI(true);
            }
        });

        mIvCountSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               doAddSubtractUI(false);
            }
        });

        // Runs on every change, including the setText calls from showUI and the plus and minus
        // buttons, so the tip always follows the current entry.
        mEtCount.addTextChangedListener(new MyAfterTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                doCountTipUI(trim);
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        // The reset button is not used in this dialog.
        mViewReset.setVisibility(View.GONE);
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qty = mEtCount.getText().toString().trim();
                if (mEtCount.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(qty)) {
                    ToastUtils.error("数量不能为空");
                    return;
                }
                if (!MyStringUtil.isNumber(qty)) {
                    ToastUtils.error("数量格式不正确");
                    return;
                }
                // Example with unSortQty "7": "7.5" is rejected, while "3.9" passes and reaches
                // the listener as 3, because intValue drops the fraction.
                Double qtyInt = Double.valueOf(qty);
                Double unSortQtyInt = Double.valueOf(unSortQty);
                if (qtyInt < 0) {
                    ToastUtils.error("数量不能小于0");
                    return;
                }
                if (qtyInt > unSortQtyInt) {
                    ToastUtils.error("数量不能超过" + unSortQty);
                    return;
                }
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) listener.setOnOkListener(qtyInt.intValue());
                dismiss();
            }
        });
    }

    private void doCountTipUI(String trim) {
        // Despite its name, empty is true only for non-blank text without a minus sign. Blank or
        // negative text just clears the tip.
        boolean empty = MyStringUtil.isNotEmpty(trim) && !MyStringUtil.isContains(trim, "-");
        if (empty) {
            if (!MyStringUtil.isNumber(trim)) {
                mTvTip.setText("");
                return;
            }
            Double qtyInt = Double.valueOf(trim);
            Double unSortQtyInt = Double.valueOf(unSortQty);
            if (qtyInt > (unSortQtyInt)) {
                showStorageTip();
            } else {
                mTvTip.setText("");
            }
        } else {
            mTvTip.setText("");
        }
    }

    /**
     * Writing the default count into mEtCount fires the text watcher, which leaves the tip empty
     * because the default never exceeds the limit.
     */
    public MyChooseSortWareDialog showUI() {
        show();
        mEtCount.setText(unSortQty);//默认未分拣数
        mTvWareNm.setText(sortWareBean.getWareNm());
        mTvTip.setText("");
        mTvOutNo.setText(sortWareBean.getOutNo());
        // Only the outbound and bucket rows depend on carModel. The driver row keeps its layout
        // visibility.
        if (carModel) { //车销不需要用到
            viewOutNo.setVisibility(View.GONE);
            viewBucketNo.setVisibility(View.GONE);
        } else {
            viewOutNo.setVisibility(View.VISIBLE);
            viewBucketNo.setVisibility(View.VISIBLE);
        }
        // A missing bucket number shows the placeholder text instead of an empty field.
        if (MyStringUtil.isEmpty(sortWareBean.getBucketNo())) {
            mTvBucketNo.setText("未编码");
        } else {
            mTvBucketNo.setText(sortWareBean.getBucketNo());
        }
        mTvDriver.setText(sortWareBean.getDriverName());
        mTvQty.setText(MyStringUtil.getDecimal(sortWareBean.getQty()));
        mTvUnSortQty.setText(unSortQty);
        mTvUnit.setText(sortWareBean.getUnitName());
        mTvWareGg.setText(sortWareBean.getWareGg());
        mEtCount.requestFocus();
        return this;
    }

    /**
     * Non-numeric text counts as empty, so plus gives 1 and minus gives 0. Otherwise the value
     * moves by one through BigDecimal: 2.5 plus gives 3.5, and 0.5 minus would be -0.5, which is
     * clamped to 0.
     */
    private void doAddSubtractUI(boolean isAdd) {
        String countStr = mEtCount.getText().toString().trim();
        if (!MyStringUtil.isNumber(countStr)) {
            countStr = "";
        }
        String mCount = "";
        if (isAdd) {
            if (MyStringUtil.isEmpty(countStr)) {
                mCount = "1";
            } else {
                mCount = MyStringUtil.getDecimal(MyMathUtils.add(new BigDecimal(countStr), 1));
            }
        } else {
            if (MyStringUtil.isEmpty(countStr)) {
                mCount = "0";
            } else {
                BigDecimal subtract = MyMathUtils.subtract(new BigDecimal(countStr), 1);
                if (subtract.doubleValue() < 0) {
                    mCount = "0";
                } else {
                    mCount = MyStringUtil.getDecimal(subtract);
                }
            }
        }
        mEtCount.setText(mCount);
        // Puts the cursor after the new text so typing continues at the end.
        mEtCount.setSelection(mCount.length());
    }

    private void showStorageTip() {
        // Forces the tip visible in case the layout starts it hidden. The other branches only
        // clear its text.
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText("输入的数量超出未分拣数");
    }
}
