/*
 * Connects SaleFragment's two buttons, refresh layout and list to their ids in the given root
 * view, throwing if an id is missing or has the wrong class. unbind nulls the same four fields,
 * and a second call throws because the target is already cleared.
 */
package com.torlelio.view.sale.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class SaleFragment_ViewBinding implements Unbinder {
  private SaleFragment target;

  @UiThread
  public SaleFragment_ViewBinding(SaleFragment target, View source) {
    this.target = target;

    target.mSbCheck = Utils.findRequiredViewAsType(source, R.id.sb_check, "field 'mSbCheck'", StateButton.class);
    target.mSbAutoOrder = Utils.findRequiredViewAsType(source, R.id.sb_auto_order, "field 'mSbAutoOrder'", StateButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the views are nulled, so a repeated unbind reaches the
    // exception.
    SaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbCheck = null;
    target.mSbAutoOrder = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
