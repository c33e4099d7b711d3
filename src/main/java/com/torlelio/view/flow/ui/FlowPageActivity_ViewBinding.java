/*
 * Binds FlowPageActivity's header views, refresh layout and list into its fields, searching either
 * the window decor view or a given root, and unbind clears them again. A lookup fails with an
 * error naming the field when its id is missing. No listeners are set here; the activity adds its
 * own in initHead and initAdapter.
 */
package com.torlelio.view.flow.ui;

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

public class FlowPageActivity_ViewBinding implements Unbinder {
  private FlowPageActivity target;

  @UiThread
  public FlowPageActivity_ViewBinding(FlowPageActivity target) {
    // The window decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowPageActivity_ViewBinding(FlowPageActivity target, View source) {
    this.target = target;

    // mHeadLeft and mViewRight are bound as plain Views, since the activity only sets click
    // listeners on them.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowPageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mHeadLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
