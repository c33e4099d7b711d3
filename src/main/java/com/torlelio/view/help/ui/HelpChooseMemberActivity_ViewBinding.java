/*
 * Fills the view fields of HelpChooseMemberActivity from its layout by resource id and clears them
 * again on unbind. The one-argument constructor searches the activity's window, while the
 * two-argument one searches any given root view.
 */
package com.torlelio.view.help.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class HelpChooseMemberActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the same fields can be cleared; null afterwards marks the bindings
   * as released.
   */
  private HelpChooseMemberActivity target;

  @UiThread
  public HelpChooseMemberActivity_ViewBinding(HelpChooseMemberActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpChooseMemberActivity_ViewBinding(HelpChooseMemberActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if an id is missing, and the field name string is used
    // in that error message.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpChooseMemberActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer keeps the activity alive once
    // unbind returns.
    this.target = null;

    target.mViewLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
