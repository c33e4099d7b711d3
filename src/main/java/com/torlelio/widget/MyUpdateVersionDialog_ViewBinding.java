/*
 * Connects MyUpdateVersionDialog's view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the dialog window's decor view as that
 * root, so the content must already be set. The progress bar id comes from a different R class
 * than the other ids.
 */
package com.torlelio.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyUpdateVersionDialog_ViewBinding implements Unbinder {
  private MyUpdateVersionDialog target;

  @UiThread
  public MyUpdateVersionDialog_ViewBinding(MyUpdateVersionDialog target) {
    // getWindow() must already return a window, or this constructor fails before any lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUpdateVersionDialog_ViewBinding(MyUpdateVersionDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, and the quoted field name appears in that
    // error message.
    target.mViewContent = Utils.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUpdateVersionDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding holds no reference to the dialog after unbind.
    this.target = null;

    target.mViewContent = null;
    target.mTvContent = null;
    target.mViewProgress = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
  }
}
