/*
 * Binds the order refresh layout and order list of a RetreatStkMoveFragment from its root view,
 * and clears both fields again on unbind.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class RetreatStkMoveFragment_ViewBinding implements Unbinder {
  private RetreatStkMoveFragment target;

  @UiThread
  public RetreatStkMoveFragment_ViewBinding(RetreatStkMoveFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetreatStkMoveFragment target = this.target;
    // Unbinding twice fails here, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvOrder = null;
  }
}
