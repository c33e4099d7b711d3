/*
 * Binds the ware-list screen's views (header, search field, three screening tabs with their
 * labels, list and refresh layout) to StorehouseWareListActivity fields by resource id, and nulls
 * the same fourteen fields on unbind. It uses the same ids and field names as the out-list
 * binding, so a change to the shared layout must keep both in step. Construct it after the content
 * view exists, and unbind at most once.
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

public class StorehouseWareListActivity_ViewBinding implements Unbinder {
  private StorehouseWareListActivity target;

  @UiThread
  public StorehouseWareListActivity_ViewBinding(StorehouseWareListActivity target) {
    // Delegates to the two-argument constructor, using the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorehouseWareListActivity_ViewBinding(StorehouseWareListActivity target, View source) {
    this.target = target;

    // A missing id aborts construction with an IllegalStateException that quotes the field string,
    // for example 'mViewLeft' when head_left is absent from the layout.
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
    StorehouseWareListActivity target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a repeat call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view reference drops the activity's hold on its views once unbinding is done.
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
