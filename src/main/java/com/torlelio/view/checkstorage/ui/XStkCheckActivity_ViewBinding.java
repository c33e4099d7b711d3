/*
 * Connects the views of XStkCheckActivity's layout to the activity's fields, and later disconnects
 * them. Both constructors resolve each required id below a root view and store the result in the
 * matching field; the one-argument form uses the activity's window as that root. unbind() reverses
 * this once, and the state it holds lives in the single target reference.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xm.qwb.searchview.SearchView;
import com.talvatec.qiweibao.R;

public class XStkCheckActivity_ViewBinding implements Unbinder {
  private XStkCheckActivity target;

  @UiThread
  public XStkCheckActivity_ViewBinding(XStkCheckActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's content
    // can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XStkCheckActivity_ViewBinding(XStkCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found below source, naming the quoted field, so a layout
    // mismatch fails here instead of leaving a null field.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    // The AsType variant also casts the found view to the given class before assigning it.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_Storage, "field 'mTvStorage'", TextView.class);
    target.mViewStorage = Utils.findRequiredView(source, R.id.layout_Storage, "field 'mViewStorage'");
    target.mViewDeleteAll = Utils.findRequiredView(source, R.id.layout_delete_all, "field 'mViewDeleteAll'");
    target.llBottomBtns = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btns, "field 'llBottomBtns'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XStkCheckActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held after unbinding.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mRecyclerView = null;
    target.mTvStorage = null;
    target.mViewStorage = null;
    target.mViewDeleteAll = null;
    target.llBottomBtns = null;
    target.mSearchView = null;
  }
}
