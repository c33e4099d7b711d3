/*
 * Binds the header views of CarRecMastActivity. The constructor finds the back view and the title
 * TextView under the given root, by default the window's decor view, and assigns them to the
 * activity's fields. unbind clears those fields, and a second unbind throws IllegalStateException
 * because the first call sets target to null.
 */
package com.torlelio.view.car.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class CarRecMastActivity_ViewBinding implements Unbinder {
  private CarRecMastActivity target;

  @UiThread
  public CarRecMastActivity_ViewBinding(CarRecMastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRecMastActivity_ViewBinding(CarRecMastActivity target, View source) {
    this.target = target;

    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRecMastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mTvHeadTitle = null;
  }
}
