/*
 * Binds the views of StepVividActivity's layout, including the head_right button whose click
 * submits, to its fields and clears them again, as a ButterKnife Unbinder. The one-argument
 * constructor searches the window's decor view; the two-argument one fails if any required id is
 * missing or of the wrong type.
 */
package com.torlelio.view.step.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class StepVividActivity_ViewBinding implements Unbinder {
  private StepVividActivity target;

  @UiThread
  public StepVividActivity_ViewBinding(StepVividActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepVividActivity_ViewBinding(StepVividActivity target, View source) {
    this.target = target;

    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mViewHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewHeadLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    // head_right is bound as a plain View because the activity only sets a click listener on it.
    target.mViewHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewHeadRight'");
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepVividActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.mParent = null;
    target.mViewHeadLeft = null;
    target.mTvHeadTitle = null;
    target.mViewHeadRight = null;
    target.mTvHeadRight = null;
    target.mTvDate = null;
    target.mRecyclerView = null;
  }
}
