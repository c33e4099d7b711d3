/*
 * Links the dialog's annotated view fields to views in a given layout and clears them again. The
 * two-argument constructor looks up each id under the source view and assigns the typed view to
 * the matching dialog field. The dialog's ButterKnife.bind(this, inflate) call supplies the
 * inflated layout as that source. unbind nulls every field so the dialog no longer holds the
 * views.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCustomerInfoDialog_ViewBinding implements Unbinder {
  private MyCustomerInfoDialog target;

  @UiThread
  public MyCustomerInfoDialog_ViewBinding(MyCustomerInfoDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the layout must already be
    // attached there or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerInfoDialog_ViewBinding(MyCustomerInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // so a layout edit that drops an id fails here rather than later as a null field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mtvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtvMoney'", TextView.class);
    target.mIgSee = Utils.findRequiredViewAsType(source, R.id.img_see, "field 'mIgSee'", ImageView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mTvLimitDay = Utils.findRequiredViewAsType(source, R.id.tv_limit_day, "field 'mTvLimitDay'", TextView.class);
    target.mTvLimitDayLong = Utils.findRequiredViewAsType(source, R.id.tv_limit_day_long, "field 'mTvLimitDayLong'", TextView.class);
    target.mTvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'mTvCustomerType'", TextView.class);
    target.mTvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'mTvSaleType'", TextView.class);
    target.mTvLastBfDay = Utils.findRequiredViewAsType(source, R.id.tv_last_bf_day, "field 'mTvLastBfDay'", TextView.class);
    target.mTvBayType = Utils.findRequiredViewAsType(source, R.id.tv_bay_type, "field 'mTvBayType'", TextView.class);
    target.mTvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'mTvLinkman'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerInfoDialog target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding itself stops
    // referencing the dialog.
    this.target = null;

    target.mTvName = null;
    target.mtvMoney = null;
    target.mIgSee = null;
    target.mTvLimit = null;
    target.mTvLimitDay = null;
    target.mTvLimitDayLong = null;
    target.mTvCustomerType = null;
    target.mTvSaleType = null;
    target.mTvLastBfDay = null;
    target.mTvBayType = null;
    target.mTvLinkman = null;
    target.mTvMember = null;
    target.mTvOk = null;
  }
}
