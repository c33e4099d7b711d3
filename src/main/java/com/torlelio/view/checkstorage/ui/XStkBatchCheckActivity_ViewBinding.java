/*
 * Binds eight fields of XStkBatchCheckActivity to views looked up under a root view, and sets all
 * eight back to null on unbind. The single-argument constructor uses the window's decor view as
 * the root, so it only finds the views after the activity's layout has been set.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xm.qwb.searchview.SearchView;
import com.talvatec.qiweibao.R;

public class XStkBatchCheckActivity_ViewBinding implements Unbinder {
  private XStkBatchCheckActivity target;

  @UiThread
  public XStkBatchCheckActivity_ViewBinding(XStkBatchCheckActivity target) {
    // Delegates to the two-argument constructor with getWindow().getDecorView() as the root, which
    // needs the activity to have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XStkBatchCheckActivity_ViewBinding(XStkBatchCheckActivity target, View source) {
    this.target = target;

    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_Storage, "field 'mTvStorage'", TextView.class);
    // mLayoutStorage, mHeadLeft and mHeadRight are bound as plain View, so only their presence is
    // checked. The other fields must also have the stated type, or an IllegalStateException is
    // thrown.
    target.mLayoutStorage = Utils.findRequiredView(source, R.id.layout_Storage, "field 'mLayoutStorage'");
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XStkBatchCheckActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call. After
    // unbinding, every bound field of the activity is null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStorage = null;
    target.mLayoutStorage = null;
    target.mSearchView = null;
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mRecyclerView = null;
  }
}
