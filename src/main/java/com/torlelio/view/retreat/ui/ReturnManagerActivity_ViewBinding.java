/*
 * Binds the activity's annotated view fields to the views with matching ids, and sets them back to
 * null on unbind. The one-argument constructor looks the views up under the window's decor view.
 * unbind works once; a second call throws because target is already null.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.talvatec.qiweibao.R;

public class ReturnManagerActivity_ViewBinding implements Unbinder {
  private ReturnManagerActivity target;

  @UiThread
  public ReturnManagerActivity_ViewBinding(ReturnManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnManagerActivity_ViewBinding(ReturnManagerActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws when the id is absent, naming the field in its
    // message; the AsType variants also cast to the given class.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mTvBottomOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_order, "field 'mTvBottomOrder'", TextView.class);
    target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.mHeadLeft = null;
    target.mViewRight = null;
    target.mIvHeadRight = null;
    target.mTlTab = null;
    target.mTvBottomOrder = null;
    target.mTvBottomRetreat = null;
  }
}
