/*
 * Binds TestCheckAll's cb_all CheckBox and sb_delete StateButton from a source view in the
 * constructor. unbind nulls both fields and drops the target, so it may run only once per binding.
 */
package com.torlelio.test;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class TestCheckAll_ViewBinding implements Unbinder {
  private TestCheckAll target;

  @UiThread
  public TestCheckAll_ViewBinding(TestCheckAll target, View source) {
    this.target = target;

    // ButterKnife throws if either view is missing or is of another type.
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    target.mSbDelete = Utils.findRequiredViewAsType(source, R.id.sb_delete, "field 'mSbDelete'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCheckAll target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mSbDelete = null;
  }
}
