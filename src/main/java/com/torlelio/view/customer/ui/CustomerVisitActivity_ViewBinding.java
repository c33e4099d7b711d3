/*
 * Binds the customer visit screen's header, search bar, three screening tabs, list and refresh
 * layout to the activity's fields, and clears them again in unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one accepts any root view. The
 * fifteen fields set in the constructor are exactly the fifteen nulled in unbind, and a binding
 * can be unbound only once.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class CustomerVisitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second unbind can be
   * detected.
   */
  private CustomerVisitActivity target;

  @UiThread
  public CustomerVisitActivity_ViewBinding(CustomerVisitActivity target) {
    // Searching the decor view means the activity's content view must already be set when this
    // constructor runs, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerVisitActivity_ViewBinding(CustomerVisitActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, ButterKnife throws an exception
    // that names this field description instead of leaving the field null.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    // The AsType variant also casts the found view to the given class and fails if the view is of
    // another type.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
    target.mViewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mViewScreeningTab1 = Utils.findRequiredView(source, R.id.view_screening_tab1, "field 'mViewScreeningTab1'");
    target.mViewScreeningTab2 = Utils.findRequiredView(source, R.id.view_screening_tab2, "field 'mViewScreeningTab2'");
    target.mViewScreeningTab3 = Utils.findRequiredView(source, R.id.view_screening_tab3, "field 'mViewScreeningTab3'");
    target.mTvScreeningTab1 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab1, "field 'mTvScreeningTab1'", TextView.class);
    target.mTvScreeningTab2 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab2, "field 'mTvScreeningTab2'", TextView.class);
    target.mTvScreeningTab3 = Utils.findRequiredViewAsType(source, R.id.tv_screening_tab3, "field 'mTvScreeningTab3'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // RefreshLayout is an interface, so the view found under this id must implement it for the
    // cast to succeed.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerVisitActivity target = this.target;
    // A second call fails fast instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the activity's references to the bound views, so a discarded
    // layout is not held through these fields.
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.mViewSearch = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mViewScreeningTab1 = null;
    target.mViewScreeningTab2 = null;
    target.mViewScreeningTab3 = null;
    target.mTvScreeningTab1 = null;
    target.mTvScreeningTab2 = null;
    target.mTvScreeningTab3 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
