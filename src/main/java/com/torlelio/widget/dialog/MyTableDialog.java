/*
 * Edits the values of one table row in a dialog: receiver or delivery count, count, price,
 * discount rate, max and min quantities, production date and remark. Callers set an OnOkListener
 * and call showUI with a TableResult. showUI shows the dialog, then fills each row and shows or
 * hides it according to the TableResult flags. setUiBeforShow makes price and discount rate update
 * each other, using the focusPrice and focusDiscountRate flags so that only the field the user is
 * editing drives the other one. On confirm, the count is checked, the user may be asked to confirm
 * a changed count, and doOk packs the trimmed inputs into a new TableResult for the listener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.widget.model.TableResult;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

public class MyTableDialog extends BaseDialog<MyTableDialog> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_reset)
    View mViewReset;
    @BindView(R.id.view_count)
    View mViewCount;
    @BindView(R.id.view_ok)
    View mViewOk;
    @BindView(R.id.view_cancel)
    View mViewCancel;
    @BindView(R.id.view_unit)
    View mViewUnit;
    @BindView(R.id.view_qty)
    View mViewQty;
    @BindView(R.id.et_receiver_count)
    EditText mEtReceiverCount;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_discount_rate)
    EditText mEtDiscountRate;
    @BindView(R.id.tv_sale_price)
    TextView mTvSalePrice;
    @BindView(R.id.view_max_qty)
    View mViewMaxQty;
    @BindView(R.id.et_max_qty)
    EditText mEtMaxQty;
    @BindView(R.id.view_min_qty)
    View mViewMinQty;
    @BindView(R.id.et_min_qty)
    EditText mEtMinQty;
    @BindView(R.id.view_produce_date)
    View mViewProduceDate;
    @BindView(R.id.et_produce_date)
    EditText mEtProduceDate;
    @BindView(R.id.view_remark)
    View mViewRemark;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_receiver_label)
    TextView mTvReceiverLabel;
    @BindView(R.id.view_receiver_count)
    View mViewReceiverCount;
    @BindView(R.id.tv_stk_qty)
    TextView mTvStkQty;
    @BindView(R.id.tv_max_qty_label)
    TextView mTvMaxQtyLabel;
    @BindView(R.id.tv_min_qty_label)
    TextView mTvMinQtyLabel;
    @BindView(R.id.iv_produce_date)
    ImageView mIvProduceDate;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_ooc_qty)
    TextView mTvOocQty;
    @BindView(R.id.view_sale_price)
    View mViewSalePrice;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.view_price)
    View mViewPrice;
    @BindView(R.id.view_ware_remark)
    View mViewWareRemark;
    @BindView(R.id.tv_sy_qty)
    TextView mTvSyQty;
    @BindView(R.id.view_discount_rate)
    View mViewDiscountRate;
    @BindView(R.id.parent)
    View parent;

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    private Activity activity;

    public MyTableDialog(Activity activity) {
        super(activity, true);
        this.activity = activity;
    }

    /**
     * Stays null when the one-argument constructor is used; initUI then passes null to the
     * Step5Util checks.
     */
    private OrderTypeEnum orderTypeEnum;

    public MyTableDialog(Activity activity, OrderTypeEnum orderTypeEnum) {
        super(activity, true);
        this.activity = activity;
        this.orderTypeEnum = orderTypeEnum;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_table, null);
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) ||
                Step5Util.getInstance().isCarOrder(orderTypeEnum)) {
            // For order types that Step5Util reports as Dh or Car orders, the count field also
            // accepts a sign and decimals, so negative and fractional counts can be typed.
            mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * 弹层显示之前的设置
     */
    @Override
    public void setUiBeforShow() {
        // These focus listeners only set flags; they never clear a flag on focus loss. Whichever
        // of the two fields last gained focus stays marked as the one driving the other.
        mEtDiscountRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusDiscountRate = true;
                    focusPrice = false;
                }
            }
        });
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusPrice = true;
                    focusDiscountRate = false;
                }
            }
        });
        mEtDiscountRate.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String discountRate = s.toString().trim();
                // The price is rewritten only while the discount rate is the driving field. The
                // price watcher then fires with focusPrice false and does not write the discount
                // rate back, which stops the two watchers from feeding each other in a loop.
                if (focusDiscountRate) {
                    String salePrice = mTvSalePrice.getText().toString().trim();
                    // The new price is derived from the sale price shown and the rate just typed,
                    // through MyUnitUtil.getPriceByDiscountRate.
                    mEtPrice.setText(MyUnitUtil.getPriceByDiscountRate(salePrice, discountRate));
                }
            }
        });
        mEtPrice.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                if (focusPrice) {
                    // A typed price updates the discount rate only when the discount-rate row is
                    // enabled in the TableResult. Without that flag, price edits leave the rate
                    // alone.
                    if (MyTrueUtil.isTrue(mTableResult.isDiscountRateB())) {
                        // When noPriceTag equals 1, the rate is forced to "100" and the sale price
                        // is recomputed from the typed price with a rate of "1". Otherwise only
                        // the rate is recomputed from the original sale price and the new price.
                        if (MyStringUtil.eq(1, mTableResult.getNoPriceTag())) {
                            mEtDiscountRate.setText("100");
                            mTvSalePrice.setText(MyUnitUtil.getSalePriceByDiscountRateAndPrice(price, "1", false));
                        } else {
                            mEtDiscountRate.setText(MyUnitUtil.getDiscountRateByPrice(mTableResult.getSalePrice(), price));
                        }
                    }
                }
            }
        });
        mViewWareRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogWareRemark();
            }
        });
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reset clears the editable fields but not the discount rate or the sale price. Clearing
        // the price still fires its watcher, so if price has focus, the rate is recomputed from an
        // empty price.
        mViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtReceiverCount.setText("");
                mEtCount.setText("");
                mEtPrice.setText("");
                mEtMaxQty.setText("");
                mEtMinQty.setText("");
                mEtProduceDate.setText("");
                mEtRemark.setText("");
            }
        });
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = mEtCount.getText().toString().trim();
                // The empty-count check applies only when a TableResult was given and it marks the
                // count as required. Otherwise an empty count goes through to doOk.
                if (MyNullUtil.isNotNull(mTableResult) && mTableResult.isNotNullCount()) {
                    if (MyStringUtil.isEmpty(count)) {
                        ToastUtils.error("数量不填为空");
                        return;
                    }
                }
                MyKeyboardUtil.closeKeybord(mEtCount, activity);
                // The confirmation is needed only when countCheck is non-empty and differs from
                // the typed count. For example, countCheck "5" with count "3" shows the tip, and
                // doOk runs only if the user confirms. countCheck "5" with count "5" calls doOk
                // directly.
                boolean showDialogTip = MyNullUtil.isNotNull(mTableResult) && MyStringUtil.isNotEmpty(mTableResult.getCountCheck()) && MyStringUtil.noEq(mTableResult.getCountCheck(), count);
                if (showDialogTip) {
                    MyDialogUtil.getInstance().showDialogPublicTip(activity, "输入的数量(" + count + ")与原数量(" + mTableResult.getCountCheck() + ")不一致，是否确认？").setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            doOk();
                        }
                    });
                } else {
                    doOk();
                }
            }
        });
    }

    /**
     * With no listener set, nothing happens and the dialog stays open. Otherwise every field is
     * read as trimmed text, including fields in hidden rows.
     */
    public void doOk() {
        if (listener != null) {
            String receiverCount = mEtReceiverCount.getText().toString().trim();
            String count = mEtCount.getText().toString().trim();
            String price = mEtPrice.getText().toString().trim();
            String discountRate = mEtDiscountRate.getText().toString().trim();
            String maxQty = mEtMaxQty.getText().toString().trim();
            String minQty = mEtMinQty.getText().toString().trim();
            String remark = mEtRemark.getText().toString().trim();
            String produceDate = mEtProduceDate.getText().toString().trim();
            // If MyTimeUtils.isDate rejects the production-date text, the method returns before
            // the listener is called or the dialog is dismissed.
            if (!MyTimeUtils.isDate(produceDate)) {
                return;
            }
            TableResult tableResult = new TableResult();
            tableResult.setReceiverCount(receiverCount);
            tableResult.setCount(count);
            tableResult.setDiscountRate(discountRate);
            tableResult.setPrice(price);
            tableResult.setMaxQty(maxQty);
            tableResult.setMinQty(minQty);
            tableResult.setProduceDate(produceDate);
            tableResult.setRemark(remark);
            // The ratio (hsNum) and the max and min units are not editable here, so they are
            // copied over from the TableResult passed to showUI.
            if (MyNullUtil.isNotNull(mTableResult)) {
                tableResult.setHsNum(mTableResult.getHsNum());
                tableResult.setMaxUnit(mTableResult.getMaxUnit());
                tableResult.setMinUnit(mTableResult.getMinUnit());
            }
            // The listener gets a new TableResult, not the one passed to showUI, and the dialog is
            // dismissed after the listener returns.
            listener.setOnListener(tableResult);
            dismiss();
        }
    }

    /**
     * Set by the focus listeners and by doEditTextFoucs. They are read by the text watchers to
     * decide which of price and discount rate drives the other.
     */
    private boolean focusDiscountRate;
    private boolean focusPrice;
    private TableResult mTableResult;

    /**
     * show() comes first, and the views bound in onCreateView are filled only after it. With a
     * null argument, the dialog is shown with its layout defaults and no field is filled.
     */
    public MyTableDialog showUI(TableResult m) {
        this.mTableResult = m;
        show();
        if (MyNullUtil.isNotNull(m)) {
            if (MyStringUtil.isNotEmpty(mTableResult.getTitle())) {
                mTvTitle.setText(mTableResult.getTitle());
            } else {
                // The default title is used when the TableResult has no title.
                mTvTitle.setText("温馨提示");
            }
            mEtReceiverCount.setText(MyStringUtil.getDecimal(m.getReceiverCount()));
            mTvUnit.setText(MyStringUtil.show(m.getUnit()));
            mEtCount.setText(MyStringUtil.getDecimal(m.getCount()));
            // The focus flags normally start false, so this initial price fill does not make the
            // price watcher recompute the discount rate.
            mEtPrice.setText(MyStringUtil.getDecimal(m.getPrice()));
            mEtRemark.setText(MyStringUtil.show(m.getRemark()));

            if (m.isDeliveryCountB()) {
                mTvReceiverLabel.setText("本次配送:");
            } else {
                mTvReceiverLabel.setText("客户收货:");
            }
            // The receiver row is hidden only when both the delivery flag and the receiver flag
            // are false. The label above says which of the two meanings the row has.
            mViewReceiverCount.setVisibility(!m.isDeliveryCountB() && !m.isReceiverCountB() ? View.GONE : View.VISIBLE);
            mViewUnit.setVisibility(m.isUnitB() ? View.VISIBLE : View.GONE);
            mViewCount.setVisibility(m.isCountB() ? View.VISIBLE : View.GONE);
            mViewPrice.setVisibility(m.isPriceB() ? View.VISIBLE : View.GONE);
            mViewRemark.setVisibility(m.isRemarkB() ? View.VISIBLE : View.GONE);
            mViewSalePrice.setVisibility(MyTrueUtil.isTrue(m.isSalePriceB()) ? View.VISIBLE : View.GONE);
            mViewDiscountRate.setVisibility(MyTrueUtil.isTrue(m.isDiscountRateB()) ? View.VISIBLE : View.GONE);
            mTvSalePrice.setText(MyStringUtil.getDecimal(m.getSalePrice()));
            mEtDiscountRate.setText(MyStringUtil.getDecimal(m.getDiscountRate()));
            if (MyStringUtil.isNotEmpty(m.getCountTv())) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(m.getCountTv());
            } else {
                mTvCount.setVisibility(View.GONE);
            }
            // This only disables the count field; there is no branch here that enables it again.
            if (!m.isCountEnable()) {
                mEtCount.setEnabled(false);
            }
            if (MyStringUtil.isNotEmpty(m.getPriceTv())) {
                mTvPrice.setVisibility(View.VISIBLE);
                mTvPrice.setText(m.getPriceTv());
            } else {
                mTvPrice.setVisibility(View.GONE);
            }
            // When price editing is not allowed, price and discount rate are locked together, so
            // neither can be changed through the other.
            if (MyTrueUtil.notTrue(m.isPriceEtB())) {
                mEtPrice.setEnabled(false);
                mEtDiscountRate.setEnabled(false);
            }
            if (m.isQtyB()) {
                mViewQty.setVisibility(View.VISIBLE);
                // A ShopInfoBean.Data is built only to hand stock, occupied quantity, hsNum and
                // the two units to MyUnitUtil.setStkUI, which fills the three quantity labels.
                ShopInfoBean.Data data = new ShopInfoBean.Data();
                data.setStkQty(m.getStkQty());
                data.setOccQty(m.getOocQty());
                data.setHsNum(m.getHsNum());
                data.setWareDw(m.getMaxUnit());
                data.setMinUnit(m.getMinUnit());
                MyUnitUtil.setStkUI(data, mTvStkQty, mTvOocQty, mTvSyQty);
            } else {
                mViewQty.setVisibility(View.GONE);
            }
            initMaxMinQty(m);
            initProduceDate(m);
            doEditTextFoucs(m);
            // doFixed runs last, so a fixed sale type locks price and discount rate even if the
            // earlier steps left them enabled.
            doFixed(m);
        }
        return this;
    }

    /**
     * 销售类型为固定时，价格和折扣率不可编辑
     */
    private void doFixed(TableResult m) {
        if (Step5Util.getInstance().isHasFixed(m.getXsTp())) {
            mEtPrice.setEnabled(false);
            mEtDiscountRate.setEnabled(false);
        }
    }

    /**
     * Maps the clicked column to the field that should receive focus. For price and discount rate
     * it also sets the matching flag, so typing there immediately drives the other field. The
     * keyboard is opened only when isShowInput is true. An unlisted enum value leaves focusView
     * null, and nothing is focused.
     */
    private void doEditTextFoucs(TableResult result) {
        TableClickEnum tableClickEnum = result.getTableClickEnum();
        if (MyNullUtil.isNotNull(tableClickEnum)) {
            EditText focusView = null;
            switch (tableClickEnum) {
                case SHOW_DIALOG_COUNT:
                    focusView = mEtCount;
                    break;
                // The check-count column focuses the same count field as the plain count column.
                case SHOW_DIALOG_ChECK_COUNT:
                    focusView = mEtCount;
                    break;
                case SHOW_DIALOG_PRICE:
                    focusView = mEtPrice;
                    focusPrice = true;
                    break;
                case SHOW_DIALOG_DISCOUNT_RATE:
                    focusView = mEtDiscountRate;
                    focusDiscountRate = true;
                    break;
                case SHOW_DIALOG_REMARK:
                    focusView = mEtRemark;
                    break;
                case SHOW_DIALOG_RECEIVER_COUNT:
                    focusView = mEtReceiverCount;
                    break;
                // Receiver count and delivery count share one input, mEtReceiverCount.
                case SHOW_DIALOG_DELIVERY_COUNT:
                    focusView = mEtReceiverCount;
                    break;
                case SHOW_DIALOG_MAX_QTY:
                    focusView = mEtMaxQty;
                    break;
                case SHOW_DIALOG_MIN_QTY:
                    focusView = mEtMinQty;
                    break;
            }
            if (MyNullUtil.isNotNull(focusView)) {
                if (result.isShowInput()) {
                    MyKeyboardUtil.setFocusable(activity, focusView, true);
                }
            }
        }
    }

    private void initMaxMinQty(TableResult m) {
        if (MyTrueUtil.isTrue(m.isMaxQtyB())) {
            mViewMaxQty.setVisibility(View.VISIBLE);
            // The row label is the unit name when one is given, otherwise a generic large-unit
            // label; the min row below works the same way with a small-unit label.
            mTvMaxQtyLabel.setText(MyStringUtil.isEmpty(m.getMaxUnit()) ? "单位(大)" : m.getMaxUnit());
            mEtMaxQty.setText(MyStringUtil.getDecimal(m.getMaxQty()));
        } else {
            mViewMaxQty.setVisibility(View.GONE);
        }
        if (MyTrueUtil.isTrue(m.isMinQtyB())) {
            mViewMinQty.setVisibility(View.VISIBLE);
            mTvMinQtyLabel.setText(MyStringUtil.isEmpty(m.getMinUnit()) ? "单位(小)" : m.getMinUnit());
            mEtMinQty.setText(MyStringUtil.getDecimal(m.getMinQty()));
        } else {
            mViewMinQty.setVisibility(View.GONE);
        }
    }

    private void initProduceDate(TableResult m) {
        boolean endowedB = MyTrueUtil.isTrue(m.isProduceDateB());
        if (endowedB) {
            mViewProduceDate.setVisibility(View.VISIBLE);
            mEtProduceDate.setText(MyStringUtil.show(m.getProduceDate()));
        } else {
            mViewProduceDate.setVisibility(View.GONE);
        }
        // The click listener is attached even when the date row is hidden.
        mIvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = mEtProduceDate.getText().toString();
                boolean isDate = MyTimeUtils.isDate(str);
                if (!isDate) {
                    // The date picker opens on the field's current date if MyTimeUtils.isDate
                    // accepts it, otherwise on today.
                    str = MyTimeUtils.getTodayStr();
                }
                MyDialogUtil.getInstance().showDialogProduceDate(activity, str).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem operItem) {
                        // The picked item's mOperName is written into the field as the date text,
                        // which doOk later checks with MyTimeUtils.isDate.
                        mEtProduceDate.setText(operItem.mOperName);
                    }
                });
            }
        });
    }

    private void showDialogWareRemark() {
        // The chosen remark replaces the remark text rather than being appended to it.
        MyDialogUtil.getInstance().showDialogWareRemark(activity, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem operItem) {
                mEtRemark.setText(operItem.mOperName);
            }
        });
    }

    /**
     * Receives the edited values after doOk has assembled them; the dialog closes right after this
     * callback returns.
     */
    public interface OnOkListener {
        void setOnListener(TableResult data);
    }
}
