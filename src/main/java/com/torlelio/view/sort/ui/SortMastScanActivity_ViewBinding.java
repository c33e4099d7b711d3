/*
 * Looks up and assigns SortMastScanActivity's header, list and count views from a root view, and
 * releases them in unbind. The one-argument constructor searches the activity's decor view. unbind
 * clears the activity reference before the fields, so a second call throws instead of clearing
 * again.
 */
package com.torlelio.view.sort.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

/**
 * Binds SortMastScanActivity's view fields. tvHeadLeft's id comes from the com.zenmelio.cashier R
 * class, not the app's own R.
 */
public class SortMastScanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check there relies on this.
   */
  private SortMastScanActivity target;

  @UiThread
  public SortMastScanActivity_ViewBinding(SortMastScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortMastScanActivity_ViewBinding(SortMastScanActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent under source, and
    // the typed ones also throw on a class mismatch, so every view here must exist in the bound
    // layout.
    target.viewLeft = Utils.findRequiredView(source, R.id.head_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.head_right, "field 'viewRight'");
    target.viewRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'viewRight2'");
    target.viewRight3 = Utils.findRequiredView(source, R.id.head_right3, "field 'viewRight3'");
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadLeft = Utils.findRequiredViewAsType(source, com.zenmelio.cashier.R.id.tv_head_left, "field 'tvHeadLeft'", TextView.class);
    target.mRLWare = Utils.findRequiredViewAsType(source, R.id.refreshLayout_retreat, "field 'mRLWare'", RefreshLayout.class);
    target.mRvWare = Utils.findRequiredViewAsType(source, R.id.rv_ware_list, "field 'mRvWare'", RecyclerView.class);
    target.mViewWare = Utils.findRequiredViewAsType(source, R.id.ll_ware_list, "field 'mViewWare'", LinearLayout.class);
    target.tvSortNo = Utils.findRequiredViewAsType(source, R.id.tv_sort_no, "field 'tvSortNo'", TextView.class);
    target.tvWareNum = Utils.findRequiredViewAsType(source, R.id.tv_ware_num, "field 'tvWareNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortMastScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twelve fields the constructor set; the two lists must be kept in step when a
    // view is added or removed.
    target.viewLeft = null;
    target.viewRight = null;
    target.viewRight2 = null;
    target.viewRight3 = null;
    target.mIvHeadRight = null;
    target.tvHeadTitle = null;
    target.tvHeadLeft = null;
    target.mRLWare = null;
    target.mRvWare = null;
    target.mViewWare = null;
    target.tvSortNo = null;
    target.tvWareNum = null;
  }
}
