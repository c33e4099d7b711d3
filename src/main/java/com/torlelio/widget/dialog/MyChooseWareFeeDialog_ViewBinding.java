/*
 * Connects a MyChooseWareFeeDialog to its layout. ButterKnife.bind(this, view) in the dialog's
 * onCreateView reaches the two-argument constructor, which fills each bound field by id from that
 * view, and unbind nulls the fields again. The fields here match the dialog's @BindView fields one
 * for one, so adding or removing one there needs the same change here.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyChooseWareFeeDialog_ViewBinding implements Unbinder {
  private MyChooseWareFeeDialog target;

  @UiThread
  public MyChooseWareFeeDialog_ViewBinding(MyChooseWareFeeDialog target) {
    // Uses the window's decor view as the root, so the dialog's window must already hold its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChooseWareFeeDialog_ViewBinding(MyChooseWareFeeDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws with the quoted field description, so a layout
    // lacking any of these ids fails at bind time rather than at first use.
    target.mTvWareNm = Utils.findRequiredViewAsType(source, R.id.tv_ware_nm, "field 'mTvWareNm'", TextView.class);
    target.mTvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'mTvSaleType'", TextView.class);
    target.mViewFixed = Utils.findRequiredView(source, R.id.view_fixed, "field 'mViewFixed'");
    target.mTvFixed = Utils.findRequiredViewAsType(source, R.id.tv_fixed, "field 'mTvFixed'", TextView.class);
    target.mViewChangeUnit = Utils.findRequiredView(source, R.id.view_change_unit, "field 'mViewChangeUnit'");
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mViewPopupChangeUnit = Utils.findRequiredView(source, R.id.view_popup_change_unit, "field 'mViewPopupChangeUnit'");
    target.mTvMaxUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_unit, "field 'mTvMaxUnit'", TextView.class);
    target.mTvMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_min_unit, "field 'mTvMinUnit'", TextView.class);
    target.mIvCountAdd = Utils.findRequiredView(source, R.id.iv_count_add, "field 'mIvCountAdd'");
    target.mIvCountSubtract = Utils.findRequiredView(source, R.id.iv_count_subtract, "field 'mIvCountSubtract'");
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    // tv_ware_gg is looked up as an EditText, matching the field's declared type in the dialog.
    target.mTvWareGg = Utils.findRequiredViewAsType(source, R.id.tv_ware_gg, "field 'mTvWareGg'", EditText.class);
    target.mViewPrice = Utils.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.view_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.view_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChooseWareFeeDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog listener or helper that touches these fields fails with a
    // NullPointerException.
    target.mTvWareNm = null;
    target.mTvSaleType = null;
    target.mViewFixed = null;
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
    target.mViewPrice = null;
    target.mEtPrice = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
