/*
 * Finds five views in the given root view by resource id and stores them in the fragment's fields.
 * unbind later nulls those fields and drops the fragment reference. The constructor must run
 * first, and each binding can be unbound only once.
 */
package com.torlelio.view.delivery.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class DeliveryNavListFragment_ViewBinding implements Unbinder {
  private DeliveryNavListFragment target;

  @UiThread
  public DeliveryNavListFragment_ViewBinding(DeliveryNavListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the source
    // layout.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // This one is kept as a plain View, with no cast.
    target.mViewSelect = Utils.findRequiredView(source, R.id.layout_all_select, "field 'mViewSelect'");
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'mCbAll'", CheckBox.class);
    target.plan_btn = Utils.findRequiredViewAsType(source, R.id.plan_btn, "field 'plan_btn'", Button.class);
    target.plan_start_btn = Utils.findRequiredViewAsType(source, R.id.plan_start_btn,
            "field 'plan_start_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryNavListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    target.mTvStatus = null;
    target.mViewSelect = null;
    target.mCbAll = null;
    target.plan_btn = null;
    target.plan_start_btn = null;
  }
}
