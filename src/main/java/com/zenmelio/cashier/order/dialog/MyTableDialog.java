/*
 * Shows an editable dialog for one order line, where the user can change the receiver or delivery
 * count, count, price, discount rate, large and small unit quantities, production date and remark.
 * A caller builds the dialog, registers an OnOkListener, then calls showUI with a TableResult
 * whose flags decide which rows are visible, which are editable and which input gets focus. While
 * the dialog is open, text watchers keep price and discount rate in step. Two focus flags guard
 * them so that only the field being typed in drives the other. Pressing OK checks the count and
 * production date, may ask for confirmation, and passes a new TableResult with the typed values to
 * the listener before dismissing.
 */
package com.zenmelio.cashier.order.dialog;

import com.torlelio.utils.MyTrueUtil;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.kit.MyKeyboardUtil;

import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.TableResult;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

/**
 * 订单表格填内容
 */
public class MyTableDialog extends BaseDialog<MyTableDialog> {
    View parent;
    TextView mTvTitle, mTvReceiverLabel, mTvUnit, mTvCount, mTvPrice, mTvStkQty, mTvOocQty, mTvSyQty, mTvSalePrice,
            mTvMaxQtyLabel;
    EditText mEtReceiverCount, mEtCount, mEtMinQty, mEtProduceDate,
            mEtRemark, mEtPrice, mEtDiscountRate, mEtMaxQty;
    View mViewReceiverCount, mViewCount, mViewUnit, mViewPrice, mViewRemark, mViewQty, mViewWareRemark, mViewCancel,
            mViewDiscountRate, mViewSalePrice,
            mViewReset, mViewOk, mViewMinQty, mViewMaxQty;
    ImageView mIvProduceDate;
    View mViewProduceDate;
    TextView mTvMinQtyLabel;
    /**
     * Activity used to close the keyboard, request focus and host the tip, date and remark
     * dialogs.
     */
    private Activity activity;
    /**
     * Receives the result from doOk; while it is null, OK neither delivers anything nor dismisses
     * the dialog.
     */
    private OnOkListener listener;

    /**
     * Input given to showUI; the price watcher and the OK handler read its flags and check values
     * after the dialog is shown.
     */
    private TableResult mTableResult;
    /**
     * Order type read in initUI to decide whether the count field takes signed decimals; the
     * one-argument constructor leaves it unset.
     */
    private OrderTypeEnum orderTypeEnum;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyTableDialog(Activity activity) {
        super(activity, true);
        this.activity = activity;
    }

    /**
     * The order type must be supplied at construction, because initUI reads it as soon as the view
     * is created.
     */
    public MyTableDialog(Activity activity, OrderTypeEnum orderTypeEnum) {
        super(activity, true);
        this.activity = activity;
        this.orderTypeEnum = orderTypeEnum;
    }

