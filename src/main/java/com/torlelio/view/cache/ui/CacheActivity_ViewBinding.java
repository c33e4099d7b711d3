/*
 * Finds the header back view, the title text and the list in the activity's view tree and stores
 * them in its fields; unbind clears them again. The one-argument constructor searches the window's
 * decor view.
 */
package com.torlelio.view.cache.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class CacheActivity_ViewBinding implements Unbinder {
  private CacheActivity target;

  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or, for the typed
    // lookups, if the view is of another type.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheActivity target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mTvHeadTitle = null;
    target.mRecyclerView = null;
  }
}
