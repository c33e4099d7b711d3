/*
 * Shows a dialog for editing one return line of a goods bean. It displays the item name and its
 * two unit labels, takes a large-unit count and a small-unit count, and lets the user pick a
 * production date, then writes these values back into the bean. Callers construct the dialog,
 * register an OnOkListener, and call showUI with the bean. Click handlers are attached in
 * setUiBeforShow. The bean held in mWare is the shared state that the OK handler later edits and
 * hands to the listener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

public class MyReturnManagerDialog extends BaseDialog<MyReturnManagerDialog> {
    @BindView(R.id.tv_stk_qty)
    TextView mTvStkQty;
    @BindView(R.id.tv_max_unit)
    TextView mTvMaxUnit;
    @BindView(R.id.et_max_unit_count)
    EditText mEtMaxUnitCount;
    @BindView(R.id.tv_min_unit)
    TextView mTvMinUnit;
    @BindView(R.id.et_min_unit_count)
    EditText mEtMinUnitCount;
    @BindView(R.id.et_produce_date)
    EditText mEtProduceDate;
    @BindView(R.id.iv_produce_date)
    ImageView mIvProduceDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_ok)
    View mViewOk;
    @BindView(R.id.view_reset)
    View mViewReset;
    @BindView(R.id.view_cancel)
    View mViewCancel;
    /**
     * Kept as an Activity because the production-date picker helper is passed an Activity, not the
     * base context.
     */
    private Activity activity;
    private OnOkListener listener;
    /**
     * Bean from the last showUI call. The OK handler mutates this same object, so the caller's own
     * reference sees the new values too.
     */
    private ShopInfoBean.Data mWare;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyReturnManagerDialog(Activity activity) {
        super(activity,true);
        this.activity = activity;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_return_manager, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        // The reset control starts hidden, so its clear-all handler below runs only if something
        // makes the control visible again.
        mViewReset.setVisibility(View.GONE);
    }

    @Override
    public void setUiBeforShow() {
        mIvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field holds no valid date, today's date seeds the picker instead; for
                // example, an empty field opens the picker at today.
                String produceDate = mEtProduceDate.getText().toString();
                if (!MyTimeUtils.isDate(produceDate))
                    produceDate = MyTimeUtils.getTodayStr();
                MyDialogUtil.getInstance().showDialogProduceDate(activity, produceDate).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        // The picked item's name text becomes the field value, so the date format
                        // is whatever the picker supplies.
                        mEtProduceDate.setText(item.mOperName);
                    }
                });
            }
        });

        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtMaxUnitCount.setText("");
                mEtMinUnitCount.setText("");
                mEtProduceDate.setText("");
            }
        });

        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String maxCount = mEtMaxUnitCount.getText().toString().trim();
                String minCount = mEtMinUnitCount.getText().toString().trim();
                String produceDate = mEtProduceDate.getText().toString().trim();
                // OK does nothing while the date is invalid or no bean was given. The two counts
                // are not checked and are stored as trimmed strings, which may be empty.
                if (!MyTimeUtils.isDate(produceDate) || null == mWare)
                    return;
                // Counts and date are written into the bean before the listener runs. Without a
                // listener the bean is still changed, but the dialog stays open.
                mWare.setCurrentCount(maxCount);
                mWare.setCurrentMinCount(minCount);
                mWare.setCurrentProductDate(produceDate);

                if (null != listener) {
                    listener.setOnListener(mWare);
                    dismiss();
                }
            }
        });
    }

    public MyReturnManagerDialog showUI(ShopInfoBean.Data bean) {
        mWare = bean;

        // The dialog is shown first and the fields are filled after; the view fields themselves
        // are bound in onCreateView. A null bean shows the dialog without touching any field, so
        // earlier values stay.
        show();
        if (MyNullUtil.isNotNull(bean)) {
            mTvTitle.setText(bean.getWareNm());

            mTvMaxUnit.setText(MyStringUtil.show(bean.getWareDw()));
            mTvMinUnit.setText(MyStringUtil.show(bean.getMinUnit()));

            // Counts pass through getDecimal rather than being copied raw, while the unit labels
            // and the date pass through show.
            mEtMaxUnitCount.setText(MyStringUtil.getDecimal(bean.getCurrentCount()));
            mEtMinUnitCount.setText(MyStringUtil.getDecimal(bean.getCurrentMinCount()));
            mEtProduceDate.setText(MyStringUtil.show(bean.getCurrentProductDate()));
        }
        return this;
    }

    public interface OnOkListener {
        void setOnListener(ShopInfoBean.Data bean);
    }
}
