/*
 * Binds seven views of the foot query screen into FootQueryActivity fields, looking each one up
 * under a root view, and sets them back to null on unbind. The one-argument constructor passes the
 * window's decor view as that root to the two-argument one, where the lookups happen.
 */
package com.torlelio.view.foot.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class FootQueryActivity_ViewBinding implements Unbinder {
  private FootQueryActivity target;

  @UiThread
  public FootQueryActivity_ViewBinding(FootQueryActivity target) {
    // With the decor view as the root, each id is searched across the whole window hierarchy of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootQueryActivity_ViewBinding(FootQueryActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source, and the quoted field name goes
    // into the exception's message; the typed variants also check the view's class.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mLayoutTime = Utils.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime'");
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootQueryActivity target = this.target;
    // Nulling target first marks the binding as spent, so a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mLayoutTime = null;
    target.mTvTime = null;
    target.mHeadLeft = null;
    target.mTvHeadTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
