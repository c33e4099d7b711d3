/*
 * Butter Knife binding for PurchaseActivity. The constructors look up each bound id in the given
 * view, by default the window's decor view, and assign the result to the matching activity field;
 * unbind clears the same fields. The tv_bottom_order button is not bound here, and initBottom
 * looks it up itself.
 */
package com.torlelio.view.purchase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PurchaseActivity target;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Binds against the whole window, so any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when an id is absent, so a layout
    // missing any of these views stops binding here; the AsType variants also check the view's
    // class.
    target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
    target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mViewOrder = Utils.findRequiredView(source, R.id.view_order, "field 'mViewOrder'");
    target.mViewRetreat = Utils.findRequiredView(source, R.id.view_retreat, "field 'mViewRetreat'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mRefreshLayoutRetreat = Utils.findRequiredViewAsType(source, R.id.refreshLayout_retreat, "field 'mRefreshLayoutRetreat'", RefreshLayout.class);
    target.mRvRetreat = Utils.findRequiredViewAsType(source, R.id.rv_retreat, "field 'mRvRetreat'", RecyclerView.class);
    target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mHeadLeft = null;
    target.mHeadRight = null;
    target.mIvHeadRight = null;
    target.mTlTab = null;
    target.mViewOrder = null;
    target.mViewRetreat = null;
    target.mRefreshLayout = null;
    target.mRvOrder = null;
    target.mRefreshLayoutRetreat = null;
    target.mRvRetreat = null;
    target.mTvBottomRetreat = null;
  }
}
