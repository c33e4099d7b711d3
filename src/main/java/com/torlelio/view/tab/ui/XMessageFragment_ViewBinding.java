/*
 * Wires six XMessageFragment fields to views found by id in an inflated layout, and clears them
 * again in unbind. The constructor sets each field from source, and a missing id stops binding
 * with an exception. No listeners are attached, so unbind only nulls the fields and the stored
 * target.
 */
package com.torlelio.view.tab.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.kennyc.view.MultiStateView;
import com.talvatec.qiweibao.R;
import com.xw.repo.XEditText;

public class XMessageFragment_ViewBinding implements Unbinder {
  private XMessageFragment target;

  @UiThread
  public XMessageFragment_ViewBinding(XMessageFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", XEditText.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'stateButton'", StateButton.class);
    // Bound as a plain View, so the only check is that the id exists, not the view's type.
    target.mFlLayout = Utils.findRequiredView(source, R.id.layout_fenlei, "field 'mFlLayout'");
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCategroyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_categroy, "field 'mCategroyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMessageFragment target = this.target;
    // Because target is cleared below, a second unbind call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.stateButton = null;
    target.mFlLayout = null;
    target.mMultiStateView = null;
    target.mRecyclerView = null;
    target.mCategroyRecyclerView = null;
  }
}
