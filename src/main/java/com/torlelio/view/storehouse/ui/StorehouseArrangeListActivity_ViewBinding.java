/*
 * Finds fifteen views in a layout by resource id and assigns them to fields of a
 * StorehouseArrangeListActivity, then nulls them all again on unbind. The views are a header, a
 * search box, three screening tabs, a list and a refresh container. The constructor must run
 * before the activity reads these fields, and unbind may run only once afterwards.
 */
package com.torlelio.view.storehouse.ui;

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

public class StorehouseArrangeListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so null means the bindings are already
   * cleared.
   */
  private StorehouseArrangeListActivity target;

  @UiThread
  public StorehouseArrangeListActivity_ViewBinding(StorehouseArrangeListActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorehouseArrangeListActivity_ViewBinding(StorehouseArrangeListActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent. The quoted text names the field in that
    // error, and the typed variants also fail when the view is not of the given class.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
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
    StorehouseArrangeListActivity target = this.target;
    // A second call fails here instead of silently clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds these views after unbinding.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mTvHeadTitle = null;
    target.mIvHeadRight = null;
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