    /**
     * Inflates the layout and looks up every view; all view fields are assigned only through here,
     * so nothing may touch them before the dialog has built its content.
     */
    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.x_dialog_my_table, null);
        ButterKnife.bind(this, view);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        parent = view.findViewById(R.id.parent);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvReceiverLabel = (TextView) view.findViewById(R.id.tv_receiver_label);
        mEtReceiverCount = (EditText) view.findViewById(R.id.et_receiver_count);
        mTvUnit = (TextView) view.findViewById(R.id.tv_unit);
        mTvCount = (TextView) view.findViewById(R.id.tv_count);
        mEtCount = (EditText) view.findViewById(R.id.et_count);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mEtPrice = (EditText) view.findViewById(R.id.et_price);
        mEtRemark = (EditText) view.findViewById(R.id.et_remark);
        mViewReceiverCount = view.findViewById(R.id.view_receiver_count);
        mViewCount = view.findViewById(R.id.view_count);
        mViewUnit = view.findViewById(R.id.view_unit);
        mViewPrice = view.findViewById(R.id.view_price);
        mViewRemark = view.findViewById(R.id.view_remark);
        mViewWareRemark = view.findViewById(R.id.view_ware_remark);
        mViewQty = view.findViewById(R.id.view_qty);
        mTvStkQty = (TextView) view.findViewById(R.id.tv_stk_qty);
        mTvOocQty = (TextView) view.findViewById(R.id.tv_ooc_qty);
        mTvSyQty = (TextView) view.findViewById(R.id.tv_sy_qty);
        mViewSalePrice = view.findViewById(R.id.view_sale_price);
        mTvSalePrice = (TextView) view.findViewById(R.id.tv_sale_price);
        mViewDiscountRate = view.findViewById(R.id.view_discount_rate);
        mEtDiscountRate = (EditText) view.findViewById(R.id.et_discount_rate);
        mViewMaxQty = view.findViewById(R.id.view_max_qty);
        mTvMaxQtyLabel = (TextView) view.findViewById(R.id.tv_max_qty_label);
        mEtMaxQty = (EditText) view.findViewById(R.id.et_max_qty);
        mViewMinQty = view.findViewById(R.id.view_min_qty);
        mTvMinQtyLabel = (TextView) view.findViewById(R.id.tv_min_qty_label);
        mEtMinQty = (EditText) view.findViewById(R.id.et_min_qty);
        mViewProduceDate = view.findViewById(R.id.view_produce_date);
        mEtProduceDate = (EditText) view.findViewById(R.id.et_produce_date);
        mIvProduceDate = (ImageView) view.findViewById(R.id.iv_produce_date);
        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewReset = view.findViewById(R.id.view_reset);
        mViewOk = view.findViewById(R.id.view_ok);

        // For the two order types Step5Util checks here, the count field accepts signed decimals,
        // so a value such as -2.5 can be typed; other types keep the layout's input type.
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance().isCarOrder(orderTypeEnum)) {
            mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Registers listeners once the views exist. The two focus listeners record which of price and
     * discount rate gained focus last. Each watcher recomputes the other field only while its own
     * field holds that flag, so the text it writes does not set off the reverse watcher in a loop.
     */
    @Override
    public void setUiBeforShow() {
        mEtDiscountRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    focusDiscountRate = true;
                    focusPrice = false;
                }
            }
        });
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    focusPrice = true;
                    focusDiscountRate = false;
                }
            }
        });
        // Typing a discount rate rewrites the price from the displayed sale price and the new
        // rate. Writing the price fires the price watcher, but focusPrice is false at that moment,
        // so the rate is not recomputed.
        mEtDiscountRate.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String discountRate = s.toString().trim();
                if (focusDiscountRate) {
                    String salePrice = mTvSalePrice.getText().toString().trim();
                    mEtPrice.setText(MyUnitUtil.getPriceByDiscountRate(salePrice, discountRate));
                }
            }
        });
        // Typing a price recomputes the discount rate only when isDiscountRateB is true. With
        // noPriceTag equal to 1, the rate is fixed at 100 and the sale price label is derived from
        // the typed price with a rate of "1". Otherwise the rate is derived from the stored sale
        // price and the typed price.
        mEtPrice.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                if (focusPrice && MyTrueUtil.isTrue(mTableResult.isDiscountRateB())) {
                    if (MyStringUtil.eq(1, mTableResult.getNoPriceTag())) {
                        mEtDiscountRate.setText("100");
                        mTvSalePrice.setText(MyUnitUtil.getSalePriceByDiscountRateAndPrice(price, "1", false));
                    } else {
                        mEtDiscountRate.setText(MyUnitUtil.getDiscountRateByPrice(mTableResult.getSalePrice(), price));
                    }

                }
            }
        });
        mViewWareRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogWareRemark();
            }
        });
        // Cancel dismisses without calling the listener, so the caller receives no result.
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clearing fields fires their watchers just as typing does, so if price is the focused
        // field, the discount rate is recomputed from the emptied price.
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
        // OK first rejects an empty count when isNotNullCount is set, then closes the keyboard
        // before any confirmation dialog appears.
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = mEtCount.getText().toString().trim();
                if (MyNullUtil.isNotNull(mTableResult) && mTableResult.isNotNullCount() && MyStringUtil.isEmpty(count)) {
                    ToastUtils.error("数量不填为空");
                    return;
                }

                MyKeyboardUtil.closeKeybord(mEtCount, activity);
                // 输入数量与原数量不同时提示确认
                if (MyNullUtil.isNotNull(mTableResult) && MyStringUtil.isNotEmpty(mTableResult.getCountCheck()) && MyStringUtil.noEq(mTableResult.getCountCheck(), count)) {
                    // For example, with countCheck "5" and a typed count of "6", the prompt
                    // appears and doOk runs only if the user confirms. Returning here keeps the
                    // unconditional doOk below from also running.
                    MyDialogUtil.getInstance().showDialogPublicTip(activity, "输入的数量(" + count + ")与原数量(" + mTableResult.getCountCheck() + ")不一致，是否确认？").setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            doOk();
                        }
                    });
                    return;
                }
                doOk();
            }
        });
    }

    /**
     * Reads every input as trimmed text and builds a fresh TableResult. Fields of mTableResult
     * such as title, unit or the visibility flags are not carried over, so the listener gets only
     * the typed values.
     */
    public void doOk() {
        if (null != listener) {
            String receiverCount = mEtReceiverCount.getText().toString().trim();
            String count = mEtCount.getText().toString().trim();
            String price = mEtPrice.getText().toString().trim();
            String discountRate = mEtDiscountRate.getText().toString().trim();
            String maxQty = mEtMaxQty.getText().toString().trim();
            String minQty = mEtMinQty.getText().toString().trim();
            String remark = mEtRemark.getText().toString().trim();
            String produceDate = mEtProduceDate.getText().toString().trim();
            //检测产期
            if (!MyTimeUtils.isDate(produceDate)) {
                // When MyTimeUtils.isDate rejects the production date text, nothing is sent and
                // the dialog stays open with no message.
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
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            listener.setOnListener(tableResult);
            dismiss();
        }
    }

    /**
     * Stores the input and calls show() before filling any field, because the view fields exist
     * only once the dialog has created its content. Returns this for chaining. With a null
     * tableResult, the dialog shows with the layout's defaults.
     */
    public MyTableDialog showUI(TableResult tableResult) {
        mTableResult = tableResult;
        this.show();
        // 初始化
        if (MyNullUtil.isNotNull(tableResult)) {
            //标题
            if (MyStringUtil.isNotEmpty(tableResult.getTitle())) {
                mTvTitle.setText(tableResult.getTitle());
            } else {
                mTvTitle.setText("温馨提示");
            }
            // 收货数量
            mEtReceiverCount.setText(MyStringUtil.getDecimal(tableResult.getReceiverCount()));
            // 单位
            mTvUnit.setText(MyStringUtil.show(tableResult.getUnit()));
            // 数量
            mEtCount.setText(MyStringUtil.getDecimal(tableResult.getCount()));
            // 价格
            mEtPrice.setText(MyStringUtil.getDecimal(tableResult.getPrice()));
            // 备注
            mEtRemark.setText(MyStringUtil.show(tableResult.getRemark()));
            // 调用配送单标题头更改
            if (tableResult.isDeliveryCountB())
                mTvReceiverLabel.setText("本次配送:");
            else
                mTvReceiverLabel.setText("客户收货:");

            // 赋值显示
            // 配送或客户收货时可见
            mViewReceiverCount.setVisibility((tableResult.isDeliveryCountB() || tableResult.isReceiverCountB()) ? View.VISIBLE : View.GONE);
            mViewUnit.setVisibility(tableResult.isUnitB() ? View.VISIBLE : View.GONE);
            mViewCount.setVisibility(tableResult.isCountB() ? View.VISIBLE : View.GONE);
            mViewPrice.setVisibility(tableResult.isPriceB() ? View.VISIBLE : View.GONE);
            mViewRemark.setVisibility(tableResult.isRemarkB() ? View.VISIBLE : View.GONE);
            mViewSalePrice.setVisibility(MyTrueUtil.isTrue(tableResult.isSalePriceB()) ? View.VISIBLE : View.GONE);
            mViewDiscountRate.setVisibility(MyTrueUtil.isTrue(tableResult.isDiscountRateB()) ? View.VISIBLE : View.GONE);
            // Sale price and discount rate are filled before doEditTextFoucs sets either focus
            // flag, so on a newly created dialog these setText calls do not trigger any
            // recomputation.
            mTvSalePrice.setText(MyStringUtil.getDecimal(tableResult.getSalePrice()));
            mEtDiscountRate.setText(MyStringUtil.getDecimal(tableResult.getDiscountRate()));

            if (MyStringUtil.isNotEmpty(tableResult.getCountTv())) {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(tableResult.getCountTv());
            } else {
                mTvCount.setVisibility(View.GONE);
            }

            // 数量是否可编辑
            if (!tableResult.isCountEnable()) {
                mEtCount.setEnabled(false);
            }

            if (MyStringUtil.isNotEmpty(tableResult.getPriceTv())) {
                mTvPrice.setVisibility(View.VISIBLE);
                mTvPrice.setText(tableResult.getPriceTv());
            } else {
                mTvPrice.setVisibility(View.GONE);
            }

            // Locking only the price would still let the discount watcher rewrite it, so the
            // discount rate is disabled together with it.
            if (MyTrueUtil.notTrue(tableResult.isPriceEtB())) {
                mEtPrice.setEnabled(false);
                mEtDiscountRate.setEnabled(false);
            }
            // Copies the stock figures and both unit names into a ShopInfoBean.Data, so
            // MyUnitUtil.setStkUI can fill the stock, occupied and remaining labels from one
            // object.
            if (tableResult.isQtyB()) {
                mViewQty.setVisibility(View.VISIBLE);
                ShopInfoBean.Data mShopInfo = new ShopInfoBean.Data();
                mShopInfo.setStkQty(tableResult.getStkQty());
                mShopInfo.setOccQty(tableResult.getOocQty());
                mShopInfo.setHsNum(tableResult.getHsNum());
                mShopInfo.setWareDw(tableResult.getMaxUnit());
                mShopInfo.setMinUnit(tableResult.getMinUnit());
                MyUnitUtil.setStkUI(mShopInfo, mTvStkQty, mTvOocQty, mTvSyQty);
            } else {
                mViewQty.setVisibility(View.GONE);
            }
            // 大小单位数量
            initMaxMinQty(tableResult);
            //生产日期
            initProduceDate(tableResult);
            //根据点击项聚焦输入框
            doEditTextFoucs(tableResult);
        }
        return this;
    }

    /**
     * Maps the row the user tapped to its input field. For price and discount rate it also sets
     * the matching focus flag, so the first edit recomputes the other value at once. Focus and
     * keyboard are requested only when isShowInput is true; a null or unlisted enum leaves focus
     * alone.
     */
    private void doEditTextFoucs(TableResult tableResult) {
        TableClickEnum tableClickEnum = tableResult.getTableClickEnum();
        if (MyNullUtil.isNotNull(tableClickEnum)) {
            EditText editText = null;
            switch (tableClickEnum) {
                case SHOW_DIALOG_COUNT:
                case SHOW_DIALOG_ChECK_COUNT:
                    editText = mEtCount;
                    break;
                case SHOW_DIALOG_PRICE:
                    editText = mEtPrice;
                    focusPrice = true;
                    break;
                case SHOW_DIALOG_DISCOUNT_RATE:
                    editText = mEtDiscountRate;
                    focusDiscountRate = true;
                    break;
                case SHOW_DIALOG_REMARK:
                    editText = mEtRemark;
                    break;
                case SHOW_DIALOG_DELIVERY_COUNT:
                case SHOW_DIALOG_RECEIVER_COUNT:
                    editText = mEtReceiverCount;
                    break;
                case SHOW_DIALOG_MAX_QTY:
                    editText = mEtMaxQty;
                    break;
                case SHOW_DIALOG_MIN_QTY:
                    editText = mEtMinQty;
                    break;
                default:
                    break;
            }
            if (MyNullUtil.isNotNull(editText) && tableResult.isShowInput()) {
                MyKeyboardUtil.setFocusable(activity, editText, true);
            }
        }
    }

    /**
     * 大小单位数量
     *
     * @param tableResult
     */
    private void initMaxMinQty(TableResult tableResult) {
        // Each unit row appears only when its flag is true. Its label falls back to a generic
        // large or small unit text when no unit name is given; for example, an empty max unit
        // shows "单位(大)".
        if (MyTrueUtil.isTrue(tableResult.isMaxQtyB())) {
            mViewMaxQty.setVisibility(View.VISIBLE);
            mTvMaxQtyLabel.setText(MyStringUtil.isEmpty(tableResult.getMaxUnit()) ? "单位(大)" : tableResult.getMaxUnit());
            mEtMaxQty.setText(MyStringUtil.getDecimal(tableResult.getMaxQty()));
        } else {
            mViewMaxQty.setVisibility(View.GONE);
        }

        if (MyTrueUtil.isTrue(tableResult.isMinQtyB())) {
            mViewMinQty.setVisibility(View.VISIBLE);
            mTvMinQtyLabel.setText(MyStringUtil.isEmpty(tableResult.getMinUnit()) ? "单位(小)" : tableResult.getMinUnit());
            mEtMinQty.setText(MyStringUtil.getDecimal(tableResult.getMinQty()));
        } else {
            mViewMinQty.setVisibility(View.GONE);
        }
    }

    /**
     * 生产日期
     *
     * @param tableResult
     */
    private void initProduceDate(TableResult tableResult) {
        // Row visibility follows isProduceDateB, but the picker listener below is attached either
        // way.
        if (MyTrueUtil.isTrue(tableResult.isProduceDateB())) {
            mViewProduceDate.setVisibility(View.VISIBLE);
            mEtProduceDate.setText(MyStringUtil.show(tableResult.getProduceDate()));
        } else {
            mViewProduceDate.setVisibility(View.GONE);
        }

        // Each showUI call replaces any earlier listener on the icon. The picker opens at the
        // typed date when isDate accepts it, and at today's date otherwise. The chosen item's
        // mOperName becomes the field text.
        mIvProduceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String produceDate = mEtProduceDate.getText().toString();
                if (!MyTimeUtils.isDate(produceDate)) {
                    produceDate = MyTimeUtils.getTodayStr();
                }
                MyDialogUtil.getInstance().showDialogProduceDate(activity, produceDate).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        mEtProduceDate.setText(dialogMenuItem.mOperName);
                    }
                });
            }
        });
    }

    /**
     * 商品备注弹框
     */
    private void showDialogWareRemark() {
        // Passes null as the second argument; the picked entry's mOperName replaces the whole
        // remark rather than being appended to it.
        MyDialogUtil.getInstance().showDialogWareRemark(activity, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem bean) {
                mEtRemark.setText(bean.mOperName);
            }
        });
    }

    /**
     * 确认回调
     */
    public interface OnOkListener {
        /**
         * Called from doOk with a new TableResult that holds only the values typed into the
         * dialog.
         */
        void setOnListener(TableResult result);
    }

    //标记折扣率与销售价格
    private boolean focusDiscountRate, focusPrice;

}
