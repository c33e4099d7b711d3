/*
 * Binds the search box, search and filter buttons, storage checkbox and name, refresh layout, ware
 * list and both bottom buttons of a RetreatWareFragment from its root view, and sets all of them
 * back to null on unbind.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class RetreatWareFragment_ViewBinding implements Unbinder {
  private RetreatWareFragment target;

  @UiThread
  public RetreatWareFragment_ViewBinding(RetreatWareFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or, for the typed lookups, if
    // the view has a different type, so layout changes fail here instead of later.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // These fields are declared as plain View, so the lookup needs no type check.
    target.mViewSearch = Utils.findRequiredView(source, R.id.sb_search, "field 'mViewSearch'");
    target.mViewScreen = Utils.findRequiredView(source, R.id.iv_screen, "field 'mViewScreen'");
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.mCbPc = Utils.findRequiredViewAsType(source, R.id.cb_pc, "field 'mCbPc'", CheckBox.class);
    target.mTvStorageName = Utils.findRequiredViewAsType(source, R.id.tv_storage_name, "field 'mTvStorageName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvBottomOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_order, "field 'mTvBottomOrder'", TextView.class);
    target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetreatWareFragment target = this.target;
    // A second unbind fails here, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from holding on to views after they are torn
    // down.
    target.mEtSearch = null;
    target.mViewSearch = null;
    target.mViewScreen = null;
    target.parent = null;
    target.mCbPc = null;
    target.mTvStorageName = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvBottomOrder = null;
    target.mTvBottomRetreat = null;
  }
}
