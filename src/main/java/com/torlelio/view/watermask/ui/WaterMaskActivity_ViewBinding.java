/*
 * Connects WaterMaskActivity's four view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. The findRequired
 * lookups throw when an id is missing or the view has an unexpected type.
 */
package com.torlelio.view.watermask.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class WaterMaskActivity_ViewBinding implements Unbinder {
  private WaterMaskActivity target;

  @UiThread
  public WaterMaskActivity_ViewBinding(WaterMaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMaskActivity_ViewBinding(WaterMaskActivity target, View source) {
    this.target = target;

    target.mIvWaterMask = Utils.findRequiredViewAsType(source, R.id.iv_water_mask, "field 'mIvWaterMask'", ImageView.class);
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMaskActivity target = this.target;
    // unbind may run only once. The target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWaterMask = null;
    target.mViewLeft = null;
    target.mTvHeadTitle = null;
    target.mRecyclerView = null;
  }
}
