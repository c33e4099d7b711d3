/*
 * Binds eight header and button views of a PlanLineMapActivity layout to the activity's fields,
 * then clears them again. Construction looks each view up by id in a root view and assigns it;
 * unbind must be called at most once, afterwards.
 */
package com.torlelio.view.plan.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class PlanLineMapActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings are cleared.
   */
  private PlanLineMapActivity target;

  @UiThread
  public PlanLineMapActivity_ViewBinding(PlanLineMapActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanLineMapActivity_ViewBinding(PlanLineMapActivity target, View source) {
    this.target = target;

    // Butter Knife fails with an exception naming the quoted field if the id is absent, rather
    // than assigning null.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    // Also casts the found view to TextView.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
    target.mBtnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", Button.class);
    target.mBtnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanLineMapActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each field reference lets the views be released with the activity.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mTvHeadRight2 = null;
    target.mBtnUp = null;
    target.mBtnDown = null;
  }
}
