/*
 * Binds FlowQueryActivity's header views, list and refresh layout into its fields, searching
 * either the window decor view or a given root, and unbind clears them again. A lookup fails with
 * an error naming the field when its id is missing. unbind can run only once, since it nulls the
 * target and throws if called again.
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

public class FlowQueryActivity_ViewBinding implements Unbinder {
  private FlowQueryActivity target;

  @UiThread
  public FlowQueryActivity_ViewBinding(FlowQueryActivity target) {
    // The window decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowQueryActivity_ViewBinding(FlowQueryActivity target, View source) {
    this.target = target;

    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    // The refresh layout is looked up through its RefreshLayout type, so the view with that id
    // must implement it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowQueryActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mHeadLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
