/*
 * Shows one ware in a dialog so the user can set its count, unit (large or small), price, discount
 * rate and remark for an order line. The constructor fixes the order type and feature flags.
 * onCreateView binds the views, and initUI shows or hides rows and attaches listeners. showUI then
 * loads the ware and fills every field. Most listeners read mWare, so showUI must run before the
 * user touches anything. The price and discount-rate fields update each other, guided by the focus
 * flags. The OK button checks the visible required fields and hands all values to OnOkListener.
 */
package com.zenmelio.cashier.order.dialog;

import com.torlelio.utils.MyTrueUtil;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.ConstantUtils;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zenmelio.cashier.util.MyConfigUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyDoubleUtils;
import com.zenmelio.cashier.util.MyEditTextUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.util.Step5Util;
import com.zenmelio.cashier.util.ToastUtils;
import com.zenmelio.cashier.util.WareUtil;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class MyChooseWareDialog extends BaseDialog<MyChooseWareDialog> {

    /**
     * Bound in onCreateView with findViewById; each stays null until that runs.
     */
    TextView mTvWareNm;
    TextView mTvTip;
    View mViewChangeUnit;
    TextView mTvUnit;
    View mViewPopupChangeUnit;
    TextView mTvMaxUnit;
    TextView mTvMinUnit;
    View mIvCountAdd;
    View mIvCountSubtract;
    EditText mEtCount;
    EditText mTvWareGg;
    View mViewSalePrice;
    EditText mTvSalePrice;
    View mViewDiscountRate;
    EditText mEtDiscountRate;
    View mViewPrice;
    EditText mEtPrice;
    TextView mTvPriceTip;
    EditText mEtRemark;
    View mViewWareRemark;
    View mViewHistoryPrice;
    View mIvHistoryPrice;
    View mViewMinPrice;
    EditText mEtMinPrice;
    StateButton mSbConvertPrice;

    View mViewCancel;
    View mViewReset;
    View mViewOk;

    private Context mContext;
    private OnOkListener listener;
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }
    private OrderTypeEnum orderTypeEnum;
    private boolean hasOnlyCount;
    private String cid;
    private boolean editPrice;
    /**
     * Read once, when the dialog object is built. It controls whether the small-unit price row is
     * shown and kept in sync with the price.
     */
    boolean openMinPrice = PubInterManager.getInstance().getAnInterface().getBoolean(ConstantUtils.Sp.OPEN_SMALL_PRICE);

    /**
     * hasOnlyCount hides the price-related rows. cid is needed for the history-price button.
     * editPrice decides whether the price fields can be typed into.
     */
    public MyChooseWareDialog(Activity mContext, OrderTypeEnum orderTypeEnum, boolean hasOnlyCount, String cid, boolean editPrice) {
        super(mContext, true);
        this.mContext = mContext;
        this.orderTypeEnum = orderTypeEnum;
        this.hasOnlyCount = hasOnlyCount;
        this.cid = cid;
        this.editPrice = editPrice;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.x_dialog_my_choose_ware, null);
        ButterKnife.bind(this, view);
        mTvWareNm = (TextView) view.findViewById(R.id.tv_ware_nm);
        mTvTip = (TextView) view.findViewById(R.id.tv_tip);
        mViewChangeUnit = view.findViewById(R.id.view_change_unit);
        mTvUnit = (TextView) view.findViewById(R.id.tv_unit);
        mViewPopupChangeUnit = view.findViewById(R.id.view_popup_change_unit);
        mTvMaxUnit = (TextView) view.findViewById(R.id.tv_max_unit);
        mTvMinUnit = (TextView) view.findViewById(R.id.tv_min_unit);
        mIvCountAdd = view.findViewById(R.id.iv_count_add);
        mIvCountSubtract = view.findViewById(R.id.iv_count_subtract);
        mEtCount = (EditText) view.findViewById(R.id.et_count);
        mTvWareGg = (EditText) view.findViewById(R.id.tv_ware_gg);
        mViewSalePrice = view.findViewById(R.id.view_sale_price);
        mTvSalePrice = (EditText) view.findViewById(R.id.tv_sale_price);
        mViewDiscountRate = view.findViewById(R.id.view_discount_rate);
        mEtDiscountRate = (EditText) view.findViewById(R.id.et_discount_rate);
        mViewPrice = view.findViewById(R.id.view_price);
        mEtPrice = (EditText) view.findViewById(R.id.et_price);
        mTvPriceTip = (TextView) view.findViewById(R.id.tv_price_tip);
        mEtRemark = (EditText) view.findViewById(R.id.et_remark);
        mViewWareRemark = view.findViewById(R.id.view_ware_remark);
        mViewHistoryPrice = view.findViewById(R.id.view_history_price);
        mIvHistoryPrice = view.findViewById(R.id.iv_history_price);
        mViewMinPrice = view.findViewById(R.id.popup_layout_min_price);
        mEtMinPrice = (EditText) view.findViewById(R.id.popup_et_min_price);
        mSbConvertPrice = (StateButton) view.findViewById(R.id.sb_convert_price);
        mViewCancel = view.findViewById(R.id.view_cancel);
        mViewReset = view.findViewById(R.id.view_reset);
        mViewOk = view.findViewById(R.id.view_ok);
        // initUI needs every view above to be assigned, so it runs last.
        initUI();
        return view;
    }

    private void initUI() {
        // hasOnlyCountUI runs after this, so it can hide the sale-price and discount rows again
        // even when discounts are on for this order type.
        initTjUI();//推荐
        hasNegativeNumber();//数字键盘是否有负号
        hasOnlyCountUI();
        initEditPrice();
        initMinUnitPriceUI();
        mViewChangeUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogUnit();
            }
        });
        mTvMaxUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUnitUI(true);
                doPriceTipUI();
            }
        });
        mTvMinUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUnitUI(false);
                doPriceTipUI();
            }
        });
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
        mViewWareRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogRemark();
            }
        });
        mIvHistoryPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtil.getInstance()
                        .showDialogHistoryPrice((Activity) mContext, cid, mWare.getWareId(), mWare.getWareNm(), null);
            }
        });

        mEtCount.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String count = editable.toString().trim();
                doCountTipUI(count);
            }
        });

        // Gaining focus clears both flags and then sets one. That lets only the field the user is
        // editing drive the other one.
        mEtDiscountRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFocus();
                    focusDiscountRate = true;
                }
            }
        });
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetFocus();
                    focusPrice = true;
                }
            }
        });
        // Runs only while the discount field has focus. Without that check, setting the price text
        // here would fire the price watcher, which would rewrite the discount in a loop. With
        // no-price tag "1", the base is the typed sale price; otherwise it is the ware's sale
        // price for the current unit.
        mEtDiscountRate.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String discountRate = editable.toString().trim();
                if (focusDiscountRate && openDiscountRate) {
                    if (MyStringUtil.eq("1", mWare.getNoPriceTag())) {
                        String salePrice = mTvSalePrice.getText().toString().trim();
                        mEtPrice.setText(MyUnitUtil.getPriceByDiscountRate(salePrice, discountRate));
                    } else {
                        mEtPrice.setText(
                                MyUnitUtil.getPriceByDiscountRate(
                                        mIsMaxUnit ? mWare.getMaxSalePrice() : mWare.getMinSalePrice(), discountRate));
                    }
                }
            }
        });

        mEtPrice.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String price = editable.toString().trim();
                // For a no-price ware, the typed price becomes the sale price and the rate is
                // pinned at 100. Otherwise the rate is worked out from the unit's sale price.
                if (focusPrice && openDiscountRate) {
                    if (MyStringUtil.eq("1", mWare.getNoPriceTag())) {
                        mTvSalePrice.setText(MyStringUtil.show(price));
                        mEtDiscountRate.setText("100");
                    } else {
                        mEtDiscountRate.setText(
                                MyUnitUtil.getDiscountRateByPrice(
                                        mIsMaxUnit ? mWare.getMaxSalePrice() : mWare.getMinSalePrice(), price));
                    }
                }
                // Runs on every price change, including ones made by code such as doUnitUI and the
                // convert button, so the small-unit price stays in step.
                doToMinPrice(price);
            }
        });
    }

    //region 小单位对应单价
    private void initMinUnitPriceUI() {
        // The row is only shown here; the convert button is wired either way.
        if (openMinPrice) {
            mViewMinPrice.setVisibility(View.VISIBLE);
        } else {
            mViewMinPrice.setVisibility(View.GONE);
        }
        mSbConvertPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String hsNum = mWare.getHsNum();
                String minPrice = mEtMinPrice.getText().toString().trim();
                // Nothing happens unless both the conversion number and the typed small-unit price
                // are numbers. In large-unit mode the price is small price times hsNum, for
                // example 2.5 × 12 = 30. In small-unit mode the value is copied as it is.
                if (MyStringUtil.isNumber(hsNum) && MyStringUtil.isNumber(minPrice)) {
                    if (mIsMaxUnit) {
                        mEtPrice.setText(MyStringUtil.getDecimal(MyMathUtils.multiply(new BigDecimal(minPrice),
                                new BigDecimal(hsNum))));
                    } else {
                        mEtPrice.setText(minPrice);
                    }
                }
            }
        });
    }

    /**
     * The reverse of the convert button. In large-unit mode the price is divided by hsNum to 5
     * decimal places, so 30 / 12 gives 2.50000 before getDecimal formats it. A price that is not a
     * number clears the field.
     */
    private void doToMinPrice(String price) {
        try {
            if (openMinPrice) {
                String hsNum = mWare.getHsNum();
                if (MyStringUtil.isNumber(price)) {
                    if (mIsMaxUnit) {
                        MyEditTextUtil.setSelectionLast(MyStringUtil
                                .getDecimal(MyMathUtils.divideByScale(
                                        new BigDecimal(price), new BigDecimal(hsNum), 5)), mEtMinPrice);
                    } else {
                        MyEditTextUtil.setSelectionLast(price, mEtMinPrice);
                    }
                } else {
                    mEtMinPrice.setText("");
                }
            }
        } catch (Exception e) {

        }
    }
    //endregion

    @Override
    public void setUiBeforShow() {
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
                String unit = mTvUnit.getText().toString().trim();
                String count = mEtCount.getText().toString().trim();
                String price = mEtPrice.getText().toString().trim();
                String discountRate = mEtDiscountRate.getText().toString().trim();
                String remark = mEtRemark.getText().toString().trim();
                // Count is required only while its field is visible. Price is required only when
                // both the price row and its field are visible, and doPriceTipUI or hasOnlyCountUI
                // may hide that row.
                if (mEtCount.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(count)) {
                    ToastUtils.error("数量不能为空");
                } else if (mViewPrice.getVisibility() == View.VISIBLE &&
                        mEtPrice.getVisibility() == View.VISIBLE &&
                        MyStringUtil.isEmpty(price)) {
                    ToastUtils.error("单价不能为空");
                } else {
                    if (listener != null) {
                        // The unit, unitCode and sale prices come from the state that doUnitUI
                        // last set. The discount rate is read even when its row is hidden.
                        listener.setOnOkListener(count, price, unit, unitCode, remark,
                                mWare.getMaxSalePrice(), mWare.getMinSalePrice(), discountRate, mWare.getNoPriceTag());
                    }
                    dismiss();
                }
            }
        });
    }

    //region UI统一
    private ShopInfoBean.Data mWare;
    /**
     * Set only by doUnitUI, from the ware's code for the chosen unit.
     */
    private String unitCode;
    /**
     * True means the large unit. Price, stock and spec lookups all branch on this flag.
     */
    private boolean mIsMaxUnit = true;
    public MyChooseWareDialog showUI(ShopInfoBean.Data ware, String historyPrice) {
        // show() comes first, and every line after it writes into the bound views.
        show();
        this.mWare = ware;
        mTvWareNm.setText(mWare.getWareNm());
        mTvTip.setText("");
        mViewPopupChangeUnit.setVisibility(View.GONE);
        // The count defaults to "1" with the cursor at the end. A non-empty current count on the
        // ware replaces it just below.
        MyEditTextUtil.setSelectionLast("1", mEtCount);
        mEtRemark.setText("");
        doHistoryPriceUI();
        // Called before the current prices are read in the check below, so that check sees
        // whatever this call sets.
        WareUtil.setPriceByDetail(orderTypeEnum, mWare, historyPrice);
        // When both current prices are empty or "0", the ware gets no-price tag 1. The discount
        // and price watchers then use the typed sale price in place of the ware's sale prices.
        if ((MyStringUtil.isEmpty(mWare.getCurrentMaxPrice()) || MyStringUtil.eq("0", mWare.getCurrentMaxPrice()))
                &&
                ((MyStringUtil.isEmpty(mWare.getCurrentMinPrice()) || MyStringUtil.eq("0", mWare.getCurrentMinPrice())))) {
            mWare.setNoPriceTag(1);
        }
        if (MyStringUtil.isNotEmpty(mWare.getCurrentCount())) mEtCount.setText(mWare.getCurrentCount());
        // Sets the unit, the price, the small-unit price, the spec and the sale price. After that
        // the count tip and the price tip are worked out for that unit.
        doUnitUI(mWare.maxUnitBoolean);
        doCountTipUI(mEtCount.getText().toString().trim());
        doPriceTipUI();
        return this;
    }

    /**
     * Called again after each unit switch, so the tip follows the current unit. For the
     * return/manager-loss type the tip stays empty.
     */
    private void doPriceTipUI() {
        String tip = "";
        if (!Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(orderTypeEnum)) {
            if (Step5Util.getInstance().isPurchase(orderTypeEnum) || Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)) {
                tip = "采购价(小):" + mWare.getCurrentMinPrice() + "\n采购价(大):" + mWare.getCurrentMaxPrice()
                        + "\n执行价:" + mWare.getWareDj();
            } else if (Step5Util.getInstance().chooseWareModelByOtherOut(orderTypeEnum)) {
                // Hiding this row also turns off the empty-price check on OK.
                mViewPrice.setVisibility(View.GONE);
            } else {
                tip = "历史价:" + WareUtil.getHisPrice(mWare, mIsMaxUnit) +
                        "\n执行价:" + WareUtil.getZxPrice(mWare, mIsMaxUnit) +
                        "\n商品价:" + WareUtil.getOrgPrice(mWare, mIsMaxUnit);
            }
        }
        mTvPriceTip.setText(tip);
    }

    private boolean openDiscountRate = false;
    private void initTjUI() {
        // Set from config for this order type, then forced off for help orders. The watchers at
        // the top check this flag as well as the focus flags.
        openDiscountRate = MyConfigUtil.getDiscountRateByOrder(orderTypeEnum);
        if (Step5Util.getInstance().isHelpOrder(orderTypeEnum)) openDiscountRate = false;//此类订单不使用折扣率
        if (openDiscountRate) {
            mViewSalePrice.setVisibility(View.VISIBLE);
            mViewDiscountRate.setVisibility(View.VISIBLE);
        } else {
            mViewSalePrice.setVisibility(View.GONE);
            mViewDiscountRate.setVisibility(View.GONE);
        }
    }

    /**
     * Other order types keep whatever input type the layout gives the count field.
     */
    private void hasNegativeNumber() {
        //这两类订单的数量允许输入负号和小数
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance().isCarOrder(orderTypeEnum)) {
            mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
    }

    /**
     * Shown only when prices apply (not hasOnlyCount), the ware has a history price and cid is not
     * empty. The icon's click handler needs that cid.
     */
    private void doHistoryPriceUI() {
        if (!hasOnlyCount) {
            if (MyStringUtil.hasHistoryPrice(mWare.getMaxHisPfPrice(), mWare.getMinHisPfPrice()) &&
                    MyStringUtil.isNotEmpty(cid)) {
                mViewHistoryPrice.setVisibility(View.VISIBLE);
            } else {
                mViewHistoryPrice.setVisibility(View.GONE);
            }
        } else {
            mViewHistoryPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Both price fields get the same enabled state. Grey 6 is used when editable and grey 9 when
     * locked.
     */
    private void initEditPrice() {
        mEtPrice.setEnabled(editPrice);
        mEtPrice.setTextColor(MyColorUtil.getColorResId(MyTrueUtil.isTrue(Boolean.valueOf(editPrice)) ? R.color.gray_6 : R.color.gray_9));
        mEtMinPrice.setEnabled(editPrice);
        mEtMinPrice.setTextColor(MyColorUtil.getColorResId(MyTrueUtil.isTrue(Boolean.valueOf(editPrice)) ? R.color.gray_6 : R.color.gray_9));
    }

    /**
     * Only hides rows and never shows them, so it cannot undo hiding done by initTjUI.
     */
    private void hasOnlyCountUI() {
        if (MyTrueUtil.isTrue(hasOnlyCount)) {
            mViewSalePrice.setVisibility(View.GONE);
            mViewDiscountRate.setVisibility(View.GONE);
            mViewPrice.setVisibility(View.GONE);
        }
    }

    /**
     * The count is compared with getStorageCount, which is in the current unit. For example,
     * typing 5 when 3 are left shows the storage tip. An empty count clears the tip.
     */
    private void doCountTipUI(String count) {
        if (MyStringUtil.isNotEmpty(count)) {
            double inputCount;
            try {
                inputCount = Double.valueOf(count);
            } catch (NumberFormatException e) {
                //输入未完成（如只有负号或小数点）时不提示
                mTvTip.setText("");
                return;
            }
            if (inputCount > getStorageCount()) {
                showStorageTip();
            } else {
                mTvTip.setText("");
            }
        } else {
            mTvTip.setText("");
        }
    }

    private boolean focusDiscountRate;
    private boolean focusPrice;
    private void resetFocus() {
        focusDiscountRate = false;
        focusPrice = false;
    }

    /**
     * Opens the inline unit chooser with both unit names. The current unit is drawn in the main
     * color and the other in grey 6.
     */
    private void showDialogUnit() {
        mViewPopupChangeUnit.setVisibility(View.VISIBLE);
        mTvMaxUnit.setText(MyStringUtil.show(mWare.getWareDw()));
        mTvMinUnit.setText(MyStringUtil.show(mWare.getMinUnit()));
        mTvMaxUnit.setTextColor(mContext.getResources().getColor(R.color.gray_6));
        mTvMinUnit.setTextColor(mContext.getResources().getColor(R.color.gray_6));
        if (mIsMaxUnit) {
            mTvMaxUnit.setTextColor(mContext.getResources().getColor(R.color.x_main_color));
        } else {
            mTvMinUnit.setTextColor(mContext.getResources().getColor(R.color.x_main_color));
        }
    }

    /**
     * Setting the price text fires the price watcher, and its doToMinPrice step writes a derived
     * small-unit price. The next line then replaces it with the ware's current small-unit price,
     * so the order of these two lines matters.
     */
    private void doUnitUI(boolean isMaxUnit) {
        mViewPopupChangeUnit.setVisibility(View.GONE);
        mIsMaxUnit = isMaxUnit;
        unitCode = mIsMaxUnit ? MyUnitUtil.getMaxUnitCode(mWare.getMaxUnitCode())
                : MyUnitUtil.getMinUnitCode(mWare.getMinUnitCode());
        mTvUnit.setText(MyStringUtil.show(mIsMaxUnit ? mWare.getWareDw() : mWare.getMinUnit()));
        mEtPrice.setText(MyStringUtil.getDecimal(mIsMaxUnit ? mWare.getCurrentMaxPrice() : mWare.getCurrentMinPrice()));
        mEtMinPrice.setText(MyStringUtil.getDecimal(mWare.getCurrentMinPrice()));
        doWareGgUI();
        setSalePriceDiscountRateUI();
    }

    /**
     * The small unit uses its own spec and falls back to the large-unit spec when that is empty.
     * If both are empty, the field keeps its earlier text.
     */
    private void doWareGgUI() {
        String wareGg = mWare.getWareGg();
        if (!mIsMaxUnit) {
            wareGg = mWare.getMinWareGg();
        }
        if (MyStringUtil.isEmpty(wareGg) && !mIsMaxUnit) {
            wareGg = mWare.getWareGg();
        }
        if (MyStringUtil.isNotEmpty(wareGg)) {
            mTvWareGg.setText(wareGg);
        }
    }

    /**
     * Does nothing when discounts are off. Otherwise it shows the unit's sale price and works out
     * the rate from it and the current price. The discount field has no focus at that point, so
     * the price is not recalculated.
     */
    private void setSalePriceDiscountRateUI() {
        if (openDiscountRate) {
            String salePrice = MyStringUtil
                    .getDecimal(mIsMaxUnit ? mWare.getMaxSalePrice() : mWare.getMinSalePrice());
            String currentPrice = MyStringUtil
                    .getDecimal(mIsMaxUnit ? mWare.getCurrentMaxPrice() : mWare.getCurrentMinPrice());
            mTvSalePrice.setText(salePrice);
            mEtDiscountRate.setText(MyUnitUtil.getDiscountRateByPrice(salePrice, currentPrice));
        }
    }

    /**
     * Text that is not a number counts as empty. Plus turns empty into 1 and otherwise adds 1.
     * Minus turns empty into 0 and otherwise subtracts 1, with a floor of 0: "0.5" minus 1 becomes
     * "0", and "-3" minus 1 also becomes "0". The new text fires the count watcher, which
     * refreshes the tip.
     */
    private void doAddSubtractUI(boolean isAdd) {
        String oldValue = mEtCount.getText().toString().trim();
        if (!MyStringUtil.isNumber(oldValue)) {
            oldValue = "";
        }
        String newValue = "0";
        if (isAdd) {
            if (MyStringUtil.isEmpty(oldValue)) {
                newValue = "1";
            } else {
                newValue = MyStringUtil.getDecimal(MyMathUtils.add(new BigDecimal(oldValue), 1));
            }
        } else {
            if (MyStringUtil.isEmpty(oldValue)) {
                newValue = "0";
            } else {
                BigDecimal bigDecimal = MyMathUtils.subtract(new BigDecimal(oldValue), 1);
                if (bigDecimal.doubleValue() < 0) {
                    newValue = "0";
                } else {
                    newValue = MyStringUtil.getDecimal(bigDecimal);
                }
            }
        }
        mEtCount.setText(newValue);
        mEtCount.setSelection(newValue.length());
    }

    private void showDialogRemark() {
        MyDialogUtil.getInstance()
                .showDialogWareRemark((Activity) mContext, null)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        // The chosen item's name replaces any remark already typed.
                        mEtRemark.setText(dialogMenuItem.mOperName);
                    }
                });
    }

    /**
     * Adds up the quantity already taken by this ware in Constans.xsList: rows whose c0 matches
     * the ware id, using c18. A row whose c8 differs from the large unit code is divided by hsNum,
     * so 24 with hsNum 12 counts as 2. The result is stock minus occupied minus used, in large
     * units, and is multiplied by hsNum for the small unit. For example, stock 10, occupied 2 and
     * used 3 give 5, or 60 in the small unit.
     */
    private double getStorageCount() {
        try {
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            // The list is copied before it is walked.
            list.addAll((ArrayList) Constans.xsList);
            double mStorageUseCount = 0;
            for (HashMap<String, String> map : list) {
                if (map.get("c0").equals(mWare.getWareId() + "")) {
                    String c18 = map.get("c18");
                    String hsNum = mWare.getHsNum();
                    String c8 = map.get("c8");
                    String wareDw_maxUnitCode = mWare.getMaxUnitCode();
                    if (!MyStringUtil.isEmpty(c18)) {
                        if (c8.equals(wareDw_maxUnitCode)) {
                            mStorageUseCount = mStorageUseCount + Double.valueOf(c18);
                        } else {
                            mStorageUseCount = mStorageUseCount + (Double.valueOf(c18) / Double.valueOf(hsNum));
                        }
                    }
                }
            }
            String stkQty = mWare.getStkQty();
            String occQty = mWare.getOccQty();
            // An empty stock returns the fixed 1023, and so does any exception below.
            if (MyStringUtil.isEmpty(stkQty)) {
                return 1023;
            } else {
                if (MyStringUtil.isEmpty(occQty)) {
                    double stockCount = Double.valueOf(stkQty);
                    if (mIsMaxUnit) {
                        return MyDoubleUtils.getDecimal(stockCount - mStorageUseCount);
                    } else {
                        return (MyDoubleUtils.getDecimal(stockCount - mStorageUseCount)) * Double.valueOf(mWare.getHsNum());
                    }
                } else {
                    if (MyStringUtil.isEmpty(stkQty) || MyStringUtil.isEmpty(occQty)) {
                        return 1023;
                    }
                }
                double stockCount = Double.valueOf(stkQty) - Double.valueOf(occQty);
                if (mIsMaxUnit) {
                    return MyDoubleUtils.getDecimal(stockCount - mStorageUseCount);
                } else {
                    return MyDoubleUtils.getDecimal((stockCount - mStorageUseCount) * Double.valueOf(mWare.getHsNum()));
                }
            }
        } catch (Exception e) {
            // Any parse or null error is passed to the exception helper, then the fixed fallback
            // is returned.
            MyExceptionUtil.doTryCatch(e);
            return 1023;
        }
    }

    /**
     * Shows the remaining stock in both units. hsNum is the scale, or 1 when it is empty. In
     * large-unit mode, a stock of 5 with scale 12 reads 5.0 in the large unit and 60.0 in the
     * small unit. The values are doubles, so they print with a decimal point.
     */
    private void showStorageTip() {
        String scale = "1";
        if (MyStringUtil.isNotEmpty(mWare.getHsNum())) scale = mWare.getHsNum();
        double count1 = 0;
        double count2 = 0;
        if (mIsMaxUnit) {
            count1 = getStorageCount();//最大单位
            count2 = MyDoubleUtils.getDecimal(Double.valueOf(scale) * count1);//最小单位
        } else {
            count2 = getStorageCount();//最小单位
            count1 = MyDoubleUtils.getDecimal(count2 / Double.valueOf(scale));//最大单位
        }
        mTvTip.setText("输入的数量超出剩余库存(" + count1
                + mWare.getWareDw() + "=" + count2
                + mWare.getMinUnit() + ")");
    }
    //endregion

    public interface OnOkListener {
        /**
         * Called once from the OK button with the trimmed field texts, the current unitCode, the
         * ware's two sale prices and its no-price tag.
         */
        void setOnOkListener(String count, String price, String unit, String unitCode, String remark,
                             String maxSalePrice, String minSalePrice, String discountRate, int noPriceTag);
    }
}
