/*
 * Wires the out-list screen's header, search bar, three screening tabs, list and refresh layout
 * into fields of a StorehouseOutListActivity by looking each one up by resource id under a root
 * view, and clears those same fields on unbind. The constructor must run after the activity's
 * layout has been set so that the views exist. Unbind may run only once, and after it the binding
 * holds no target.
 */
package com.torlelio.view.storehouse.ui;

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

public class StorehouseOutListActivity_ViewBinding implements Unbinder {
  private StorehouseOutListActivity target;

  @UiThread
  public StorehouseOutListActivity_ViewBinding(StorehouseOutListActivity target) {
    // The one-argument form searches from the window's decor view, so each id below is resolved
    // against the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorehouseOutListActivity_ViewBinding(StorehouseOutListActivity target, View source) {
    this.target = target;

    // Each lookup fails fast with an IllegalStateException naming the quoted field if the id is
    // absent. The AsType variants also fail when the view found is not of the given class, so a
    // layout change shows up here rather than later as a null field.
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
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
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorehouseOutListActivity target = this.target;
    // A second call throws instead of passing silently, and target is cleared before the fields so
    // the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLeft = null;
    target.mViewRight = null;
    target.mTvHeadTitle = null;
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
