/*
 * Shows an editable return form for one ShopInfoBean.Data row. The user edits quantity, price,
 * production date and return type, and the edited row goes back through OnOkListener. The caller
 * builds the dialog, registers a listener and calls showUI, which opens the dialog, stores the row
 * with its isAdd flag and position, and fills the fields. The date and return-type pickers are
 * wired when the layout is inflated, and cancel, reset and confirm are wired in setUiBeforShow.
 * Confirm writes the field text into the same row object before calling the listener.
 */
package com.torlelio.widget.dialog.search;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

/**
 * 说明：列表退货统一弹框
 */
public class MyTableReturnDialog extends BaseDialog<MyTableReturnDialog> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_produce_date)
    EditText mEtProduceDate;
    @BindView(R.id.iv_produce_date)
    ImageView mIvProduceDate;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.view_count)
    View mViewCount;
    @BindView(R.id.view_unit)
    View mViewUnit;
    @BindView(R.id.view_price)
    View mViewPrice;
    @BindView(R.id.view_remark)
    View mViewRemark;
    @BindView(R.id.view_ware_remark)
    View mViewWareRemark;
    @BindView(R.id.view_cancel)
    View mViewCancel;
    @BindView(R.id.view_reset)
    View mViewReset;
    @BindView(R.id.view_ok)
    View mViewOk;
    //回调变量
    private OnOkListener listener;
    /**
     * isAdd and position are only passed through to OnOkListener unchanged; the dialog itself
     * never reads them.
     */
    boolean isAdd; //true添加，false移除
    int position;//下标,位置
    /**
     * Only the two-argument constructor can clear this, and initUI reads it once.
     */
    private boolean hasPrice = true; //是否含有价格

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * Set by showUI. Confirm calls setters on this reference, so the caller's own object is
     * changed.
     */
    ShopInfoBean.Data ware;
    private Activity activity;

    public MyTableReturnDialog(Activity activity) {
        super(activity, true);
        this.activity = activity;
    }

    public MyTableReturnDialog(Activity activity, boolean hasPrice) {
        super(activity, true);
        this.activity = activity;
        this.hasPrice = hasPrice;
    }

    @Override
    public View onCreateView() {
        // Every @BindView field stays null until this bind runs, so initUI must come after it.
        View view = View.inflate(mContext, R.layout.x_dialog_my_table_return, null);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    /**
     * 初始化,其他UI操作
     */
    private void initUI() {
        // Only the row's visibility changes: showUI still fills the price field and confirm still
        // writes it back.
        if (MyTrueUtil.notTrue(hasPrice)) {
            mViewPrice.setVisibility(View.GONE);
        }
        //生产日期
        mIvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the typed date if isDate accepts it, otherwise at today's
                // date.
                String produceDate = mEtProduceDate.getText().toString();
                if (!MyTimeUtils.isDate(produceDate)) {
                    produceDate = MyTimeUtils.getTodayStr();
                }
                MyDialogUtil.getInstance().showDialogProduceDate(activity, produceDate).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        mEtProduceDate.setText(item.mOperName);
                    }
                });
            }
        });
        //退货类型
        mViewWareRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWareRemark();
            }
        });

    }

    @Override
    public void setUiBeforShow() {

        //取消
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //重置
        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the inputs; the stored row is untouched until confirm.
                mEtCount.setText("");
                mEtPrice.setText("");
                mEtProduceDate.setText("");
                mEtRemark.setText("");
            }
        });
        //确认
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品数量,价格，备注
                String count = mEtCount.getText().toString().trim();
                String price = mEtPrice.getText().toString().trim();
                String produceDate = mEtProduceDate.getText().toString().trim();
                // If isDate rejects the production date, confirm stops here silently: nothing is
                // written to the row and the dialog stays open.
                if (!MyTimeUtils.isDate(produceDate)) {
                    return;
                }
                String remark = mEtRemark.getText().toString().trim();
                //1.设置值
                ware.setCurrentCount(count);
                ware.setCurrentPrice(price);
                ware.setCurrentProductDate(produceDate);
                ware.setCurrentBz(remark);
                //2.回调
                if (listener != null) {
                    listener.setOnListener(ware, isAdd, position);
                    dismiss();
                }
            }
        });

    }

    /**
     * 显示弹框并填充商品数据
     */
    public MyTableReturnDialog showUI(ShopInfoBean.Data data, boolean isAdd, int position) {
        // The views are bound only in onCreateView, so the setters below rely on the layout
        // existing once show() returns. The row, isAdd and position stored here are what confirm
        // later uses.
        this.show();
        this.ware = data;
        this.isAdd = isAdd;
        this.position = position;
        //初始化数据
        mTvTitle.setText(data.getWareNm()); //名称
        mTvUnit.setText(data.getCurrentDw()); //单位
        mEtCount.setText(MyStringUtil.getDecimal(data.getCurrentCount())); //数量
        mEtPrice.setText(MyStringUtil.getDecimal(data.getCurrentPrice())); //价格
        mEtProduceDate.setText(data.getCurrentProductDate()); //生产日期
        // The remark field holds the return type, and the return-type picker overwrites it.
        mEtRemark.setText(data.getCurrentBz());//退货类型
        return this;
    }

    //回调
    public interface OnOkListener {
        /**
         * Receives the row object that was edited in place, plus the isAdd and position values
         * given to showUI.
         */
        void setOnListener(ShopInfoBean.Data data, boolean isAdd, int position);
    }

    /**
     * 选择商品备注
     */
    private void showDialogWareRemark() {
        // The chosen item's mOperName replaces the remark text, which discards any typed remark.
        MyDialogUtil.getInstance().showDialogWareRemark(activity, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mEtRemark.setText(item.mOperName);
            }
        });
    }
}
