/*
 * Shows a dialog for entering one fee line for a ware: a fee type, a fee detail tied to that type,
 * a large or small unit, a count and a unit price, then hands them as strings to an OnOkListener.
 * onCreateView inflates the layout, binds the fields, wires the pickers and counter buttons, and
 * starts loading fee types. setUiBeforShow wires Cancel and OK. showUI shows the dialog and fills
 * it either with defaults or from the ware's current values. The chosen detail (fixedId,
 * fixedName), the unit choice (mIsMaxUnit, unitCode) and mWare are shared state read by OK and by
 * the unit and spec helpers, so showUI must run before the unit controls are used.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnFeeTypeListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.step.model.FeeTypeBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.List;

public class MyChooseWareFeeDialog extends BaseDialog<MyChooseWareFeeDialog> {

  @BindView(R.id.tv_ware_nm)
  TextView mTvWareNm;
  @BindView(R.id.tv_sale_type)
  TextView mTvSaleType;
  @BindView(R.id.view_fixed)
  View mViewFixed;
  @BindView(R.id.tv_fixed)
  TextView mTvFixed;
  @BindView(R.id.view_change_unit)
  View mViewChangeUnit;
  @BindView(R.id.tv_unit)
  TextView mTvUnit;
  @BindView(R.id.view_popup_change_unit)
  View mViewPopupChangeUnit;
  @BindView(R.id.tv_max_unit)
  TextView mTvMaxUnit;
  @BindView(R.id.tv_min_unit)
  TextView mTvMinUnit;
  @BindView(R.id.iv_count_add)
  View mIvCountAdd;
  @BindView(R.id.iv_count_subtract)
  View mIvCountSubtract;
  @BindView(R.id.et_count)
  EditText mEtCount;
  @BindView(R.id.tv_ware_gg)
  EditText mTvWareGg;
  @BindView(R.id.view_price)
  View mViewPrice;
  @BindView(R.id.et_price)
  EditText mEtPrice;
  @BindView(R.id.view_cancel)
  View mViewCancel;
  @BindView(R.id.view_reset)
  View mViewReset;
  @BindView(R.id.view_ok)
  View mViewOk;


  /**
   * Host activity; the pickers and loader below cast it back to Activity, which holds because the
   * only constructor takes an Activity.
   */
  private Context mContext;
  private boolean mIsMaxUnit = true;//是否最大单位
  /**
   * Ware being edited, set only in showUI. The unit popup, unit switch and spec display
   * dereference it, so they rely on showUI having run.
   */
  private ShopInfoBean.Data mWare;
  /**
   * Unit code sent to the listener. doUnitUI sets it through MyUnitUtil; when editing, it is
   * copied from the ware's current code instead.
   */
  private String unitCode;


  private OnOkListener listener;

  /**
   * Receives the confirmed values as trimmed strings. fixedId and fixedName may be null, since
   * they start null and are cleared whenever another fee type is chosen.
   */
  public interface OnOkListener {
    void setOnOkListener(String saleType, String fixedId,
                         String fixedName, String count,
                         String price, String unit, String unitCode);
  }

  public void setOnOkListener(OnOkListener listener) {
    this.listener = listener;
  }

  public MyChooseWareFeeDialog(Activity context) {
    super(context, true);

    this.mContext = context;
  }

  @Override
  public View onCreateView() {
    // Inflates with a null parent, then binds the ButterKnife fields against this view. initUI
    // must follow the bind because it sets listeners on those fields.
    View view = View.inflate(mContext, R.layout.x_dialog_my_choose_ware_fee, null);
    ButterKnife.bind(this, view);
    initUI();

    //加载费用类型
    queryFeeTypeList();

    return view;
  }

  private void initUI() {
    // The detail picker is opened with whatever type text is shown at click time, so an empty type
    // text is passed as it is.
    mTvSaleType.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDialogFeeType();
      }
    });
    mTvFixed.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String saleType = mTvSaleType.getText().toString();
        showDialogFeeDetail(saleType);
      }
    });

    // Opening and choosing are split: this row shows the popup, and each option label closes it
    // again through doUnitUI.
    mViewChangeUnit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDialogUnit();
      }
    });

    mTvMaxUnit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doUnitUI(true);
      }
    });
    mTvMinUnit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doUnitUI(false);
      }
    });

    mIvCountAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doAddSubtractUI(true);
      }
    });
    mIvCountSubtract.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doAddSubtractUI(false);
      }
    });

  }

  @Override
  public void setUiBeforShow() {
    // Reset is hidden here, so this dialog offers only Cancel and OK.
    mViewReset.setVisibility(View.GONE);

    mViewCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    mViewOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Values are read at click time, so edits and picks made after showUI are what the
        // listener receives.
        String saleType = mTvSaleType.getText().toString().trim();
        String unit = mTvUnit.getText().toString().trim();
        String count = mEtCount.getText().toString().trim();
        String price = mEtPrice.getText().toString().trim();

        //数量为空时提示
        if (mEtCount.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(count)) {
          ToastUtils.error("数量不能为空");
          return;
        }

        // The price check applies only when both the price row and its field are visible, while
        // the count check looks only at the count field. A hidden field can therefore pass empty
        // text to the listener.
        if (mViewPrice.getVisibility() == View.VISIBLE && mEtPrice.getVisibility() == View.VISIBLE && MyStringUtil.isEmpty(price)) {
          ToastUtils.error("单价不能为空");
          return;
        }

        // A missing listener is allowed: the dialog still closes and the values are dropped.
        if (listener != null) {
          listener.setOnOkListener(saleType, fixedId, fixedName, count, price, unit, unitCode);
        }

        dismiss();
      }
    });
  }


  String fixedId;
  String fixedName;

  /**
   * Calls show first because the bound views are written right after it, and returns this for
   * chaining. With isNew, the unit is set through doUnitUI using the current mIsMaxUnit (true on a
   * fresh dialog) and the price starts at zero, while the count is left as it is.
   */
  public MyChooseWareFeeDialog showUI(ShopInfoBean.Data wareInfo, boolean isNew) {
    show();

    this.mWare = wareInfo;
    this.mTvWareNm.setText(mWare.getWareNm());

    if (isNew) {
      doUnitUI(mIsMaxUnit);
      mEtPrice.setText(MyStringUtil.getDecimal("0"));
    } else {
      // The editing path copies the unit code, label and flag from the ware without calling
      // doUnitUI, so the code is not passed through MyUnitUtil. mIsMaxUnit becomes true only when
      // the current code maps to UnitCodeEnum.B, and doWareGgUI reads it, so it is set before that
      // call.
      unitCode = mWare.getCurrentCode();
      //单位
      mIsMaxUnit = UnitCodeEnum.B == UnitCodeEnum.getByCode(mWare.getCurrentCode());

      //费用类型
      mTvSaleType.setText(mWare.getCurrentXstp());

      // Detail id and name come straight from the ware, so OK returns them unchanged unless the
      // user picks again.
      fixedId = mWare.getFixedId();
      fixedName = mWare.getFixedName();
      //费用明细
      mTvFixed.setText(fixedName);
      //选择单位
      mTvUnit.setText(mWare.getCurrentDw());
      //商品数量
      mEtCount.setText(MyStringUtil.getDecimal(mWare.getCurrentCount()));
      //商品规格
      doWareGgUI();
      //商品单价
      mEtPrice.setText(MyStringUtil.getDecimal(mWare.getCurrentPrice()));
    }
    return this;
  }


  List<FeeTypeBean> feeTypeList;

  /**
   * 加载费用类型
   */
  public void queryFeeTypeList() {
    // The result arrives through the listener. An empty list leaves feeTypeList at its prior
    // value, which is null on the first load, and that value is what showDialogFeeType hands to
    // the type picker.
    MyParsentUtil.getInstance()
            .queryFeeTypeList((Activity) mContext)
            .setOnFeeTypeListListener(new OnFeeTypeListListener() {
              @Override
              public void onFeeTypeListListener(List<FeeTypeBean> list) {
                if (MyCollectionUtil.isNotEmpty(list)) {
                  // The first entry is shown only when no type is shown yet, so a type set by
                  // showUI is kept.
                  feeTypeList = list;

                  if (MyCollectionUtil.isNotEmpty(feeTypeList)
                          && MyStringUtil.isEmpty(mTvSaleType.getText().toString().trim())) {
                    mTvSaleType.setText(list.get(0).getValue());
                  }
                } else {
                  ToastUtils.showCustomToast("暂无数据");
                }
              }
            });
  }


  /**
   * 显示费用类型选项 弹框
   */
  public void showDialogFeeType() {
    MyDialogUtil.getInstance()
            .showDialogFeeType((Activity) mContext, feeTypeList)
            .setOnItemClickListener(new OnDialogItemClickListener() {
              @Override
              public void onItemClickListener(DialogMenuItem item) {

                String currentType = mTvSaleType.getText().toString().trim();
                String mOperName = item.mOperName;
                // Choosing a different type clears the detail id, name and text, since a detail
                // belongs to one type. Choosing the same type keeps them.
                if (MyStringUtil.noEq(mOperName, currentType)) {
                  fixedId = null;
                  fixedName = null;
                  mTvSaleType.setText(mOperName);
                  mTvFixed.setText("");
                }

              }
            });
  }


  /**
   * @param saleType 费用类型名称
   */
  public void showDialogFeeDetail(String saleType) {
    MyDialogUtil.getInstance()
            .showDialogFeeDetail((Activity) mContext, null, saleType)
            .setOnItemClickListener(new OnDialogItemClickListener() {
              @Override
              public void onItemClickListener(DialogMenuItem item) {
                // Concatenating with "" turns the resource id into text, and turns a null name
                // into the text "null". Both stay until another pick, a type change or showUI
                // replaces them.
                fixedId = item.mResId + "";
                fixedName = item.mOperName + "";

                mTvFixed.setText(fixedName);
              }
            });
  }


  /**
   * 选择单位
   */
  private void showDialogUnit() {
    // Resets both labels to gray before painting the active one in the main color, so the
    // highlight always matches mIsMaxUnit.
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

  private void doUnitUI(boolean isMaxUnit) {
    mViewPopupChangeUnit.setVisibility(View.GONE);

    // Flag, code and label change together, so OK sends a code matching the shown unit. The spec
    // is refreshed last because doWareGgUI reads the new flag.
    mIsMaxUnit = isMaxUnit;
    unitCode = isMaxUnit ?
            MyUnitUtil.getMaxUnitCode(mWare.getMaxUnitCode()) :
            MyUnitUtil.getMinUnitCode(mWare.getMinUnitCode());

    String unit = MyStringUtil.show(isMaxUnit ? mWare.getWareDw() : mWare.getMinUnit());
    mTvUnit.setText(unit);

    //商品规格
    doWareGgUI();
  }

  /**
   * 商品规格
   */
  private void doWareGgUI() {
    // For the small unit, the small-unit spec is used, falling back to the large-unit spec when
    // empty. For example, with the small unit, an empty min spec and a spec of "10x", the field
    // shows "10x". When the result is empty, the field keeps its previous text rather than being
    // cleared.
    String wareGg = mWare.getWareGg();
    //是否最大单位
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


  //当前商品数量
  private void doAddSubtractUI(boolean isAdd) {
    // Empty text counts as 0: add gives "1" and subtract gives "0". Subtraction never goes below
    // 0; for example "0.5" minus 1 is -0.5, which becomes "0". Text that is not a number, such as
    // "-", counts as empty.
    String countStr = mEtCount.getText().toString().trim();
    // Only text accepted by isNumber reaches the BigDecimal constructor below, which throws on
    // text it cannot parse.
    if (!MyStringUtil.isNumber(countStr)) {
      countStr = "";
    }
    String count;
    if (isAdd) {
      if (MyStringUtil.isEmpty(countStr)) {
        count = "1";
      } else {
        // Example: "2.5" plus 1 gives 3.5, which getDecimal formats before it is shown.
        BigDecimal add = new BigDecimal(countStr);
        count = MyStringUtil.getDecimal(MyMathUtils.add(add, 1));
      }
    } else {
      if (MyStringUtil.isEmpty(countStr)) {
        count = "0";
      } else {
        BigDecimal subtract = new BigDecimal(countStr);
        BigDecimal count1 = MyMathUtils.subtract(subtract, 1);
        if (count1.doubleValue() < 0) {
          count = "0";
        } else {
          count = MyStringUtil.getDecimal(count1);
        }
      }
    }
    mEtCount.setText(count);
    // count is the exact string just set, so its length is always a valid cursor position.
    mEtCount.setSelection(count.length()); //将光标移至文字末尾
  }
}
