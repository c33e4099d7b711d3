/*
 * Connects MyCustomerAddressDialog's annotated fields to views found by id in a root view. unbind
 * sets those fields back to null. It adds no click handling, because the dialog sets its own
 * listeners in initUI.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyCustomerAddressDialog_ViewBinding implements Unbinder {
  private MyCustomerAddressDialog target;

  @UiThread
  public MyCustomerAddressDialog_ViewBinding(MyCustomerAddressDialog target) {
    // Without a root view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerAddressDialog_ViewBinding(MyCustomerAddressDialog target, View source) {
    this.target = target;

    // Each lookup throws an error that names the field when the id is missing from the layout.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mViewOldAddress = Utils.findRequiredView(source, R.id.ll_old, "field 'mViewOldAddress'");
    target.mRbOld = Utils.findRequiredViewAsType(source, R.id.rb_old, "field 'mRbOld'", RadioButton.class);
    target.mEtOldAddress = Utils.findRequiredViewAsType(source, R.id.edit_oldaddress, "field 'mEtOldAddress'", EditText.class);
    target.mRbNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'mRbNew'", RadioButton.class);
    target.mEtNewAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEtNewAddress'", EditText.class);
    target.mViewCancel = Utils.findRequiredView(source, R.id.layout_cancel, "field 'mViewCancel'");
    target.mViewOk = Utils.findRequiredView(source, R.id.layout_ok, "field 'mViewOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomerAddressDialog target = this.target;
    // Calling unbind twice throws. After the first call, the target reference is dropped and every
    // bound field on the dialog is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mViewOldAddress = null;
    target.mRbOld = null;
    target.mEtOldAddress = null;
    target.mRbNew = null;
    target.mEtNewAddress = null;
    target.mViewCancel = null;
    target.mViewOk = null;
  }
}
