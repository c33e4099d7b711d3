/*
 * Binds five views of a CacheOrderActivity (header controls, title, right-hand label and list) to
 * its fields and nulls them again on unbind, in the same way as the customer screen's binding.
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

public class CacheOrderActivity_ViewBinding implements Unbinder {
  private CacheOrderActivity target;

  @UiThread
  public CacheOrderActivity_ViewBinding(CacheOrderActivity target) {
    // With no explicit root, the lookups search the decor view, which covers the activity's entire
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheOrderActivity_ViewBinding(CacheOrderActivity target, View source) {
    this.target = target;

    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    // The view must be a RecyclerView. A missing id or another view class makes construction
    // throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes unbind one-shot, so any later call throws IllegalStateException.
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mRecyclerView = null;
  }
}
