/*
 * Connects the fragment's two annotated fields to views in its inflated layout and clears them
 * again on unbind. The constructor looks up the recycler view and the refresh layout by id and
 * casts them to the field types. unbind nulls both fields and the stored target, so a second call
 * fails.
 */
package com.torlelio.view.txl.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class Fragment_changYong_ViewBinding implements Unbinder {
  private Fragment_changYong target;

  @UiThread
  public Fragment_changYong_ViewBinding(Fragment_changYong target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, with the quoted field
    // name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_changYong target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
