/*
 * Binds TestBottomOrder's sb_bottom_1 button from a source view in the constructor. unbind clears
 * that field and drops the target, so each binding can be released only once.
 */
package com.torlelio.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;

public class TestBottomOrder_ViewBinding implements Unbinder {
  private TestBottomOrder target;

  @UiThread
  public TestBottomOrder_ViewBinding(TestBottomOrder target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a StateButton.
    target.mSbBottom1 = Utils.findRequiredViewAsType(source, R.id.sb_bottom_1, "field 'mSbBottom1'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBottomOrder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbBottom1 = null;
  }
}
