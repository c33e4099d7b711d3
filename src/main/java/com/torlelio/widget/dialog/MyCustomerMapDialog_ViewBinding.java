/*
 * Links the map dialog's annotated fields to views under a source view and clears them on unbind.
 * The text fields and the checkbox are looked up with their class checked, while the three action
 * areas are fetched as plain views.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCustomerMapDialog_ViewBinding implements Unbinder {
  private MyCustomerMapDialog target;

  @UiThread
  public MyCustomerMapDialog_ViewBinding(MyCustomerMapDialog target) {
    // Looks up the views inside the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerMapDialog_ViewBinding(MyCustomerMapDialog target, View source) {
    this.target = target;

    target.mTvShowCity = Utils.findRequiredViewAsType(source, R.id.tv_show_city, "field 'mTvShowCity'", TextView.class);
    target.mTvShowCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_show_customer_type, "field 'mTvShowCustomerType'", TextView.class);
    target.mTvShowMember = Utils.findRequiredViewAsType(source, R.id.tv_show_member, "field 'mTvShowMember'", TextView.class);
    target.mCbNormal = Utils.findRequiredViewAsType(source, R.id.cb_normal, "field 'mCbNormal'", CheckBox.class);
    // Plain View lookups still throw when the id is missing, but they need no type match, so any
    // view type can serve as an action area.
    target.mViewCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mViewCancel'");
    target.mViewReset = Utils.findRequiredView(source, R.id.layout_reset, "field 'mViewReset'");
    target.mViewOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerMapDialog target = this.target;
    // A repeated unbind throws; the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShowCity = null;
    target.mTvShowCustomerType = null;
    target.mTvShowMember = null;
    target.mCbNormal = null;
    target.mViewCancel = null;
    target.mViewReset = null;
    target.mViewOk = null;
  }
}
