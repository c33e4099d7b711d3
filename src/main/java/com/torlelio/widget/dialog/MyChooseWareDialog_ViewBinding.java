/*
 * Connects a MyChooseWareDialog to its layout. The two-argument constructor looks up each view by
 * resource id under a root view and stores it in the matching dialog field. unbind later sets
 * every one of those fields back to null. The one-argument constructor only chooses the root, so
 * both paths fill the same fields. The dialog fields are assigned directly, so they must be
 * visible from this package for the code to compile.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class MyChooseWareDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled here. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private MyChooseWareDialog target;

  @UiThread
  public MyChooseWareDialog_ViewBinding(MyChooseWareDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must already hold the
    // inflated content before this runs. Every id below is searched in that whole window tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChooseWareDialog_ViewBinding(MyChooseWareDialog target, View source) {
    this.target = target;

    target.mTvWareNm = Utils.findRequiredViewAsType(source, R.id.tv_ware_nm, "field 'mTvWareNm'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'mTvSaleType'", TextView.class);
    // Views bound with findRequiredView keep the plain View type, so these fields expose only View
    // methods, such as visibility and clicks, without a cast.
    target.mViewFixed = Utils.findRequiredView(source, R.id.view_fixed, "field 'mViewFixed'");
    target.mViewSaleType = Utils.findRequiredView(source, R.id.view_sale_type, "field 'mViewSaleType'");
    target.mTvFixed = Utils.findRequiredViewAsType(source, R.id.tv_fixed, "field 'mTvFixed'", TextView.class);
    target.mViewChangeUnit = Utils.findRequiredView(source, R.id.view_change_unit, "field 'mViewChangeUnit'");
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mViewPopupChangeUnit = Utils.findRequiredView(source, R.id.view_popup_change_unit, "field 'mViewPopupChangeUnit'");
    target.mTvMaxUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_unit, "field 'mTvMaxUnit'", TextView.class);
    target.mTvMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_min_unit, "field 'mTvMinUnit'", TextView.class);
    target.mIvCountAdd = Utils.findRequiredView(source, R.id.iv_count_add, "field 'mIvCountAdd'");
    target.mIvCountSubtract = Utils.findRequiredView(source, R.id.iv_count_subtract, "field 'mIvCountSubtract'");
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    // tv_ware_gg is bound as an EditText, as is tv_sale_price below, so the layout must supply an
    // EditText or a subclass under these ids.
    target.mTvWareGg = Utils.findRequiredViewAsType(source, R.id.tv_ware_gg, "field 'mTvWareGg'", EditText.class);
    target.mViewSalePrice = Utils.findRequiredView(source, R.id.view_sale_price, "field 'mViewSalePrice'");
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", EditText.class);
    target.mViewDiscountRate = Utils.findRequiredView(source, R.id.view_discount_rate, "field 'mViewDiscountRate'");
    target.mEtDiscountRate = Utils.findRequiredViewAsType(source, R.id.et_discount_rate, "field 'mEtDiscountRate'", EditText.class);
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mViewWareRemark = Utils.findRequiredView(source, R.id.view_ware_remark, "field 'mViewWareRemark'");
    target.mViewHistoryPrice = Utils.findRequiredView(source, R.id.view_history_price, "field 'mViewHistoryPrice'");
    target.mIvHistoryPrice = Utils.findRequiredView(source, R.id.iv_history_price, "field 'mIvHistoryPrice'");
    target.mViewLsPrice = Utils.findRequiredView(source, R.id.view_ls_price, "field 'mViewLsPrice'");
    target.mEtLsPrice = Utils.findRequiredViewAsType(source, R.id.et_ls_price, "field 'mEtLsPrice'", EditText.class);
    target.mEtMinLsPrice = Utils.findRequiredViewAsType(source, R.id.et_min_ls_price, "field 'mEtMinLsPrice'", EditText.class);
    // The id here has a popup_ prefix that does not follow the field name, as does
    // popup_et_min_price below. The ids, not the field names, are what must exist in the layout.
    target.mViewMinPrice = Utils.findRequiredView(source, R.id.popup_layout_min_price, "field 'mViewMinPrice'");
    target.mEtMinPrice = Utils.findRequiredViewAsType(source, R.id.popup_et_min_price, "field 'mEtMinPrice'", EditText.class);
    // The layout must declare a StateButton under sb_convert_price for the type check to pass.
    target.mSbConvertPrice = Utils.findRequiredViewAsType(source, R.id.sb_convert_price, "field 'mSbConvertPrice'", StateButton.class);
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
  }

  /**
   * Subclasses that override unbind must call this version, because it is the one that releases
   * the target and clears its fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyChooseWareDialog target = this.target;
    // Makes unbind one-shot: the reference is cleared on the first call, so a repeated call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the view tree. Any later use of these
    // fields by the dialog fails with a NullPointerException.
    target.mTvWareNm = null;
    target.mTvTip = null;
    target.mTvSaleType = null;
    target.mViewFixed = null;
    target.mViewSaleType = null;
    target.mTvFixed = null;
    target.mViewChangeUnit = null;
    target.mTvUnit = null;
    target.mViewPopupChangeUnit = null;
    target.mTvMaxUnit = null;
    target.mTvMinUnit = null;
    target.mIvCountAdd = null;
    target.mIvCountSubtract = null;
    target.mEtCount = null;
    target.mTvWareGg = null;
    target.mViewSalePrice = null;
    target.mTvSalePrice = null;
    target.mViewDiscountRate = null;
    target.mEtDiscountRate = null;
    target.mViewPrice = null;
    target.mEtPrice = null;
    target.mTvPriceTip = null;
    target.mEtRemark = null;
    target.mViewWareRemark = null;
    target.mViewHistoryPrice = null;
    target.mIvHistoryPrice = null;
    target.mViewLsPrice = null;
    target.mEtLsPrice = null;
    target.mEtMinLsPrice = null;
    target.mViewMinPrice = null;
    target.mEtMinPrice = null;
    target.mSbConvertPrice = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
