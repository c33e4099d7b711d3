/*
 * Wires ChooseCustomerActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id under a root view and stores it on the activity. unbind
 * nulls those fields and drops the activity, so it needs a finished constructor and can run only
 * once.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class ChooseCustomerActivity_ViewBinding implements Unbinder {
  private ChooseCustomerActivity target;

  @UiThread
  public ChooseCustomerActivity_ViewBinding(ChooseCustomerActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCustomerActivity_ViewBinding(ChooseCustomerActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under the root, and the quoted field name goes
    // into that error.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mLayoutNear = Utils.findRequiredView(source, R.id.layout_near, "field 'mLayoutNear'");
    target.mLayoutMine = Utils.findRequiredView(source, R.id.layout_mine, "field 'mLayoutMine'");
    target.mRvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'mRvNear'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCustomerActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mTvRegion = null;
    target.mLayoutNear = null;
    target.mLayoutMine = null;
    target.mRvNear = null;
  }
}
