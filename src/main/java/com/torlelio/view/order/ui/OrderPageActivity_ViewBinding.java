/*
 * Puts views from a layout into fields of OrderPageActivity and later clears them, following
 * ButterKnife's Unbinder contract. A constructor finds each view by resource id under a root view
 * and assigns it to the activity's field, and unbind nulls those same fields. The only state is
 * the activity reference, so unbind works once per binding.
 */
package com.torlelio.view.order.ui;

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

public class OrderPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private OrderPageActivity target;

  @UiThread
  public OrderPageActivity_ViewBinding(OrderPageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPageActivity_ViewBinding(OrderPageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found under source, so a
    // layout missing any of these ids stops construction.
    target.mViewOrder = Utils.findRequiredView(source, R.id.view_order, "field 'mViewOrder'");
    target.mViewRetreat = Utils.findRequiredView(source, R.id.view_retreat, "field 'mViewRetreat'");
    target.mViewAll = Utils.findRequiredView(source, R.id.view_all, "field 'mViewAll'");
    target.mViewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mViewLeft'");
    target.mViewRight = Utils.findRequiredView(source, R.id.head_right, "field 'mViewRight'");
    target.mViewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mViewRight2'");
    // The typed lookups also cast the found view and fail if it is not of the given class.
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.iv_head_right2, "field 'mIvHeadRight2'", ImageView.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mRefreshLayoutRetreat = Utils.findRequiredViewAsType(source, R.id.refreshLayout_retreat, "field 'mRefreshLayoutRetreat'", RefreshLayout.class);
    target.mRvRetreat = Utils.findRequiredViewAsType(source, R.id.rv_retreat, "field 'mRvRetreat'", RecyclerView.class);
    target.mRefreshLayoutAll = Utils.findRequiredViewAsType(source, R.id.refreshLayout_all, "field 'mRefreshLayoutAll'", RefreshLayout.class);
    target.mRvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'mRvAll'", RecyclerView.class);
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mTvBottomOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_order, "field 'mTvBottomOrder'", TextView.class);
    target.mTvBottomRetreat = Utils.findRequiredViewAsType(source, R.id.tv_bottom_retreat, "field 'mTvBottomRetreat'", TextView.class);
    target.mTvBottomTj = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tj, "field 'mTvBottomTj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

    // Releases each view reference set in the constructor; a field added there must also be nulled
    // here.
    target.mViewOrder = null;
    target.mViewRetreat = null;
    target.mViewAll = null;
    target.mViewLeft = null;
    target.mViewRight = null;
    target.mViewRight2 = null;
    target.mIvHeadRight = null;
    target.mIvHeadRight2 = null;
    target.mTlTab = null;
    target.mRefreshLayout = null;
    target.mRvOrder = null;
    target.mRefreshLayoutRetreat = null;
    target.mRvRetreat = null;
    target.mRefreshLayoutAll = null;
    target.mRvAll = null;
    target.mViewBottom = null;
    target.mTvBottomOrder = null;
    target.mTvBottomRetreat = null;
    target.mTvBottomTj = null;
  }
}
