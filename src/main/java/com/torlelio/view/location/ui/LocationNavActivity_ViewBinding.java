/*
 * Binds the navigation screen's four header views (left and right areas, title and right-hand
 * text) from a view tree into the activity's fields and clears them again on unbind, which may be
 * called only once per binder.
 */
package com.torlelio.view.location.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class LocationNavActivity_ViewBinding implements Unbinder {
  private LocationNavActivity target;

  @UiThread
  public LocationNavActivity_ViewBinding(LocationNavActivity target) {
    // Searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationNavActivity_ViewBinding(LocationNavActivity target, View source) {
    this.target = target;

    // A missing id, or a title or right text that is not a TextView, stops binding with an
    // exception.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationNavActivity target = this.target;
    // Target is nulled after the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
  }
}
