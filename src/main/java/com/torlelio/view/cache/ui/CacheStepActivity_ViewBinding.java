/*
 * Binds the header views, recycler list and refresh layout of a CacheStepActivity to its fields,
 * and later clears them. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one takes any root view. unbind may run only once; afterwards every bound
 * field is null.
 */
package com.torlelio.view.cache.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class CacheStepActivity_ViewBinding implements Unbinder {
  private CacheStepActivity target;

  @UiThread
  public CacheStepActivity_ViewBinding(CacheStepActivity target) {
    // The decor view is the whole window, so the activity's layout must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheStepActivity_ViewBinding(CacheStepActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source, and names the field in the message.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheStepActivity target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer holds the activity.
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
