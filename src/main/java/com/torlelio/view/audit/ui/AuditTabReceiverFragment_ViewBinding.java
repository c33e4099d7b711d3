/*
 * Connects the fragment's annotated view fields to views in the inflated layout. The constructor
 * looks up each id in source and assigns it with the expected type. findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind clears the same fields again, and it may run
 * only once.
 */
package com.torlelio.view.audit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class AuditTabReceiverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private AuditTabReceiverFragment target;

  @UiThread
  public AuditTabReceiverFragment_ViewBinding(AuditTabReceiverFragment target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", TextView.class);
    // This id comes from the com.zenmelio.cashier R class, not the app's own.
    target.mTvStartEndTime = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_start_end_time, "field 'mTvStartEndTime'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_common, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_common, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditTabReceiverFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding references to views after they are torn
    // down.
    target.commonTabLayout = null;
    target.mRlSearch = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mTvStartEndTime = null;
    target.mTvSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
