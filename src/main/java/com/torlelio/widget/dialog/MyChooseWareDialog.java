/*
 * Edits one order line in a dialog: the unit (large or small), count, unit price, discount against
 * a list sale price, sale type with its fixed field, remark and retail prices. Which sections are
 * shown is settled once from the order type, the constructor flags and stored config. showUI
 * either re-prices a newly picked ware or restores a line's saved values into the fields. Text
 * watchers keep price, discount and small-unit price in step, guarded by focus flags, and warn
 * when the count exceeds stock left after lines already in the shared list. OK validates the
 * fields and hands them to OnOkListener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnCustomerPriceListener;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.step.WareUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.util.Step5Util;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The views below are bound by ButterKnife in onCreateView, so none of them may be used before the
 * view is created.
 */
public class MyChooseWareDialog extends BaseDialog<MyChooseWareDialog> {

    @BindView(R.id.iv_count_subtract)
    View mIvCountSubtract;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.iv_count_add)
    View mIvCountAdd;
    @BindView(R.id.view_change_unit)
    View mViewChangeUnit;

    /**
     * Although typed as an EditText, this holds the list sale price that the discount rate is
     * measured against.
     */
    @BindView(R.id.tv_sale_price)
    EditText mTvSalePrice;
    @BindView(R.id.view_sale_price)
    View mViewSalePrice;
    @BindView(R.id.et_discount_rate)
    EditText mEtDiscountRate;
    @BindView(R.id.view_discount_rate)
    View mViewDiscountRate;
    @BindView(R.id.view_cancel)
    View mViewCancel;
    @BindView(R.id.view_reset)
    View mViewReset;
    @BindView(R.id.tv_sale_type)
    TextView mTvSaleType;
    @BindView(R.id.view_sale_type)
    View mViewSaleType;
    @BindView(R.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R.id.view_fixed)
    View mViewFixed;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.view_ware_remark)
    View mViewWareRemark;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.view_price)
    View mViewPrice;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_ware_nm)
    TextView mTvWareNm;
    @BindView(R.id.tv_max_unit)
    TextView mTvMaxUnit;
    @BindView(R.id.tv_min_unit)
    TextView mTvMinUnit;
    @BindView(R.id.view_popup_change_unit)
    View mViewPopupChangeUnit;
    @BindView(R.id.view_ok)
    View mViewOk;
    @BindView(R.id.tv_ware_gg)
    EditText mTvWareGg;
    @BindView(R.id.tv_fixed)
    TextView mTvFixed;
    @BindView(R.id.view_history_price)
    View mViewHistoryPrice;
    @BindView(R.id.iv_history_price)
    View mIvHistoryPrice;

    /**
     * Popup row for the small-unit price, shown only when openMinPrice is on; mSbConvertPrice
     * copies it back into mEtPrice.
     */
    @BindView(R.id.popup_layout_min_price)
    View mViewMinPrice;
    @BindView(R.id.popup_et_min_price)
    EditText mEtMinPrice;
    @BindView(R.id.sb_convert_price)
    StateButton mSbConvertPrice;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.et_ls_price)
    EditText mEtLsPrice;
    @BindView(R.id.et_min_ls_price)
    EditText mEtMinLsPrice;
    @BindView(R.id.view_ls_price)
    View mViewLsPrice;

    private Context mContext;
    private OrderTypeEnum orderTypeEnum;
    /**
     * When true, hasOnlyCountUI hides all price and discount sections, and doHistoryPriceUI hides
     * the history-price entry.
     */
    private boolean hasOnlyCount = false;
    private String cid;
    /**
     * Enables or greys out both price fields in initEditPrice.
     */
    private boolean editPrice = true;
    /**
     * Only the field whose flag is set drives the other through the watchers below; resetFocus
     * clears both flags before one is set, and losing focus does not clear them.
     */
    private boolean focusDiscountRate = false;//是否正在输入折扣
    private boolean focusPrice = false;//是否正在输入单价

    /**
     * Read from preferences once, when the instance is built, so a later settings change does not
     * affect an open dialog.
     */
    boolean openMinPrice = SPUtils.getBoolean(ConstantUtils.Sp.OPEN_SMALL_PRICE);//是否开启双单位
    String fixedId;
    String fixedName;
    private ShopInfoBean.Data mWare;
    /**
     * The unit the count and price refer to; it selects the max or min variant of every price
     * getter used here.
     */
    private boolean mIsMaxUnit = true;//是否是大单位
    /**
     * Passed to the listener on OK; set from the ware's saved code in showUI, or by doUnitUI when
     * the unit is chosen.
     */
    private String unitCode;
    /**
     * Besides storing the callback, this schedules the keyboard to open for the count field.
     */
    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
        //弹窗加载后就让edittext自动获取焦点弹出键盘
        showInput();
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on the UI thread. The
     * 200 ms delay means the request is made after the current call returns and showUI has had a
     * chance to move focus to mEtCount.
     */
    private void showInput() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) mEtCount.getContext()
                                .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEtCount, 0);
            }
        }, 200);
    }

    /**
     * When null, OK still validates and dismisses but reports nothing.
     */
    private OnOkListener listener;
    //折扣
    private boolean openDiscountRate = false;

    /**
     * mActivity is kept as mContext and later cast back to Activity for the history price,
     * customer price and picker dialogs.
     */
    public MyChooseWareDialog(Activity mActivity, OrderTypeEnum orderTypeEnum, boolean hasOnlyCount,
                              String cid, boolean editPrice) {
        super(mActivity, true);
        this.mContext = mActivity;
        this.orderTypeEnum = orderTypeEnum;
        this.hasOnlyCount = hasOnlyCount;
        this.cid = cid;
        this.editPrice = editPrice;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_choose_ware, null);
        // Binding has to happen before initUI, which reads and configures the bound views.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    //根据传参和配置,列出单据是否需要使用折扣或单价
    private void initUI(){
        initTjUI();
        hasNegativeNumber();
        hasOnlyCountUI();
        initEditPrice();
        initMinUnitPriceUI();
        initLsPriceUI();

        mTvSaleType.setOnClickListener(v -> showDialogSaleType());
        mTvFixed.setOnClickListener(v -> showDialogFixedField(SaleTypeEnum.getByName(mTvSaleType.getText().toString())));
        mViewChangeUnit.setOnClickListener(v -> showDialogUnit());
        mTvMaxUnit.setOnClickListener(v -> {
            doUnitUI(true);
            doPriceTipUI();
        });
        mTvMinUnit.setOnClickListener(v -> {
            doUnitUI(false);
            doPriceTipUI();
        });
        mIvCountAdd.setOnClickListener(v -> doAddSubtractUI(true));
        mIvCountSubtract.setOnClickListener(v -> doAddSubtractUI(false));
        mViewWareRemark.setOnClickListener(v -> showDialogRemark());
        // Reads mWare, so this only works after showUI has set the ware.
        mIvHistoryPrice.setOnClickListener(v -> MyDialogUtil.getInstance().showDialogHistoryPrice((Activity) mContext, cid, mWare.getWareId(), mWare.getWareNm(), null));

        // Recomputes the over-stock tip on each count change, including text set from code.
        mEtCount.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String count = s.toString().trim();
                doCountTipUI(count);
            }
        });

        //折扣监听
        mEtDiscountRate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                resetFocus();
                focusDiscountRate = true;
            }
        });

        mEtPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                resetFocus();
                focusPrice = true;
            }
        });

        //因为是先点击售价或折扣,才改变另外一个的值,会形成无限循环.所以需要控制
        mEtDiscountRate.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String discountRate = s.toString().trim();
                if (focusDiscountRate && openDiscountRate) {
                    // When the ware has no price tag "1", the base is the sale price typed in this
                    // dialog, not the ware's stored sale price.
                    if (MyStringUtil.eq("1", mWare.getNoPriceTag())) {
                        String salePrice = mTvSalePrice.getText().toString().trim();
                        mEtPrice.setText(MyUnitUtil.getPriceByDiscountRate(salePrice, discountRate));
                    } else {
                        mEtPrice.setText(MyUnitUtil.getPriceByDiscountRate(mIsMaxUnit ? mWare.getMaxSalePrice() : mWare.getMinSalePrice(), discountRate));
                    }
                }
            }
        });

        // With the price field focused, a typed price recomputes the discount. For a ware with no
        // price tag "1" the price itself becomes the sale price, and the discount is fixed at 100.
        mEtPrice.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().trim();
                if (focusPrice && openDiscountRate) {
                    if (MyStringUtil.eq("1", mWare.getNoPriceTag())) {
                        mTvSalePrice.setText(MyStringUtil.show(price));
                        mEtDiscountRate.setText("100");
                    } else {
                        mEtDiscountRate.setText(MyUnitUtil.getDiscountRateByPrice(mIsMaxUnit ? mWare.getMaxSalePrice() : mWare.getMinSalePrice(), price));
                    }
                }
                // Runs on every price change, even when the change comes from code or the discount
                // watcher, so the small-unit price follows the price.
                doToMinPrice(price);
            }
        });

        // Fetches this customer's prices for the ware and copies only the current, execution,
        // history and original prices into mWare. Sale prices and the price field are left as they
        // are; only the tip text is redrawn.
        mTvPriceTip.setOnClickListener(v -> {
            //点击tv,查询客户的商品价格
            if (mWare != null) {
                MyParsentUtil.getInstance()
                        .getCustomerPrice((Activity) mContext, cid, mWare.getWareId())
                        .setOnCustomerPriceListener(new OnCustomerPriceListener() {
                            @Override
                            public void onDataListener(ShopInfoBean.Data reshopInfoBean) {
                                if (reshopInfoBean != null) {
                                    mWare.setCurrentMaxPrice(reshopInfoBean.getCurrentMaxPrice());
                                    mWare.setCurrentMinPrice(reshopInfoBean.getCurrentMinPrice());
                                    mWare.setWareDj(reshopInfoBean.getWareDj());
                                    mWare.setMaxHisPfPrice(reshopInfoBean.getMaxHisPfPrice());
                                    mWare.setMinHisPfPrice(reshopInfoBean.getMinHisPfPrice());
                                    mWare.setMaxZxPrice(reshopInfoBean.getMaxZxPrice());
                                    mWare.setMinZxPrice(reshopInfoBean.getMinZxPrice());
                                    mWare.setMaxOrgPrice(reshopInfoBean.getMaxOrgPrice());
                                    mWare.setMinOrgPrice(reshopInfoBean.getMinOrgPrice());
                                    doPriceTipUI();
                                }
                            }
                        });
            }
        });
    }
    /**
     * Retail price inputs are shown only for the three order kinds tested here.
     */
    private void initLsPriceUI(){
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance()
                .isTjOrder(orderTypeEnum) || Step5Util.getInstance().isCarOrder(orderTypeEnum)) {
            mViewLsPrice.setVisibility(View.VISIBLE);
        } else {
            mViewLsPrice.setVisibility(View.GONE);
        }
    }

    /**
     * The popup row's visibility follows the stored setting; the convert button's listener is
     * attached either way.
     */
    private void initMinUnitPriceUI(){
        if (openMinPrice) {
            mViewMinPrice.setVisibility(View.VISIBLE);
        } else {
            mViewMinPrice.setVisibility(View.GONE);
        }

        //转换成大单位
        mSbConvertPrice.setOnClickListener(new View.OnClickListener(){

            // Multiplies the small-unit price by hsNum. For example 2.5 × 12 gives 30 in mEtPrice.
            // If either value is not a number, nothing changes. In small-unit mode the value is
            // copied as is.
            @Override
            public void onClick(View view) {
                String hsNum = mWare.getHsNum();
                String minPrice = mEtMinPrice.getText().toString().trim();
                if (!MyStringUtil.isNumber(hsNum) || !MyStringUtil.isNumber(minPrice)) {
                    return;
                }

                if (mIsMaxUnit) {
                    String multiply = MyStringUtil.getDecimal(MyMathUtils.multiply(new BigDecimal(minPrice),
                            new BigDecimal(hsNum)));
                    mEtPrice.setText(multiply);//转大单位
                } else {
                    //已经是小单位,不需要转换
                    mEtPrice.setText(minPrice);
                }

            }
        });
    }


    //单价改变时,同步双单位价格
    private void doToMinPrice(String price){
        try {
            if (openMinPrice) {
                String hsNum = mWare.getHsNum();
                if (!MyStringUtil.isNumber(price)) {
                    mEtMinPrice.setText("");
                    return;
                }

                if (mIsMaxUnit) {
                    String divide = MyStringUtil.getDecimal(MyMathUtils.divideByScale(new BigDecimal(price), new BigDecimal(hsNum), 5));//转小单位,保留5位小数
                    MyEditTextUtil.setSelectionLast(divide,mEtMinPrice);
                } else {
                    //已经是小单位,不需要转换
                    MyEditTextUtil.setSelectionLast(price,mEtMinPrice);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * currentCount and currentPrice are in whichever unit unitCode names. noPriceTag arrives as an
     * int taken straight from the ware.
     */
    public interface OnOkListener {
        /**
         * @param maxSalePrice :大单位销售价格
         * @param minSalePrice :小单位销售价格
         * @param currentCount :大单位数量/小单位数量==>看unitCode
         */
        void setOnOkListener(String saleType, String fixedId, String fixedName,
                             String currentCount,
                             String currentPrice, String currentDw, String unitCode, String remark,
                             String maxSalePrice, String minSalePrice, String currentSalePrice,
                             String discountRate, int noPriceTag, String lsPrice, String minLsPrice);
    }

    @Override
    public void setUiBeforShow() {
        mViewReset.setVisibility(View.GONE);
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String saleType = mTvSaleType.getText().toString().trim();
                String changeTvUnit = mTvUnit.getText().toString().trim();
                String count = mEtCount.getText().toString().trim();
                String price = mEtPrice.getText().toString().trim();
                String salePrice = mTvSalePrice.getText().toString().trim();
                String discountRate = mEtDiscountRate.getText().toString().trim();
                String remark = mEtRemark.getText().toString().trim();
                String lsPrice = mEtLsPrice.getText().toString().trim();
                String minLsPrice = mEtMinLsPrice.getText().toString().trim();

                // The count is required only while its field is visible.
                if (mEtCount.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(count)) {
                    ToastUtils.error("数量不能为空");
                    return;
                }

                // The price is required only when both its section and the field itself are
                // visible, so count-only lines and other-out orders can be confirmed without one.
                if (mViewPrice.getVisibility() == View.VISIBLE && mEtPrice.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(price)) {
                    ToastUtils.error("单价不能为空");
                    return;
                }

                if (listener != null) {
                    // mWare is dereferenced here, so OK must not be pressed before showUI has
                    // supplied a ware.
                    listener.setOnOkListener(saleType, fixedId, fixedName, count, price, changeTvUnit, unitCode,remark,
                            mWare.getMaxSalePrice(), mWare.
                            getMinSalePrice(), salePrice, discountRate, mWare.getNoPriceTag(), lsPrice, minLsPrice);
                }
                dismiss();
            }
        });
    }

    //切换商品
    public MyChooseWareDialog showUI(ShopInfoBean.Data ware, String count,boolean isChange) {
        // show() is called before the fields are filled, so everything below writes into a dialog
        // that is already displayed.
        show();


        mWare = ware;
        mTvWareNm.setText(mWare.getWareNm());
        mTvTip.setText("");
        doHistoryPriceUI();

        if (isChange) {//切换商品
            // Fills the ware's price fields for this order type and count before the unit UI reads
            // them.
            WareUtil.setPriceByDetail(orderTypeEnum, mWare, count);//获取价格

            // Purchase and purchase-return orders take the default unit from the in-default-unit
            // flag, other orders from the small-unit-first flag. A "1" selects the small unit;
            // otherwise mIsMaxUnit keeps the value it already holds.
            if (Step5Util.getInstance().isPurchase(orderTypeEnum) || Step5Util.getInstance().isPurchaseRetreat(orderTypeEnum)) {
                if (MyStringUtil.eq("1", mWare.getInDefaultUnit())) {
                    mIsMaxUnit = false;
                }
            } else {
                if (MyStringUtil.eq("1", mWare.getSunitFront())) {
                    mIsMaxUnit = false;
                }
            }
            // Sets unitCode, the unit label and, for normal sales, the price, then the sale price
            // and discount.
            doUnitUI(mIsMaxUnit);//更新单位UI
            // Both current prices empty or exactly "0" marks the ware unpriced with tag 1. For
            // example max "0" and min "" give 1. This changes how the discount and price watchers
            // treat the sale price.
            if ((MyStringUtil.isEmpty(ware.getCurrentMaxPrice()) || MyStringUtil.eq("0", ware.getCurrentMaxPrice())) && (MyStringUtil.isEmpty(ware.getCurrentMinPrice()) || MyStringUtil.eq("0", ware.getCurrentMinPrice()))) {//大单位和小单位都没有价格,说明没有定价
                ware.setNoPriceTag(1);
            }
        } else {//初始化
            // The unit is restored from the saved code. Only the code that maps to B counts as the
            // large unit.
            unitCode = mWare.getCurrentCode();
            mIsMaxUnit = UnitCodeEnum.B == UnitCodeEnum.getByCode(mWare.getCurrentCode());
            mTvSaleType.setText(mWare.getCurrentXstp());
            SaleTypeEnum saleTypeEnum = SaleTypeEnum.getByName(mWare.getCurrentXstp());
            // The fixed-field row is shown, with its saved id and name, only for self-run and
            // reimburse lines.
            if (SaleTypeEnum.SELF_RUN == saleTypeEnum || SaleTypeEnum.REIMBURSE == saleTypeEnum) {
                mViewFixed.setVisibility(View.VISIBLE);
                fixedId = mWare.getFixedId();
                fixedName = mWare.getFixedName();
                mTvFixed.setText(fixedName);
            }
            mTvUnit.setText(mWare.getCurrentDw());
            mEtCount.setText(MyStringUtil.getDecimal(mWare.getCurrentCount()));
            doWareGgUI();
            mTvSalePrice.setText(MyStringUtil.getDecimal(mWare.getCurrentSalePrice()));
            mEtDiscountRate.setText(MyStringUtil.getDecimal(mWare.getDiscountRate()));
            // Every setText here fires the watchers. Price and discount only propagate if a focus
            // flag is still set, while the count watcher always recomputes the stock tip.
            mEtPrice.setText(MyStringUtil.getDecimal(mWare.getCurrentPrice()));
            mEtRemark.setText(mWare.getCurrentBz());
            // Locking promotion wares happens only when restoring a line, not on the isChange
            // path.
            doPromotionWare();//处理赠品
        }
        // Gives the count field focus so that the delayed showInput call opens the keyboard on it.
        mEtCount.requestFocus();

        doPriceTipUI();//更新对应价格提示

        // Retail prices are loaded on both paths, after the unit and price setup.
        mEtLsPrice.setText(MyStringUtil.getDecimal(mWare.getLsPrice()));
        mEtMinLsPrice.setText(MyStringUtil.getDecimal(mWare.getMinLsPrice()));

        return this;
    }

    //赠品处理
    private void doPromotionWare(){
        if (MyPromotionWareUtil.getInstance().isPromotionWare(mWare)) {
            mTvSaleType.setEnabled(false);
            mViewChangeUnit.setEnabled(false);
            mEtCount.setEnabled(false);
            mIvCountAdd.setEnabled(false);
            mIvCountSubtract.setEnabled(false);
            mEtDiscountRate.setEnabled(false);
            mEtPrice.setEnabled(false);
        }
    }


    //更新对应价格提示--客户价格
    private void doPriceTipUI(){
        String tip = "";
        if (Step5Util.getInstance().chooseWareModelByReturnManagerLossOut(orderTypeEnum)) {
            mViewSaleType.setVisibility(View.GONE);
        } else if (Step5Util.getInstance().isPurchase(orderTypeEnum) || Step5Util.getInstance()
                .isPurchaseRetreat(orderTypeEnum)) {
            mViewSaleType.setVisibility(View.GONE);
            tip =
                    "采购价(小):" + mWare.getCurrentMinPrice() + "\n采购价(大):" + mWare.getCurrentMaxPrice() + "\n执行价:" + mWare.getWareDj();
        } else {
            if (Step5Util.getInstance().chooseWareModelByOtherOut(orderTypeEnum)) {
                mViewPrice.setVisibility(View.GONE);
            } else {
                tip =
                        "历史价:" + WareUtil.getHisPrice(mWare, mIsMaxUnit) + "\n执行价:" + WareUtil.getZxPrice(mWare, mIsMaxUnit) +
                                "\n商品价:" + WareUtil.getOrgPrice(mWare, mIsMaxUnit);
            }
        }
        mTvPriceTip.setText(tip);
    }

    //折扣UI
    private void initTjUI(){
        openDiscountRate = MyConfigUtil.getDiscountRateByOrder(orderTypeEnum);
        if(Step5Util.getInstance().isHelpOrder(orderTypeEnum)){
            openDiscountRate=false;
        }
        if (openDiscountRate) {
            mViewSalePrice.setVisibility(View.VISIBLE);
            mViewDiscountRate.setVisibility(View.VISIBLE);
        } else {
            mViewSalePrice.setVisibility(View.GONE);
            mViewDiscountRate.setVisibility(View.GONE);
        }
    }

    //可以输入负数
    private void hasNegativeNumber(){
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance()
                .isCarOrder(orderTypeEnum)) {
            mEtCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType
                    .TYPE_NUMBER_FLAG_DECIMAL);//设置能输入负数
        }
    }


    /**
     * The history entry needs all three: price fields in use (not count-only), some recorded
     * history price, and a non-empty cid.
     */
    private void doHistoryPriceUI(){
        if (!hasOnlyCount && MyStringUtil.hasHistoryPrice(mWare.getMaxHisPfPrice(), mWare.getMinHisPfPrice()) && MyStringUtil.isNotEmpty(cid)) {
            mViewHistoryPrice.setVisibility(View.VISIBLE);
        } else {
            mViewHistoryPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled fields are drawn in gray_6 and disabled ones in gray_9; the small-unit price follows
     * the same flag.
     */
    private void initEditPrice(){
        mEtPrice.setEnabled(editPrice);
        mEtPrice.setTextColor(MyColorUtil.getColorResId(MyTrueUtil.isTrue(Boolean.valueOf(editPrice)) ? R.color.gray_6 : R.color.gray_9));
        mEtMinPrice.setEnabled(editPrice);
        mEtMinPrice.setTextColor(MyColorUtil.getColorResId(MyTrueUtil.isTrue(Boolean.valueOf(editPrice)) ? R.color.gray_6 : R.color.gray_9));
    }

    private void hasOnlyCountUI(){
        if (MyTrueUtil.isTrue(hasOnlyCount)) {
            mViewSalePrice.setVisibility(View.GONE);
            mViewDiscountRate.setVisibility(View.GONE);
            mViewPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Text that is not a number, or that contains "-", clears the tip. Otherwise the count is
     * compared with stock in the current unit. For example, with 10 left, typing 12 shows the
     * warning and typing 10 clears it.
     */
    private void doCountTipUI(String count) {
        if (!MyStringUtil.isNumber(count) || MyStringUtil.isContains(count, "-")) {
            mTvTip.setText("");
        } else {
            if (Double.valueOf(count) > getStorageCount()) {
                showStorageTip();//超出库存提示
            } else {
                mTvTip.setText("");
            }
        }
    }

    private void resetFocus() {
        focusDiscountRate = false;
        focusPrice = false;
    }

    /**
     * A new sale type clears the fixed field. Normal sale re-runs the unit setup so that the price
     * is reloaded from the ware.
     */
    public void showDialogSaleType() {
        MyDialogUtil.getInstance().showDialogSaleType((Activity) mContext, null, null, true).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                String oldType = mTvSaleType.getText().toString().trim();
                String newType = item.mOperName;
                SaleTypeEnum saleTypeEnum = SaleTypeEnum.getByName(newType);
                boolean hasChange = MyStringUtil.noEq(newType, oldType);
                if (hasChange) {
                    mViewFixed.setVisibility(View.GONE);
                    fixedId = null;
                    fixedName = null;

                    if (saleTypeEnum == SaleTypeEnum.NORMAL) {//正常销售
                        doUnitUI(mIsMaxUnit);
                    } else {
                        // focusPrice is dropped while the fields are reset, so setting the price
                        // does not recompute the discount from it, and is then restored.
                        boolean oldFocusPrice = focusPrice;
                        focusPrice = false;
                        if (saleTypeEnum == SaleTypeEnum.REIMBURSE || saleTypeEnum == SaleTypeEnum.SELF_RUN) {//报损和自运的金额默认是0
                            // The discount is written before the price. If the discount field
                            // holds focus, its watcher may rewrite the price, but the later
                            // setText("0") still leaves the price at 0.
                            mEtDiscountRate.setText("0");
                            mEtPrice.setText("0");
                            mViewFixed.setVisibility(View.VISIBLE);
                        } else {//其他类型选完直接出0
                            mEtDiscountRate.setText("100");
                            mEtPrice.setText("0");
                        }
                        focusPrice = oldFocusPrice;
                    }

                    mTvSaleType.setText(newType);
                }
            }
        });
    }

    //固定字段选择器,用于报损和自运
    public void showDialogFixedField(SaleTypeEnum saleTypeEnum) {
        MyDialogUtil.getInstance().showDialogFixedField((Activity) mContext, null, saleTypeEnum).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                fixedId = item.mResId + "";
                fixedName = item.mOperName + "";
                mTvFixed.setText(fixedName);
            }
        });
    }

    /**
     * Opens the unit popup with both unit names and highlights the one in use; picking one calls
     * doUnitUI.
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
     * Switches the unit and hides the popup. The price is reloaded only while the sale type text
     * is the normal type, so other types keep the 0 set for them.
     */
    private void doUnitUI(boolean isMaxUnit) {
        mViewPopupChangeUnit.setVisibility(View.GONE);
        this.mIsMaxUnit = isMaxUnit;
        unitCode = isMaxUnit ? MyUnitUtil.getMaxUnitCode(mWare.getMaxUnitCode()) : MyUnitUtil.getMinUnitCode(mWare.getMinUnitCode());
        mTvUnit.setText(MyStringUtil.show(isMaxUnit ? mWare.getWareDw() : mWare.getMinUnit()));

        //大小单位转化
        String saleType = mTvSaleType.getText().toString().trim();
        if (MyStringUtil.eq(SaleTypeEnum.NORMAL.getName(), saleType)) {
            // This fires the price watcher, whose doToMinPrice writes a derived small-unit price
            // that the next line then overwrites with the ware's stored small-unit price.
            mEtPrice.setText(MyStringUtil.getDecimal(isMaxUnit ? mWare.getCurrentMaxPrice() : mWare.getCurrentMinPrice()));
        }
        mEtMinPrice.setText(MyStringUtil.getDecimal(mWare.getCurrentMinPrice()));
        doWareGgUI();
        setSalePriceDiscountRateUI();
    }


    /**
     * The small unit uses the small-unit spec and falls back to the large one when that is empty.
     * If both are empty, the field keeps its previous text.
     */
    private void doWareGgUI(){
        String wareGg = mWare.getWareGg();
        if(!mIsMaxUnit){
            wareGg = mWare.getMinWareGg();
        }
        if (MyStringUtil.isEmpty(wareGg) && !mIsMaxUnit) {
            wareGg = mWare.getWareGg();
        }
        if (MyStringUtil.isNotEmpty(wareGg)) {
            mTvWareGg.setText(wareGg);
        }
    }

    //折扣设置
    private void setSalePriceDiscountRateUI(){
        if (openDiscountRate) {
            String maxSalePrice = MyStringUtil.getDecimal(mIsMaxUnit ? mWare.getMaxSalePrice() : mWare.getMinSalePrice());
            String maxPrice = MyStringUtil.getDecimal(mIsMaxUnit ? mWare.getCurrentMaxPrice() : mWare.getCurrentMinPrice());
            mTvSalePrice.setText(maxSalePrice);
            mEtDiscountRate.setText(MyUnitUtil.getDiscountRateByPrice(maxSalePrice, maxPrice));
        }
    }

    //数量增加或减少
    private void doAddSubtractUI(boolean is_add){
        String count = mEtCount.getText().toString().trim();
        if (!MyStringUtil.isNumber(count)) {
            count = "";
        }
        if (is_add) {
            if (MyStringUtil.isEmpty(count)) {//空--->增加=1
                count = "1";
            } else {
                count = MyStringUtil.getDecimal(MyMathUtils.add(new BigDecimal(count), 1));
            }
        } else {
            if (MyStringUtil.isEmpty(count)) {//空--->减少=0
                count = "0";
            } else {
                BigDecimal result = MyMathUtils.subtract(new BigDecimal(count), 1);
                count = result.doubleValue() < 0 ? "0" : MyStringUtil.getDecimal(result);
            }
        }
        mEtCount.setText(count);
        mEtCount.setSelection(count.length());
    }

    /**
     * The picked preset replaces the remark text rather than appending to it.
     */
    private void showDialogRemark() {
        MyDialogUtil.getInstance().showDialogWareRemark((Activity) mContext, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mEtRemark.setText(item.mOperName);
            }
        });
    }

    //获得库存
    private double getStorageCount() {
        try {

            // The loop runs over a copy, so the shared static list is only read, not iterated in
            // place.
            ArrayList<HashMap> tempList = new ArrayList<>();
            ArrayList<HashMap> list = Constans.xsList;//复制一份,不直接操作全局变量
            tempList.addAll(list);

            double countBig = 0.00d;
            for (HashMap map : tempList) {
                if (map.get("c0").equals(mWare.getWareId() + "")) {
                    String wareSl = (String) map.get("c18");
                    String hwList = mWare.getHsNum();
                    if (!MyStringUtil.isEmpty(wareSl)) {
                        String unitCode = (String) map.get("c8");
                        String maxUnitCode = mWare.getMaxUnitCode();
                        if (unitCode.equals(maxUnitCode)) {
                            countBig += Double.valueOf(wareSl);
                        } else {
                            countBig += Double.valueOf(wareSl) / Double.valueOf(hwList);
                        }
                    }
                }
            }

            //库存
            String wareCount = mWare.getStkQty();
            String occQty = mWare.getOccQty();
            if (MyStringUtil.isEmpty(wareCount)) {
                return 1023;
            } else {
                if (MyStringUtil.isEmpty(occQty)) {
                    //未有占用库存
                    double stkQty = Double.valueOf(wareCount);
                    if (mIsMaxUnit) {
                        return MyDoubleUtils.getDecimal(stkQty - countBig);
                    } else {
                        return MyDoubleUtils.getDecimal(stkQty - countBig) * Double.valueOf(mWare.getHsNum());
                    }
                } else {
                    if (MyStringUtil.isEmpty(wareCount) || MyStringUtil.isEmpty(occQty)) {
                        return 1023;
                    } else {
                        //有占用库存
                        double stkQty = Double.valueOf(wareCount);
                        double occ = Double.valueOf(occQty);
                        double canUse = stkQty - occ;
                        if (mIsMaxUnit) {
                            return MyDoubleUtils.getDecimal(canUse - countBig);
                        } else {
                            return MyDoubleUtils.getDecimal((canUse - countBig) * Double.valueOf(mWare.getHsNum()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
            return 1023;
        }
    }

    //库存不足的提示
    private void showStorageTip() {
        double storageCount;//剩余库存--大单位
        double storageCountS;//剩余库存--小单位

        String hsNum = "1";
        if (MyStringUtil.isNotEmpty(mWare.getHsNum())) {
            hsNum = mWare.getHsNum();
        }

        if (mIsMaxUnit) {
            storageCount = getStorageCount();
            storageCountS = MyDoubleUtils.getDecimal(storageCount * Double.valueOf(hsNum));
        } else {
            storageCountS = getStorageCount();
            storageCount = MyDoubleUtils.getDecimal(storageCountS / Double.valueOf(hsNum));
        }
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText("输入的数量超出剩余库存(" + storageCount + mWare.getWareDw() + "=" + storageCountS + mWare.getMinUnit() + ")");
    }
}
