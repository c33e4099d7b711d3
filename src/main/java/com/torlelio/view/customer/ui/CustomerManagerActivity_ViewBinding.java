/*
 * Binds six header and tab views of CustomerManagerActivity, either from the window's decor view
 * or from a given root, and nulls them on unbind. No listeners are attached here, so unbinding
 * only clears fields. A missing id makes the matching required lookup throw with the field name.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class CustomerManagerActivity_ViewBinding implements Unbinder {
  private CustomerManagerActivity target;

  @UiThread
  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target) {
    // Using the decor view lets the lookups search the activity's entire window, including the
    // header.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target, View source) {
    this.target = target;

    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagerActivity target = this.target;
    // Unbinding works once; the target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mTvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTlTab = null;
  }
}
