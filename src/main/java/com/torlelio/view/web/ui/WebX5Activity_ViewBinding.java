/*
 * Butter Knife view binding for the web activity: the constructor finds the required view with id
 * parent in the source view, or in the window's decor view, and stores it on the activity's parent
 * field.
 */
package com.torlelio.view.web.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class WebX5Activity_ViewBinding implements Unbinder {
  private WebX5Activity target;

  @UiThread
  public WebX5Activity_ViewBinding(WebX5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebX5Activity_ViewBinding(WebX5Activity target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebX5Activity target = this.target;
    // A second unbind call fails here, because the first call nulls target before it clears the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
  }
}
