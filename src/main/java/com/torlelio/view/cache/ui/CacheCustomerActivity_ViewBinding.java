/*
 * Looks up the views of a CacheCustomerActivity by resource id and stores them in that activity's
 * fields, then clears those fields on unbind. The constructor does every lookup at once, so it
 * must run after the activity's layout is set. Each binding can be unbound only once.
 */
package com.torlelio.view.cache.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class CacheCustomerActivity_ViewBinding implements Unbinder {
  private CacheCustomerActivity target;

  @UiThread
  public CacheCustomerActivity_ViewBinding(CacheCustomerActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheCustomerActivity_ViewBinding(CacheCustomerActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source, and the quoted field name goes
    // into that error message. The AsType variants also fail if the view is not of the given
    // class.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLayoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mRvMineClient = Utils.findRequiredViewAsType(source, R.id.rv_mine_client, "field 'mRvMineClient'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail at the check above.
    this.target = null;

    // Dropping every view reference keeps the activity's fields from holding on to views after
    // unbinding.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mHeadRight2 = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTvHeadTitle = null;
    target.mEtSearch = null;
    target.mLayoutSearch = null;
    target.mRvMineClient = null;
    target.mRefreshLayout = null;
  }
}
