/*
 * Looks up views by resource id under a root view and stores them in fields of a
 * CustomerMapActivity, then clears those same fields when unbind is called. Construction binds
 * every field at once, and unbind may run only once afterwards.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class CustomerMapActivity_ViewBinding implements Unbinder {
  private CustomerMapActivity target;

  @UiThread
  public CustomerMapActivity_ViewBinding(CustomerMapActivity target) {
    // With no root given, the whole window's decor view is searched, so the views must already be
    // inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMapActivity_ViewBinding(CustomerMapActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent, so a layout
    // missing any of these ids fails here.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mTvScreening = Utils.findRequiredViewAsType(source, R.id.tv_screening, "field 'mTvScreening'", TextView.class);

    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.parent = null;
    target.mTvScreening = null;

    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
  }
}
