/*
 * Assigns MyEnableWareDialog's ware-type TextView from a source view and nulls it on unbind. The
 * one-argument constructor uses the dialog window's decor view.
 */
package com.torlelio.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class MyEnableWareDialog_ViewBinding implements Unbinder {
  private MyEnableWareDialog target;

  @UiThread
  public MyEnableWareDialog_ViewBinding(MyEnableWareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnableWareDialog_ViewBinding(MyEnableWareDialog target, View source) {
    this.target = target;

    target.mTvWareType = Utils.findRequiredViewAsType(source, R.id.tv_ware_type, "field 'mTvWareType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEnableWareDialog target = this.target;
    // A repeated unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWareType = null;
  }
}
