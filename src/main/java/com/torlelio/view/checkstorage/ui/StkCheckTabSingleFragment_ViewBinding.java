/*
 * Binds the five view fields of StkCheckTabSingleFragment to views looked up under the given root,
 * and sets them back to null on unbind. The fragment's fields stay null until the constructor
 * runs.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StkCheckTabSingleFragment_ViewBinding implements Unbinder {
  private StkCheckTabSingleFragment target;

  @UiThread
  public StkCheckTabSingleFragment_ViewBinding(StkCheckTabSingleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the root or the
    // view has another type, so the layout must contain all five views.
    target.mTvStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_end_time, "field 'mTvStartEndTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mSbBottom1 = Utils.findRequiredViewAsType(source, com.talvatec.qiweibao.R.id.sb_bottom_1, "field 'mSbBottom1'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StkCheckTabSingleFragment target = this.target;
    // A second unbind throws, because the first call cleared target. Clearing target before the
    // fields keeps this binder from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartEndTime = null;
    target.mTvStatus = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSbBottom1 = null;
  }
}
