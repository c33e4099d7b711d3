/*
 * Connects a DeliveryActivity's view fields to views in its inflated layout, and later disconnects
 * them. The constructors look up eight tab TextViews and the header's left, right, title and icon
 * views by resource id, then write them straight into the activity's fields. unbind() nulls the
 * same fields and can succeed only once per binding. Any field added to one list must be added to
 * the other, or it will keep a view reference after unbind.
 */
package com.torlelio.view.delivery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class DeliveryActivity_ViewBinding implements Unbinder {
  private DeliveryActivity target;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity has set
   * its content view. Otherwise every required lookup fails.
   */
  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent from source. The typed
   * lookups also throw if the view is not of the expected class. The quoted field name goes into
   * the error message.
   */
  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
    this.target = target;

    target.mTvTab7 = Utils.findRequiredViewAsType(source, R.id.tv_tab7, "field 'mTvTab7'", TextView.class);
    target.mTvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'mTvTab0'", TextView.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    target.mTvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'mTvTab4'", TextView.class);
    target.mTvTab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'mTvTab5'", TextView.class);
    target.mTvTab6 = Utils.findRequiredViewAsType(source, R.id.tv_tab6, "field 'mTvTab6'", TextView.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewLeft3 = Utils.findRequiredView(source, R.id.head_left3, "field 'mViewLeft3'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    target.mViewRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'mViewRight3'");
    target.mIvHeadLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_head_left3, "field 'mIvHeadLeft3'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mIvHeadRight3 = Utils.findRequiredViewAsType(source, R.id.iv_head_right3, "field 'mIvHeadRight3'", ImageView.class);
  }

  /**
   * A binding is single-use: the first call clears target, so any later call hits the null check
   * and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means a second unbind fails at once, instead of
    // nulling fields that may already have been rebound.
    this.target = null;

    target.mTvTab7 = null;
    target.mTvTab0 = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mTvTab4 = null;
    target.mTvTab5 = null;
    target.mTvTab6 = null;
    target.mViewLeft = null;
    target.mViewLeft3 = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mViewRight3 = null;
    target.mIvHeadLeft3 = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mIvHeadRight3 = null;
  }
}
